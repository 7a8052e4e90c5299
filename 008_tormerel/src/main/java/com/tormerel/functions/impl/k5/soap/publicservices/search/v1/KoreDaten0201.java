/*
 * Binds one "KoreDaten_02_01" record, field for field the same as the 01_10 record except that
 * Nummer is a Long. JAXB reads and writes the protected fields directly because access is by
 * field, and the accessors exist for callers. String elements sit in JAXBElement wrappers, which
 * separate an absent element (null) from a nil one. Numbers and amounts are nullable boxed types,
 * where null just means the element was missing.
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
 * The element order written on output follows this list. It must match the field names one to one,
 * or JAXB refuses the class at context creation. The tab inside the array is ordinary whitespace
 * to the compiler.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "KoreDaten_02_01", propOrder = {"abteilung", "anordnungsBefugter", "art", "bemerkung", "bezeichnung", "erloese", "gruppe", "gruppenBezeichnung", "jahr", "kosten",	"mengeneinheit", "nummer", "politischerReferent", "saldo"})
public class KoreDaten0201 {

    // The reference is resolved by element name and namespace. The name given here must therefore
    // match the declared element exactly, including case.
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
    // BigDecimal keeps the amount's exact decimal scale, for example 10.50 stays 10.50. Comparing
    // amounts with equals() also compares scale, so 10.5 and 10.50 differ; compareTo() does not.
    @XmlElement(name = "Erloese")
    protected BigDecimal erloese;
    @XmlElementRef(name = "Gruppe", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> gruppe;
    @XmlElementRef(name = "GruppenBezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> gruppenBezeichnung;
    @XmlElement(name = "Jahr")
    protected Integer jahr;
    @XmlElement(name = "Kosten")
    protected BigDecimal kosten;
    @XmlElementRef(name = "Mengeneinheit", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> mengeneinheit;
    // Long widens Nummer to 64 bits. Copying into KoreDaten0110, whose Nummer is an Integer, needs
    // a range check, because Long.intValue() wraps silently: 2147483648 becomes -2147483648.
    @XmlElement(name = "Nummer")
    protected Long nummer;
    @XmlElementRef(name = "PolitischerReferent", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> politischerReferent;
    @XmlElement(name = "Saldo")
    protected BigDecimal saldo;

    
    public JAXBElement<String> getAbteilung() {
        return abteilung;
    }

    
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

    
    // Returns null when the element was absent. Unboxing directly into a long then throws
    // NullPointerException.
    public Long getNummer() {
        return nummer;
    }

    
    // Null here removes the Nummer element on output.
    public void setNummer(Long nummer) {
        this.nummer = nummer;
    }

    
    public JAXBElement<String> getPolitischerReferent() {
        return politischerReferent;
    }

    
    public void setPolitischerReferent(JAXBElement<String> politischerReferent) {
        this.politischerReferent = politischerReferent;
    }

    
    // Null when Saldo was missing or nil; the two cases cannot be told apart for this field.
    public BigDecimal getSaldo() {
        return saldo;
    }

    
    // The value is stored as given, with no rounding or scale change.
    public void setSaldo(BigDecimal saldo) {
        this.saldo = saldo;
    }

}
