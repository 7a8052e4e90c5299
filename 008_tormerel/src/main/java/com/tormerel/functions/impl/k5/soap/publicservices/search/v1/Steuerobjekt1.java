package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Das Modell Steuerobjekt umfasst die Daten zu Grundstücke und Objekte.
 * 
 * <p>
 * Java class for Steuerobjekt1 complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="Steuerobjekt1"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Abgaben" type="{http://www.k-5.at/publicservices/search}ArrayOfAbgabe1" minOccurs="0"/&gt;
 *         &lt;element name="NamensErgaenzung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="ObjektAdresse" type="{http://www.k-5.at/publicservices/search}Adresse" minOccurs="0"/&gt;
 *         &lt;element name="ObjektBezeichnung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="ObjektNummer" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/&gt;
 *         &lt;element name="Zustellbevollmaechtigter" type="{http://www.k-5.at/publicservices/search}Person" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Steuerobjekt1", propOrder = { 
    "abgaben",
    "namensErgaenzung",
    "objektAdresse",
    "objektBezeichnung",
    "objektNummer",
    "zustellbevollmaechtigter"
})
public class Steuerobjekt1 {

    // Steuerobjekt1 has no VererbterStatus, unlike Steuerobjekt0304; propOrder lists only six
    // properties, and marshalling writes them in that order.
    @XmlElementRef(name = "Abgaben", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfAbgabe1> abgaben;
    @XmlElementRef(name = "NamensErgaenzung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> namensErgaenzung;
    // The address is the unversioned Adresse type, which differs from the types used by the
    // versioned Steuerobjekt models.
    @XmlElementRef(name = "ObjektAdresse", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Adresse> objektAdresse;
    @XmlElementRef(name = "ObjektBezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> objektBezeichnung;
    // The number is a Short wrapper and not a JAXBElement, so a nil element and a missing element
    // both end up as null.
    @XmlElement(name = "ObjektNummer")
    protected Short objektNummer;
    // The agent is the unversioned Person type, the same type that SteuerobjektResult uses for
    // Kunde.
    @XmlElementRef(name = "Zustellbevollmaechtigter", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Person> zustellbevollmaechtigter;

    /**
     * Gets the value of the abgaben property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfAbgabe1 }{@code >}
     *     
     */
    public JAXBElement<ArrayOfAbgabe1> getAbgaben() {
        // Returns null when Abgaben was absent from the message.
        return abgaben;
    }

    /**
     * Sets the value of the abgaben property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfAbgabe1 }{@code >}
     *     
     */
    public void setAbgaben(JAXBElement<ArrayOfAbgabe1> value) {
        // Null removes the element from output; to send it empty, wrap the value in a JAXBElement
        // set to nil.
        this.abgaben = value;
    }

    /**
     * Gets the value of the namensErgaenzung property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getNamensErgaenzung() {
        return namensErgaenzung;
    }

    /**
     * Sets the value of the namensErgaenzung property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setNamensErgaenzung(JAXBElement<String> value) {
        this.namensErgaenzung = value;
    }

    /**
     * Gets the value of the objektAdresse property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Adresse }{@code >}
     *     
     */
    public JAXBElement<Adresse> getObjektAdresse() {
        return objektAdresse;
    }

    /**
     * Sets the value of the objektAdresse property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Adresse }{@code >}
     *     
     */
    public void setObjektAdresse(JAXBElement<Adresse> value) {
        this.objektAdresse = value;
    }

    /**
     * Gets the value of the objektBezeichnung property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getObjektBezeichnung() {
        return objektBezeichnung;
    }

    /**
     * Sets the value of the objektBezeichnung property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setObjektBezeichnung(JAXBElement<String> value) {
        this.objektBezeichnung = value;
    }

    /**
     * Gets the value of the objektNummer property.
     * 
     * @return
     *     possible object is
     *     {@link Short }
     *     
     */
    public Short getObjektNummer() {
        // Returns null both when the element was missing and when it was nil.
        return objektNummer;
    }

    /**
     * Sets the value of the objektNummer property.
     * 
     * @param value
     *     allowed object is
     *     {@link Short }
     *     
     */
    public void setObjektNummer(Short value) {
        this.objektNummer = value;
    }

    /**
     * Gets the value of the zustellbevollmaechtigter property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Person }{@code >}
     *     
     */
    public JAXBElement<Person> getZustellbevollmaechtigter() {
        // Returns null if no delivery agent element was present.
        return zustellbevollmaechtigter;
    }

    /**
     * Sets the value of the zustellbevollmaechtigter property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Person }{@code >}
     *     
     */
    public void setZustellbevollmaechtigter(JAXBElement<Person> value) {
        this.zustellbevollmaechtigter = value;
    }

}
