/*
 * Holds the result section of a price response: the priced packages, additional fees as one
 * string, and the products that failed pricing. Each is bound by field to the named element, in
 * propOrder order.
 */
package com.pribedor.ancillary.model.dto.product_price.res;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProductPriceResponseParametersType", propOrder = {
        "packages",
        "additionalFees",
        "failedPricedProducts"
})
public class ResponseParameters implements Serializable {

    @XmlElement(name = "Packages")
    protected Packages packages;
    // All additional fees are held in a single string element, with no structure or parsing.
    @XmlElement(name = "AdditionalFees")
    protected String additionalFees;
    // Kept apart from packages, so one response can carry priced and failed products together.
    @XmlElement(name = "FailedPricedProducts")
    protected FailedPricedProducts failedPricedProducts; // 报价失败商品

    public Packages getPackages() {
        return packages;
    }

    public void setPackages(Packages value) {
        this.packages = value;
    }

    public String getAdditionalFees() {
        return additionalFees;
    }

    public void setAdditionalFees(String value) {
        this.additionalFees = value;
    }

    public FailedPricedProducts getFailedPricedProducts() {
        return failedPricedProducts;
    }

    public void setFailedPricedProducts(FailedPricedProducts value) {
        this.failedPricedProducts = value;
    }
}
