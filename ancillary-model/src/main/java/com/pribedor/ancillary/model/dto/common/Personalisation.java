package com.pribedor.ancillary.model.dto.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonalisationType", propOrder = {
        "personalisationItem"
})
public class Personalisation implements Serializable {

    @XmlElement(name = "PersonalisationItem")
    protected List<PersonalisationItem> personalisationItem;

    /**
     * Gets the value of the personalisationItem property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the personalisationItem property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPersonalisationItem().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PersonalisationItem }
     *
     *
     */
    public List<PersonalisationItem> getPersonalisationItem() {
        // Created on first call, so it never returns null. Calling this before marshalling leaves
        // an empty list, which writes no PersonalisationItem elements.
        if (personalisationItem == null) {
            personalisationItem = new ArrayList<>();
        }
        return this.personalisationItem;
    }

}
