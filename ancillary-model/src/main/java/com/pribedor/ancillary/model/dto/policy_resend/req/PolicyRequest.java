/*
 * JAXB-bound XML type holding one ContactInformation child element; with field access, JAXB reads
 * and writes the field directly rather than through the accessors.
 */
package com.pribedor.ancillary.model.dto.policy_resend.req;

import com.pribedor.ancillary.model.dto.common.ContactInformation;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyResendPolicyRequestType", propOrder = {
    "contactInformation"
})
public class PolicyRequest
    implements Serializable
{

    // Left out of the marshalled XML while null, since JAXB skips null elements that are not
    // marked nillable.
    @XmlElement(name = "ContactInformation")
    protected ContactInformation contactInformation;

    public ContactInformation getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(ContactInformation value) {
        this.contactInformation = value;
    }

}
