package com.pribedor.ancillary.model.dto.common;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>FlightInformationType complex type的 Java 类。
 * 
 * <p>以下模式片段指定包含在此类中的预期内容。
 * 
 * <pre>
 * &lt;complexType name="FlightInformationType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Airline" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SupplierReference" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="FlightNumber" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="StartDate" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="EndDate" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="OriginCity" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="DestinationCity" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element ref="{}CoverCountries"/>
 *       &lt;/sequence>
 *       &lt;attribute name="Segment" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlightInformationType", propOrder = {
    "airline",
    "supplierReference",
    "flightNumber",
    "startDate",
    "endDate",
    "originCity",
    "destinationCity",
    "coverCountries"
})
public class FlightInformation implements Serializable{

    // Segment is an attribute, so it is left out of propOrder, which orders elements only. The
    // schema marks it required, but nothing here enforces that, and a null segment is simply not
    // written.
    @XmlAttribute(name = "Segment")
    protected String segment;
    // With field access, JAXB reads these fields directly. Element names come from these
    // annotations, not from the Java field names.
    @XmlElement(name = "Airline")
    protected String airline;
    @XmlElement(name = "SupplierReference")
    protected String supplierReference;
    @XmlElement(name = "FlightNumber")
    protected String flightNumber;
    // Dates are carried as plain strings. This class neither parses nor checks their format.
    @XmlElement(name = "StartDate")
    protected String startDate;
    @XmlElement(name = "EndDate")
    protected String endDate;
    @XmlElement(name = "OriginCity")
    protected String originCity;
    @XmlElement(name = "DestinationCity")
    protected String destinationCity;
    // CoverCountries is a nested element written last. When built through the factory it is never
    // null. When set through setCoverCountries it may be null, and then the element is left out.
    @XmlElement(name = "CoverCountries")
    protected CoverCountries coverCountries;

    // This constructor takes nine String parameters in a row: segment, airline, supplierReference,
    // flightNumber, startDate, endDate, originCity, destinationCity, coverCountries. Swapped
    // arguments still compile, so callers must keep this order.
    private FlightInformation(String segment, String airline, String supplierReference, String flightNumber, String startDate, String endDate, String originCity, String destinationCity, String coverCountries) {
        this.segment = segment;
        this.airline = airline;
        this.supplierReference = supplierReference;
        this.flightNumber = flightNumber;
        this.startDate = startDate;
        this.endDate = endDate;
        this.originCity = originCity;
        this.destinationCity = destinationCity;
        // The plain country string is wrapped every time, even when it is null. A null country
        // then marshals as an empty CoverCountries element rather than no element.
        this.coverCountries = CoverCountries.newInstance(coverCountries);
    }

    // JAXB needs this no-argument constructor to create instances when unmarshalling. All fields
    // start out null.
    public FlightInformation() {
    }

    // Takes the same argument order as the constructor. Every call builds a new object.
    public static FlightInformation newInstance(String segment, String airline, String supplierReference, String flightNumber, String startDate, String endDate, String originCity, String destinationCity, String coverCountries) {
        return new FlightInformation(segment, airline, supplierReference, flightNumber, startDate, endDate, originCity, destinationCity, coverCountries);
    }

    public CoverCountries getCoverCountries() {
        return coverCountries;
    }

    public void setCoverCountries(CoverCountries coverCountries) {
        this.coverCountries = coverCountries;
    }
    /**
     * 获取airline属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAirline() {
        return airline;
    }

    /**
     * 设置airline属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAirline(String value) {
        this.airline = value;
    }

    /**
     * 获取supplierReference属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSupplierReference() {
        return supplierReference;
    }

    /**
     * 设置supplierReference属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSupplierReference(String value) {
        this.supplierReference = value;
    }

    /**
     * 获取startDate属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * 设置startDate属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStartDate(String value) {
        this.startDate = value;
    }

    /**
     * 获取endDate属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * 设置endDate属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEndDate(String value) {
        this.endDate = value;
    }

    /**
     * 获取originCity属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOriginCity() {
        return originCity;
    }

    /**
     * 设置originCity属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOriginCity(String value) {
        this.originCity = value;
    }

    /**
     * 获取destinationCity属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDestinationCity() {
        return destinationCity;
    }

    /**
     * 设置destinationCity属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDestinationCity(String value) {
        this.destinationCity = value;
    }

    /**
     * 获取segment属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSegment() {
        return segment;
    }

    /**
     * 设置segment属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSegment(String value) {
        this.segment = value;
    }

    // Declared last here, but flightNumber is written third, after SupplierReference, because
    // propOrder sets the element order.
    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }
}
