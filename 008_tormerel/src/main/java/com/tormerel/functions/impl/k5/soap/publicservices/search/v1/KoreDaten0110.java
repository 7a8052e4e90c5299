/*
 * Holds one record of the "KoreDaten_01_10" schema type for JAXB to fill from XML or write out as
 * XML; the class has no logic of its own. Access is by field, so JAXB reads and writes the
 * protected fields directly, and the getters and setters serve application code only. Text
 * elements are wrapped in JAXBElement so a caller can tell an absent element (null field) from one
 * sent as nil. The numeric elements are plain nullable wrappers, where null simply means the
 * element is left out.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * propOrder sets the order in which child elements are written and must name every mapped field
 * exactly once. Renaming or adding a field without updating this list makes JAXB reject the class
 * when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "KoreDaten_01_10", propOrder = {"abteilung", "anordnungsBefugter", "art", "bemerkung", "bezeichnung", "erloese", "gruppe", "gruppenBezeichnung", "jahr", "kosten", "mengeneinheit", "nummer", "politischerReferent", "saldo"})
public class KoreDaten0110 {

    // A null field means no Abteilung element at all. To write an explicit nil instead, store a
    // JAXBElement whose nil flag is set rather than null.
    @XmlElementRef(name = "Abteilung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> abteilung;
    @XmlElementRef(name = "AnordnungsBefugter", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> anordnungsBefugter;
    @XmlElementRef(name = "Art", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> art;
    @XmlElementRef(name = "Bemerkung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> bemerkung;
    @XmlElementRef(name = "Bezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> bezeichnung;
    // Unlike the string fields, the money amounts are bare BigDecimal. An element sent as nil and
    // one left out therefore both arrive here as null.
    @XmlElement(name = "Erloese")
    protected BigDecimal erloese;
    @XmlElementRef(name = "Gruppe", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> gruppe;
    @XmlElementRef(name = "GruppenBezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> gruppenBezeichnung;
    // Integer rather than int keeps "not sent" (null) apart from a real zero.
    @XmlElement(name = "Jahr")
    protected Integer jahr;
    @XmlElement(name = "Kosten")
    protected BigDecimal kosten;
    @XmlElementRef(name = "Mengeneinheit", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> mengeneinheit;
    // Nummer is an Integer here, while the 02_01 record maps the same element to Long. Copying
    // values between the two classes needs a range check.
    @XmlElement(name = "Nummer")
    protected Integer nummer;
    @XmlElementRef(name = "PolitischerReferent", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> politischerReferent;
    // Saldo is stored exactly as received. Nothing in this class checks it against Erloese or
    // Kosten.
    @XmlElement(name = "Saldo")
    protected BigDecimal saldo;


    // Returns the wrapper itself, not the text. Check for null, and for isNil(), before calling
    // getValue().
    public JAXBElement<String> getAbteilung() {
        return abteilung;
    }


    // Passing null drops the element from the marshalled output; it does not write an empty
    // element.
    public void setAbteilung(JAXBElement<String> abteilung) {
        this.abteilung = abteilung;
    }


    public JAXBElement<String> getAnordnungsBefugter() {
        return anordnungsBefugter;
    }


    public void setAnordnungsBefugter(JAXBElement<String> anordnungsBefugter) {
        this.anordnungsBefugter = anordnungsBefugter;
    }


    public JAXBElement<String> getArt() {
        return art;
    }


    public void setArt(JAXBElement<String> art) {
        this.art = art;
    }


    public JAXBElement<String> getBemerkung() {
        return bemerkung;
    }


    public void setBemerkung(JAXBElement<String> bemerkung) {
        this.bemerkung = bemerkung;
    }


    public JAXBElement<String> getBezeichnung() {
        return bezeichnung;
    }


    public void setBezeichnung(JAXBElement<String> bezeichnung) {
        this.bezeichnung = bezeichnung;
    }


    public BigDecimal getErloese() {
        return erloese;
    }


    public void setErloese(BigDecimal erloese) {
        this.erloese = erloese;
    }


    public JAXBElement<String> getGruppe() {
        return gruppe;
    }


    public void setGruppe(JAXBElement<String> gruppe) {
        this.gruppe = gruppe;
    }


    public JAXBElement<String> getGruppenBezeichnung() {
        return gruppenBezeichnung;
    }


    public void setGruppenBezeichnung(JAXBElement<String> gruppenBezeichnung) {
        this.gruppenBezeichnung = gruppenBezeichnung;
    }


    public Integer getJahr() {
        return jahr;
    }


    public void setJahr(Integer jahr) {
        this.jahr = jahr;
    }


    public BigDecimal getKosten() {
        return kosten;
    }


    public void setKosten(BigDecimal kosten) {
        this.kosten = kosten;
    }


    public JAXBElement<String> getMengeneinheit() {
        return mengeneinheit;
    }


    public void setMengeneinheit(JAXBElement<String> mengeneinheit) {
        this.mengeneinheit = mengeneinheit;
    }


    public Integer getNummer() {
        return nummer;
    }


    public void setNummer(Integer nummer) {
        this.nummer = nummer;
    }


    public JAXBElement<String> getPolitischerReferent() {
        return politischerReferent;
    }


    public void setPolitischerReferent(JAXBElement<String> politischerReferent) {
        this.politischerReferent = politischerReferent;
    }


    public BigDecimal getSaldo() {
        return saldo;
    }


    public void setSaldo(BigDecimal saldo) {
        this.saldo = saldo;
    }

}
