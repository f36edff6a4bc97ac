/*
 * Binds a package price whose amount is the element's text while the currency and price type sit
 * in attributes.
 */
package com.pribedor.ancillary.model.dto.common;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

import lombok.Data;

/**
 * A package price written as the PriceDetail element's text, with Currency and Type attributes.
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PriceDetailWithValueType", propOrder = {
        "value"
})
public class PriceDetailWithValue implements Serializable {

    // The amount stays text, so no number parsing or rounding happens in this class.
    @XmlValue
    protected String value;
    // A null currency writes no Currency attribute.
    @XmlAttribute(name = "Currency")
    protected String currency;
    // A null type writes no Type attribute.
    @XmlAttribute(name = "Type")
    protected String type;
}
