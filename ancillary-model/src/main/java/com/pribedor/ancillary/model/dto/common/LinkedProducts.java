/*
 * Wraps the repeated LinkedProduct elements of LinkedProductsType for JAXB XML binding.
 */
package com.pribedor.ancillary.model.dto.common;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LinkedProductsType", propOrder = {
        "linkedProduct"
})
public class LinkedProducts implements Serializable {

    @XmlElement(name = "LinkedProduct")
    protected List<LinkedProduct> linkedProduct;

    // Returns null, not an empty list, when no list was set or unmarshalled, so callers must check
    // before iterating.
    public List<LinkedProduct> getLinkedProduct() {
        return linkedProduct;
    }

    public void setLinkedProduct(List<LinkedProduct> linkedProduct) {
        this.linkedProduct = linkedProduct;
    }
}
