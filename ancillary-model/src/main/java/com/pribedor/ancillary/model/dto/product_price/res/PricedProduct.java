/*
 * Describes one priced product in a price response: product identity, insureds, travel data,
 * segments, per-insured prices, overall prices, account transactions and linked products, plus a
 * weighting attribute. It is serialized by JAXB through its fields in the propOrder sequence.
 * Besides the empty constructor that JAXB uses, a five-argument constructor and
 * cloneWithPriceAndInsuredsInfo build a reduced copy that keeps only the product id and type
 * together with the insured and price objects. This gives a lighter object that links insureds to
 * prices.
 */
package com.pribedor.ancillary.model.dto.product_price.res;

import com.pribedor.ancillary.model.dto.common.AccountTransactions;
import com.pribedor.ancillary.model.dto.common.InsuredPriceDetails;
import com.pribedor.ancillary.model.dto.common.Insureds;
import com.pribedor.ancillary.model.dto.common.LinkedProducts;
import com.pribedor.ancillary.model.dto.common.PriceDetails;
import com.pribedor.ancillary.model.dto.common.TravelInformation;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the child element order on output and must list every mapped element field;
 * weighting is absent because it is an attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PricedProductType", propOrder = {
    "productInformation",
    "insureds",
    "travelInformation",
    "segments",
    "insuredPriceDetails",
    "priceDetails",
    "accountTransactions",
    "linkedProducts"
})
public class PricedProduct implements Serializable
{

    @XmlElement(name = "ProductInformation")
    protected ProductInformation productInformation;
    @XmlElement(name = "Insureds")
    protected Insureds insureds;
    @XmlElement(name = "TravelInformation")
    protected TravelInformation travelInformation;
    // Segments is kept as a plain string element rather than a structured type.
    @XmlElement(name = "Segments")
    protected String segments;
    @XmlElement(name = "InsuredPriceDetails")
    protected InsuredPriceDetails insuredPriceDetails;
    @XmlElement(name = "PriceDetails")
    protected PriceDetails priceDetails;
    @XmlElement(name = "AccountTransactions")
    protected AccountTransactions accountTransactions;
    @XmlElement(name = "LinkedProducts")
    protected LinkedProducts linkedProducts;
    // Written as an attribute of the PricedProduct element, not as a child element.
    @XmlAttribute(name = "weighting")
    protected String weighting;

    // JAXB needs this no-argument constructor because the class also declares a constructor with
    // arguments.
    public PricedProduct() {
    }

    // Requires a non-null productInformation, since its id is read at once; only id and type are
    // kept, through cloneWithoutDisplayInfo. The other four arguments are stored by reference, so
    // changes made through the new object are visible in the source. travelInformation, segments,
    // linkedProducts and weighting stay null.
    public PricedProduct(ProductInformation productInformation, Insureds insureds, InsuredPriceDetails insuredPriceDetails, PriceDetails priceDetails, AccountTransactions accountTransactions) {
        this.productInformation = ProductInformation.cloneWithoutDisplayInfo(productInformation.id, productInformation.type);
        this.insureds = insureds;
        this.insuredPriceDetails = insuredPriceDetails;
        this.priceDetails = priceDetails;
        this.accountTransactions = accountTransactions;
    }

    // 得到一个 人员-价格 关系的标记对象
    public PricedProduct cloneWithPriceAndInsuredsInfo(PricedProduct pricedProduct) {
        // Takes every value from the argument and none from the instance it is called on, so
        // a.cloneWithPriceAndInsuredsInfo(b) returns a reduced copy of b.
        return new PricedProduct(pricedProduct.productInformation, pricedProduct.insureds, pricedProduct.insuredPriceDetails, pricedProduct.priceDetails, pricedProduct.accountTransactions);
    }

    public ProductInformation getProductInformation() {
        return productInformation;
    }
    public void setProductInformation(ProductInformation value) {
        this.productInformation = value;
    }

    public Insureds getInsureds() {
        return insureds;
    }
    public void setInsureds(Insureds value) {
        this.insureds = value;
    }

    // Named without the get prefix; because of field access, the XML mapping goes through the
    // field either way.
    public TravelInformation travelInformation() {
        return travelInformation;
    }
    public void setTravelInformation(TravelInformation value) {
        this.travelInformation = value;
    }

    public String getSegments() {
        return segments;
    }
    public void setSegments(String value) {
        this.segments = value;
    }

    public InsuredPriceDetails getInsuredPriceDetails() {
        return insuredPriceDetails;
    }
    public void setInsuredPriceDetails(InsuredPriceDetails value) {
        this.insuredPriceDetails = value;
    }

    public PriceDetails getPriceDetails() {
        return priceDetails;
    }
    public void setPriceDetails(PriceDetails value) {
        this.priceDetails = value;
    }

    public AccountTransactions getAccountTransactions() {
        return accountTransactions;
    }
    public void setAccountTransactions(AccountTransactions value) {
        this.accountTransactions = value;
    }

    public LinkedProducts getLinkedProducts() {
        return linkedProducts;
    }
    public void setLinkedProducts(LinkedProducts value) {
        this.linkedProducts = value;
    }

    public String getWeighting() {
        return weighting;
    }
    public void setWeighting(String value) {
        this.weighting = value;
    }
}
