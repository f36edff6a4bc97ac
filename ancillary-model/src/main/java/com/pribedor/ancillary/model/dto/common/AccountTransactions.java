package com.pribedor.ancillary.model.dto.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>AccountTransactionsType complex type的 Java 类。
 * 
 * <p>以下模式片段指定包含在此类中的预期内容。
 * 
 * <pre>
 * &lt;complexType name="AccountTransactionsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}AccountTransaction" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountTransactionsType", propOrder = {
    "accountTransaction"
})
public class AccountTransactions implements Serializable{

    // Each item is written as its own AccountTransaction element directly inside this one, with no
    // extra wrapper. The schema allows zero items.
    @XmlElement(name = "AccountTransaction")
    protected List<AccountTransaction> accountTransaction;

    /**
     * Gets the value of the accountTransaction property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the accountTransaction property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAccountTransaction().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AccountTransaction }
     * 
     * 
     */
    public List<AccountTransaction> getAccountTransaction() {
        // The list is created on first access, so callers always get a live, non-null list. There
        // is no setter, so adding to this result is the only way to fill it. An instance
        // unmarshalled with no items holds null until then.
        if (accountTransaction == null) {
            accountTransaction = new ArrayList<AccountTransaction>();
        }
        return this.accountTransaction;
    }

}
