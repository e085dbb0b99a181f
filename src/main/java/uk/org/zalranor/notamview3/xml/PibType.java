package uk.org.zalranor.notamview3.xml;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PibType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PibType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AreaPIBHeader" type="{}AreaPIBHeaderType"/>
 *         &lt;element name="FIRSection" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="ICAO" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="En-route" type="{}En-RouteType"/>
 *                   &lt;element name="Warnings" type="{}WarningsType"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="PIBType" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="NewNOTAMDuration" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PibType", propOrder = {
    "areaPIBHeader",
    "firSection"
})
public class PibType {

    // AreaPIBHeader is required by the schema, yet it is null if missing and the unmarshaller has
    // no schema set.
    @XmlElement(name = "AreaPIBHeader", required = true)
    protected AreaPIBHeaderType areaPIBHeader;
    // The schema gives FIRSection minOccurs 0, so a Pib with no sections is valid. getFIRSection
    // then returns an empty list, never null.
    @XmlElement(name = "FIRSection", required = true)
    protected List<PibType.FIRSection> firSection;
    // Attributes sit outside propOrder, and both read null when absent. NewNOTAMDuration is
    // BigInteger, not int, so it has no fixed range.
    @XmlAttribute(name = "PIBType")
    protected String pibType;
    @XmlAttribute(name = "NewNOTAMDuration")
    protected BigInteger newNOTAMDuration;

    /**
     * Gets the value of the areaPIBHeader property.
     * 
     * @return
     *     possible object is
     *     {@link AreaPIBHeaderType }
     *     
     */
    public AreaPIBHeaderType getAreaPIBHeader() {
        return areaPIBHeader;
    }

    /**
     * Sets the value of the areaPIBHeader property.
     * 
     * @param value
     *     allowed object is
     *     {@link AreaPIBHeaderType }
     *     
     */
    public void setAreaPIBHeader(AreaPIBHeaderType value) {
        this.areaPIBHeader = value;
    }

    /**
     * Gets the value of the firSection property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the firSection property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFIRSection().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PibType.FIRSection }
     * 
     * 
     */
    public List<PibType.FIRSection> getFIRSection() {
        // Created on first call. The returned list is live, and changes to it are marshalled with
        // this Pib.
        if (firSection == null) {
            firSection = new ArrayList<PibType.FIRSection>();
        }
        return this.firSection;
    }

    /**
     * Gets the value of the pibType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPIBType() {
        return pibType;
    }

    /**
     * Sets the value of the pibType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPIBType(String value) {
        this.pibType = value;
    }

    /**
     * Gets the value of the newNOTAMDuration property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getNewNOTAMDuration() {
        return newNOTAMDuration;
    }

    /**
     * Sets the value of the newNOTAMDuration property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setNewNOTAMDuration(BigInteger value) {
        this.newNOTAMDuration = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="ICAO" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="En-route" type="{}En-RouteType"/>
     *         &lt;element name="Warnings" type="{}WarningsType"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "icao",
        "name",
        "enRoute",
        "warnings"
    })
    public static class FIRSection {

        // ICAO and Name are plain strings. FIRSection is a separate class from FIRList.FIR and
        // shares no code with it.
        @XmlElement(name = "ICAO", required = true)
        protected String icao;
        @XmlElement(name = "Name", required = true)
        protected String name;
        // The XML element is named En-route with a lowercase r, while its type is En-RouteType.
        // The element name must match exactly to bind.
        @XmlElement(name = "En-route", required = true)
        protected EnRouteType enRoute;
        // Warnings is a nested object and is null when the element is missing without schema
        // validation.
        @XmlElement(name = "Warnings", required = true)
        protected WarningsType warnings;

        /**
         * Gets the value of the icao property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getICAO() {
            return icao;
        }

        /**
         * Sets the value of the icao property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setICAO(String value) {
            this.icao = value;
        }

        /**
         * Gets the value of the name property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getName() {
            return name;
        }

        /**
         * Sets the value of the name property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setName(String value) {
            this.name = value;
        }

        /**
         * Gets the value of the enRoute property.
         * 
         * @return
         *     possible object is
         *     {@link EnRouteType }
         *     
         */
        public EnRouteType getEnRoute() {
            // Returns the held object itself, so changes to its NOTAM lists show in this section.
            return enRoute;
        }

        /**
         * Sets the value of the enRoute property.
         * 
         * @param value
         *     allowed object is
         *     {@link EnRouteType }
         *     
         */
        public void setEnRoute(EnRouteType value) {
            this.enRoute = value;
        }

        /**
         * Gets the value of the warnings property.
         * 
         * @return
         *     possible object is
         *     {@link WarningsType }
         *     
         */
        public WarningsType getWarnings() {
            return warnings;
        }

        /**
         * Sets the value of the warnings property.
         * 
         * @param value
         *     allowed object is
         *     {@link WarningsType }
         *     
         */
        public void setWarnings(WarningsType value) {
            this.warnings = value;
        }

    }

}
