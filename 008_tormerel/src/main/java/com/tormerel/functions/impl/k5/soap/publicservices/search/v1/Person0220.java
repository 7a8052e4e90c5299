package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Extends Person_02_02. Its propOrder lists only the fields declared here; JAXB writes the
 * inherited elements first, then these, in the order given.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Person_02_20", propOrder = {
    "ersbNummer",
    "gisa",
    "gln",
    "kennzifferURV",
    "sekundaerID",
    "zvrZahl"
})
@XmlSeeAlso({
    // Registers the next subclass so xsi:type Person_02_23 resolves to that class when this type
    // is the declared one.
    Person0223 .class
})
public class Person0220
    extends Person0202
{

    // All added elements are optional wrapped strings: null means absent, and a nil JAXBElement
    // means an explicit xsi:nil.
    @XmlElementRef(name = "ErsbNummer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> ersbNummer;
    @XmlElementRef(name = "Gisa", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> gisa;
    @XmlElementRef(name = "Gln", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> gln;
    @XmlElementRef(name = "KennzifferURV", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> kennzifferURV;
    @XmlElementRef(name = "SekundaerID", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> sekundaerID;
    @XmlElementRef(name = "ZvrZahl", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> zvrZahl;

    /**
     * Gets the value of the ersbNummer property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getErsbNummer() {
        // Returns null when ErsbNummer was absent.
        return ersbNummer;
    }

    /**
     * Sets the value of the ersbNummer property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setErsbNummer(JAXBElement<String> value) {
        this.ersbNummer = value;
    }

    /**
     * Gets the value of the gisa property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGisa() {
        return gisa;
    }

    /**
     * Sets the value of the gisa property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGisa(JAXBElement<String> value) {
        this.gisa = value;
    }

    /**
     * Gets the value of the gln property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGln() {
        return gln;
    }

    /**
     * Sets the value of the gln property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGln(JAXBElement<String> value) {
        this.gln = value;
    }

    /**
     * Gets the value of the kennzifferURV property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getKennzifferURV() {
        return kennzifferURV;
    }

    /**
     * Sets the value of the kennzifferURV property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setKennzifferURV(JAXBElement<String> value) {
        this.kennzifferURV = value;
    }

    /**
     * Gets the value of the sekundaerID property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getSekundaerID() {
        return sekundaerID;
    }

    /**
     * Sets the value of the sekundaerID property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setSekundaerID(JAXBElement<String> value) {
        this.sekundaerID = value;
    }

    /**
     * Gets the value of the zvrZahl property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getZvrZahl() {
        return zvrZahl;
    }

    /**
     * Sets the value of the zvrZahl property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setZvrZahl(JAXBElement<String> value) {
        this.zvrZahl = value;
    }

}
