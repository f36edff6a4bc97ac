package com.pribedor.ancillary.model.dto.product_price.res;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds a single FailedPricedProduct rather than a list, unlike Packages. The field is null when
 * the element is missing.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FailedPricedProductsType", propOrder = {
    "failedPricedProduct"
})
public class FailedPricedProducts
    implements Serializable
{

    @XmlElement(name = "FailedPricedProduct")
    protected FailedPricedProduct failedPricedProduct;

    /**
     * Gets the value of the failedPricedProduct property.
     * 
     * @return
     *     possible object is
     *     {@link FailedPricedProduct }
     *     
     */
    public FailedPricedProduct getFailedPricedProduct() {
        return failedPricedProduct;
    }

    /**
     * Sets the value of the failedPricedProduct property.
     * 
     * @param value
     *     allowed object is
     *     {@link FailedPricedProduct }
     *     
     */
    public void setFailedPricedProduct(FailedPricedProduct value) {
        this.failedPricedProduct = value;
    }

}
