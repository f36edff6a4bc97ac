/*
 * Holds a list of PriceDetailWithElement entries, each bound as a repeated PriceDetail element in
 * the PriceDetailWithElementsType XML shape.
 */
package com.pribedor.ancillary.model.dto.common;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PriceDetailWithElementsType", propOrder = {
    "priceDetail"
})
public class PriceDetailWithElements implements Serializable {

    @XmlElement(name = "PriceDetail")
    protected List<PriceDetailWithElement> priceDetail;

    /**
     * Gets the value of the priceDetail property.
     *
     */
    public List<PriceDetailWithElement> getPriceDetail() {
        // Hands back the stored list itself, which stays null until it is set or filled by
        // unmarshalling.
        return priceDetail;
    }

    /**
     * Sets the value of the priceDetail property.
     *
     */
    public void setPriceDetail(List<PriceDetailWithElement> priceDetail) {
        this.priceDetail = priceDetail;
    }
}
