package com.pribedor.ancillary.model.dto.policy_issue.res;

import com.pribedor.ancillary.model.dto.common.AccountTransactions;
import com.pribedor.ancillary.model.dto.common.InsuredPriceDetails;
import com.pribedor.ancillary.model.dto.common.Insurer;
import com.pribedor.ancillary.model.dto.common.LinkedProducts;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * <p>PolicyInformationType complex type的 Java 类。
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyInformationType", propOrder = {
        "issueDate",
        "transactionReference",
        "policyNumber",
        "policyActive",
        "policyRulesURL",
        "policyDocuments",
        "insuredPriceDetails",
        "price",
        "discount",
        "tax",
        "taxDiscount",
        "totalPrice",
        "currency",
        "productCode",
        "productName",
        "productScope",
        "productType",
        "productCountry",
        "tripType",
        "linkedProducts",
        "insurer",
        "accountTransactions"
})
public class PolicyInformation implements Serializable {

    // propOrder fixes all 22 elements, from IssueDate to AccountTransactions. When propOrder is
    // set, JAXB requires every mapped field to be listed, so adding or renaming a field means
    // updating it too. IssueDate is kept as raw text, with no date parsing or format check.
    @XmlElement(name = "IssueDate")
    protected String issueDate;
    @XmlElement(name = "TransactionReference")
    protected String transactionReference;
    // PolicyNumber and TransactionReference are separate elements. Neither is checked for
    // presence, so either may be null after unmarshalling.
    @XmlElement(name = "PolicyNumber")
    protected String policyNumber;
    // This is a primitive boolean. A missing PolicyActive element leaves it false, which cannot be
    // told apart from an explicit false, and marshalling always writes the element.
    @XmlElement(name = "PolicyActive")
    protected boolean policyActive;
    // Stored as text, with no URL parsing or validation in this class.
    @XmlElement(name = "PolicyRulesURL")
    protected String policyRulesURL;
    @XmlElement(name = "PolicyDocuments")
    protected PolicyDocuments policyDocuments;
    // These are nested per-insured price details, kept apart from the overall price fields below.
    @XmlElement(name = "InsuredPriceDetails")
    protected InsuredPriceDetails insuredPriceDetails;
    // Price, Discount, Tax, TaxDiscount and TotalPrice are all kept as text. Nothing here parses
    // them or checks that TotalPrice agrees with the others, so callers must parse them and handle
    // null or malformed values.
    @XmlElement(name = "Price")
    protected String price;
    @XmlElement(name = "Discount")
    protected String discount;
    @XmlElement(name = "Tax")
    protected String tax;
    @XmlElement(name = "TaxDiscount")
    protected String taxDiscount;
    @XmlElement(name = "TotalPrice")
    protected String totalPrice;
    // Unlike DisplayPrice, where currency is an attribute, Currency here is its own child element.
    @XmlElement(name = "Currency")
    protected String currency;
    // The product fields are plain text copied from the XML, with no lookup or validation in this
    // class.
    @XmlElement(name = "ProductCode")
    protected String productCode;
    @XmlElement(name = "ProductName")
    protected String productName;
    @XmlElement(name = "ProductScope")
    protected String productScope;
    @XmlElement(name = "ProductType")
    protected String productType;
    @XmlElement(name = "ProductCountry")
    protected String productCountry;
    // Trip type is free text here, and no set of allowed values is enforced.
    @XmlElement(name = "TripType")
    protected String tripType;
    // LinkedProducts and Insurer are nested types. Each is null when its element is absent.
    @XmlElement(name = "LinkedProducts")
    protected LinkedProducts linkedProducts;
    @XmlElement(name = "Insurer")
    protected Insurer insurer;
    // This is the same AccountTransactions type as in PoliciesInformation.
    @XmlElement(name = "AccountTransactions")
    protected AccountTransactions accountTransactions;

    /**
     * 获取issueDate属性的值。
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getIssueDate() {
        return issueDate;
    }

    /**
     * 设置issueDate属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setIssueDate(String value) {
        this.issueDate = value;
    }

    /**
     * 获取transactionReference属性的值。
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTransactionReference() {
        return transactionReference;
    }

    /**
     * 设置transactionReference属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTransactionReference(String value) {
        this.transactionReference = value;
    }

    /**
     * 获取policyNumber属性的值。
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPolicyNumber() {
        return policyNumber;
    }

    /**
     * 设置policyNumber属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPolicyNumber(String value) {
        this.policyNumber = value;
    }

    /**
     * 获取policyActive属性的值。
     *
     */
    public boolean getPolicyActive() {
        // The getter is named get rather than is. With FIELD access the XML mapping reads the
        // field directly, so the accessor name has no effect on it. It returns false when the
        // element was absent.
        return policyActive;
    }

    /**
     * 设置policyActive属性的值。
     *
     */
    public void setPolicyActive(boolean value) {
        this.policyActive = value;
    }

    /**
     * 获取policyRulesURL属性的值。
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPolicyRulesURL() {
        return policyRulesURL;
    }

    /**
     * 设置policyRulesURL属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPolicyRulesURL(String value) {
        this.policyRulesURL = value;
    }

    /**
     * 获取policyDocuments属性的值。
     *
     * @return
     *     possible object is
     *     {@link PolicyDocuments }
     *
     */
    public PolicyDocuments getPolicyDocuments() {
        return policyDocuments;
    }

    /**
     * 设置policyDocuments属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link PolicyDocuments }
     *
     */
    public void setPolicyDocuments(PolicyDocuments value) {
        this.policyDocuments = value;
    }

    /**
     * 获取insuredPriceDetails属性的值。
     *
     * @return
     *     possible object is
     *     {@link InsuredPriceDetails }
     *
     */
    public InsuredPriceDetails getInsuredPriceDetails() {
        return insuredPriceDetails;
    }

    /**
     * 设置insuredPriceDetails属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link InsuredPriceDetails }
     *
     */
    public void setInsuredPriceDetails(InsuredPriceDetails value) {
        this.insuredPriceDetails = value;
    }

    /**
     * 获取price属性的值。
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPrice() {
        return price;
    }

    /**
     * 设置price属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPrice(String value) {
        // Accepts any string, including null or non-numeric text, without checking.
        this.price = value;
    }

    /**
     * 获取discount属性的值。
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDiscount() {
        return discount;
    }

    /**
     * 设置discount属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDiscount(String value) {
        this.discount = value;
    }

    /**
     * 获取tax属性的值。
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTax() {
        return tax;
    }

    /**
     * 设置tax属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTax(String value) {
        this.tax = value;
    }

    /**
     * 获取taxDiscount属性的值。
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTaxDiscount() {
        return taxDiscount;
    }

    /**
     * 设置taxDiscount属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTaxDiscount(String value) {
        this.taxDiscount = value;
    }

    /**
     * 获取totalPrice属性的值。
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTotalPrice() {
        return totalPrice;
    }

    /**
     * 设置totalPrice属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTotalPrice(String value) {
        // Setting this does not recompute or verify it against price, discount or tax.
        this.totalPrice = value;
    }

    /**
     * 获取currency属性的值。
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * 设置currency属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCurrency(String value) {
        this.currency = value;
    }

    /**
     * 获取productCode属性的值。
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getProductCode() {
        return productCode;
    }

    /**
     * 设置productCode属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setProductCode(String value) {
        this.productCode = value;
    }

    /**
     * 获取productName属性的值。
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getProductName() {
        return productName;
    }

    /**
     * 设置productName属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setProductName(String value) {
        this.productName = value;
    }

    /**
     * 获取productScope属性的值。
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getProductScope() {
        return productScope;
    }

    /**
     * 设置productScope属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setProductScope(String value) {
        this.productScope = value;
    }

    /**
     * 获取productType属性的值。
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getProductType() {
        return productType;
    }

    /**
     * 设置productType属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setProductType(String value) {
        this.productType = value;
    }

    /**
     * 获取productCountry属性的值。
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getProductCountry() {
        return productCountry;
    }

    /**
     * 设置productCountry属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setProductCountry(String value) {
        this.productCountry = value;
    }

    /**
     * 获取tripType属性的值。
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTripType() {
        return tripType;
    }

    /**
     * 设置tripType属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTripType(String value) {
        this.tripType = value;
    }

    /**
     * 获取linkedProducts属性的值。
     *
     * @return
     *     possible object is
     *     {@link LinkedProducts }
     *
     */
    public LinkedProducts getLinkedProducts() {
        return linkedProducts;
    }

    /**
     * 设置linkedProducts属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link LinkedProducts }
     *
     */
    public void setLinkedProducts(LinkedProducts value) {
        this.linkedProducts = value;
    }

    /**
     * 获取insurer属性的值。
     *
     * @return
     *     possible object is
     *     {@link Insurer }
     *
     */
    public Insurer getInsurer() {
        return insurer;
    }

    /**
     * 设置insurer属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link Insurer }
     *
     */
    public void setInsurer(Insurer value) {
        this.insurer = value;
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

}
