/*
 * Maps one Steuerobjekt element of the search service's XML onto a plain JAXB bean. The
 * unmarshaller fills the fields directly, callers read and replace them through the accessors, and
 * the marshaller writes them back out in propOrder sequence. Optional elements are held in
 * JAXBElement wrappers, so a missing element (null field) can be told apart from one that was sent
 * as nil. The object number is a bare Short instead. Nothing is computed or checked here: each
 * accessor reads or replaces exactly one field.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB binds the fields and ignores the accessor names. propOrder fixes the
 * output order of the elements, and it must list every mapped field by name, or building the JAXB
 * context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Steuerobjekt", propOrder = {"abgaben","namensErgaenzung","objektAdresse","objektBezeichnung","objektNummer","zustellbevollmaechtigter"})
public class Steuerobjekt {

    // Under XmlElementRef, the tag that gets written comes from the QName inside the JAXBElement.
    // A null field leaves Abgaben out of the output, while a wrapper whose value is null is
    // written as nil.
    @XmlElementRef(name = "Abgaben", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfAbgabe> abgaben;

    @XmlElementRef(name = "NamensErgaenzung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> namensErgaenzung;

    @XmlElementRef(name = "ObjektAdresse", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Adresse> objektAdresse;

    @XmlElementRef(name = "ObjektBezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> objektBezeichnung;

    // A plain element with no wrapper: null simply omits ObjektNummer on output. Values are
    // limited to the Java short range, -32768 to 32767.
    @XmlElement(name = "ObjektNummer")
    protected Short objektNummer;

    @XmlElementRef(name = "Zustellbevollmaechtigter", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Person> zustellbevollmaechtigter;

    // Returns the stored wrapper itself, not a copy, so setting its value changes this object too.
    public JAXBElement<ArrayOfAbgabe> getAbgaben() {
        return abgaben;
    }

    public void setAbgaben(JAXBElement<ArrayOfAbgabe> value) {
        this.abgaben = value;
    }

    public JAXBElement<String> getNamensErgaenzung() {
        return namensErgaenzung;
    }

    public void setNamensErgaenzung(JAXBElement<String> value) {
        this.namensErgaenzung = value;
    }

    public JAXBElement<Adresse> getObjektAdresse() {
        return objektAdresse;
    }

    public void setObjektAdresse(JAXBElement<Adresse> value) {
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

    public JAXBElement<Person> getZustellbevollmaechtigter() {
        return zustellbevollmaechtigter;
    }

    public void setZustellbevollmaechtigter(JAXBElement<Person> value) {
        this.zustellbevollmaechtigter = value;
    }

}
