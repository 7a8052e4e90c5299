/*
 * Holds one Haushaltskonto_02_05 record of the k-5 publicservices search schema so JAXB can fill
 * it from SOAP XML and write it back out. JAXB reads and writes the protected fields directly, and
 * the getters and setters only pass values through. They add no checks, copies or defaults, so
 * whatever a caller stores is exactly what gets marshalled. Most fields are JAXBElement wrappers,
 * which keep apart an element that was missing (field null) and one sent as xsi:nil (wrapper
 * present, isNil true). Four fields are plain values, where only presence or absence can be told.
 * The fields share no state with each other, and the accessors may be called in any order.
 */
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
 * With FIELD access JAXB binds these protected fields by reflection and never calls the accessors
 * below, so logic added to a getter or setter will not run during marshalling or unmarshalling.
 * The propOrder list fixes the element sequence on output and must name every bound field exactly
 * once. JAXB refuses to build a context if a listed name has no field or a bound field is left
 * out. The sequence follows the XML element names in code-point order, which is why vrvTyp comes
 * before vaRaQuerschnitt: "VRVTyp" has 'R' (82) where "VaRaQuerschnitt" has 'a' (97).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Haushaltskonto_02_05", propOrder = {
    "abteilungBez",
    "abteilungKz",
    "anfangsstandBrutto",
    "anfangsstandNetto",
    "anfangsstandUst",
    "anordnungsBefugterBez",
    "anordnungsBefugterKz",
    "ansatz",
    "ansatzBezeichnung",
    "bestellungen",
    "buchungen",
    "deckungsKreis",
    "ehGenehmigterVoranschlag",
    "ehVerfuegbarerVoranschlag",
    "ehVoranschlagsUebertragungen",
    "eingelangteBestellungen",
    "eingelangteEingangsRechnungen",
    "fhGenehmigteUeberschreitungen",
    "fhGenehmigterVoranschlag",
    "fhVerfuegbarerVoranschlag",
    "fhVoranschlagsUebertragungen",
    "genehmigteUeberschreitungen",
    "genehmigterVoranschlag",
    "haben",
    "haushaltskonto",
    "hinweis",
    "jahr",
    "kreditRest",
    "mvagFinanzierungKz",
    "mvagVermoegenErgebnisKz",
    "politischerReferentBez",
    "politischerReferentKz",
    "post",
    "postBezeichnung",
    "projektBezeichnung",
    "projektNummer",
    "rechnung",
    "rechnungen",
    "saldovortrag",
    "soll",
    "summeHaben",
    "summeIst",
    "summeSoll",
    "untergliederung",
    "ustKz",
    "ustProz",
    "vrvTyp",
    "vaRaQuerschnitt",
    "verfuegbarerVoranschlag",
    "verguetungsKennzeichen",
    "voranschlagsUebertragungen",
    "vstAbzugProzent",
    "wirksamBisDatum",
    "zahlung"
})
@XmlSeeAlso({
    // Listing Haushaltskonto0224 here pulls it into any JAXBContext built from this class, so it
    // can be marshalled and unmarshalled without being registered separately.
    Haushaltskonto0224 .class
})
public class Haushaltskonto0205 {

    // Each element reference with type JAXBElement.class is resolved through a registered element
    // declaration with the same name and namespace, so changing either value here alone makes
    // context creation fail. With required = false, a null field writes nothing, while a wrapper
    // marked nil writes an empty element carrying xsi:nil.
    @XmlElementRef(name = "AbteilungBez", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> abteilungBez;
    @XmlElementRef(name = "AbteilungKz", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> abteilungKz;
    // BigDecimal keeps the scale written in the XML, so "1250.50" arrives with scale 2. Because
    // equals() treats 1250.5 and 1250.50 as different, compare amounts like this one with
    // compareTo.
    @XmlElementRef(name = "AnfangsstandBrutto", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> anfangsstandBrutto;
    @XmlElementRef(name = "AnfangsstandNetto", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> anfangsstandNetto;
    // No code here computes or checks any relation between the three Anfangsstand amounts; each is
    // stored exactly as received.
    @XmlElementRef(name = "AnfangsstandUst", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> anfangsstandUst;
    @XmlElementRef(name = "AnordnungsBefugterBez", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> anordnungsBefugterBez;
    @XmlElementRef(name = "AnordnungsBefugterKz", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> anordnungsBefugterKz;
    @XmlElementRef(name = "Ansatz", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> ansatz;
    @XmlElementRef(name = "AnsatzBezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> ansatzBezeichnung;
    // A list-valued element can be in three states: field null when the element is absent, a nil
    // wrapper when it was sent as xsi:nil, or a wrapper around an ArrayOf object that may itself
    // hold zero items. Callers must test all three before iterating.
    @XmlElementRef(name = "Bestellungen", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfHaushaltBestellung0112> bestellungen;
    // This field follows the same three-state rule as bestellungen, but it wraps a 0205 list type
    // where the other two list fields wrap 0112 types.
    @XmlElementRef(name = "Buchungen", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfHaushaltsBuchung0205> buchungen;
    @XmlElementRef(name = "DeckungsKreis", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> deckungsKreis;
    @XmlElementRef(name = "EHGenehmigterVoranschlag", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> ehGenehmigterVoranschlag;
    @XmlElementRef(name = "EHVerfuegbarerVoranschlag", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> ehVerfuegbarerVoranschlag;
    @XmlElementRef(name = "EHVoranschlagsUebertragungen", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> ehVoranschlagsUebertragungen;
    // This is a plain element, not a reference, and it names no namespace of its own, unlike the
    // references around it. A missing element leaves the field null and a null field is omitted on
    // output, so absence and xsi:nil cannot be told apart here.
    @XmlElement(name = "EingelangteBestellungen")
    protected BigDecimal eingelangteBestellungen;
    @XmlElement(name = "EingelangteEingangsRechnungen")
    protected BigDecimal eingelangteEingangsRechnungen;
    @XmlElementRef(name = "FHGenehmigteUeberschreitungen", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> fhGenehmigteUeberschreitungen;
    @XmlElementRef(name = "FHGenehmigterVoranschlag", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> fhGenehmigterVoranschlag;
    @XmlElementRef(name = "FHVerfuegbarerVoranschlag", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> fhVerfuegbarerVoranschlag;
    @XmlElementRef(name = "FHVoranschlagsUebertragungen", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> fhVoranschlagsUebertragungen;
    @XmlElementRef(name = "GenehmigteUeberschreitungen", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> genehmigteUeberschreitungen;
    @XmlElementRef(name = "GenehmigterVoranschlag", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> genehmigterVoranschlag;
    @XmlElementRef(name = "Haben", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> haben;
    @XmlElementRef(name = "Haushaltskonto", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> haushaltskonto;
    @XmlElementRef(name = "Hinweis", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> hinweis;
    // Jahr is a boxed Integer that stays null when the element is missing. Unboxing it into an int
    // without a null check throws NullPointerException.
    @XmlElement(name = "Jahr")
    protected Integer jahr;
    @XmlElementRef(name = "KreditRest", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> kreditRest;
    @XmlElementRef(name = "MVAGFinanzierungKz", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> mvagFinanzierungKz;
    @XmlElementRef(name = "MVAGVermoegenErgebnisKz", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> mvagVermoegenErgebnisKz;
    @XmlElementRef(name = "PolitischerReferentBez", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> politischerReferentBez;
    @XmlElementRef(name = "PolitischerReferentKz", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> politischerReferentKz;
    @XmlElementRef(name = "Post", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> post;
    @XmlElementRef(name = "PostBezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> postBezeichnung;
    @XmlElementRef(name = "ProjektBezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> projektBezeichnung;
    @XmlElementRef(name = "ProjektNummer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> projektNummer;
    @XmlElementRef(name = "Rechnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> rechnung;
    // Rechnungen carries the list, while rechnung further down is a single BigDecimal amount. The
    // two differ only in their trailing letters, so take care to pick the right one.
    @XmlElementRef(name = "Rechnungen", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfHaushaltEingangsRechnung0112> rechnungen;
    @XmlElementRef(name = "Saldovortrag", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> saldovortrag;
    @XmlElementRef(name = "Soll", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> soll;
    @XmlElementRef(name = "SummeHaben", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> summeHaben;
    @XmlElementRef(name = "SummeIst", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> summeIst;
    @XmlElementRef(name = "SummeSoll", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> summeSoll;
    @XmlElementRef(name = "Untergliederung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> untergliederung;
    // UstKz is an integer wrapped for nil support, so reading it needs two checks: the wrapper may
    // be null, and getValue() may be null when isNil() is true.
    @XmlElementRef(name = "UstKz", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Integer> ustKz;
    // UstProz is a decimal, unlike UstKz, so a value such as 20.00 keeps its scale of 2 through a
    // round trip.
    @XmlElementRef(name = "UstProz", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> ustProz;
    @XmlElementRef(name = "VRVTyp", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> vrvTyp;
    @XmlElementRef(name = "VaRaQuerschnitt", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> vaRaQuerschnitt;
    @XmlElementRef(name = "VerfuegbarerVoranschlag", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> verfuegbarerVoranschlag;
    @XmlElementRef(name = "VerguetungsKennzeichen", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> verguetungsKennzeichen;
    @XmlElementRef(name = "VoranschlagsUebertragungen", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> voranschlagsUebertragungen;
    // VstAbzugProzent is a plain decimal, like the other unwrapped fields; a null here means the
    // element is simply left out of the output.
    @XmlElement(name = "VstAbzugProzent")
    protected BigDecimal vstAbzugProzent;
    // XMLGregorianCalendar keeps the lexical fields as sent, including an undefined timezone
    // (DatatypeConstants.FIELD_UNDEFINED). Converting with toGregorianCalendar fills such gaps
    // with defaults, so compare dates before converting if the exact sent form matters.
    @XmlElementRef(name = "WirksamBisDatum", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> wirksamBisDatum;
    @XmlElementRef(name = "Zahlung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> zahlung;

    // Returns the wrapper itself, not the text. A null return means the element was absent,
    // isNil() true means it was sent empty with xsi:nil, and otherwise getValue() holds the
    // string.
    public JAXBElement<String> getAbteilungBez() {
        return abteilungBez;
    }

    // Stores the wrapper as given, and passing null drops the element from the output. Because
    // this is an element reference, the name written out comes from the wrapper's own QName, so
    // the wrapper must be built for AbteilungBez.
    public void setAbteilungBez(JAXBElement<String> value) {
        this.abteilungBez = value;
    }

    public JAXBElement<String> getAbteilungKz() {
        return abteilungKz;
    }

    public void setAbteilungKz(JAXBElement<String> value) {
        this.abteilungKz = value;
    }

    // The BigDecimal inside is the object JAXB created, not a copy. It is immutable, though, so
    // sharing it is harmless.
    public JAXBElement<BigDecimal> getAnfangsstandBrutto() {
        return anfangsstandBrutto;
    }

    public void setAnfangsstandBrutto(JAXBElement<BigDecimal> value) {
        this.anfangsstandBrutto = value;
    }

    public JAXBElement<BigDecimal> getAnfangsstandNetto() {
        return anfangsstandNetto;
    }

    public void setAnfangsstandNetto(JAXBElement<BigDecimal> value) {
        this.anfangsstandNetto = value;
    }

    public JAXBElement<BigDecimal> getAnfangsstandUst() {
        return anfangsstandUst;
    }

    public void setAnfangsstandUst(JAXBElement<BigDecimal> value) {
        this.anfangsstandUst = value;
    }

    public JAXBElement<String> getAnordnungsBefugterBez() {
        return anordnungsBefugterBez;
    }

    public void setAnordnungsBefugterBez(JAXBElement<String> value) {
        this.anordnungsBefugterBez = value;
    }

    public JAXBElement<String> getAnordnungsBefugterKz() {
        return anordnungsBefugterKz;
    }

    public void setAnordnungsBefugterKz(JAXBElement<String> value) {
        this.anordnungsBefugterKz = value;
    }

    public JAXBElement<String> getAnsatz() {
        return ansatz;
    }

    public void setAnsatz(JAXBElement<String> value) {
        this.ansatz = value;
    }

    public JAXBElement<String> getAnsatzBezeichnung() {
        return ansatzBezeichnung;
    }

    public void setAnsatzBezeichnung(JAXBElement<String> value) {
        this.ansatzBezeichnung = value;
    }

    // The returned wrapper and the list object inside it are the instances held by this record, so
    // changing the list's contents changes what a later marshal writes.
    public JAXBElement<ArrayOfHaushaltBestellung0112> getBestellungen() {
        return bestellungen;
    }

    public void setBestellungen(JAXBElement<ArrayOfHaushaltBestellung0112> value) {
        this.bestellungen = value;
    }

    // Mutations made through the returned wrapper are shared in the same way as for bestellungen,
    // and no copy is taken on get or set.
    public JAXBElement<ArrayOfHaushaltsBuchung0205> getBuchungen() {
        return buchungen;
    }

    public void setBuchungen(JAXBElement<ArrayOfHaushaltsBuchung0205> value) {
        this.buchungen = value;
    }

    public JAXBElement<String> getDeckungsKreis() {
        return deckungsKreis;
    }

    public void setDeckungsKreis(JAXBElement<String> value) {
        this.deckungsKreis = value;
    }

    // The accessor keeps the element's upper-case prefix while the field is lower-case. JAXB
    // ignores this mismatch because binding goes through the field, not the method name.
    public JAXBElement<BigDecimal> getEHGenehmigterVoranschlag() {
        return ehGenehmigterVoranschlag;
    }

    public void setEHGenehmigterVoranschlag(JAXBElement<BigDecimal> value) {
        this.ehGenehmigterVoranschlag = value;
    }

    public JAXBElement<BigDecimal> getEHVerfuegbarerVoranschlag() {
        return ehVerfuegbarerVoranschlag;
    }

    public void setEHVerfuegbarerVoranschlag(JAXBElement<BigDecimal> value) {
        this.ehVerfuegbarerVoranschlag = value;
    }

    public JAXBElement<BigDecimal> getEHVoranschlagsUebertragungen() {
        return ehVoranschlagsUebertragungen;
    }

    public void setEHVoranschlagsUebertragungen(JAXBElement<BigDecimal> value) {
        this.ehVoranschlagsUebertragungen = value;
    }

    // Returns a bare BigDecimal, so null is the only sign of a missing element; there is no nil
    // flag to inspect.
    public BigDecimal getEingelangteBestellungen() {
        return eingelangteBestellungen;
    }

    // A null argument removes EingelangteBestellungen from the next marshalled output, and any
    // value is written as given with its scale intact.
    public void setEingelangteBestellungen(BigDecimal value) {
        this.eingelangteBestellungen = value;
    }

    public BigDecimal getEingelangteEingangsRechnungen() {
        return eingelangteEingangsRechnungen;
    }

    public void setEingelangteEingangsRechnungen(BigDecimal value) {
        this.eingelangteEingangsRechnungen = value;
    }

    public JAXBElement<BigDecimal> getFHGenehmigteUeberschreitungen() {
        return fhGenehmigteUeberschreitungen;
    }

    public void setFHGenehmigteUeberschreitungen(JAXBElement<BigDecimal> value) {
        this.fhGenehmigteUeberschreitungen = value;
    }

    public JAXBElement<BigDecimal> getFHGenehmigterVoranschlag() {
        return fhGenehmigterVoranschlag;
    }

    public void setFHGenehmigterVoranschlag(JAXBElement<BigDecimal> value) {
        this.fhGenehmigterVoranschlag = value;
    }

    public JAXBElement<BigDecimal> getFHVerfuegbarerVoranschlag() {
        return fhVerfuegbarerVoranschlag;
    }

    public void setFHVerfuegbarerVoranschlag(JAXBElement<BigDecimal> value) {
        this.fhVerfuegbarerVoranschlag = value;
    }

    public JAXBElement<BigDecimal> getFHVoranschlagsUebertragungen() {
        return fhVoranschlagsUebertragungen;
    }

    public void setFHVoranschlagsUebertragungen(JAXBElement<BigDecimal> value) {
        this.fhVoranschlagsUebertragungen = value;
    }

    public JAXBElement<BigDecimal> getGenehmigteUeberschreitungen() {
        return genehmigteUeberschreitungen;
    }

    public void setGenehmigteUeberschreitungen(JAXBElement<BigDecimal> value) {
        this.genehmigteUeberschreitungen = value;
    }

    public JAXBElement<BigDecimal> getGenehmigterVoranschlag() {
        return genehmigterVoranschlag;
    }

    public void setGenehmigterVoranschlag(JAXBElement<BigDecimal> value) {
        this.genehmigterVoranschlag = value;
    }

    public JAXBElement<BigDecimal> getHaben() {
        return haben;
    }

    public void setHaben(JAXBElement<BigDecimal> value) {
        this.haben = value;
    }

    public JAXBElement<String> getHaushaltskonto() {
        return haushaltskonto;
    }

    public void setHaushaltskonto(JAXBElement<String> value) {
        this.haushaltskonto = value;
    }

    public JAXBElement<String> getHinweis() {
        return hinweis;
    }

    public void setHinweis(JAXBElement<String> value) {
        this.hinweis = value;
    }

    // A null return means Jahr was absent. Callers should check for null before unboxing, since
    // int arithmetic on a null Integer throws.
    public Integer getJahr() {
        return jahr;
    }

    // Setting null omits Jahr on output, and any Integer, including zero or a negative number, is
    // stored unchanged.
    public void setJahr(Integer value) {
        this.jahr = value;
    }

    // KreditRest follows the usual wrapper rule: null means absent, isNil() means sent empty, and
    // otherwise getValue() holds the amount.
    public JAXBElement<BigDecimal> getKreditRest() {
        return kreditRest;
    }

    public void setKreditRest(JAXBElement<BigDecimal> value) {
        this.kreditRest = value;
    }

    public JAXBElement<String> getMVAGFinanzierungKz() {
        return mvagFinanzierungKz;
    }

    public void setMVAGFinanzierungKz(JAXBElement<String> value) {
        this.mvagFinanzierungKz = value;
    }

    public JAXBElement<String> getMVAGVermoegenErgebnisKz() {
        return mvagVermoegenErgebnisKz;
    }

    public void setMVAGVermoegenErgebnisKz(JAXBElement<String> value) {
        this.mvagVermoegenErgebnisKz = value;
    }

    public JAXBElement<String> getPolitischerReferentBez() {
        return politischerReferentBez;
    }

    public void setPolitischerReferentBez(JAXBElement<String> value) {
        this.politischerReferentBez = value;
    }

    public JAXBElement<String> getPolitischerReferentKz() {
        return politischerReferentKz;
    }

    public void setPolitischerReferentKz(JAXBElement<String> value) {
        this.politischerReferentKz = value;
    }

    public JAXBElement<String> getPost() {
        return post;
    }

    public void setPost(JAXBElement<String> value) {
        this.post = value;
    }

    public JAXBElement<String> getPostBezeichnung() {
        return postBezeichnung;
    }

    public void setPostBezeichnung(JAXBElement<String> value) {
        this.postBezeichnung = value;
    }

    public JAXBElement<String> getProjektBezeichnung() {
        return projektBezeichnung;
    }

    public void setProjektBezeichnung(JAXBElement<String> value) {
        this.projektBezeichnung = value;
    }

    public JAXBElement<String> getProjektNummer() {
        return projektNummer;
    }

    public void setProjektNummer(JAXBElement<String> value) {
        this.projektNummer = value;
    }

    public JAXBElement<BigDecimal> getRechnung() {
        return rechnung;
    }

    public void setRechnung(JAXBElement<BigDecimal> value) {
        this.rechnung = value;
    }

    // Note the plural: this returns the invoice list wrapper, not the single amount that
    // getRechnung returns.
    public JAXBElement<ArrayOfHaushaltEingangsRechnung0112> getRechnungen() {
        return rechnungen;
    }

    public void setRechnungen(JAXBElement<ArrayOfHaushaltEingangsRechnung0112> value) {
        this.rechnungen = value;
    }

    public JAXBElement<BigDecimal> getSaldovortrag() {
        return saldovortrag;
    }

    public void setSaldovortrag(JAXBElement<BigDecimal> value) {
        this.saldovortrag = value;
    }

    public JAXBElement<BigDecimal> getSoll() {
        return soll;
    }

    public void setSoll(JAXBElement<BigDecimal> value) {
        this.soll = value;
    }

    public JAXBElement<BigDecimal> getSummeHaben() {
        return summeHaben;
    }

    public void setSummeHaben(JAXBElement<BigDecimal> value) {
        this.summeHaben = value;
    }

    public JAXBElement<BigDecimal> getSummeIst() {
        return summeIst;
    }

    public void setSummeIst(JAXBElement<BigDecimal> value) {
        this.summeIst = value;
    }

    public JAXBElement<BigDecimal> getSummeSoll() {
        return summeSoll;
    }

    public void setSummeSoll(JAXBElement<BigDecimal> value) {
        this.summeSoll = value;
    }

    public JAXBElement<String> getUntergliederung() {
        return untergliederung;
    }

    public void setUntergliederung(JAXBElement<String> value) {
        this.untergliederung = value;
    }

    // For example, a null wrapper means the element was absent. A wrapper with isNil() true gives
    // null from getValue(). A wrapper holding 1 gives 1, and only that last case is safe to unbox.
    public JAXBElement<Integer> getUstKz() {
        return ustKz;
    }

    public void setUstKz(JAXBElement<Integer> value) {
        this.ustKz = value;
    }

    public JAXBElement<BigDecimal> getUstProz() {
        return ustProz;
    }

    // The caller chooses the scale of the stored decimal, and it is written unchanged, so 20 and
    // 20.00 produce different text in the XML.
    public void setUstProz(JAXBElement<BigDecimal> value) {
        this.ustProz = value;
    }

    public JAXBElement<String> getVRVTyp() {
        return vrvTyp;
    }

    public void setVRVTyp(JAXBElement<String> value) {
        this.vrvTyp = value;
    }

    public JAXBElement<String> getVaRaQuerschnitt() {
        return vaRaQuerschnitt;
    }

    public void setVaRaQuerschnitt(JAXBElement<String> value) {
        this.vaRaQuerschnitt = value;
    }

    public JAXBElement<BigDecimal> getVerfuegbarerVoranschlag() {
        return verfuegbarerVoranschlag;
    }

    public void setVerfuegbarerVoranschlag(JAXBElement<BigDecimal> value) {
        this.verfuegbarerVoranschlag = value;
    }

    public JAXBElement<String> getVerguetungsKennzeichen() {
        return verguetungsKennzeichen;
    }

    public void setVerguetungsKennzeichen(JAXBElement<String> value) {
        this.verguetungsKennzeichen = value;
    }

    public JAXBElement<BigDecimal> getVoranschlagsUebertragungen() {
        return voranschlagsUebertragungen;
    }

    public void setVoranschlagsUebertragungen(JAXBElement<BigDecimal> value) {
        this.voranschlagsUebertragungen = value;
    }

    // Returns null when VstAbzugProzent is missing; unlike UstProz, there is no wrapper to report
    // a nil element.
    public BigDecimal getVstAbzugProzent() {
        return vstAbzugProzent;
    }

    public void setVstAbzugProzent(BigDecimal value) {
        this.vstAbzugProzent = value;
    }

    // The calendar inside the wrapper is mutable and shared with this record, so changing its
    // fields changes what is marshalled later.
    public JAXBElement<XMLGregorianCalendar> getWirksamBisDatum() {
        return wirksamBisDatum;
    }

    // The element name written out comes from the wrapper's QName, and passing null leaves
    // WirksamBisDatum out of the output entirely.
    public void setWirksamBisDatum(JAXBElement<XMLGregorianCalendar> value) {
        this.wirksamBisDatum = value;
    }

    // Zahlung is the last element in propOrder, so it is written after every other field of the
    // record.
    public JAXBElement<BigDecimal> getZahlung() {
        return zahlung;
    }

    // Stores the wrapper without copying it. A nil wrapper writes an empty Zahlung element, while
    // null omits it.
    public void setZahlung(JAXBElement<BigDecimal> value) {
        this.zahlung = value;
    }
}
