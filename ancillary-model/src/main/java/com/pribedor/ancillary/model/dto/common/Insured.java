package com.pribedor.ancillary.model.dto.common;

import com.pribedor.ancillary.model.dto.policy_issue.req.DisplayPrice;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Output element order follows propOrder, not field order, so Surname is written before Title and
 * Firstname. Every element field must appear in propOrder or JAXB rejects the class when the
 * context is built. Attributes are not listed. Fields left null are omitted from the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InsuredType", propOrder = {
    "dob",
    "dateOfBirth",
    "age",
    "residency",
    "gender",
    "personalisation",
    "travelInformation",
    "surname",
    "title",
    "firstname",
    "passportNumber",
    "nationalID",
    "displayPrice"
})
public class Insured implements Serializable {

    // "ID" here and "id" on smallid are two separate attributes, because XML names are
    // case-sensitive, so both can appear on one Insured element.
    @XmlAttribute(name = "ID")
    protected String id;
    @XmlAttribute(name = "ConnectedInsurant")
    protected String connectedInsurant;
    @XmlAttribute(name = "ConnectedInsurantID")
    protected String connectedInsurantID;
    @XmlAttribute(name = "ConnectedInsurantType")
    protected String connectedInsurantType;
    // This is the lowercase "id" attribute, distinct from the "ID" attribute held in the id field.
    @XmlAttribute(name = "id")
    protected String smallid;
    // Serialized under the attribute name "gatewaytoken", not "token".
    @XmlAttribute(name = "gatewaytoken")
    protected String token;

    // DOB and DateOfBirth are separate elements with separate types. The factories set only dob,
    // so DateOfBirth appears only when set through setDateOfBirth.
    @XmlElement(name = "DOB")
    protected DOB dob;
   @XmlElement(name = "DateOfBirth")
    protected DateOfBirth dateOfBirth;
    @XmlElement(name = "Age")
    protected Age age;
    @XmlElement(name = "Residency")
    protected String residency;
    @XmlElement(name = "Gender")
    protected String gender;
    @XmlElement(name = "Personalisation")
    protected Personalisation personalisation;
    @XmlElement(name = "TravelInformation")
    protected TravelInformation travelInformation;
    @XmlElement(name = "Firstname")
    protected String firstname;
    @XmlElement(name = "Surname")
    protected String surname;
    @XmlElement(name = "DisplayPrice")
    protected DisplayPrice displayPrice;
    @XmlElement(name = "Title")
    protected String title;
    @XmlElement(name = "NationalID")
    protected String nationalID;
    @XmlElement(name = "PassportNumber")
    protected String passportNumber;

    // Builds the shorter variant: names, title and displayPrice stay null and are left out of the
    // XML. The birth and travel strings are wrapped through the nested types' own factories rather
    // than stored as plain text.
    private Insured(String id, String birth, String residency,
                    String gender,
                    String travelItemValue,
                    String passportNumber) {
        this.id = id;
        this.dob = DOB.newInstance(birth);
        this.residency = residency;
        this.gender = gender;
        this.travelInformation = TravelInformation.newInstance(travelItemValue);
        this.passportNumber = passportNumber;
    }


    // Issue variant: the same as the shorter constructor, plus firstname, surname and a
    // DisplayPrice built from currency and totalPrice.
    private Insured(String id, String firstname,
                    String surname,
                    String passportNumber,
                    String birth, String residency,
                    String gender,
                    String travelItemValue,
                    String currency,
                    String totalPrice) {
        this.id = id;
        this.firstname = firstname;
        this.surname = surname;
        this.passportNumber = passportNumber;
        this.dob = DOB.newInstance(birth);
        this.residency = residency;
        this.gender = gender;
        this.travelInformation = TravelInformation.newInstance(travelItemValue);
        this.displayPrice = DisplayPrice.newInstance(currency, totalPrice);
    }

    // JAXB creates instances through this no-arg constructor when unmarshalling, because the other
    // two constructors are private.
    public Insured() {
    }

    // All six parameters are Strings, so swapping two of them, such as residency and gender, still
    // compiles and silently writes the wrong elements.
    public static Insured newInstance(String id, String birth, String residency,
            String gender,
            String travelItemValue,
            String passportNumber) {
        return new Insured(id, birth, residency, gender, travelItemValue, passportNumber);
    }

    // The parameter order is not the XML order: passportNumber comes before birth here. All ten
    // parameters are Strings, so a misplaced argument is not caught by the compiler.
    public static Insured newInstanceForIssue(String id, String firstname, String surname,
            String passportNumber,
            String birth, String residency,
            String gender,
            String travelItemValue,
            String currency,
            String totalPrice) {
        // Arguments are passed through positionally in the private constructor's order, which must
        // match this method's parameter list.
        return new Insured(id, firstname, surname, passportNumber, birth, residency, gender,
                travelItemValue, currency,
                totalPrice);
    }



    public DateOfBirth getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(DateOfBirth dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public Age getAge() {
        return age;
    }

    public void setAge(Age age) {
        this.age = age;
    }

    // Accessor for the lowercase "id" attribute, not for the "ID" attribute returned by getId.
    public String getSmallid() {
        return smallid;
    }

    public void setSmallid(String smallid) {
        this.smallid = smallid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public DisplayPrice getDisplayPrice() {
        return displayPrice;
    }

    public void setDisplayPrice(DisplayPrice displayPrice) {
        this.displayPrice = displayPrice;
    }

    public String getConnectedInsurant() {
        return connectedInsurant;
    }

    public void setConnectedInsurant(String connectedInsurant) {
        this.connectedInsurant = connectedInsurant;
    }

    public String getConnectedInsurantID() {
        return connectedInsurantID;
    }

    public void setConnectedInsurantID(String connectedInsurantID) {
        this.connectedInsurantID = connectedInsurantID;
    }

    public String getConnectedInsurantType() {
        return connectedInsurantType;
    }

    public void setConnectedInsurantType(String connectedInsurantType) {
        this.connectedInsurantType = connectedInsurantType;
    }

    /**
     * Gets the value of the title property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the value of the title property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTitle(String value) {
        this.title = value;
    }

    /**
     * Gets the value of the firstname property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getFirstname() {
        return firstname;
    }

    /**
     * Sets the value of the firstname property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFirstname(String value) {
        this.firstname = value;
    }

    /**
     * Gets the value of the surname property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSurname() {
        return surname;
    }

    /**
     * Sets the value of the surname property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSurname(String value) {
        this.surname = value;
    }

    /**
     * Gets the value of the gender property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getGender() {
        return gender;
    }

    /**
     * Sets the value of the gender property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setGender(String value) {
        this.gender = value;
    }

    /**
     * 获取id属性的值。
     *
     * @return possible object is
     * {@link String }
     */
    public String getId() {
        return id;
    }

    /**
     * 设置id属性的值。
     *
     * @param id allowed object is
     *           {@link String }
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Gets the value of the dob property.
     *
     * @return possible object is
     * {@link DOB }
     */
    public DOB getDob() {
        return dob;
    }

    /**
     * Sets the value of the dob property.
     *
     * @param value allowed object is
     *              {@link DOB }
     */
    public void setDob(DOB value) {
        this.dob = value;
    }

    /**
     * Gets the value of the nationalID property.
     * @return possible object is
     * {@link String }
     */
    public String getNationalID() {
        return nationalID;
    }

    /**
     * Sets the value of the nationalID property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setNationalID(String value) {
        this.nationalID = value;
    }

    /**
     * Gets the value of the passportNumber property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPassportNumber() {
        return passportNumber;
    }

    /**
     * Sets the value of the passportNumber property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPassportNumber(String value) {
        this.passportNumber = value;
    }

    /**
     * Gets the value of the residency property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getResidency() {
        return residency;
    }

    /**
     * Sets the value of the residency property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setResidency(String value) {
        this.residency = value;
    }

    /**
     * Gets the value of the Personalisation property.
     *
     * @return possible object is
     * {@link Personalisation }
     */
    public Personalisation getPersonalisation() {
        return personalisation;
    }

    /**
     * Sets the value of the Personalisation property.
     *
     * @param value allowed object is
     *              {@link Personalisation }
     */
    public void setPersonalisation(Personalisation value) {
        this.personalisation = value;
    }

    /**
     * Gets the value of the travelInformation property.
     *
     * @return possible object is
     * {@link TravelInformation }
     */
    public TravelInformation getTravelInformation() {
        return travelInformation;
    }

    /**
     * Sets the value of the travelInformation property.
     *
     * @param value allowed object is
     *              {@link TravelInformation }
     */
    public void setTravelInformation(TravelInformation value) {
        this.travelInformation = value;
    }
}
