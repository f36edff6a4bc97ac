package com.pribedor.ancillary.model.dto.common;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

import lombok.Data;

/**
 * The insured's date of birth as the DateOfBirth element's text, for example 1990-05-01.
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DateOfBirthType", propOrder = {
        "value"
})
public class DateOfBirth implements Serializable {

    @XmlValue
    protected String value;
}
