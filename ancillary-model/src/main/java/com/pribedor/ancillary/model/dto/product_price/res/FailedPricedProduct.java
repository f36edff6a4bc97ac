package com.pribedor.ancillary.model.dto.product_price.res;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

import lombok.Data;

/**
 * A product the provider could not price: the reason as the element's text, the product as its ID
 * attribute.
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FailedPricedProductType", propOrder = {
        "value"
})
public class FailedPricedProduct implements Serializable {

    @XmlValue
    protected String value;
    @XmlAttribute(name = "ID")
    protected String id;
}
