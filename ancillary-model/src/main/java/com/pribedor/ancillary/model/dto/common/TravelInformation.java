/*
 * A JAXB-bound travel description carried as the "TravelInformationType" XML element. Fields are
 * bound directly because of FIELD access, so the element order comes from propOrder and not from
 * declaration order: FlightInformations is written last even though it is declared earlier. The
 * class can be built empty for unmarshalling, with only a travel item value through the
 * single-argument factory, or with trip dates, countries, booking value and flight data through
 * the six-argument factory. Each way of building it leaves the other fields null.
 */
package com.pribedor.ancillary.model.dto.common;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TravelInformationType", propOrder = {
    "segments",
    "startDate",
    "endDate",
    "coverCountries",
    "bookingValue",
    "travelItemValue",
    "departureCountry",
    "flightInformations"
})
public class TravelInformation
    implements Serializable
{

    // There is no getter or setter for this field, so it is only filled or read through JAXB field
    // binding.
    @XmlElement(name = "Segments")
    protected String segments;
    @XmlElement(name = "StartDate")
    protected String startDate;
    @XmlElement(name = "EndDate")
    protected String endDate;
    @XmlElement(name = "CoverCountries")
    protected CoverCountries coverCountries;
    @XmlElement(name = "BookingValue")
    protected String bookingValue;
    @XmlElement(name = "FlightInformations")
    protected FlightInformations flightInformations;

    @XmlElement(name = "DepartureCountry")
    protected String departureCountry;

    @XmlElement(name = "TravelItemValue")
    protected String travelItemValue;

    // The public no-argument constructor lets JAXB create the object before it sets fields during
    // unmarshalling.
    public TravelInformation() {
    }

    // This constructor is private, so callers reach it only through the single-argument
    // newInstance. Every field except travelItemValue stays null.
    private TravelInformation(String travelItemValue) {
        this.travelItemValue = travelItemValue;
    }

    // Leaves segments and travelItemValue null. The cover countries arrive as a plain string and
    // are wrapped into a CoverCountries through its own factory, while setCoverCountries takes an
    // already built object.
    public TravelInformation(String startDate, String endDate,
                             String departureCountry,
                             String coverCountries,
                             String bookingValue,
                             FlightInformations flightInformations) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.departureCountry = departureCountry;
        this.coverCountries = CoverCountries.newInstance(coverCountries);
        this.bookingValue = bookingValue;
        this.flightInformations = flightInformations;
    }

    // Builds an instance that carries only the travel item value, for example newInstance("X")
    // gives startDate, endDate and every other field null.
    public static TravelInformation newInstance(String travelItemValue) {
        return new TravelInformation(travelItemValue);
    }

    // Only delegates to the public six-argument constructor, so its null-leaving behaviour is the
    // same.
    public static TravelInformation newInstance(String startDate, String endDate,
                                                String departureCountry,
                                                String coverCountries,
                                                String bookingValue,
                                                FlightInformations flightInformations) {
        return new TravelInformation(startDate, endDate,
                departureCountry,
                coverCountries,
                bookingValue,
                flightInformations);
    }

    public String getTravelItemValue() {
        return travelItemValue;
    }

    public void setTravelItemValue(String value) {
        this.travelItemValue = value;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String value) {
        this.startDate = value;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String value) {
        this.endDate = value;
    }

    public String getDepartureCountry() {
        return departureCountry;
    }

    public void setDepartureCountry(String value) {
        this.departureCountry = value;
    }

    public CoverCountries getCoverCountries() {
        return coverCountries;
    }

    public void setCoverCountries(CoverCountries value) {
        this.coverCountries = value;
    }

    public String getBookingValue() {
        return bookingValue;
    }

    public void setBookingValue(String value) {
        this.bookingValue = value;
    }

    public FlightInformations getFlightInformations() {
        return flightInformations;
    }

    public void setFlightInformations(FlightInformations value) {
        this.flightInformations = value;
    }

}
