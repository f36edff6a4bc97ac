/*
 * Describes one product cover: a header, a currency, an amount and a category, each written as a
 * lowercase element named after its field. Productcovers holds these covers in a list.
 */
package com.pribedor.ancillary.model.dto.product_price.res;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "productcoverType",propOrder = {"header","currency","amount","productcovercatergory"})
public class
Productcover implements Serializable
{

    // With no name given, the element name defaults to the field name, header; the same holds for
    // the three fields below.
    @XmlElement
    protected String header;
    @XmlElement
    protected String currency;
    // Amount stays as text, with no numeric parsing or currency check in this class.
    @XmlElement
    protected String amount;
    @XmlElement
    protected Productcovercatergory productcovercatergory;

    public String getHeader() {
        return header;
    }

    public void setHeader(String value) {
        this.header = value;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String value) {
        this.currency = value;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String value) {
        this.amount = value;
    }

    public Productcovercatergory getProductcovercatergory() {
        return productcovercatergory;
    }

    public void setProductcovercatergory(Productcovercatergory value) {
        this.productcovercatergory = value;
    }
}
