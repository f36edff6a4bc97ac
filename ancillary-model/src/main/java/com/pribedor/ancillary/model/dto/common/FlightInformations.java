package com.pribedor.ancillary.model.dto.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>FlightInformationsType complex type的 Java 类。
 * 
 * <p>以下模式片段指定包含在此类中的预期内容。
 * 
 * <pre>
 * &lt;complexType name="FlightInformationsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}FlightInformation" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlightInformationsType", propOrder = {
    "flightInformations"
})
public class FlightInformations implements Serializable{

    // Each entry is written as its own FlightInformation element with no wrapper. The Java field
    // name is plural, but the XML name is singular.
    @XmlElement(name = "FlightInformation")
    protected List<FlightInformation> flightInformations;

    // Stores the caller's list itself, not a copy, so later changes through either reference show
    // up in both.
    private FlightInformations(List<FlightInformation> flightInformations) {
        this.flightInformations = flightInformations;
    }

    public FlightInformations() {
    }

    public static FlightInformations newInstance(List<FlightInformation> flightInformations) {
        return new FlightInformations(flightInformations);
    }

    /**
     * Gets the value of the flightInformation property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the flightInformation property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFlightInformation().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlightInformation }
     * 
     * 
     */
    public List<FlightInformation> getFlightInformation() {
        // The list is created on first access, so callers always get a live, non-null list. This
        // holds even after newInstance(null) or unmarshalling with no entries.
        if (flightInformations == null) {
            flightInformations = new ArrayList<>();
        }
        return this.flightInformations;
    }

}
