/*
 * Gives a product cover's category as a header string and an ordervalue string, marshalled as
 * lowercase elements inside productcovercatergory.
 */
package com.pribedor.ancillary.model.dto.product_price.res;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "productcovercatergoryType",propOrder = {"header","ordervalue"})
public class
Productcovercatergory implements Serializable
{

    @XmlElement
    protected String header;
    // Stored as a string, so comparing these values as strings would put "10" before "9".
    @XmlElement
    protected String ordervalue;

    public String getHeader() {
        return header;
    }

    public void setHeader(String value) {
        this.header = value;
    }

    public String getOrdervalue() {
        return ordervalue;
    }

    public void setOrdervalue(String value) {
        this.ordervalue = value;
    }

}
