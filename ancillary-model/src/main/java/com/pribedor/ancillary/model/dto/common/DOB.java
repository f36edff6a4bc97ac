/*
 * Binds a date of birth as element text; other code builds one through newInstance, and JAXB uses
 * the no-args constructor Lombok makes.
 */
package com.pribedor.ancillary.model.dto.common;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The insured's date of birth as the DOB element's text, for example 1990-05-01.
 */
@Data
@NoArgsConstructor
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DOBType", propOrder = {
        "value"
})
public class DOB implements Serializable {

    // XmlValue makes this string the element's whole text, so the type cannot carry child
    // elements.
    @XmlValue
    protected String value;

    // Private, so other code has to go through newInstance.
    private DOB(String value) {
        this.value = value;
    }

    // Stores the string as given, with no format check.
    public static DOB newInstance(String value) {
        return new DOB(value);
    }
}
