package com.pribedor.ancillary.model.dto.product_price.res;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for a repeated CriteriaConnectedInsured element. Each occurrence becomes one list entry,
 * in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CriteriasConnectedInsuredType", propOrder = {
    "criteriaConnectedInsured"
})
public class CriteriasConnectedInsured
    implements Serializable
{

    @XmlElement(name = "CriteriaConnectedInsured")
    protected List<CriteriaConnectedInsured> criteriaConnectedInsured;

    /**
     * Gets the value of the criteriaConnectedInsured property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the criteriaConnectedInsured property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCriteriaConnectedInsured().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CriteriaConnectedInsured }
     * 
     * 
     */
    public List<CriteriaConnectedInsured> getCriteriaConnectedInsured() {
        // Created lazily so callers never get null; a document without any entries yields an empty
        // list rather than null.
        if (criteriaConnectedInsured == null) {
            criteriaConnectedInsured = new ArrayList<CriteriaConnectedInsured>();
        }
        return this.criteriaConnectedInsured;
    }

}
