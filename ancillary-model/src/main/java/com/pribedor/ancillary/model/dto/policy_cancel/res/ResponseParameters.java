/*
 * The ResponseParameters element of the cancel response, with the transaction reference, policy
 * number, cancelled flag and amounts. It matches PolicyCancellation's element names but binds
 * Cancelled as a primitive boolean.
 */
package com.pribedor.ancillary.model.dto.policy_cancel.res;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyCancelResponseParametersType", propOrder = {
    "transactionreference",
    "policyNumber",
    "cancelled",
    "transactionAmount",
    "cancellationAmount"
})
public class ResponseParameters implements Serializable
{

    // The explicit lowercase name has to match the element name exactly, because XML names are
    // case-sensitive and "TransactionReference" would not bind.
    @XmlElement(name = "transactionreference")
    protected String transactionreference;
    @XmlElement(name = "PolicyNumber")
    protected String policyNumber;
    // As a primitive, this defaults to false when the Cancelled element is absent. A response that
    // omits it therefore reads the same as one that explicitly says false. JAXB accepts XML Schema
    // boolean text such as "true", "false", "1" or "0".
    @XmlElement(name = "Cancelled")
    protected boolean cancelled;
    // Kept as text like the other amount, so no numeric parsing or rounding happens during
    // unmarshalling.
    @XmlElement(name = "TransactionAmount")
    protected String transactionAmount;
    @XmlElement(name = "CancellationAmount")
    protected String cancellationAmount;

    public String getTransactionreference() {
        return transactionreference;
    }

    public void setTransactionreference(String transactionreference) {
        this.transactionreference = transactionreference;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    // Named getCancelled rather than isCancelled. Binding is by field, so the name does not affect
    // XML, but bean-style tools expecting "is" for booleans may not see the property.
    public boolean getCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getCancellationAmount() {
        return cancellationAmount;
    }

    public void setCancellationAmount(String cancellationAmount) {
        this.cancellationAmount = cancellationAmount;
    }
}
