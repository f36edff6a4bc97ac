/*
 * Binds the list of issued policies inside a policy issue reply.
 */
package com.pribedor.ancillary.model.dto.policy_issue.res;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Data;

/**
 * The issued policies, one Policy element each.
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PoliciesType", propOrder = {
        "policy"
})
public class Policies implements Serializable {

    // Each Policy element of the reply is read into one list entry, in document order.
    @XmlElement(name = "Policy")
    protected List<Policy> policy;
}
