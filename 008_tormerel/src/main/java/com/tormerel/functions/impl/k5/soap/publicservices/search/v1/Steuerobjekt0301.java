/*
 * Binds schema type Steuerobjekt_03_01 with the same seven elements in the same order as the 02_xx
 * variants. Abgaben binds to ArrayOfAbgabe0301, while Adresse0202 and Person0220 remain for the
 * address and person. JAXB sets and reads the fields directly, and the getters return the stored
 * objects unchanged. Optional elements are held in JAXBElement wrappers, so an absent element is
 * null and a nil one is a wrapper whose value is null.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * propOrder gives the marshalling order and must name every field exactly, or the JAXB context
 * will not initialise.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Steuerobjekt_03_01", propOrder = {"abgaben","namensErgaenzung","objektAdresse","objektBezeichnung","objektNummer","vererbterStatus","zustellbevollmaechtigter"})
public class Steuerobjekt0301 {

    // The element name written comes from this JAXBElement's own QName. Null omits Abgaben, while
    // a wrapper with a null value is written as nil.
    @XmlElementRef(name = "Abgaben", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfAbgabe0301> abgaben;

    @XmlElementRef(name = "NamensErgaenzung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> namensErgaenzung;

    @XmlElementRef(name = "ObjektAdresse", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Adresse0202> objektAdresse;

    @XmlElementRef(name = "ObjektBezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> objektBezeichnung;

    @XmlElement(name = "ObjektNummer")
    protected Short objektNummer;

    // Null omits VererbterStatus, so absent, true and false stay three distinct states.
    @XmlElement(name = "VererbterStatus")
    protected Boolean vererbterStatus;

    @XmlElementRef(name = "Zustellbevollmaechtigter", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Person0220> zustellbevollmaechtigter;

    public JAXBElement<ArrayOfAbgabe0301> getAbgaben() {
        return abgaben;
    }

    public void setAbgaben(JAXBElement<ArrayOfAbgabe0301> value) {
        this.abgaben = value;
    }

    public JAXBElement<String> getNamensErgaenzung() {
        return namensErgaenzung;
    }

    public void setNamensErgaenzung(JAXBElement<String> value) {
        this.namensErgaenzung = value;
    }

    public JAXBElement<Adresse0202> getObjektAdresse() {
        return objektAdresse;
    }

    public void setObjektAdresse(JAXBElement<Adresse0202> value) {
        this.objektAdresse = value;
    }

    public JAXBElement<String> getObjektBezeichnung() {
        return objektBezeichnung;
    }

    public void setObjektBezeichnung(JAXBElement<String> value) {
        this.objektBezeichnung = value;
    }

    public Short getObjektNummer() {
        return objektNummer;
    }

    public void setObjektNummer(Short value) {
        this.objektNummer = value;
    }

    // Returns the boxed field as stored: null when not sent, which fails if unboxed directly into
    // a boolean.
    public Boolean isVererbterStatus() {
        return vererbterStatus;
    }

    public void setVererbterStatus(Boolean value) {
        this.vererbterStatus = value;
    }

    public JAXBElement<Person0220> getZustellbevollmaechtigter() {
        return zustellbevollmaechtigter;
    }

    // Takes ownership of the caller's wrapper without copying it; null removes the element on the
    // next marshal.
    public void setZustellbevollmaechtigter(JAXBElement<Person0220> value) {
        this.zustellbevollmaechtigter = value;
    }

}
