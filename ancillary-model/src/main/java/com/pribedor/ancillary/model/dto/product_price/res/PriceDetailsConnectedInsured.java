/*
 * Wraps the repeated PriceDetailConnectedInsured elements of ProductInformation, one per
 * connected-insured price entry, in a single container element.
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
@XmlType(name = "PriceDetailsConnectedInsuredType", propOrder = {
    "priceDetailConnectedInsured"
})
public class PriceDetailsConnectedInsured implements Serializable
{

    @XmlElement(name = "PriceDetailConnectedInsured")
    protected List<PriceDetailConnectedInsured> priceDetailConnectedInsured;

    // Allocates an empty ArrayList when the field is null, so an object with no entries yields an
    // empty list; changes to the returned list change this object and marshal as one child element
    // per entry.
    public List<PriceDetailConnectedInsured> getPriceDetailConnectedInsured() {
        if (priceDetailConnectedInsured == null) {
            priceDetailConnectedInsured = new ArrayList<PriceDetailConnectedInsured>();
        }
        return this.priceDetailConnectedInsured;
    }


}
