package com.pribedor.ancillary.model.dto.common;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Data;

/**
 * The PriceDetails of a priced product: one PriceDetail element per entry, each with Currency as
 * an attribute.
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PriceDetailsType", propOrder = {
        "priceDetail"
})
public class PriceDetails implements Serializable {

    @XmlElement(name = "PriceDetail")
    protected List<PriceDetail> priceDetail;
}
