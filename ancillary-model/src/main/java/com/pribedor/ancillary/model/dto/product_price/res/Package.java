package com.pribedor.ancillary.model.dto.product_price.res;

import com.pribedor.ancillary.model.dto.common.PriceDetailsWithValue;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists only PriceDetails and PricedProduct; ID and weighting are attributes, which
 * propOrder never covers. Within this package, the name Package means this class, not
 * java.lang.Package.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PackageType", propOrder = {
        "priceDetails",
        "pricedProduct"
})
public class Package implements Serializable {

    @XmlAttribute(name = "ID")
    protected String id;
    @XmlAttribute(name = "weighting")
    protected String weighting;

    @XmlElement(name = "PriceDetails")
    protected PriceDetailsWithValue priceDetails;

    @XmlElement(name = "PricedProduct")
    protected PricedProduct pricedProduct;

    // JAXB instantiates through this no-arg constructor, then fills the fields directly.
    public Package(){}

    // Leaves priceDetails null; set it separately when price details are needed in the output.
    public Package(String id, String weighting,PricedProduct pricedProduct ) {
        this.id = id;
        this.weighting = weighting;
        this.pricedProduct = pricedProduct;
    }

    /**
     * Gets the value of the priceDetails property.
     *
     * @return possible object is
     * {@link PriceDetailsWithValue }
     */
    public PriceDetailsWithValue getPriceDetails() {
        return priceDetails;
    }

    /**
     * Sets the value of the priceDetails property.
     *
     * @param priceDetails allowed object is
     *                     {@link PriceDetailsWithValue }
     */
    public void setPriceDetails(PriceDetailsWithValue priceDetails) {
        this.priceDetails = priceDetails;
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

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getID() {
        // The accessors are named getID and setID, but binding uses the field, so the XML
        // attribute name comes from the annotation.
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setID(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the weighting property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getWeighting() {
        return weighting;
    }

    /**
     * Sets the value of the weighting property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setWeighting(String value) {
        this.weighting = value;
    }

}
