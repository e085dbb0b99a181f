package uk.org.zalranor.notamview3.xml;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the uk.org.zalranor.notamview3.xml package.
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The namespace URI is empty, so the root element is Pib with no namespace. This matches
     * namespace "" on createPib.
     */
    private final static QName _Pib_QNAME = new QName("", "Pib");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: uk.org.zalranor.notamview3.xml
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link NOTAMList.Notam }
     * 
     */
    public NOTAMList.Notam createNOTAMListNotam() {
        // Each method returns a fresh, empty instance; every list getter on it starts null and is
        // created on first access.
        return new NOTAMList.Notam();
    }

    /**
     * Create an instance of {@link ValidityType }
     * 
     */
    public ValidityType createValidityType() {
        return new ValidityType();
    }

    /**
     * Create an instance of {@link FIRList.FIR }
     * 
     */
    public FIRList.FIR createFIRListFIR() {
        return new FIRList.FIR();
    }

    /**
     * Create an instance of {@link AreaPIBHeaderType }
     * 
     */
    public AreaPIBHeaderType createAreaPIBHeaderType() {
        return new AreaPIBHeaderType();
    }

    /**
     * Create an instance of {@link EnRouteType }
     * 
     */
    public EnRouteType createEnRouteType() {
        return new EnRouteType();
    }

    /**
     * Create an instance of {@link NOTAMList }
     * 
     */
    public NOTAMList createNOTAMList() {
        return new NOTAMList();
    }

    /**
     * Create an instance of {@link PibType }
     * 
     */
    public PibType createPibType() {
        return new PibType();
    }

    /**
     * Create an instance of {@link FlightLevelType }
     * 
     */
    public FlightLevelType createFlightLevelType() {
        return new FlightLevelType();
    }

    /**
     * Create an instance of {@link FIRList }
     * 
     */
    public FIRList createFIRList() {
        return new FIRList();
    }

    /**
     * Create an instance of {@link PibType.FIRSection }
     * 
     */
    public PibType.FIRSection createPibTypeFIRSection() {
        return new PibType.FIRSection();
    }

    /**
     * Create an instance of {@link QLineType }
     * 
     */
    public QLineType createQLineType() {
        return new QLineType();
    }

    /**
     * Create an instance of {@link WarningsType }
     * 
     */
    public WarningsType createWarningsType() {
        return new WarningsType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PibType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Pib")
    public JAXBElement<PibType> createPib(PibType value) {
        // PibType has no @XmlRootElement, so an unmarshalled Pib root arrives wrapped in this
        // JAXBElement; call getValue to get the PibType. The null scope marks Pib as a global
        // element.
        return new JAXBElement<PibType>(_Pib_QNAME, PibType.class, null, value);
    }

}
