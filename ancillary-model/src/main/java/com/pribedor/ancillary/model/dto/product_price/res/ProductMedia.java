/*
 * Holds a product's media block, which here is only the policy wording, bound as the PolicyWording
 * element inside ProductMedia.
 */
package com.pribedor.ancillary.model.dto.product_price.res;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProductMediaType",propOrder={"policyWording"
})
public class
ProductMedia implements Serializable
{

    // Kept as plain text; nothing here checks or parses it.
    @XmlElement(name = "PolicyWording")
    protected String policyWording;

    public String getPolicyWording() {
        return policyWording;
    }

    public void setPolicyWording(String value) {
        this.policyWording = value;
    }
}
