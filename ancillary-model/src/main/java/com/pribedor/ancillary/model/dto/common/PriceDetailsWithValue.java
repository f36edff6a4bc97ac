/*
 * Holds PriceDetailWithValue entries bound as repeated PriceDetail elements, the same element name
 * that PriceDetailWithElements maps to a different entry type.
 */
package com.pribedor.ancillary.model.dto.common;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PriceDetailsWithValueType", propOrder = {
        "priceDetail"
})
public class PriceDetailsWithValue implements Serializable {

    @XmlElement(name = "PriceDetail")
    protected List<PriceDetailWithValue> priceDetail;

    // May return null when nothing was set, since no empty list is created here.
    public List<PriceDetailWithValue> getPriceDetail() {
        return priceDetail;
    }

    public void setPriceDetail(List<PriceDetailWithValue> priceDetail) {
        this.priceDetail = priceDetail;
    }
}
