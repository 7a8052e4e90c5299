/*
 * Holds one person record from the search service, bound by JAXB to the schema type Person_02_02.
 * JAXB reads and writes the protected fields directly and writes them as XML elements in the
 * propOrder sequence. Most properties are JAXBElement wrappers: a null field leaves the element
 * out, while a wrapper can still carry an element whose value is nil. Persnr is a plain Integer
 * and has no such split. Person0220 extends this type, and its extra elements follow these in the
 * XML.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * FIELD access makes JAXB bind the fields, not the accessors, so each propOrder entry must match a
 * field name exactly; renaming a field without updating the list makes JAXBContext creation fail.
 * XmlSeeAlso registers Person0220 with any context built from this class, so subtype instances can
 * be read and written through it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Person_02_02", propOrder = { "adressen", "akademischerGradHinten", "akademischerGradVorne", "ansicht1",
        "ansicht2", "duZuMailadresse", "duZuRegId", "firmenBuchNr", "geburtsDatum", "kontakte", "nachname", "persnr",
        "personenArt", "status", "uidNummer", "vorname" })
@XmlSeeAlso({ Person0220.class })
public class Person0202 {

    // required=false lets the element be absent; the name and namespace must match the schema, or
    // JAXB will not map incoming elements to this field.
    @XmlElementRef(name = "Adressen", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfAdresse0202> adressen;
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
    @XmlElementRef(name = "Kontakte", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfKontakt0202> kontakte;
    @XmlElementRef(name = "Nachname", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> nachname;
    // A plain Integer with no wrapper, so null simply leaves the Persnr element out and no nil
    // state can be expressed.
    @XmlElement(name = "Persnr")
    protected Integer persnr;
    @XmlElementRef(name = "PersonenArt", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> personenArt;
    // Allows three states: a null field (element absent), a wrapper holding nil, or a wrapper
    // holding true or false.
    @XmlElementRef(name = "Status", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Boolean> status;
    @XmlElementRef(name = "UIDNummer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> uidNummer;
    @XmlElementRef(name = "Vorname", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> vorname;

    // Returns the stored wrapper itself, not a copy, so changes made through it show up in this
    // object; callers must check the field for null before calling getValue.
    public JAXBElement<ArrayOfAdresse0202> getAdressen() {
        return adressen;
    }

    // Stores the given reference as is; passing null removes Adressen from the marshalled XML.
    public void setAdressen(JAXBElement<ArrayOfAdresse0202> value) {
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

    public JAXBElement<XMLGregorianCalendar> getGeburtsDatum() {
        return geburtsDatum;
    }

    public void setGeburtsDatum(JAXBElement<XMLGregorianCalendar> value) {
        this.geburtsDatum = value;
    }

    public JAXBElement<ArrayOfKontakt0202> getKontakte() {
        return kontakte;
    }

    public void setKontakte(JAXBElement<ArrayOfKontakt0202> value) {
        this.kontakte = value;
    }

    public JAXBElement<String> getNachname() {
        return nachname;
    }

    public void setNachname(JAXBElement<String> value) {
        this.nachname = value;
    }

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

    // Before unboxing, check both the wrapper and its value for null, or a NullPointerException
    // follows.
    public JAXBElement<Boolean> getStatus() {
        return status;
    }

    public void setStatus(JAXBElement<Boolean> value) {
        this.status = value;
    }

    // JAXB maps by field, so this accessor's capitalisation has no effect on the XML element name.
    public JAXBElement<String> getUIDNummer() {
        return uidNummer;
    }

    public void setUIDNummer(JAXBElement<String> value) {
        this.uidNummer = value;
    }

    public JAXBElement<String> getVorname() {
        return vorname;
    }

    public void setVorname(JAXBElement<String> value) {
        this.vorname = value;
    }
}
