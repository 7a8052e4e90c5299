package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Adds firm register number, IBAN and UID number after all inherited elements. The propOrder must
 * follow the schema sequence, or strict servers may reject the message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindSteuerobjekteByKriterienRequest_02_20", propOrder = {
    "firmenbuchNr",
    "iban",
    "uidNummer"
})
@XmlSeeAlso({
    // Registered so the 0303 subtype can be marshalled where this type is declared.
    FindSteuerobjekteByKriterienRequest0303 .class
})
public class FindSteuerobjekteByKriterienRequest0220
    extends FindSteuerobjekteByKriterienRequest0202
{

    // Optional and sent as given. This class does no format check.
    @XmlElementRef(name = "FirmenbuchNr", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> firmenbuchNr;
    // Element name IBAN in upper case. The accessors are getIBAN and setIBAN, not getIban.
    @XmlElementRef(name = "IBAN", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> iban;
    // Element name UIDNummer. The accessors are getUIDNummer and setUIDNummer.
    @XmlElementRef(name = "UIDNummer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> uidNummer;

    /**
     * Ruft den Wert der firmenbuchNr-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getFirmenbuchNr() {
        return firmenbuchNr;
    }

    /**
     * Legt den Wert der firmenbuchNr-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setFirmenbuchNr(JAXBElement<String> value) {
        this.firmenbuchNr = value;
    }

    /**
     * Ruft den Wert der iban-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getIBAN() {
        return iban;
    }

    /**
     * Legt den Wert der iban-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setIBAN(JAXBElement<String> value) {
        this.iban = value;
    }

    /**
     * Ruft den Wert der uidNummer-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUIDNummer() {
        return uidNummer;
    }

    /**
     * Legt den Wert der uidNummer-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUIDNummer(JAXBElement<String> value) {
        this.uidNummer = value;
    }

}
