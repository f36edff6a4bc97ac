package com.pribedor.ancillary.model.dto.common;

import com.pribedor.ancillary.model.dto.product_price.res.PricedProduct;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Elements are written in the order ProductCode, ProductType, Description, PricedProduct.
 * PricedProduct reuses the type from the product_price response package, so changes to that type
 * change this element's shape too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LinkedProductType", propOrder = {
        "productCode",
        "productType",
        "description",
        "pricedProduct"
})
public class LinkedProduct implements Serializable {

    // Code and type are kept as free text strings; this class does not check them against any set
    // of allowed values.
    @XmlElement(name = "ProductCode")
    protected String productCode;
    @XmlElement(name = "ProductType")
    protected String productType;
    @XmlElement(name = "Description")
    protected String description;
    // Nested as a full PricedProduct element; a null value omits the element.
    @XmlElement(name = "PricedProduct")
    protected PricedProduct pricedProduct;

    /**
     * Gets the value of the productCode property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getProductCode() {
        return productCode;
    }

    /**
     * Sets the value of the productCode property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setProductCode(String value) {
        this.productCode = value;
    }

    /**
     * Gets the value of the productType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getProductType() {
        return productType;
    }

    /**
     * Sets the value of the productType property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setProductType(String value) {
        this.productType = value;
    }

    /**
     * Gets the value of the description property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the pricedProduct property.
     *
     * @return possible object is
     * {@link PricedProduct }
     */
    public PricedProduct getPricedProduct() {
        return pricedProduct;
    }

    /**
     * Sets the value of the pricedProduct property.
     *
     * @param value allowed object is
     *              {@link PricedProduct }
     */
    public void setPricedProduct(PricedProduct value) {
        this.pricedProduct = value;
    }
}
