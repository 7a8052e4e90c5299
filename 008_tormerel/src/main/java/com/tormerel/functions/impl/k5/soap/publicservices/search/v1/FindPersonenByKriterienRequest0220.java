package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FindPersonenByKriterienRequest_02_20 complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="FindPersonenByKriterienRequest_02_20">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.k-5.at/publicservices/search}FindPersonenByKriterienRequest_02_02">
 *       &lt;sequence>
 *         &lt;element name="FirmenbuchNr" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="IBAN" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="UIDNummer" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindPersonenByKriterienRequest_02_20", propOrder = {
    "firmenbuchNr",
    "iban",
    "uidNummer"
})
@XmlSeeAlso({
    // Lists the 02_23 subtype so the JAXB context can marshal it wherever this 02_20 type is
    // declared.
    FindPersonenByKriterienRequest0223 .class
})
public class FindPersonenByKriterienRequest0220
    extends FindPersonenByKriterienRequest0202
{

    // These three fields are written after Status and all base criteria, in this order, to match
    // the schema sequence.
    @XmlElementRef(name = "FirmenbuchNr", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> firmenbuchNr;
    // The Java field is iban but the accessors are getIBAN and setIBAN; JAXB binds by field here,
    // so renaming the accessors does not change the XML.
    @XmlElementRef(name = "IBAN", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> iban;
    // Same pattern as IBAN: the field is uidNummer, the accessors use UIDNummer, and the element
    // name comes from this annotation.
    @XmlElementRef(name = "UIDNummer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> uidNummer;

    /**
     * Gets the value of the firmenbuchNr property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getFirmenbuchNr() {
        return firmenbuchNr;
    }

    /**
     * Sets the value of the firmenbuchNr property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setFirmenbuchNr(final JAXBElement<String> value) {
        this.firmenbuchNr = value;
    }

    /**
     * Gets the value of the iban property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getIBAN() {
        // Null when no IBAN element was sent; the value is a String, and nothing in this type
        // checks its format.
        return iban;
    }

    /**
     * Sets the value of the iban property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setIBAN(final JAXBElement<String> value) {
        // Null leaves the IBAN element out of the request.
        this.iban = value;
    }

    /**
     * Gets the value of the uidNummer property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getUIDNummer() {
        return uidNummer;
    }

    /**
     * Sets the value of the uidNummer property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setUIDNummer(final JAXBElement<String> value) {
        // Null leaves the UIDNummer element out of the request.
        this.uidNummer = value;
    }

}
