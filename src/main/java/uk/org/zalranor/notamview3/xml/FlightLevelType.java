package uk.org.zalranor.notamview3.xml;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FlightLevelType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FlightLevelType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="LowerFL" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="UpperFL" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlightLevelType", propOrder = {
    "lowerFL",
    "upperFL"
})
public class FlightLevelType {

    // Both levels map xs:integer to BigInteger. Either is null when its element is missing, and no
    // ordering between them is enforced here.
    @XmlElement(name = "LowerFL", required = true)
    protected BigInteger lowerFL;
    @XmlElement(name = "UpperFL", required = true)
    protected BigInteger upperFL;

    /**
     * Gets the value of the lowerFL property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getLowerFL() {
        // BigInteger.intValue keeps only the low 32 bits, so convert only after a null check and
        // with the range in mind.
        return lowerFL;
    }

    /**
     * Sets the value of the lowerFL property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setLowerFL(BigInteger value) {
        this.lowerFL = value;
    }

    /**
     * Gets the value of the upperFL property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getUpperFL() {
        return upperFL;
    }

    /**
     * Sets the value of the upperFL property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setUpperFL(BigInteger value) {
        this.upperFL = value;
    }

}
