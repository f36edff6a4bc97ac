/*
 * Root of a product price response, marshalled as the XML element Response. It groups the status,
 * the authentication echo, the session, and the result parameters, through which callers reach the
 * priced packages and the failed products.
 */
package com.pribedor.ancillary.model.dto.product_price.res;

import com.pribedor.ancillary.model.dto.common.Authentication;
import com.pribedor.ancillary.model.dto.common.Status;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder makes Status come first, then Authentication, Session and ResponseParameters, on
 * output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProductPriceResponseType", propOrder = {
    "status",
    "authentication",
    "session",
    "responseParameters"
})
@XmlRootElement(name = "Response")

public class ProductPriceResponse implements Serializable
{

    @XmlElement(name = "Status")
    protected Status status;
    @XmlElement(name = "Authentication")
    protected Authentication authentication;
    @XmlElement(name = "Session")
    protected Session session;
    // Stays null when the XML carries no ResponseParameters element, so callers have to check it
    // before reading packages.
    @XmlElement(name = "ResponseParameters")
    protected ResponseParameters responseParameters;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status value) {
        this.status = value;
    }

    public Authentication getAuthentication() {
        return authentication;
    }

    public void setAuthentication(Authentication value) {
        this.authentication = value;
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session value) {
        this.session = value;
    }

    public ResponseParameters getResponseParameters() {
        return responseParameters;
    }

    public void setResponseParameters(ResponseParameters value) {
        this.responseParameters = value;
    }
}
