/*
 * An XML-bound record of one policy cancellation, with a transaction reference, the policy number,
 * a cancelled flag and the transaction and cancellation amounts. All five are kept as raw strings,
 * so any boolean or number parsing is left to the caller. It has the same five element names as
 * ResponseParameters, but there Cancelled is a boolean.
 */
package com.pribedor.ancillary.model.dto.policy_cancel.res;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyCancellationType", propOrder = {
    "transactionreference",
    "policyNumber",
    "cancelled",
    "transactionAmount",
    "cancellationAmount"
})
public class PolicyCancellation
    implements Serializable
{

    // With no name given, JAXB uses the field name, so the element is the lowercase
    // "transactionreference", unlike the capitalised siblings.
    @XmlElement
    protected String transactionreference;
    @XmlElement(name = "PolicyNumber")
    protected String policyNumber;
    // Kept as a String, so values such as "true" or "1" pass through unparsed, and a missing
    // element gives null rather than false.
    @XmlElement(name = "Cancelled")
    protected String cancelled;
    // Amounts stay as text, so their format and currency depend on the sender and no numeric
    // checking happens here.
    @XmlElement(name = "TransactionAmount")
    protected String transactionAmount;
    @XmlElement(name = "CancellationAmount")
    protected String cancellationAmount;


    public String getTransactionreference() {
        return transactionreference;
    }


    public void setTransactionreference(String value) {
        this.transactionreference = value;
    }


    public String getPolicyNumber() {
        return policyNumber;
    }


    public void setPolicyNumber(String value) {
        this.policyNumber = value;
    }


    public String getCancelled() {
        return cancelled;
    }


    public void setCancelled(String value) {
        this.cancelled = value;
    }


    public String getTransactionAmount() {
        return transactionAmount;
    }


    public void setTransactionAmount(String value) {
        this.transactionAmount = value;
    }


    public String getCancellationAmount() {
        return cancellationAmount;
    }


    public void setCancellationAmount(String value) {
        this.cancellationAmount = value;
    }

}
