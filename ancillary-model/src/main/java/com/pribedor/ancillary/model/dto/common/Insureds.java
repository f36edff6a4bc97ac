package com.pribedor.ancillary.model.dto.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InsuredsType", propOrder = {
        "insured"
})
public class Insureds implements Serializable {

    @XmlElement(name = "Insured")
    protected List<Insured> insured;

    // Keeps the caller's list reference as given, so later changes to that list also show up in
    // this object.
    private Insureds(List<Insured> insureds) {
        this.insured = insureds;
    }

    public Insureds() {
    }

    public static Insureds newInstance(List<Insured> insureds) {
        return new Insureds(insureds);
    }


    /**
     * Gets the value of the insured property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * </p>
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInsured().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Insured }
     */
    public List<Insured> getInsured() {
        // A null list, whether from the no-arg constructor, newInstance(null) or setInsured(null),
        // is replaced here by an empty list. After the first call this never returns null.
        if (insured == null) {
            insured = new ArrayList<>();
        }
        return this.insured;
    }

    // Replaces the list reference outright; a null set here becomes an empty list again on the
    // next getInsured call.
    public void setInsured(List<Insured> insured) {
        this.insured = insured;
    }
}
