package uk.org.zalranor.notamview3.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AreaPIBHeaderType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AreaPIBHeaderType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="PIBSubject" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ShortSystemTitle" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SystemLogoFile" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="AuthorityName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="AuthorityTitle" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="OrganisationName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Traffic" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Validity" type="{}ValidityType"/>
 *         &lt;element name="ServiceType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="BriefingType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ContentExplanation" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Issued" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="FlightLevel" type="{}FlightLevelType"/>
 *         &lt;element name="FIRList" type="{}FIRList"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AreaPIBHeaderType", propOrder = {
    "pibSubject",
    "shortSystemTitle",
    "systemLogoFile",
    "authorityName",
    "authorityTitle",
    "organisationName",
    "traffic",
    "validity",
    "serviceType",
    "briefingType",
    "contentExplanation",
    "issued",
    "flightLevel",
    "firList"
})
public class AreaPIBHeaderType {

    // JAXB binds these fields directly, not the getters, and writes the elements in propOrder
    // order. A field that is added or renamed must also be listed in propOrder, or JAXBContext
    // creation fails. The required flag only shapes schema generation. When a document is
    // unmarshalled without a schema, a missing element leaves its field null.
    @XmlElement(name = "PIBSubject", required = true)
    protected String pibSubject;
    @XmlElement(name = "ShortSystemTitle", required = true)
    protected String shortSystemTitle;
    @XmlElement(name = "SystemLogoFile", required = true)
    protected String systemLogoFile;
    @XmlElement(name = "AuthorityName", required = true)
    protected String authorityName;
    @XmlElement(name = "AuthorityTitle", required = true)
    protected String authorityTitle;
    @XmlElement(name = "OrganisationName", required = true)
    protected String organisationName;
    // Traffic is kept as raw text here; QLineType has a separate traffic field of its own.
    @XmlElement(name = "Traffic", required = true)
    protected String traffic;
    // Validity is a nested object and is null when the element is absent, so check it before
    // reading inside.
    @XmlElement(name = "Validity", required = true)
    protected ValidityType validity;
    @XmlElement(name = "ServiceType", required = true)
    protected String serviceType;
    @XmlElement(name = "BriefingType", required = true)
    protected String briefingType;
    @XmlElement(name = "ContentExplanation", required = true)
    protected String contentExplanation;
    // Issued stays a plain string; nothing here parses it as a date, so comparing two values
    // compares text.
    @XmlElement(name = "Issued", required = true)
    protected String issued;
    // FlightLevel is null when absent. Its bounds are BigInteger, so they have no fixed range.
    @XmlElement(name = "FlightLevel", required = true)
    protected FlightLevelType flightLevel;
    // FIRList is null when the element is absent. Once obtained, its getFIR never returns null.
    @XmlElement(name = "FIRList", required = true)
    protected FIRList firList;

    /**
     * Gets the value of the pibSubject property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPIBSubject() {
        // The getter spells PIB in capitals while the field is pibSubject. Binding goes through
        // the field, so the getter name has no effect on the XML.
        return pibSubject;
    }

    /**
     * Sets the value of the pibSubject property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPIBSubject(String value) {
        this.pibSubject = value;
    }

    /**
     * Gets the value of the shortSystemTitle property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getShortSystemTitle() {
        return shortSystemTitle;
    }

    /**
     * Sets the value of the shortSystemTitle property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setShortSystemTitle(String value) {
        this.shortSystemTitle = value;
    }

    /**
     * Gets the value of the systemLogoFile property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSystemLogoFile() {
        return systemLogoFile;
    }

    /**
     * Sets the value of the systemLogoFile property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSystemLogoFile(String value) {
        this.systemLogoFile = value;
    }

    /**
     * Gets the value of the authorityName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAuthorityName() {
        return authorityName;
    }

    /**
     * Sets the value of the authorityName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAuthorityName(String value) {
        this.authorityName = value;
    }

    /**
     * Gets the value of the authorityTitle property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAuthorityTitle() {
        return authorityTitle;
    }

    /**
     * Sets the value of the authorityTitle property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAuthorityTitle(String value) {
        this.authorityTitle = value;
    }

    /**
     * Gets the value of the organisationName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOrganisationName() {
        return organisationName;
    }

    /**
     * Sets the value of the organisationName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOrganisationName(String value) {
        this.organisationName = value;
    }

    /**
     * Gets the value of the traffic property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTraffic() {
        return traffic;
    }

    /**
     * Sets the value of the traffic property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTraffic(String value) {
        this.traffic = value;
    }

    /**
     * Gets the value of the validity property.
     * 
     * @return
     *     possible object is
     *     {@link ValidityType }
     *     
     */
    public ValidityType getValidity() {
        return validity;
    }

    /**
     * Sets the value of the validity property.
     * 
     * @param value
     *     allowed object is
     *     {@link ValidityType }
     *     
     */
    public void setValidity(ValidityType value) {
        this.validity = value;
    }

    /**
     * Gets the value of the serviceType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServiceType() {
        return serviceType;
    }

    /**
     * Sets the value of the serviceType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServiceType(String value) {
        this.serviceType = value;
    }

    /**
     * Gets the value of the briefingType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBriefingType() {
        return briefingType;
    }

    /**
     * Sets the value of the briefingType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBriefingType(String value) {
        this.briefingType = value;
    }

    /**
     * Gets the value of the contentExplanation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContentExplanation() {
        return contentExplanation;
    }

    /**
     * Sets the value of the contentExplanation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContentExplanation(String value) {
        this.contentExplanation = value;
    }

    /**
     * Gets the value of the issued property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIssued() {
        return issued;
    }

    /**
     * Sets the value of the issued property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIssued(String value) {
        this.issued = value;
    }

    /**
     * Gets the value of the flightLevel property.
     * 
     * @return
     *     possible object is
     *     {@link FlightLevelType }
     *     
     */
    public FlightLevelType getFlightLevel() {
        return flightLevel;
    }

    /**
     * Sets the value of the flightLevel property.
     * 
     * @param value
     *     allowed object is
     *     {@link FlightLevelType }
     *     
     */
    public void setFlightLevel(FlightLevelType value) {
        this.flightLevel = value;
    }

    /**
     * Gets the value of the firList property.
     * 
     * @return
     *     possible object is
     *     {@link FIRList }
     *     
     */
    public FIRList getFIRList() {
        // Returns the held object itself, so changes to its FIR list show up in this header.
        return firList;
    }

    /**
     * Sets the value of the firList property.
     * 
     * @param value
     *     allowed object is
     *     {@link FIRList }
     *     
     */
    public void setFIRList(FIRList value) {
        this.firList = value;
    }

}
