/*
 * Root of the XML sent for a product price call: a Request element with Authentication first, then
 * RequestParameters carrying insureds and travel information.
 */
package com.pribedor.ancillary.model.dto.product_price.req;

import com.pribedor.ancillary.model.dto.common.Authentication;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element order follows propOrder, not field order; each entry must name an existing field or JAXB
 * context creation fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProductPriceRequestType", propOrder = {
    "authentication",
    "requestParameters"
})
@XmlRootElement(name = "Request")
public class ProductPriceRequest
    implements Serializable
{

    @XmlElement(name = "Authentication")
    protected Authentication authentication;
    // This is the product price RequestParameters from this package, not the policy resend class
    // with the same name.
    @XmlElement(name = "RequestParameters")
    protected RequestParameters requestParameters;

    public Authentication getAuthentication() {
        return authentication;
    }

    public void setAuthentication(Authentication value) {
        this.authentication = value;
    }

    public RequestParameters getRequestParameters() {
        return requestParameters;
    }

    public void setRequestParameters(RequestParameters value) {
        this.requestParameters = value;
    }

}
