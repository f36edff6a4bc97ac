/*
 * Wraps a repeated PriceDetailBanded element so the banded prices sit together under one
 * PriceDetailsBanded element of ProductInformation.
 */
package com.pribedor.ancillary.model.dto.product_price.res;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PriceDetailsBandedType", propOrder = {
    "priceDetailBanded"
})
public class PriceDetailsBanded implements Serializable
{

    @XmlElement(name = "PriceDetailBanded")
    protected List<PriceDetailBanded> priceDetailBanded;

    // Creates the list on first call, so it never returns null; with no setter, callers add
    // entries to this returned live list, while JAXB fills the field directly when reading XML.
    public List<PriceDetailBanded> getPriceDetailBanded() {
        if (priceDetailBanded == null) {
            priceDetailBanded = new ArrayList<PriceDetailBanded>();
        }
        return this.priceDetailBanded;
    }
}
