package com.pribedor.ancillary.model.dto.policy_issue.req;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 *
 * <p>DisplayPriceType complex type的 Java 类。
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DisplayPriceType", propOrder = {
        "value"
})
public class DisplayPrice implements Serializable {

    // The value is written as the element's text and Currency as its attribute. JAXB allows no
    // child elements beside an XmlValue field, so adding an element field here would make context
    // creation fail.
    @XmlValue
    protected String value;
    @XmlAttribute(name = "Currency")
    protected String currency;

    // This constructor is reached only through the factory. Currency comes before value in the
    // arguments, which is the reverse of the field order.
    private DisplayPrice(String currency, String value) {
        this.currency = currency;
        this.value = value;
    }

    // Kept public because JAXB needs a no-argument constructor for unmarshalling. Both fields stay
    // null until set.
    public DisplayPrice() {
    }

    public static DisplayPrice newInstance(String currency, String value) {
        return new DisplayPrice(currency, value);
    }

    /**
     * 获取value属性的值。
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getValue() {
        return value;
    }

    /**
     * 设置value属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setValue(String value) {
        this.value = value;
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

}
