/*
 * Binds schema type Steuerobjekt_02_02. It carries the same elements as Steuerobjekt plus a
 * VererbterStatus flag, and uses the 0202 classes for the Abgaben list, the address and the
 * person. JAXB reads and writes the fields directly; the accessors pass values through without
 * copying or validating them. Optional elements sit in JAXBElement wrappers, so null means the
 * element is absent and a wrapper holding null is written as nil.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * propOrder puts VererbterStatus between ObjektNummer and Zustellbevollmaechtigter on output. Any
 * new field must be listed here as well, or the JAXB context cannot be built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Steuerobjekt_02_02", propOrder = {"abgaben","namensErgaenzung","objektAdresse","objektBezeichnung","objektNummer","vererbterStatus","zustellbevollmaechtigter"})
public class Steuerobjekt0202 {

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

    // Boxed Boolean, so three states survive a round trip: true, false, and null when the element
    // was not sent.
    @XmlElement(name = "VererbterStatus")
    protected Boolean vererbterStatus;

    @XmlElementRef(name = "Zustellbevollmaechtigter", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Person0202> zustellbevollmaechtigter;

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

    // Returns null when VererbterStatus was absent from the document, so unboxing the result
    // straight into a boolean throws a NullPointerException.
    public Boolean isVererbterStatus() {
        return vererbterStatus;
    }

    public void setVererbterStatus(Boolean value) {
        this.vererbterStatus = value;
    }

    public JAXBElement<Person0202> getZustellbevollmaechtigter() {
        return zustellbevollmaechtigter;
    }

    // Replaces the wrapper as a whole. Passing null drops Zustellbevollmaechtigter from the next
    // marshalled output.
    public void setZustellbevollmaechtigter(JAXBElement<Person0202> value) {
        this.zustellbevollmaechtigter = value;
    }

}
