/*
 * Mutable serializable holder for a policy number, an email and a cancellation flag.
 */
package com.pribedor.ancillary.model.dto;

import java.io.Serializable;

public class PolicyInfo implements Serializable {

    private String policyNumber;

    private String email;

    private boolean canceled;

    public PolicyInfo() {
    }

    private PolicyInfo(String policyNumber, String email) {
        this.policyNumber = policyNumber;
        this.email = email;
    }

    /**
     * The factory sets number and email and leaves canceled false; the public no-arg constructor
     * leaves every field at its default.
     */
    public static PolicyInfo newInstance(String policyNumber, String email) {
        return new PolicyInfo(policyNumber, email);
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The flag is changed only through updatePolicyInfo.
     */
    public boolean canceled() {
        return canceled;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Sets the flag and the number together and returns this so calls can chain; the email is left
     * unchanged.
     */
    public PolicyInfo updatePolicyInfo(boolean canceled, String policyNumber) {
        this.canceled = canceled;
        this.policyNumber = policyNumber;
        return this;
    }
}
