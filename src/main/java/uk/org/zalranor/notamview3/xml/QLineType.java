package uk.org.zalranor.notamview3.xml;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for QLineType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="QLineType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="FIR" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Code23" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Code45" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Traffic" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Purpose" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Scope" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Lower" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="Upper" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QLineType", propOrder = {
    "fir",
    "code23",
    "code45",
    "traffic",
    "purpose",
    "scope",
    "lower",
    "upper"
})
public class QLineType {

    // FIR here is a single plain string, unlike the structured FIR entries held in FIRList.
    @XmlElement(name = "FIR", required = true)
    protected String fir;
    // Code23 and Code45 are held verbatim as strings; nothing here checks their length or content.
    @XmlElement(name = "Code23", required = true)
    protected String code23;
    @XmlElement(name = "Code45", required = true)
    protected String code45;
    // Traffic, Purpose and Scope are free strings; no set of allowed values is enforced in this
    // class.
    @XmlElement(name = "Traffic", required = true)
    protected String traffic;
    @XmlElement(name = "Purpose", required = true)
    protected String purpose;
    @XmlElement(name = "Scope", required = true)
    protected String scope;
    // Lower and Upper map xs:integer to BigInteger. Each is null when missing, and no ordering
    // between them is checked here.
    @XmlElement(name = "Lower", required = true)
    protected BigInteger lower;
    @XmlElement(name = "Upper", required = true)
    protected BigInteger upper;

    /**
     * Gets the value of the fir property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFIR() {
        return fir;
    }

    /**
     * Sets the value of the fir property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFIR(String value) {
        this.fir = value;
    }

    /**
     * Gets the value of the code23 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCode23() {
        return code23;
    }

    /**
     * Sets the value of the code23 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCode23(String value) {
        this.code23 = value;
    }

    /**
     * Gets the value of the code45 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCode45() {
        return code45;
    }

    /**
     * Sets the value of the code45 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCode45(String value) {
        this.code45 = value;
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
     * Gets the value of the purpose property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPurpose() {
        return purpose;
    }

    /**
     * Sets the value of the purpose property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPurpose(String value) {
        this.purpose = value;
    }

    /**
     * Gets the value of the scope property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getScope() {
        return scope;
    }

    /**
     * Sets the value of the scope property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setScope(String value) {
        this.scope = value;
    }

    /**
     * Gets the value of the lower property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getLower() {
        return lower;
    }

    /**
     * Sets the value of the lower property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setLower(BigInteger value) {
        this.lower = value;
    }

    /**
     * Gets the value of the upper property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getUpper() {
        // BigInteger.intValue keeps only the low 32 bits, so check for null and range before
        // converting.
        return upper;
    }

    /**
     * Sets the value of the upper property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setUpper(BigInteger value) {
        this.upper = value;
    }

}
