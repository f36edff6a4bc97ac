/*
 * Holds the insureds and travel information for a product price call, built in code through the
 * static factory or filled by JAXB through the no-argument constructor.
 */
package com.pribedor.ancillary.model.dto.product_price.req;

import com.pribedor.ancillary.model.dto.common.Insureds;
import com.pribedor.ancillary.model.dto.common.TravelInformation;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProductPriceRequestParametersType", propOrder = {
    "insureds",
    "travelInformation"
})
public class RequestParameters
    implements Serializable
{

    @XmlElement(name = "Insureds")
    protected Insureds insureds;
    @XmlElement(name = "TravelInformation")
    protected TravelInformation travelInformation;

    // Outside this class, the only way to set both values in one call, because the two-argument
    // constructor is private; the setters are the alternative.
    public static RequestParameters newInstance(Insureds insureds,
    TravelInformation travelInformation){return new RequestParameters(insureds,travelInformation);}

    private RequestParameters(Insureds insureds,
    TravelInformation travelInformation){
        this.insureds = insureds;
        this.travelInformation = travelInformation;
    }
    // Needed because the other constructor takes arguments and JAXB requires a no-argument
    // constructor to create instances while unmarshalling.
    public RequestParameters() {
    }

    public Insureds getInsureds() {
        return insureds;
    }

    public void setInsureds(Insureds value) {
        this.insureds = value;
    }

    public TravelInformation getTravelInformation() {
        return travelInformation;
    }

    public void setTravelInformation(TravelInformation value) {
        this.travelInformation = value;
    }

}
