package com.pribedor.ancillary.model.dto.common;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

import lombok.Data;

/**
 * The insured's age in years as the Age element's text.
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgeType", propOrder = {
        "value"
})
public class Age implements Serializable {

    @XmlValue
    protected String value;
}
