/*
 * Binds schema type Steuerobjekt_03_03. It matches Steuerobjekt0301, including ArrayOfAbgabe0301
 * and Adresse0202, except that Zustellbevollmaechtigter holds a Person0223. The unmarshaller fills
 * the fields by field access, and callers read or swap them through pass-through accessors that
 * neither copy nor validate. Each optional element uses a JAXBElement wrapper, so a missing
 * element is a null field and a nil element is a wrapper with a null value.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The marshaller writes the elements in this propOrder sequence, and the list has to name every
 * field for the JAXB context to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Steuerobjekt_03_03", propOrder = {"abgaben","namensErgaenzung","objektAdresse","objektBezeichnung","objektNummer","vererbterStatus","zustellbevollmaechtigter"})
public class Steuerobjekt0303 {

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

    @XmlElement(name = "VererbterStatus")
    protected Boolean vererbterStatus;

    // Only this Person0223 type separates the class from Steuerobjekt0301. The written tag follows
    // the JAXBElement's QName.
    @XmlElementRef(name = "Zustellbevollmaechtigter", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Person0223> zustellbevollmaechtigter;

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

    // Null here means VererbterStatus was not in the document, so unboxing without a check throws
    // a NullPointerException.
    public Boolean isVererbterStatus() {
        return vererbterStatus;
    }

    public void setVererbterStatus(Boolean value) {
        this.vererbterStatus = value;
    }

    public JAXBElement<Person0223> getZustellbevollmaechtigter() {
        return zustellbevollmaechtigter;
    }

    // Stores the given wrapper itself; passing null leaves Zustellbevollmaechtigter out of the
    // next marshalled output.
    public void setZustellbevollmaechtigter(JAXBElement<Person0223> value) {
        this.zustellbevollmaechtigter = value;
    }

}
