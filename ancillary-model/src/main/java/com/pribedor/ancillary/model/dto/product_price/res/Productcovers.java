/*
 * Lists the covers of a product, each written as a repeated productcover element inside
 * productcovers.
 */
package com.pribedor.ancillary.model.dto.product_price.res;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "productcoversType",propOrder = {"productcover"})
public class
Productcovers implements Serializable
{

    // Has no @XmlElement, yet field access still maps it to repeated elements named after the
    // field, productcover.
    protected List<Productcover> productcover;

    // Creates the list on demand, so it is never null; callers add covers to this live list.
    public List<Productcover> getProductcover()
    {
        if (productcover == null) {
            productcover = new ArrayList<Productcover>();
        }
        return this.productcover;
    }
}
