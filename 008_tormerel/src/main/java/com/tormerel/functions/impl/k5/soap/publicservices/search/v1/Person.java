/*
 * Binds one "Person" record: names, academic titles, identifiers, a birth date and a nested
 * address list, with no logic beyond get and set. JAXB works on the protected fields directly
 * because access is by field. All elements except Persnr go through JAXBElement references, so a
 * caller must check each wrapper for null (absent) and isNil() before calling getValue().
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * propOrder lists Java field names, not element names. This is why it contains uidNummer although
 * the element is UIDNummer.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Person", propOrder = {"adressen", "akademischerGradHinten", "akademischerGradVorne", "ansicht1", "ansicht2", "duZuMailadresse", "duZuRegId", "firmenBuchNr", "geburtsDatum", "nachname", "persnr", "personenArt", "uidNummer", "vorname"})
public class Person {

    // The address list sits inside a JAXBElement, and its value is the ArrayOfAdresse container,
    // not a List. An empty container and a missing element are different states.
    @XmlElementRef(name = "Adressen", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfAdresse> adressen;
    @XmlElementRef(name = "AkademischerGradHinten", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> akademischerGradHinten;
    @XmlElementRef(name = "AkademischerGradVorne", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> akademischerGradVorne;
    // Ansicht1 and Ansicht2 are independent optional strings. Setting one does not affect the
    // other.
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
    // The birth date keeps its XML form, including any time-zone offset. A date with no time zone
    // stays undefined in that field until converted.
    @XmlElementRef(name = "GeburtsDatum", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> geburtsDatum;
    @XmlElementRef(name = "Nachname", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> nachname;
    // Persnr is the only field here bound with @XmlElement instead of a JAXBElement reference. It
    // is therefore the only one where a nil element and a missing element both end up as null.
    @XmlElement(name = "Persnr")
    protected Integer persnr;
    @XmlElementRef(name = "PersonenArt", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> personenArt;
    // Under field access, the XML name comes from this annotation, so the field's lower-case
    // spelling does not change the UIDNummer element.
    @XmlElementRef(name = "UIDNummer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> uidNummer;
    @XmlElementRef(name = "Vorname", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> vorname;


    // Returns the wrapper. A null result means no Adressen element was present.
    public JAXBElement<ArrayOfAdresse> getAdressen() {
        return adressen;
    }

    
    public void setAdressen(JAXBElement<ArrayOfAdresse> value) {
        this.adressen = value;
    }

    
    public JAXBElement<String> getAkademischerGradHinten() {
        return akademischerGradHinten;
    }

    
    public void setAkademischerGradHinten(JAXBElement<String> value) {
        this.akademischerGradHinten = value;
    }

    
    public JAXBElement<String> getAkademischerGradVorne() {
        return akademischerGradVorne;
    }

    
    public void setAkademischerGradVorne(JAXBElement<String> value) {
        this.akademischerGradVorne = value;
    }

    
    public JAXBElement<String> getAnsicht1() {
        return ansicht1;
    }

    
    public void setAnsicht1(JAXBElement<String> value) {
        this.ansicht1 = value;
    }

    
    public JAXBElement<String> getAnsicht2() {
        return ansicht2;
    }

    
    public void setAnsicht2(JAXBElement<String> value) {
        this.ansicht2 = value;
    }

    
    public JAXBElement<String> getDuZuMailadresse() {
        return duZuMailadresse;
    }

    
    public void setDuZuMailadresse(JAXBElement<String> value) {
        this.duZuMailadresse = value;
    }

    
    public JAXBElement<String> getDuZuRegId() {
        return duZuRegId;
    }

    
    public void setDuZuRegId(JAXBElement<String> value) {
        this.duZuRegId = value;
    }

    
    public JAXBElement<String> getFirmenBuchNr() {
        return firmenBuchNr;
    }

    
    public void setFirmenBuchNr(JAXBElement<String> value) {
        this.firmenBuchNr = value;
    }

    
    // Null when no birth date was sent. Call getValue() only after checking isNil() as well.
    public JAXBElement<XMLGregorianCalendar> getGeburtsDatum() {
        return geburtsDatum;
    }

    
    public void setGeburtsDatum(JAXBElement<XMLGregorianCalendar> value) {
        this.geburtsDatum = value;
    }

    
    public JAXBElement<String> getNachname() {
        return nachname;
    }

    
    public void setNachname(JAXBElement<String> value) {
        this.nachname = value;
    }

    
    // Returns null when Persnr was absent, so auto-unboxing into an int throws
    // NullPointerException.
    public Integer getPersnr() {
        return persnr;
    }

    
    public void setPersnr(Integer value) {
        this.persnr = value;
    }

    
    public JAXBElement<String> getPersonenArt() {
        return personenArt;
    }

    
    public void setPersonenArt(JAXBElement<String> value) {
        this.personenArt = value;
    }

    
    // Bean tools derive the property name "UIDNummer" from this getter, because JavaBeans leaves a
    // name unchanged when its first two letters are capitals. That name does not match the field
    // uidNummer.
    public JAXBElement<String> getUIDNummer() {
        return uidNummer;
    }

    
    // Null omits the UIDNummer element from the output.
    public void setUIDNummer(JAXBElement<String> value) {
        this.uidNummer = value;
    }

    
    public JAXBElement<String> getVorname() {
        return vorname;
    }

    
    // Null omits Vorname entirely; a nil JAXBElement writes the element marked as nil.
    public void setVorname(JAXBElement<String> value) {
        this.vorname = value;
    }

}
