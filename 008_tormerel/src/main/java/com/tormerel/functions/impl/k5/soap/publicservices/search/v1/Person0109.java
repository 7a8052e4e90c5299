package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * JAXB binding for the schema type Person_01_09. Fields are read and written directly (FIELD
 * access), so renaming a field changes nothing on the wire but the propOrder list must name
 * fields, not XML elements, and must list every bound field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Person_01_09", propOrder = {
    "adressen",
    "akademischerGradHinten",
    "akademischerGradVorne",
    "ansicht1",
    "ansicht2",
    "duZuMailadresse",
    "duZuRegId",
    "firmenBuchNr",
    "geburtsDatum",
    "nachname",
    "persnr",
    "personenArt",
    "uidNummer",
    "vorname"
})
public class Person0109 {

    // Optional elements are wrapped in JAXBElement so that an absent element (field null) can be
    // told apart from an element sent with xsi:nil (JAXBElement whose isNil() is true). Setting a
    // bare null therefore omits the element entirely.
    @XmlElementRef(name = "Adressen", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfAdresse0109> adressen;
    @XmlElementRef(name = "AkademischerGradHinten", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> akademischerGradHinten;
    @XmlElementRef(name = "AkademischerGradVorne", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> akademischerGradVorne;
    @XmlElementRef(name = "Ansicht1", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> ansicht1;
    @XmlElementRef(name = "Ansicht2", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> ansicht2;
    @XmlElementRef(name = "DuZuMailadresse", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> duZuMailadresse;
    @XmlElementRef(name = "DuZuRegId", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> duZuRegId;
    @XmlElementRef(name = "FirmenBuchNr", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> firmenBuchNr;
    @XmlElementRef(name = "GeburtsDatum", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> geburtsDatum;
    @XmlElementRef(name = "Nachname", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> nachname;
    // Persnr is the one element bound as a plain Integer rather than through JAXBElement, so for
    // it a missing element and a nil element both arrive as null.
    @XmlElement(name = "Persnr")
    protected Integer persnr;
    @XmlElementRef(name = "PersonenArt", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> personenArt;
    @XmlElementRef(name = "UIDNummer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> uidNummer;
    @XmlElementRef(name = "Vorname", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> vorname;

    /**
     * Gets the value of the adressen property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfAdresse0109 }{@code >}
     *     
     */
    public JAXBElement<ArrayOfAdresse0109> getAdressen() {
        // Returns null when the Adressen element was not in the message; callers must check before
        // calling getValue().
        return adressen;
    }

    /**
     * Sets the value of the adressen property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfAdresse0109 }{@code >}
     *     
     */
    public void setAdressen(JAXBElement<ArrayOfAdresse0109> value) {
        // Passing null drops the element from the marshalled output; to send an explicit nil, pass
        // a JAXBElement with nil set instead.
        this.adressen = value;
    }

    /**
     * Gets the value of the akademischerGradHinten property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAkademischerGradHinten() {
        return akademischerGradHinten;
    }

    /**
     * Sets the value of the akademischerGradHinten property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAkademischerGradHinten(JAXBElement<String> value) {
        this.akademischerGradHinten = value;
    }

    /**
     * Gets the value of the akademischerGradVorne property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAkademischerGradVorne() {
        return akademischerGradVorne;
    }

    /**
     * Sets the value of the akademischerGradVorne property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAkademischerGradVorne(JAXBElement<String> value) {
        this.akademischerGradVorne = value;
    }

    /**
     * Gets the value of the ansicht1 property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAnsicht1() {
        return ansicht1;
    }

    /**
     * Sets the value of the ansicht1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAnsicht1(JAXBElement<String> value) {
        this.ansicht1 = value;
    }

    /**
     * Gets the value of the ansicht2 property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAnsicht2() {
        return ansicht2;
    }

    /**
     * Sets the value of the ansicht2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAnsicht2(JAXBElement<String> value) {
        this.ansicht2 = value;
    }

    /**
     * Gets the value of the duZuMailadresse property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDuZuMailadresse() {
        return duZuMailadresse;
    }

    /**
     * Sets the value of the duZuMailadresse property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDuZuMailadresse(JAXBElement<String> value) {
        this.duZuMailadresse = value;
    }

    /**
     * Gets the value of the duZuRegId property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDuZuRegId() {
        return duZuRegId;
    }

    /**
     * Sets the value of the duZuRegId property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDuZuRegId(JAXBElement<String> value) {
        this.duZuRegId = value;
    }

    /**
     * Gets the value of the firmenBuchNr property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getFirmenBuchNr() {
        return firmenBuchNr;
    }

    /**
     * Sets the value of the firmenBuchNr property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setFirmenBuchNr(JAXBElement<String> value) {
        this.firmenBuchNr = value;
    }

    /**
     * Gets the value of the geburtsDatum property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public JAXBElement<XMLGregorianCalendar> getGeburtsDatum() {
        // The wrapped XMLGregorianCalendar keeps whatever fields the XML carried, so a date may
        // arrive without a time zone or time part.
        return geburtsDatum;
    }

    /**
     * Sets the value of the geburtsDatum property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public void setGeburtsDatum(JAXBElement<XMLGregorianCalendar> value) {
        this.geburtsDatum = value;
    }

    /**
     * Gets the value of the nachname property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getNachname() {
        return nachname;
    }

    /**
     * Sets the value of the nachname property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setNachname(JAXBElement<String> value) {
        this.nachname = value;
    }

    /**
     * Gets the value of the persnr property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPersnr() {
        // Null when Persnr was absent or nil; unboxing without a check throws
        // NullPointerException.
        return persnr;
    }

    /**
     * Sets the value of the persnr property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPersnr(Integer value) {
        this.persnr = value;
    }

    /**
     * Gets the value of the personenArt property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPersonenArt() {
        return personenArt;
    }

    /**
     * Sets the value of the personenArt property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPersonenArt(JAXBElement<String> value) {
        this.personenArt = value;
    }

    /**
     * Gets the value of the uidNummer property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUIDNummer() {
        // The accessor is named getUIDNummer while the field is uidNummer; with FIELD access the
        // XML name comes from the annotation, not from this method name.
        return uidNummer;
    }

    /**
     * Sets the value of the uidNummer property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUIDNummer(JAXBElement<String> value) {
        this.uidNummer = value;
    }

    /**
     * Gets the value of the vorname property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getVorname() {
        return vorname;
    }

    /**
     * Sets the value of the vorname property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setVorname(JAXBElement<String> value) {
        this.vorname = value;
    }

}
