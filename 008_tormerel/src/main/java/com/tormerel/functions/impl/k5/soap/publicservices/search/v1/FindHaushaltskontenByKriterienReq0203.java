package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Fields bind directly because access type is FIELD, so the getters and setters here play no part
 * in marshalling. The propOrder lists every bound field and fixes the element sequence on the
 * wire; a field added without being listed here makes the JAXB context fail to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindHaushaltskontenByKriterienReq_02_03", propOrder = {
    "abteilungBez",
    "abteilungKz",
    "anordnungsBefugterBez",
    "anordnungsBefugterKz",
    "ansatz",
    "ansatzBezeichnung",
    "betragBis",
    "betragVon",
    "buchungsDatumBis",
    "buchungsDatumVon",
    "buchungstext",
    "deckungsKreis",
    "hinweis",
    "jahr",
    "mitBewegungen",
    "politischerReferentBez",
    "politischerReferentKz",
    "post",
    "postBezeichnung",
    "untergliederung",
    "vaRaQuerschnitt",
    "verguetungsKennzeichen"
})
@XmlSeeAlso({
    // Listing the subclass lets a context built from this type also marshal and unmarshal a
    // FindHaushaltskontenByKriterienReq0205 that is passed where this type is declared.
    FindHaushaltskontenByKriterienReq0205.class
})
public class FindHaushaltskontenByKriterienReq0203 {

    // Wrapping in JAXBElement keeps three states apart: a null field sends no element, an element
    // whose nil flag is set sends an explicit nil, and a non-nil element sends its value. The
    // wrapper's own QName decides the element written, so it has to match the name and namespace
    // declared here.
    @XmlElementRef(name = "AbteilungBez", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> abteilungBez;
    @XmlElementRef(name = "AbteilungKz", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> abteilungKz;
    @XmlElementRef(name = "AnordnungsBefugterBez", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> anordnungsBefugterBez;
    @XmlElementRef(name = "AnordnungsBefugterKz", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> anordnungsBefugterKz;
    @XmlElementRef(name = "Ansatz", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> ansatz;
    @XmlElementRef(name = "AnsatzBezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> ansatzBezeichnung;
    // Amounts use BigDecimal so decimal values pass through without binary floating-point
    // rounding.
    @XmlElementRef(name = "BetragBis", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> betragBis;
    @XmlElementRef(name = "BetragVon", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> betragVon;
    // XMLGregorianCalendar keeps only the fields that are set, so a date with no time or zone goes
    // out in that same form.
    @XmlElementRef(name = "BuchungsDatumBis", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> buchungsDatumBis;
    @XmlElementRef(name = "BuchungsDatumVon", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> buchungsDatumVon;
    @XmlElementRef(name = "Buchungstext", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> buchungstext;
    @XmlElementRef(name = "DeckungsKreis", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> deckungsKreis;
    @XmlElementRef(name = "Hinweis", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> hinweis;
    // Unlike most fields, Jahr is a plain element mapping, so it cannot carry an explicit nil. A
    // null Integer just leaves the element out.
    @XmlElement(name = "Jahr")
    protected Integer jahr;
    // The field is a Boolean rather than a boolean, so null omits the element instead of sending
    // false.
    @XmlElement(name = "MitBewegungen")
    protected Boolean mitBewegungen;
    @XmlElementRef(name = "PolitischerReferentBez", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> politischerReferentBez;
    @XmlElementRef(name = "PolitischerReferentKz", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> politischerReferentKz;
    @XmlElementRef(name = "Post", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> post;
    @XmlElementRef(name = "PostBezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> postBezeichnung;
    @XmlElementRef(name = "Untergliederung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> untergliederung;
    @XmlElementRef(name = "VaRaQuerschnitt", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> vaRaQuerschnitt;
    @XmlElementRef(name = "VerguetungsKennzeichen", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> verguetungsKennzeichen;

    /**
     * Ruft den Wert der abteilungBez-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<String> getAbteilungBez() {
        // Returns the stored wrapper itself. Null means the element was absent, which is different
        // from a wrapper whose nil flag is set.
        return abteilungBez;
    }

    /**
     * Legt den Wert der abteilungBez-Eigenschaft fest.
     *
     *
     */
    public void setAbteilungBez(JAXBElement<String> value) {
        // Null removes the element from the request. To send an explicit nil, pass a JAXBElement
        // whose nil flag is set instead.
        this.abteilungBez = value;
    }

    /**
     * Ruft den Wert der abteilungKz-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<String> getAbteilungKz() {
        return abteilungKz;
    }

    /**
     * Legt den Wert der abteilungKz-Eigenschaft fest.
     *
     *
     */
    public void setAbteilungKz(JAXBElement<String> value) {
        this.abteilungKz = value;
    }

    /**
     * Ruft den Wert der anordnungsBefugterBez-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<String> getAnordnungsBefugterBez() {
        return anordnungsBefugterBez;
    }

    /**
     * Legt den Wert der anordnungsBefugterBez-Eigenschaft fest.
     *
     *
     */
    public void setAnordnungsBefugterBez(JAXBElement<String> value) {
        this.anordnungsBefugterBez = value;
    }

    /**
     * Ruft den Wert der anordnungsBefugterKz-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<String> getAnordnungsBefugterKz() {
        return anordnungsBefugterKz;
    }

    /**
     * Legt den Wert der anordnungsBefugterKz-Eigenschaft fest.
     *
     *
     */
    public void setAnordnungsBefugterKz(JAXBElement<String> value) {
        this.anordnungsBefugterKz = value;
    }

    /**
     * Ruft den Wert der ansatz-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<String> getAnsatz() {
        return ansatz;
    }

    /**
     * Legt den Wert der ansatz-Eigenschaft fest.
     *
     *
     */
    public void setAnsatz(JAXBElement<String> value) {
        this.ansatz = value;
    }

    /**
     * Ruft den Wert der ansatzBezeichnung-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<String> getAnsatzBezeichnung() {
        return ansatzBezeichnung;
    }

    /**
     * Legt den Wert der ansatzBezeichnung-Eigenschaft fest.
     *
     *
     */
    public void setAnsatzBezeichnung(JAXBElement<String> value) {
        this.ansatzBezeichnung = value;
    }

    /**
     * Ruft den Wert der betragBis-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<BigDecimal> getBetragBis() {
        return betragBis;
    }

    /**
     * Legt den Wert der betragBis-Eigenschaft fest.
     *
     *
     */
    public void setBetragBis(JAXBElement<BigDecimal> value) {
        this.betragBis = value;
    }

    /**
     * Ruft den Wert der betragVon-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<BigDecimal> getBetragVon() {
        return betragVon;
    }

    /**
     * Legt den Wert der betragVon-Eigenschaft fest.
     *
     *
     */
    public void setBetragVon(JAXBElement<BigDecimal> value) {
        this.betragVon = value;
    }

    /**
     * Ruft den Wert der buchungsDatumBis-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<XMLGregorianCalendar> getBuchungsDatumBis() {
        return buchungsDatumBis;
    }

    /**
     * Legt den Wert der buchungsDatumBis-Eigenschaft fest.
     *
     *
     */
    public void setBuchungsDatumBis(JAXBElement<XMLGregorianCalendar> value) {
        this.buchungsDatumBis = value;
    }

    /**
     * Ruft den Wert der buchungsDatumVon-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<XMLGregorianCalendar> getBuchungsDatumVon() {
        return buchungsDatumVon;
    }

    /**
     * Legt den Wert der buchungsDatumVon-Eigenschaft fest.
     *
     *
     */
    public void setBuchungsDatumVon(JAXBElement<XMLGregorianCalendar> value) {
        this.buchungsDatumVon = value;
    }

    /**
     * Ruft den Wert der buchungstext-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<String> getBuchungstext() {
        return buchungstext;
    }

    /**
     * Legt den Wert der buchungstext-Eigenschaft fest.
     *
     *
     */
    public void setBuchungstext(JAXBElement<String> value) {
        this.buchungstext = value;
    }

    /**
     * Ruft den Wert der deckungsKreis-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<String> getDeckungsKreis() {
        return deckungsKreis;
    }

    /**
     * Legt den Wert der deckungsKreis-Eigenschaft fest.
     *
     *
     */
    public void setDeckungsKreis(JAXBElement<String> value) {
        this.deckungsKreis = value;
    }

    /**
     * Ruft den Wert der hinweis-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<String> getHinweis() {
        return hinweis;
    }

    /**
     * Legt den Wert der hinweis-Eigenschaft fest.
     *
     *
     */
    public void setHinweis(JAXBElement<String> value) {
        this.hinweis = value;
    }

    /**
     * Ruft den Wert der jahr-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getJahr() {
        return jahr;
    }

    /**
     * Legt den Wert der jahr-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setJahr(Integer value) {
        this.jahr = value;
    }

    /**
     * Ruft den Wert der mitBewegungen-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isMitBewegungen() {
        // May return null. Unboxing the result straight into a boolean will throw a
        // NullPointerException when the element was absent.
        return mitBewegungen;
    }

    /**
     * Legt den Wert der mitBewegungen-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setMitBewegungen(Boolean value) {
        this.mitBewegungen = value;
    }

    /**
     * Ruft den Wert der politischerReferentBez-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<String> getPolitischerReferentBez() {
        return politischerReferentBez;
    }

    /**
     * Legt den Wert der politischerReferentBez-Eigenschaft fest.
     *
     *
     */
    public void setPolitischerReferentBez(JAXBElement<String> value) {
        this.politischerReferentBez = value;
    }

    /**
     * Ruft den Wert der politischerReferentKz-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<String> getPolitischerReferentKz() {
        return politischerReferentKz;
    }

    /**
     * Legt den Wert der politischerReferentKz-Eigenschaft fest.
     *
     *
     */
    public void setPolitischerReferentKz(JAXBElement<String> value) {
        this.politischerReferentKz = value;
    }

    /**
     * Ruft den Wert der post-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<String> getPost() {
        return post;
    }

    /**
     * Legt den Wert der post-Eigenschaft fest.
     *
     *
     */
    public void setPost(JAXBElement<String> value) {
        this.post = value;
    }

    /**
     * Ruft den Wert der postBezeichnung-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<String> getPostBezeichnung() {
        return postBezeichnung;
    }

    /**
     * Legt den Wert der postBezeichnung-Eigenschaft fest.
     *
     *
     */
    public void setPostBezeichnung(JAXBElement<String> value) {
        this.postBezeichnung = value;
    }

    /**
     * Ruft den Wert der untergliederung-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<String> getUntergliederung() {
        return untergliederung;
    }

    /**
     * Legt den Wert der untergliederung-Eigenschaft fest.
     *
     *
     */
    public void setUntergliederung(JAXBElement<String> value) {
        this.untergliederung = value;
    }

    /**
     * Ruft den Wert der vaRaQuerschnitt-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<String> getVaRaQuerschnitt() {
        return vaRaQuerschnitt;
    }

    /**
     * Legt den Wert der vaRaQuerschnitt-Eigenschaft fest.
     *
     *
     */
    public void setVaRaQuerschnitt(JAXBElement<String> value) {
        this.vaRaQuerschnitt = value;
    }

    /**
     * Ruft den Wert der verguetungsKennzeichen-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<String> getVerguetungsKennzeichen() {
        return verguetungsKennzeichen;
    }

    /**
     * Legt den Wert der verguetungsKennzeichen-Eigenschaft fest.
     *
     *
     */
    public void setVerguetungsKennzeichen(JAXBElement<String> value) {
        this.verguetungsKennzeichen = value;
    }

}
