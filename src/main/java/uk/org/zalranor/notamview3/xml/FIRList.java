package uk.org.zalranor.notamview3.xml;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FIRList complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FIRList">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="FIR" maxOccurs="unbounded">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Id" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *                   &lt;element name="Vid" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *                   &lt;element name="ICAO" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="isInIFPZ" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *                   &lt;element name="Invalid" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FIRList", propOrder = {
    "fir"
})
public class FIRList {

    // The list is live and has no setter: getFIR creates it on first use. Absent FIR elements read
    // as an empty list, never null.
    @XmlElement(name = "FIR", required = true)
    protected List<FIRList.FIR> fir;

    /**
     * Gets the value of the fir property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the fir property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFIR().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FIRList.FIR }
     * 
     * 
     */
    public List<FIRList.FIR> getFIR() {
        // Because the list is created lazily, items added to the returned list after unmarshalling
        // stay attached to this object.
        if (fir == null) {
            fir = new ArrayList<FIRList.FIR>();
        }
        return this.fir;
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
     *         &lt;element name="Id" type="{http://www.w3.org/2001/XMLSchema}integer"/>
     *         &lt;element name="Vid" type="{http://www.w3.org/2001/XMLSchema}integer"/>
     *         &lt;element name="ICAO" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="isInIFPZ" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
     *         &lt;element name="Invalid" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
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
        "id",
        "vid",
        "icao",
        "name",
        "isInIFPZ",
        "invalid"
    })
    public static class FIR {

        // Id and Vid are xs:integer mapped to BigInteger, so values have no fixed range. Compare
        // them with equals, not ==.
        @XmlElement(name = "Id", required = true)
        protected BigInteger id;
        @XmlElement(name = "Vid", required = true)
        protected BigInteger vid;
        // ICAO and Name are held verbatim as strings, and nothing here checks their length or
        // case.
        @XmlElement(name = "ICAO", required = true)
        protected String icao;
        @XmlElement(name = "Name", required = true)
        protected String name;
        // There is no @XmlElement here, so the element name defaults to the field name isInIFPZ.
        // Renaming the field changes the XML name. As a primitive boolean, an absent element reads
        // as false.
        protected boolean isInIFPZ;
        // Primitive boolean, so an absent Invalid element reads as false, the same as an explicit
        // false.
        @XmlElement(name = "Invalid")
        protected boolean invalid;

        /**
         * Gets the value of the id property.
         * 
         * @return
         *     possible object is
         *     {@link BigInteger }
         *     
         */
        public BigInteger getId() {
            return id;
        }

        /**
         * Sets the value of the id property.
         * 
         * @param value
         *     allowed object is
         *     {@link BigInteger }
         *     
         */
        public void setId(BigInteger value) {
            this.id = value;
        }

        /**
         * Gets the value of the vid property.
         * 
         * @return
         *     possible object is
         *     {@link BigInteger }
         *     
         */
        public BigInteger getVid() {
            return vid;
        }

        /**
         * Sets the value of the vid property.
         * 
         * @param value
         *     allowed object is
         *     {@link BigInteger }
         *     
         */
        public void setVid(BigInteger value) {
            this.vid = value;
        }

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
         * Gets the value of the isInIFPZ property.
         * 
         */
        public boolean isIsInIFPZ() {
            // The name is isIsInIFPZ because the bean "is" prefix is added to a field that already
            // starts with "is".
            return isInIFPZ;
        }

        /**
         * Sets the value of the isInIFPZ property.
         * 
         */
        public void setIsInIFPZ(boolean value) {
            this.isInIFPZ = value;
        }

        /**
         * Gets the value of the invalid property.
         * 
         */
        public boolean isInvalid() {
            return invalid;
        }

        /**
         * Sets the value of the invalid property.
         * 
         */
        public void setInvalid(boolean value) {
            this.invalid = value;
        }

    }

}
