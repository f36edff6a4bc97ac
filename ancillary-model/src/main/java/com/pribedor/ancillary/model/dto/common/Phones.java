/*
 * Binds a contact's phone list to the PhonesType element.
 */
package com.pribedor.ancillary.model.dto.common;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Data;

/**
 * The phones of a contact, one Phone element each.
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhonesType", propOrder = {
        "phone"
})
public class Phones implements Serializable {

    // Each list entry is written as one Phone element, in list order.
    @XmlElement(name = "Phone")
    protected List<Phone> phone;
}
