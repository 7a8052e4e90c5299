/*
 * Adds six optional string criteria on top of the 0205 request, which itself extends 0203, so one
 * object holds all three layers of search fields. These are the DMS and Rechnungskategorie Bez/Kz
 * pairs. JAXB binds by field, and marshalling writes the 0203 elements, then the 0205 ones, then
 * these six in propOrder. No XmlSeeAlso names a further subtype, so this is the deepest request
 * type in the chain. The getters and setters only read and assign the fields.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * For one instance, the elements run AbteilungBez through VerguetungsKennzeichen from 0203, then
 * Haushalt through ProjektNr from 0205, then AnordnungsBefugterDMSBez through
 * SachlicherPrueferDMSKz.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindHaushaltskontenByKriterienReq_02_24", propOrder = {
    "anordnungsBefugterDMSBez",
    "anordnungsBefugterDMSKz",
    "rechnungskategorieBez",
    "rechnungskategorieKz",
    "sachlicherPrueferDMSBez",
    "sachlicherPrueferDMSKz"
})

public class FindHaushaltskontenByKriterienReq0224
    extends FindHaushaltskontenByKriterienReq0205
{

    // Each of the six fields has three states: null means the element is absent, a nil JAXBElement
    // means the element is present but nil, and otherwise the JAXBElement carries a string value.
    @XmlElementRef(name = "AnordnungsBefugterDMSBez", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> anordnungsBefugterDMSBez;
    @XmlElementRef(name = "AnordnungsBefugterDMSKz", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> anordnungsBefugterDMSKz;
    @XmlElementRef(name = "RechnungskategorieBez", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> rechnungskategorieBez;
    @XmlElementRef(name = "RechnungskategorieKz", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> rechnungskategorieKz;
    @XmlElementRef(name = "SachlicherPrueferDMSBez", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> sachlicherPrueferDMSBez;
    @XmlElementRef(name = "SachlicherPrueferDMSKz", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> sachlicherPrueferDMSKz;

    /**
     * Ruft den Wert der anordnungsBefugterDMSBez-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<String> getAnordnungsBefugterDMSBez() {
        // Returns the stored reference as is, or null when the element was absent on unmarshal or
        // was never set.
        return anordnungsBefugterDMSBez;
    }

    /**
     * Legt den Wert der anordnungsBefugterDMSBez-Eigenschaft fest.
     *
     *
     */
    public void setAnordnungsBefugterDMSBez(JAXBElement<String> value) {
        // Assigns without validation; passing null removes the element from the next marshalled
        // output.
        this.anordnungsBefugterDMSBez = value;
    }

    /**
     * Ruft den Wert der anordnungsBefugterDMSKz-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<String> getAnordnungsBefugterDMSKz() {
        return anordnungsBefugterDMSKz;
    }

    /**
     * Legt den Wert der anordnungsBefugterDMSKz-Eigenschaft fest.
     *
     *
     */
    public void setAnordnungsBefugterDMSKz(JAXBElement<String> value) {
        this.anordnungsBefugterDMSKz = value;
    }

    /**
     * Ruft den Wert der rechnungskategorieBez-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<String> getRechnungskategorieBez() {
        return rechnungskategorieBez;
    }

    /**
     * Legt den Wert der rechnungskategorieBez-Eigenschaft fest.
     *
     *
     */
    public void setRechnungskategorieBez(JAXBElement<String> value) {
        this.rechnungskategorieBez = value;
    }

    /**
     * Ruft den Wert der rechnungskategorieKz-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<String> getRechnungskategorieKz() {
        return rechnungskategorieKz;
    }

    /**
     * Legt den Wert der rechnungskategorieKz-Eigenschaft fest.
     *
     *
     */
    public void setRechnungskategorieKz(JAXBElement<String> value) {
        // The Bez and Kz fields of each pair are independent, so setting one neither fills nor
        // clears the other.
        this.rechnungskategorieKz = value;
    }

    /**
     * Ruft den Wert der sachlicherPrueferDMSBez-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<String> getSachlicherPrueferDMSBez() {
        return sachlicherPrueferDMSBez;
    }

    /**
     * Legt den Wert der sachlicherPrueferDMSBez-Eigenschaft fest.
     *
     *
     */
    public void setSachlicherPrueferDMSBez(JAXBElement<String> value) {
        this.sachlicherPrueferDMSBez = value;
    }

    /**
     * Ruft den Wert der sachlicherPrueferDMSKz-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<String> getSachlicherPrueferDMSKz() {
        return sachlicherPrueferDMSKz;
    }

    /**
     * Legt den Wert der sachlicherPrueferDMSKz-Eigenschaft fest.
     *
     *
     */
    public void setSachlicherPrueferDMSKz(JAXBElement<String> value) {
        // Keeps no copy, so later changes made through setValue on the passed JAXBElement appear
        // when this object is marshalled.
        this.sachlicherPrueferDMSKz = value;
    }

}
