/*
 * An XML wrapper holding exactly one PolicyCancellation under a PolicyCancellation element.
 * Despite the plural name it binds a single object, not a list.
 */
package com.pribedor.ancillary.model.dto.policy_cancel.res;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyCancellationsType", propOrder = {
    "policyCancellation"
})
public class PolicyCancellations
    implements Serializable
{

    // A single field, so if the XML carries repeated PolicyCancellation elements they do not
    // collect into a list here.
    @XmlElement(name = "PolicyCancellation")
    protected PolicyCancellation policyCancellation;


    public PolicyCancellation getPolicyCancellation() {
        return policyCancellation;
    }


    public void setPolicyCancellation(PolicyCancellation value) {
        this.policyCancellation = value;
    }

}
