/*
 * Carries a product's descriptive and pricing data in a JAXB-bound ProductInformation element:
 * identity and naming strings, criteria, a generic inpathcontent payload, covers, media, insurer,
 * and three forms of price details. Field access binds each field to the element named in its
 * annotation, in propOrder order. The static factory cloneWithoutDisplayInfo builds a copy that
 * has only id and type, which PricedProduct uses to drop display data from its stored product.
 */
package com.pribedor.ancillary.model.dto.product_price.res;

import com.pribedor.ancillary.model.dto.common.Insurer;
import com.pribedor.ancillary.model.dto.common.PriceDetails;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Every element field has to appear in propOrder, so adding a field means adding its name here
 * too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProductInformationType", propOrder = {
        "id",
        "type",
        "scope",
        "country",
        "name",
        "internalName",
        "details",
        "parentProductCode",
        "criterias",
        "criteriasConnectedInsured",
        "inpathcontent",
        "productcovers",
        "productMedia",
        "insurer",
        "priceDetails",
        "priceDetailsBanded",
        "priceDetailsConnectedInsured"
})
public class ProductInformation<T> implements Serializable
{

    @XmlElement(name = "ID")
    protected String id;
    @XmlElement(name = "Type")
    protected String type;
    @XmlElement(name = "Scope")
    protected String scope;
    @XmlElement(name = "Country")
    protected String country;
    @XmlElement(name = "Name")
    protected String name;
    @XmlElement(name = "InternalName")
    protected String internalName;
    @XmlElement(name = "Details")
    protected String details;
    @XmlElement(name = "ParentProductCode")
    protected String parentProductCode;
    @XmlElement(name = "Criterias")
    protected Criterias criterias;
    @XmlElement(name = "CriteriasConnectedInsured")
    protected CriteriasConnectedInsured criteriasConnectedInsured;
    // Its Java type follows the type argument T; PricedProduct uses the class as a raw type, where
    // this field is just Object.
    @XmlElement(name = "inpathcontent")
    protected T inpathcontent;
    // Uses the lowercase element name productcovers, matching the lowercase names used inside
    // Productcovers.
    @XmlElement(name = "productcovers")
    protected Productcovers productcovers;
    @XmlElement(name = "ProductMedia")
    protected ProductMedia productMedia;
    @XmlElement(name = "Insurer")
    protected Insurer insurer;
    // One of three optional price forms, next to the banded list and the connected-insured list;
    // any of them may be null when its element is absent.
    @XmlElement(name = "PriceDetails")
    protected PriceDetails priceDetails;
    @XmlElement(name = "PriceDetailsBanded")
    protected PriceDetailsBanded priceDetailsBanded;
    @XmlElement(name = "PriceDetailsConnectedInsured")
    protected PriceDetailsConnectedInsured priceDetailsConnectedInsured;

    // Kept for JAXB, which needs a no-argument constructor because a two-argument one also exists.
    public ProductInformation() {
    }

    public T getInpathcontent() {
        return inpathcontent;
    }

    public void setInpathcontent(T inpathcontent) {
        this.inpathcontent = inpathcontent;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String value) {
        this.scope = value;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String value) {
        this.country = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getInternalName() {
        return internalName;
    }

    public void setInternalName(String value) {
        this.internalName = value;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String value) {
        this.details = value;
    }

    public String getParentProductCode() {
        return parentProductCode;
    }

    public void setParentProductCode(String value) {
        this.parentProductCode = value;
    }

    public Criterias getCriterias() {
        return criterias;
    }

    public void setCriterias(Criterias value) {
        this.criterias = value;
    }

    public CriteriasConnectedInsured getCriteriasConnectedInsured() {
        return criteriasConnectedInsured;
    }

    public void setCriteriasConnectedInsured(CriteriasConnectedInsured value) {
        this.criteriasConnectedInsured = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Productcovers getProductcovers() {
        return productcovers;
    }

    public void setProductcovers(Productcovers value) {
        this.productcovers = value;
    }

    public ProductMedia getProductMedia() {
        return productMedia;
    }

    public void setProductMedia(ProductMedia value) {
        this.productMedia = value;
    }

    public Insurer getInsurer() {
        return insurer;
    }

    public void setInsurer(Insurer value) {
        this.insurer = value;
    }

    public PriceDetails getPriceDetails() {
        return priceDetails;
    }

    public void setPriceDetails(PriceDetails value) {
        this.priceDetails = value;
    }

    public PriceDetailsBanded getPriceDetailsBanded() {
        return priceDetailsBanded;
    }

    public void setPriceDetailsBanded(PriceDetailsBanded value) {
        this.priceDetailsBanded = value;
    }

    public PriceDetailsConnectedInsured getPriceDetailsConnectedInsured() {
        return priceDetailsConnectedInsured;
    }

    public void setPriceDetailsConnectedInsured(PriceDetailsConnectedInsured value) {
        this.priceDetailsConnectedInsured = value;
    }

    // Sets only id and type and leaves the remaining fields null.
    public ProductInformation(String id,String type){
        this.id = id;
        this.type = type;
    }

    // Returns the raw type, so T is unbound. For example, id "P1" and type "X" give an object
    // whose other 15 fields are all null.
    public static ProductInformation cloneWithoutDisplayInfo(String id,String type){
        return new ProductInformation(id,type);
    }

}
