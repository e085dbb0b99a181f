package uk.org.zalranor.notamview3.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NOTAMList complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="NOTAMList">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Notam" maxOccurs="unbounded">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="NOF" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="Series" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="Number" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="Year" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="Type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="ReferredSeries" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="ReferredNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="ReferredYear" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="QLine" type="{}QLineType"/>
 *                   &lt;element name="Coordinates" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="Radius" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="StartValidity" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="EndValidity" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="Estimation" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="ItemA" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *                   &lt;element name="ItemD" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="ItemE" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="ItemF" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="ItemG" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="Marker" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="NotamStoreDate" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                 &lt;/sequence>
 *                 &lt;attribute name="OriginalMessage" type="{http://www.w3.org/2001/XMLSchema}boolean" />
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
@XmlType(name = "NOTAMList", propOrder = {
    "notam"
})
public class NOTAMList {

    // The list is live and has no setter; getNotam creates it on first use. A NOTAMList with no
    // Notam elements reads as empty, never null.
    @XmlElement(name = "Notam", required = true)
    protected List<NOTAMList.Notam> notam;

    /**
     * Gets the value of the notam property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the notam property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNotam().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link NOTAMList.Notam }
     * 
     * 
     */
    public List<NOTAMList.Notam> getNotam() {
        // Lazy creation means callers can add to the returned list directly, and the additions are
        // marshalled with this object.
        if (notam == null) {
            notam = new ArrayList<NOTAMList.Notam>();
        }
        return this.notam;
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
     *         &lt;element name="NOF" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="Series" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="Number" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="Year" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="Type" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="ReferredSeries" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="ReferredNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="ReferredYear" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="QLine" type="{}QLineType"/>
     *         &lt;element name="Coordinates" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="Radius" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="StartValidity" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="EndValidity" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="Estimation" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="ItemA" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
     *         &lt;element name="ItemD" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="ItemE" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="ItemF" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="ItemG" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="Marker" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="NotamStoreDate" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *       &lt;/sequence>
     *       &lt;attribute name="OriginalMessage" type="{http://www.w3.org/2001/XMLSchema}boolean" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "nof",
        "series",
        "number",
        "year",
        "type",
        "referredSeries",
        "referredNumber",
        "referredYear",
        "qLine",
        "coordinates",
        "radius",
        "startValidity",
        "endValidity",
        "estimation",
        "itemA",
        "itemD",
        "itemE",
        "itemF",
        "itemG",
        "marker",
        "notamStoreDate"
    })
    public static class Notam {

        // The identity fields NOF, Series, Number, Year and Type are all strings. A Number such as
        // "0012" keeps its leading zeros, and sorting on these fields is textual, not numeric.
        // Every field of this class must appear in the propOrder above, or JAXBContext creation
        // fails.
        @XmlElement(name = "NOF", required = true)
        protected String nof;
        @XmlElement(name = "Series", required = true)
        protected String series;
        @XmlElement(name = "Number", required = true)
        protected String number;
        @XmlElement(name = "Year", required = true)
        protected String year;
        @XmlElement(name = "Type", required = true)
        protected String type;
        // ReferredSeries, ReferredNumber and ReferredYear are optional and null when absent.
        // Nothing here ties the three together, so any mix of present and absent can occur.
        @XmlElement(name = "ReferredSeries")
        protected String referredSeries;
        @XmlElement(name = "ReferredNumber")
        protected String referredNumber;
        @XmlElement(name = "ReferredYear")
        protected String referredYear;
        // QLine is a nested object and is null if the element is missing without schema
        // validation.
        @XmlElement(name = "QLine", required = true)
        protected QLineType qLine;
        // Coordinates and Radius are kept as raw text; no parsing or unit handling happens in this
        // class.
        @XmlElement(name = "Coordinates", required = true)
        protected String coordinates;
        @XmlElement(name = "Radius", required = true)
        protected String radius;
        // StartValidity and EndValidity are plain strings, so comparing them orders by characters,
        // not by time.
        @XmlElement(name = "StartValidity", required = true)
        protected String startValidity;
        @XmlElement(name = "EndValidity", required = true)
        protected String endValidity;
        // Estimation is optional and null when the element is absent.
        @XmlElement(name = "Estimation")
        protected String estimation;
        // ItemA is the only repeating child, with maxOccurs unbounded. It has no setter; use the
        // live list from getItemA.
        @XmlElement(name = "ItemA")
        protected List<String> itemA;
        // ItemD, ItemF and ItemG are optional and may be null. ItemE is required, but it is still
        // null if the element is missing and no schema is applied.
        @XmlElement(name = "ItemD")
        protected String itemD;
        @XmlElement(name = "ItemE", required = true)
        protected String itemE;
        @XmlElement(name = "ItemF")
        protected String itemF;
        @XmlElement(name = "ItemG")
        protected String itemG;
        // Marker and NotamStoreDate are required strings and are held as received.
        @XmlElement(name = "Marker", required = true)
        protected String marker;
        @XmlElement(name = "NotamStoreDate", required = true)
        protected String notamStoreDate;
        // This is an attribute rather than an element, so it is outside propOrder. It is a Boolean
        // object, so an absent attribute reads null, distinct from false.
        @XmlAttribute(name = "OriginalMessage")
        protected Boolean originalMessage;

        /**
         * Gets the value of the nof property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getNOF() {
            // Binding uses the field nof, so the getter and setter names do not affect the XML.
            return nof;
        }

        /**
         * Sets the value of the nof property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setNOF(String value) {
            this.nof = value;
        }

        /**
         * Gets the value of the series property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getSeries() {
            return series;
        }

        /**
         * Sets the value of the series property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setSeries(String value) {
            this.series = value;
        }

        /**
         * Gets the value of the number property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getNumber() {
            return number;
        }

        /**
         * Sets the value of the number property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setNumber(String value) {
            this.number = value;
        }

        /**
         * Gets the value of the year property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getYear() {
            return year;
        }

        /**
         * Sets the value of the year property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setYear(String value) {
            this.year = value;
        }

        /**
         * Gets the value of the type property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getType() {
            return type;
        }

        /**
         * Sets the value of the type property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setType(String value) {
            this.type = value;
        }

        /**
         * Gets the value of the referredSeries property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getReferredSeries() {
            return referredSeries;
        }

        /**
         * Sets the value of the referredSeries property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setReferredSeries(String value) {
            this.referredSeries = value;
        }

        /**
         * Gets the value of the referredNumber property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getReferredNumber() {
            return referredNumber;
        }

        /**
         * Sets the value of the referredNumber property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setReferredNumber(String value) {
            this.referredNumber = value;
        }

        /**
         * Gets the value of the referredYear property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getReferredYear() {
            return referredYear;
        }

        /**
         * Sets the value of the referredYear property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setReferredYear(String value) {
            this.referredYear = value;
        }

        /**
         * Gets the value of the qLine property.
         * 
         * @return
         *     possible object is
         *     {@link QLineType }
         *     
         */
        public QLineType getQLine() {
            return qLine;
        }

        /**
         * Sets the value of the qLine property.
         * 
         * @param value
         *     allowed object is
         *     {@link QLineType }
         *     
         */
        public void setQLine(QLineType value) {
            this.qLine = value;
        }

        /**
         * Gets the value of the coordinates property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCoordinates() {
            return coordinates;
        }

        /**
         * Sets the value of the coordinates property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCoordinates(String value) {
            this.coordinates = value;
        }

        /**
         * Gets the value of the radius property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getRadius() {
            return radius;
        }

        /**
         * Sets the value of the radius property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setRadius(String value) {
            this.radius = value;
        }

        /**
         * Gets the value of the startValidity property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getStartValidity() {
            return startValidity;
        }

        /**
         * Sets the value of the startValidity property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setStartValidity(String value) {
            this.startValidity = value;
        }

        /**
         * Gets the value of the endValidity property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getEndValidity() {
            return endValidity;
        }

        /**
         * Sets the value of the endValidity property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setEndValidity(String value) {
            this.endValidity = value;
        }

        /**
         * Gets the value of the estimation property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getEstimation() {
            return estimation;
        }

        /**
         * Sets the value of the estimation property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setEstimation(String value) {
            this.estimation = value;
        }

        /**
         * Gets the value of the itemA property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the itemA property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getItemA().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         * 
         * 
         */
        public List<String> getItemA() {
            // Created on first call, so a Notam without ItemA elements returns an empty list,
            // never null.
            if (itemA == null) {
                itemA = new ArrayList<String>();
            }
            return this.itemA;
        }

        /**
         * Gets the value of the itemD property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getItemD() {
            return itemD;
        }

        /**
         * Sets the value of the itemD property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setItemD(String value) {
            this.itemD = value;
        }

        /**
         * Gets the value of the itemE property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getItemE() {
            return itemE;
        }

        /**
         * Sets the value of the itemE property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setItemE(String value) {
            this.itemE = value;
        }

        /**
         * Gets the value of the itemF property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getItemF() {
            return itemF;
        }

        /**
         * Sets the value of the itemF property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setItemF(String value) {
            this.itemF = value;
        }

        /**
         * Gets the value of the itemG property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getItemG() {
            return itemG;
        }

        /**
         * Sets the value of the itemG property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setItemG(String value) {
            this.itemG = value;
        }

        /**
         * Gets the value of the marker property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getMarker() {
            return marker;
        }

        /**
         * Sets the value of the marker property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setMarker(String value) {
            this.marker = value;
        }

        /**
         * Gets the value of the notamStoreDate property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getNotamStoreDate() {
            return notamStoreDate;
        }

        /**
         * Sets the value of the notamStoreDate property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setNotamStoreDate(String value) {
            this.notamStoreDate = value;
        }

        /**
         * Gets the value of the originalMessage property.
         * 
         * @return
         *     possible object is
         *     {@link Boolean }
         *     
         */
        public Boolean isOriginalMessage() {
            // Returns Boolean, so unboxing it in a test such as if (n.isOriginalMessage()) throws
            // NullPointerException when the attribute was absent.
            return originalMessage;
        }

        /**
         * Sets the value of the originalMessage property.
         * 
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *     
         */
        public void setOriginalMessage(Boolean value) {
            this.originalMessage = value;
        }

    }

}
