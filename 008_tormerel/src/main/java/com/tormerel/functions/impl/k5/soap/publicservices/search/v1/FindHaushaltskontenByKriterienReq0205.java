/*
 * Extends the 0203 request type with four optional string criteria: Haushalt, MVAGFinanzierungKz,
 * MVAGVermoegenErgebnisKz and ProjektNr. One object therefore carries every 0203 field plus these
 * four. JAXB reads and writes the fields directly, and marshalling writes the inherited elements
 * before these four.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Each propOrder entry must match a field declared in this class, or building the JAXBContext
 * fails with an annotation error.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindHaushaltskontenByKriterienReq_02_05", propOrder = {
    "haushalt",
    "mvagFinanzierungKz",
    "mvagVermoegenErgebnisKz",
    "projektNr"
})
@XmlSeeAlso({
    // Listing the 0224 subclass makes any context built from this class know that subtype too, so
    // an xsi:type of FindHaushaltskontenByKriterienReq_02_24 can be read into it.
    FindHaushaltskontenByKriterienReq0224 .class
})
public class FindHaushaltskontenByKriterienReq0205
    extends FindHaushaltskontenByKriterienReq0203
{

    // A field left null is omitted from the XML, while a JAXBElement whose isNil() is true writes
    // the element as nil.
    @XmlElementRef(name = "Haushalt", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> haushalt;
    @XmlElementRef(name = "MVAGFinanzierungKz", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> mvagFinanzierungKz;
    @XmlElementRef(name = "MVAGVermoegenErgebnisKz", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> mvagVermoegenErgebnisKz;
    @XmlElementRef(name = "ProjektNr", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> projektNr;

    /**
     * Ruft den Wert der haushalt-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<String> getHaushalt() {
        return haushalt;
    }

    /**
     * Legt den Wert der haushalt-Eigenschaft fest.
     *
     *
     */
    public void setHaushalt(JAXBElement<String> value) {
        this.haushalt = value;
    }

    /**
     * Ruft den Wert der mvagFinanzierungKz-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<String> getMVAGFinanzierungKz() {
        // With field access, the getter's capitalised name plays no part in the mapping; the
        // element name comes from the annotation on the field.
        return mvagFinanzierungKz;
    }

    /**
     * Legt den Wert der mvagFinanzierungKz-Eigenschaft fest.
     *
     *
     */
    public void setMVAGFinanzierungKz(JAXBElement<String> value) {
        this.mvagFinanzierungKz = value;
    }

    /**
     * Ruft den Wert der mvagVermoegenErgebnisKz-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<String> getMVAGVermoegenErgebnisKz() {
        return mvagVermoegenErgebnisKz;
    }

    /**
     * Legt den Wert der mvagVermoegenErgebnisKz-Eigenschaft fest.
     *
     *
     */
    public void setMVAGVermoegenErgebnisKz(JAXBElement<String> value) {
        this.mvagVermoegenErgebnisKz = value;
    }

    /**
     * Ruft den Wert der projektNr-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<String> getProjektNr() {
        return projektNr;
    }

    /**
     * Legt den Wert der projektNr-Eigenschaft fest.
     *
     *
     */
    public void setProjektNr(JAXBElement<String> value) {
        // Stores the passed reference with no check, so a null here drops ProjektNr from the next
        // marshalled request.
        this.projektNr = value;
    }

}
