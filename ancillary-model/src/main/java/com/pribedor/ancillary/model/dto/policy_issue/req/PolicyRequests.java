package com.pribedor.ancillary.model.dto.policy_issue.req;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * <p>PolicyRequestsType complex type的 Java 类。
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyRequestsType", propOrder = {
        "policyRequests"
})
public class PolicyRequests implements Serializable {

    // Each list item becomes its own PolicyRequest element directly inside PolicyRequests. An
    // empty or null list writes no PolicyRequest elements.
    @XmlElement(name = "PolicyRequest")
    protected List<PolicyRequest> policyRequests;

    // The caller's list object is kept as given, so later changes to that list show up here.
    private PolicyRequests(List<PolicyRequest> requests) {
        this.policyRequests = requests;
    }

    public PolicyRequests() {
    }

    public static PolicyRequests newInstance(List<PolicyRequest> requests) {
        return new PolicyRequests(requests);
    }

    /**
     * Gets the value of the policyRequests property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPolicyRequests().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PolicyRequest }
     *
     */
    public List<PolicyRequest> getPolicyRequests() {
        // Because the list is created lazily, this getter never returns null, even after the
        // no-argument constructor or a null set.
        if (null == policyRequests) {
            policyRequests = new ArrayList<>();
        }
        return this.policyRequests;
    }

    // The name is singular, unlike the getter. It stores the given reference as is, and null is
    // allowed.
    public void setPolicyRequest(List<PolicyRequest> value) {
        this.policyRequests = value;
    }

}
