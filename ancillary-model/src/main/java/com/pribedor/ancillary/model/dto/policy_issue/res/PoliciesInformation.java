package com.pribedor.ancillary.model.dto.policy_issue.res;

import com.pribedor.ancillary.model.dto.common.AccountTransactions;
import com.pribedor.ancillary.model.dto.common.PriceDetailWithElements;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * <p>PoliciesInformationType complex type的 Java 类。
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PoliciesInformationType", propOrder = {
        "masterPolicy",
        "accountTransactions",
        "priceDetails"
})
public class PoliciesInformation implements Serializable {

    // Elements are written in the order MasterPolicy, AccountTransactions, PriceDetails. propOrder
    // uses Java field names, so a new or renamed field must be listed there too, or JAXB rejects
    // the class. There is no factory or explicit constructor, so instances come from unmarshalling
    // or the setters.
    @XmlElement(name = "MasterPolicy")
    protected String masterPolicy;
    // This is the same AccountTransactions type as in PolicyInformation.
    @XmlElement(name = "AccountTransactions")
    protected AccountTransactions accountTransactions;
    // The field is named priceDetails and the element PriceDetails, but the type is
    // PriceDetailWithElements. Fields left null are omitted when marshalled.
    @XmlElement(name = "PriceDetails")
    protected PriceDetailWithElements priceDetails;

    /**
     * 获取masterPolicy属性的值。
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMasterPolicy() {
        return masterPolicy;
    }

    /**
     * 设置masterPolicy属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setMasterPolicy(String value) {
        this.masterPolicy = value;
    }

    /**
     * 获取accountTransactions属性的值。
     *
     * @return
     *     possible object is
     *     {@link AccountTransactions }
     *
     */
    public AccountTransactions getAccountTransactions() {
        return accountTransactions;
    }

    /**
     * 设置accountTransactions属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link AccountTransactions }
     *
     */
    public void setAccountTransactions(AccountTransactions value) {
        this.accountTransactions = value;
    }

    /**
     * 获取priceDetails属性的值。
     *
     * @return
     *     possible object is
     *     {@link PriceDetailWithElements }
     *
     */
    public PriceDetailWithElements getPriceDetails() {
        return priceDetails;
    }

    /**
     * 设置priceDetails属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link PriceDetailWithElements }
     *
     */
    public void setPriceDetails(PriceDetailWithElements value) {
        this.priceDetails = value;
    }

}
