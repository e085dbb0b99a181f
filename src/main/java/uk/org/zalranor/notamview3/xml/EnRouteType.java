package uk.org.zalranor.notamview3.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for En-RouteType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="En-RouteType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="NotamList" type="{}NOTAMList"/>
 *         &lt;element name="ObsoleteNotamList" type="{}NOTAMList" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "En-RouteType", propOrder = {
    "notamList",
    "obsoleteNotamList"
})
public class EnRouteType {

    // Element names are case-sensitive. This one is NotamList, even though the class is NOTAMList
    // and the XML type is En-RouteType.
    @XmlElement(name = "NotamList", required = true)
    protected NOTAMList notamList;
    // Optional, with minOccurs 0, so this is null when the document has no ObsoleteNotamList.
    // Check it before calling getNotam on it.
    @XmlElement(name = "ObsoleteNotamList")
    protected NOTAMList obsoleteNotamList;

    /**
     * Gets the value of the notamList property.
     * 
     * @return
     *     possible object is
     *     {@link NOTAMList }
     *     
     */
    public NOTAMList getNotamList() {
        return notamList;
    }

    /**
     * Sets the value of the notamList property.
     * 
     * @param value
     *     allowed object is
     *     {@link NOTAMList }
     *     
     */
    public void setNotamList(NOTAMList value) {
        this.notamList = value;
    }

    /**
     * Gets the value of the obsoleteNotamList property.
     * 
     * @return
     *     possible object is
     *     {@link NOTAMList }
     *     
     */
    public NOTAMList getObsoleteNotamList() {
        return obsoleteNotamList;
    }

    /**
     * Sets the value of the obsoleteNotamList property.
     * 
     * @param value
     *     allowed object is
     *     {@link NOTAMList }
     *     
     */
    public void setObsoleteNotamList(NOTAMList value) {
        this.obsoleteNotamList = value;
    }

}
