/*
 * Binds schema type Steuerobjekt_02_21 with the same seven elements in the same order as
 * Steuerobjekt_02_20. The difference is that Abgaben binds to ArrayOfAbgabe0221, while the address
 * stays Adresse0202 and the person stays Person0220. JAXB fills the fields through field access,
 * and the accessors only hand them out or replace them. Optional elements are JAXBElement
 * wrappers, so null means the element was missing, and a wrapper with a null value marshals as
 * nil.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The sequence in propOrder is the order the marshaller writes the elements. A field missing from
 * this list makes JAXB context creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Steuerobjekt_02_21", propOrder = {"abgaben","namensErgaenzung","objektAdresse","objektBezeichnung","objektNummer","vererbterStatus","zustellbevollmaechtigter"})
public class Steuerobjekt0221 {

    // Only this field's type distinguishes the class from Steuerobjekt0220. A null field leaves
    // Abgaben out, while an empty wrapper writes it as nil.
    @XmlElementRef(name = "Abgaben", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfAbgabe0221> abgaben;

    @XmlElementRef(name = "NamensErgaenzung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> namensErgaenzung;

    @XmlElementRef(name = "ObjektAdresse", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Adresse0202> objektAdresse;

    @XmlElementRef(name = "ObjektBezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> objektBezeichnung;

    @XmlElement(name = "ObjektNummer")
    protected Short objektNummer;

    // Boxed Boolean with no wrapper: null means absent, so output carries only true or false when
    // set.
    @XmlElement(name = "VererbterStatus")
    protected Boolean vererbterStatus;

    @XmlElementRef(name = "Zustellbevollmaechtigter", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Person0220> zustellbevollmaechtigter;

    public JAXBElement<ArrayOfAbgabe0221> getAbgaben() {
        return abgaben;
    }

    public void setAbgaben(JAXBElement<ArrayOfAbgabe0221> value) {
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

    // Yields null when the element was absent, and unboxing that into a primitive throws a
    // NullPointerException.
    public Boolean isVererbterStatus() {
        return vererbterStatus;
    }

    public void setVererbterStatus(Boolean value) {
        this.vererbterStatus = value;
    }

    public JAXBElement<Person0220> getZustellbevollmaechtigter() {
        return zustellbevollmaechtigter;
    }

    // Stores the given wrapper as is; null clears the element for the next marshal.
    public void setZustellbevollmaechtigter(JAXBElement<Person0220> value) {
        this.zustellbevollmaechtigter = value;
    }

}
