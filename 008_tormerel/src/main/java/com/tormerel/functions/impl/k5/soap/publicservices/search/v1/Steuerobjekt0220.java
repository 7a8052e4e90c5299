/*
 * Binds schema type Steuerobjekt_02_20. Its fields match Steuerobjekt0202 except that
 * Zustellbevollmaechtigter holds a Person0220, while Abgaben and the address still use the 0202
 * classes. The unmarshaller sets the fields directly, and the plain accessors expose the same
 * objects to callers. JAXBElement wrappers keep an absent optional element (null field) distinct
 * from a nil one (wrapper whose value is null).
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Field access plus propOrder fixes the output sequence from Abgaben through
 * Zustellbevollmaechtigter. Every field name must appear in this list for the context to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Steuerobjekt_02_20", propOrder = {"abgaben","namensErgaenzung","objektAdresse","objektBezeichnung","objektNummer","vererbterStatus","zustellbevollmaechtigter"})
public class Steuerobjekt0220 {

    @XmlElementRef(name = "Abgaben", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfAbgabe0202> abgaben;

    @XmlElementRef(name = "NamensErgaenzung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> namensErgaenzung;

    @XmlElementRef(name = "ObjektAdresse", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Adresse0202> objektAdresse;

    @XmlElementRef(name = "ObjektBezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> objektBezeichnung;

    @XmlElement(name = "ObjektNummer")
    protected Short objektNummer;

    // Null here omits VererbterStatus entirely; false is written as an explicit element.
    @XmlElement(name = "VererbterStatus")
    protected Boolean vererbterStatus;

    // The written tag comes from the QName carried by the JAXBElement, not from this annotation's
    // name.
    @XmlElementRef(name = "Zustellbevollmaechtigter", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Person0220> zustellbevollmaechtigter;

    public JAXBElement<ArrayOfAbgabe0202> getAbgaben() {
        return abgaben;
    }

    public void setAbgaben(JAXBElement<ArrayOfAbgabe0202> value) {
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

    // May return null, meaning the flag was not sent, so callers that unbox it need a null check
    // first.
    public Boolean isVererbterStatus() {
        return vererbterStatus;
    }

    public void setVererbterStatus(Boolean value) {
        this.vererbterStatus = value;
    }

    public JAXBElement<Person0220> getZustellbevollmaechtigter() {
        return zustellbevollmaechtigter;
    }

    // No copy is made: the caller's wrapper becomes this object's state, and later changes to it
    // show through here.
    public void setZustellbevollmaechtigter(JAXBElement<Person0220> value) {
        this.zustellbevollmaechtigter = value;
    }

}
