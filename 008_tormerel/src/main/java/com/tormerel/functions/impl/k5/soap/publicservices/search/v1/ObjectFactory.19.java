package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import java.math.BigDecimal;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory  {

    private final static QName _SteuerobjektResultList_QNAME = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResultList");
    private final static QName _Abgaben_QNAME = new QName("http://www.k-5.at/publicservices/search", "Abgaben");
    private final static QName _NamensErgaenzung_QNAME = new QName("http://www.k-5.at/publicservices/search", "NamensErgaenzung");
    private final static QName _ObjektAdresse_QNAME = new QName("http://www.k-5.at/publicservices/search", "ObjektAdresse");
    private final static QName _ObjektBezeichnung_QNAME = new QName("http://www.k-5.at/publicservices/search", "ObjektBezeichnung");
    private final static QName _Zustellbevollmaechtigter_QNAME = new QName("http://www.k-5.at/publicservices/search", "Zustellbevollmaechtigter");
    private final static QName _Kunde_QNAME = new QName("http://www.k-5.at/publicservices/search", "Kunde");
    private final static QName _Steuerobjekte_QNAME = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekte");
    private final static QName _GrabDaten_QNAME = new QName("http://www.k-5.at/publicservices/search", "GrabDaten");
    private final static QName _Personen_QNAME = new QName("http://www.k-5.at/publicservices/search", "Personen");
    private final static QName _AdrCd_QNAME = new QName("http://www.k-5.at/publicservices/search", "AdrCd");
    private final static QName _AdrSubCd_QNAME = new QName("http://www.k-5.at/publicservices/search", "AdrSubCd");
    private final static QName _NtzLfdNr_QNAME = new QName("http://www.k-5.at/publicservices/search", "NtzLfdNr");
    private final static QName _Plz_QNAME = new QName("http://www.k-5.at/publicservices/search", "Plz");
    private final static QName _Strasse_QNAME = new QName("http://www.k-5.at/publicservices/search", "Strasse");
    private final static QName _Bemerkung_QNAME = new QName("http://www.k-5.at/publicservices/search", "Bemerkung");
    private final static QName _Bezeichnung_QNAME = new QName("http://www.k-5.at/publicservices/search", "Bezeichnung");
    private final static QName _VaRaQuerschnitt_QNAME = new QName("http://www.k-5.at/publicservices/search", "VaRaQuerschnitt");
    private final static QName _VerfuegbarerVoranschlag_QNAME = new QName("http://www.k-5.at/publicservices/search", "VerfuegbarerVoranschlag");
    private final static QName _VerguetungsKennzeichen_QNAME = new QName("http://www.k-5.at/publicservices/search", "VerguetungsKennzeichen");
    private final static QName _WirksamBisDatum_QNAME = new QName("http://www.k-5.at/publicservices/search", "WirksamBisDatum");
    private final static QName _Haushaltskonten_QNAME = new QName("http://www.k-5.at/publicservices/search", "Haushaltskonten");
    private final static QName _Mengeneinheit_QNAME = new QName("http://www.k-5.at/publicservices/search", "Mengeneinheit");
    private final static QName _Friedhof_QNAME = new QName("http://www.k-5.at/publicservices/search", "Friedhof");
    private final static QName _GrabNr_QNAME = new QName("http://www.k-5.at/publicservices/search", "GrabNr");
    private final static QName _Gruppe_QNAME = new QName("http://www.k-5.at/publicservices/search", "Gruppe");
    private final static QName _Reihe_QNAME = new QName("http://www.k-5.at/publicservices/search", "Reihe");
    private final static QName _Kommentar_QNAME = new QName("http://www.k-5.at/publicservices/search", "Kommentar");
    private final static QName _Kontakt_QNAME = new QName("http://www.k-5.at/publicservices/search", "Kontakt");
    private final static QName _KontaktArtBezeichnung_QNAME = new QName("http://www.k-5.at/publicservices/search", "KontaktArtBezeichnung");
    private final static QName _HausNummer_QNAME = new QName("http://www.k-5.at/publicservices/search", "HausNummer");
    private final static QName _NutzungsEinheit_QNAME = new QName("http://www.k-5.at/publicservices/search", "NutzungsEinheit");
    private final static QName _OrientierungsNr_QNAME = new QName("http://www.k-5.at/publicservices/search", "OrientierungsNr");
    private final static QName _Ortsbezeichnung_QNAME = new QName("http://www.k-5.at/publicservices/search", "Ortsbezeichnung");
    private final static QName _RestAdresse_QNAME = new QName("http://www.k-5.at/publicservices/search", "RestAdresse");
    private final static QName _StaatKz_QNAME = new QName("http://www.k-5.at/publicservices/search", "StaatKz");
    private final static QName _StaatKzISO2_QNAME = new QName("http://www.k-5.at/publicservices/search", "StaatKzISO2");
    private final static QName _Skz_QNAME = new QName("http://www.k-5.at/publicservices/search", "Skz");
    private final static QName _Gebaeude_QNAME = new QName("http://www.k-5.at/publicservices/search", "Gebaeude");
    private final static QName _Abteilung_QNAME = new QName("http://www.k-5.at/publicservices/search", "Abteilung");
    private final static QName _AnordnungsBefugter_QNAME = new QName("http://www.k-5.at/publicservices/search", "AnordnungsBefugter");
    private final static QName _Art_QNAME = new QName("http://www.k-5.at/publicservices/search", "Art");
    private final static QName _GruppenBezeichnung_QNAME = new QName("http://www.k-5.at/publicservices/search", "GruppenBezeichnung");
    private final static QName _PolitischerReferent_QNAME = new QName("http://www.k-5.at/publicservices/search", "PolitischerReferent");
    private final static QName _KoreDaten_QNAME = new QName("http://www.k-5.at/publicservices/search", "KoreDaten");


    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VaRaQuerschnitt", scope = Haushaltskonto0203.class)
    public JAXBElement<String> createHaushaltskonto0203VaRaQuerschnitt(String value) {
        return new JAXBElement<String>(_VaRaQuerschnitt_QNAME, String.class, Haushaltskonto0203.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VerfuegbarerVoranschlag", scope = Haushaltskonto0203.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0203VerfuegbarerVoranschlag(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_VerfuegbarerVoranschlag_QNAME, BigDecimal.class, Haushaltskonto0203.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VerguetungsKennzeichen", scope = Haushaltskonto0203.class)
    public JAXBElement<String> createHaushaltskonto0203VerguetungsKennzeichen(String value) {
        return new JAXBElement<String>(_VerguetungsKennzeichen_QNAME, String.class, Haushaltskonto0203.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "WirksamBisDatum", scope = Haushaltskonto0203.class)
    public JAXBElement<XMLGregorianCalendar> createHaushaltskonto0203WirksamBisDatum(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_WirksamBisDatum_QNAME, XMLGregorianCalendar.class, Haushaltskonto0203.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfHaushaltskonto0203 }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Haushaltskonten", scope = FindHaushaltskontenByKriterienResp0203.class)
    public JAXBElement<ArrayOfHaushaltskonto0203> createFindHaushaltskontenByKriterienResp0203Haushaltskonten(ArrayOfHaushaltskonto0203 value) {
        return new JAXBElement<ArrayOfHaushaltskonto0203>(_Haushaltskonten_QNAME, ArrayOfHaushaltskonto0203.class, FindHaushaltskontenByKriterienResp0203.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SteuerobjektResult0202 }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GrabDaten", scope = FindGraeberByKriterienResp0202.class)
    public JAXBElement<SteuerobjektResult0202> createFindGraeberByKriterienResp0202GrabDaten(SteuerobjektResult0202 value) {
        return new JAXBElement<SteuerobjektResult0202>(_GrabDaten_QNAME, SteuerobjektResult0202.class, FindGraeberByKriterienResp0202.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Friedhof", scope = FindGraeberByKriterienReq.class)
    public JAXBElement<String> createFindGraeberByKriterienReqFriedhof(String value) {
        return new JAXBElement<String>(_Friedhof_QNAME, String.class, FindGraeberByKriterienReq.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GrabNr", scope = FindGraeberByKriterienReq.class)
    public JAXBElement<String> createFindGraeberByKriterienReqGrabNr(String value) {
        return new JAXBElement<String>(_GrabNr_QNAME, String.class, FindGraeberByKriterienReq.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Gruppe", scope = FindGraeberByKriterienReq.class)
    public JAXBElement<String> createFindGraeberByKriterienReqGruppe(String value) {
        return new JAXBElement<String>(_Gruppe_QNAME, String.class, FindGraeberByKriterienReq.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Reihe", scope = FindGraeberByKriterienReq.class)
    public JAXBElement<String> createFindGraeberByKriterienReqReihe(String value) {
        return new JAXBElement<String>(_Reihe_QNAME, String.class, FindGraeberByKriterienReq.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfAbgabe0202 }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abgaben", scope = Steuerobjekt0202.class)
    public JAXBElement<ArrayOfAbgabe0202> createSteuerobjekt0202Abgaben(ArrayOfAbgabe0202 value) {
        return new JAXBElement<ArrayOfAbgabe0202>(_Abgaben_QNAME, ArrayOfAbgabe0202.class, Steuerobjekt0202.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "NamensErgaenzung", scope = Steuerobjekt0202.class)
    public JAXBElement<String> createSteuerobjekt0202NamensErgaenzung(String value) {
        return new JAXBElement<String>(_NamensErgaenzung_QNAME, String.class, Steuerobjekt0202.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Adresse0202 }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ObjektAdresse", scope = Steuerobjekt0202.class)
    public JAXBElement<Adresse0202> createSteuerobjekt0202ObjektAdresse(Adresse0202 value) {
        return new JAXBElement<Adresse0202>(_ObjektAdresse_QNAME, Adresse0202.class, Steuerobjekt0202.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ObjektBezeichnung", scope = Steuerobjekt0202.class)
    public JAXBElement<String> createSteuerobjekt0202ObjektBezeichnung(String value) {
        return new JAXBElement<String>(_ObjektBezeichnung_QNAME, String.class, Steuerobjekt0202.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Person0202 }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zustellbevollmaechtigter", scope = Steuerobjekt0202.class)
    public JAXBElement<Person0202> createSteuerobjekt0202Zustellbevollmaechtigter(Person0202 value) {
        return new JAXBElement<Person0202>(_Zustellbevollmaechtigter_QNAME, Person0202.class, Steuerobjekt0202.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Person0202 }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kunde", scope = SteuerobjektResult0202.class)
    public JAXBElement<Person0202> createSteuerobjektResult0202Kunde(Person0202 value) {
        return new JAXBElement<Person0202>(_Kunde_QNAME, Person0202.class, SteuerobjektResult0202.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjekt0202 }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekte", scope = SteuerobjektResult0202.class)
    public JAXBElement<ArrayOfSteuerobjekt0202> createSteuerobjektResult0202Steuerobjekte(ArrayOfSteuerobjekt0202 value) {
        return new JAXBElement<ArrayOfSteuerobjekt0202>(_Steuerobjekte_QNAME, ArrayOfSteuerobjekt0202.class, SteuerobjektResult0202.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjektResult0202 }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResultList", scope = FindSteuerobjektAbgabenByKriterienResp0202.class)
    public JAXBElement<ArrayOfSteuerobjektResult0202> createFindSteuerobjektAbgabenByKriterienResp0202SteuerobjektResultList(ArrayOfSteuerobjektResult0202 value) {
        return new JAXBElement<ArrayOfSteuerobjektResult0202>(_SteuerobjektResultList_QNAME, ArrayOfSteuerobjektResult0202.class, FindSteuerobjektAbgabenByKriterienResp0202.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kommentar", scope = Kontakt0202.class)
    public JAXBElement<String> createKontakt0202Kommentar(String value) {
        return new JAXBElement<String>(_Kommentar_QNAME, String.class, Kontakt0202.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kontakt", scope = Kontakt0202.class)
    public JAXBElement<String> createKontakt0202Kontakt(String value) {
        return new JAXBElement<String>(_Kontakt_QNAME, String.class, Kontakt0202.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "KontaktArtBezeichnung", scope = Kontakt0202.class)
    public JAXBElement<String> createKontakt0202KontaktArtBezeichnung(String value) {
        return new JAXBElement<String>(_KontaktArtBezeichnung_QNAME, String.class, Kontakt0202.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AdrCd", scope = Adresse.class)
    public JAXBElement<BigDecimal> createAdresseAdrCd(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_AdrCd_QNAME, BigDecimal.class, Adresse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Short }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AdrSubCd", scope = Adresse.class)
    public JAXBElement<Short> createAdresseAdrSubCd(Short value) {
        return new JAXBElement<Short>(_AdrSubCd_QNAME, Short.class, Adresse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "HausNummer", scope = Adresse.class)
    public JAXBElement<Integer> createAdresseHausNummer(Integer value) {
        return new JAXBElement<Integer>(_HausNummer_QNAME, Integer.class, Adresse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Short }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "NtzLfdNr", scope = Adresse.class)
    public JAXBElement<Short> createAdresseNtzLfdNr(Short value) {
        return new JAXBElement<Short>(_NtzLfdNr_QNAME, Short.class, Adresse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "NutzungsEinheit", scope = Adresse.class)
    public JAXBElement<String> createAdresseNutzungsEinheit(String value) {
        return new JAXBElement<String>(_NutzungsEinheit_QNAME, String.class, Adresse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "OrientierungsNr", scope = Adresse.class)
    public JAXBElement<Integer> createAdresseOrientierungsNr(Integer value) {
        return new JAXBElement<Integer>(_OrientierungsNr_QNAME, Integer.class, Adresse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Ortsbezeichnung", scope = Adresse.class)
    public JAXBElement<String> createAdresseOrtsbezeichnung(String value) {
        return new JAXBElement<String>(_Ortsbezeichnung_QNAME, String.class, Adresse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Plz", scope = Adresse.class)
    public JAXBElement<String> createAdressePlz(String value) {
        return new JAXBElement<String>(_Plz_QNAME, String.class, Adresse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "RestAdresse", scope = Adresse.class)
    public JAXBElement<String> createAdresseRestAdresse(String value) {
        return new JAXBElement<String>(_RestAdresse_QNAME, String.class, Adresse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "StaatKz", scope = Adresse.class)
    public JAXBElement<String> createAdresseStaatKz(String value) {
        return new JAXBElement<String>(_StaatKz_QNAME, String.class, Adresse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "StaatKzISO2", scope = Adresse.class)
    public JAXBElement<String> createAdresseStaatKzISO2(String value) {
        return new JAXBElement<String>(_StaatKzISO2_QNAME, String.class, Adresse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Strasse", scope = Adresse.class)
    public JAXBElement<String> createAdresseStrasse(String value) {
        return new JAXBElement<String>(_Strasse_QNAME, String.class, Adresse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Skz", scope = Adresse0109.class)
    public JAXBElement<Integer> createAdresse0109Skz(Integer value) {
        return new JAXBElement<Integer>(_Skz_QNAME, Integer.class, Adresse0109.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Gebaeude", scope = Adresse0202.class)
    public JAXBElement<String> createAdresse0202Gebaeude(String value) {
        return new JAXBElement<String>(_Gebaeude_QNAME, String.class, Adresse0202.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfPerson0202 }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Personen", scope = FindPersonenByKriterienResponse0202.class)
    public JAXBElement<ArrayOfPerson0202> createFindPersonenByKriterienResponse0202Personen(ArrayOfPerson0202 value) {
        return new JAXBElement<ArrayOfPerson0202>(_Personen_QNAME, ArrayOfPerson0202.class, FindPersonenByKriterienResponse0202.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abteilung", scope = KoreDaten0201.class)
    public JAXBElement<String> createKoreDaten0201Abteilung(String value) {
        return new JAXBElement<String>(_Abteilung_QNAME, String.class, KoreDaten0201.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugter", scope = KoreDaten0201.class)
    public JAXBElement<String> createKoreDaten0201AnordnungsBefugter(String value) {
        return new JAXBElement<String>(_AnordnungsBefugter_QNAME, String.class, KoreDaten0201.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Art", scope = KoreDaten0201.class)
    public JAXBElement<String> createKoreDaten0201Art(String value) {
        return new JAXBElement<String>(_Art_QNAME, String.class, KoreDaten0201.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bemerkung", scope = KoreDaten0201.class)
    public JAXBElement<String> createKoreDaten0201Bemerkung(String value) {
        return new JAXBElement<String>(_Bemerkung_QNAME, String.class, KoreDaten0201.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bezeichnung", scope = KoreDaten0201.class)
    public JAXBElement<String> createKoreDaten0201Bezeichnung(String value) {
        return new JAXBElement<String>(_Bezeichnung_QNAME, String.class, KoreDaten0201.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Gruppe", scope = KoreDaten0201.class)
    public JAXBElement<String> createKoreDaten0201Gruppe(String value) {
        return new JAXBElement<String>(_Gruppe_QNAME, String.class, KoreDaten0201.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GruppenBezeichnung", scope = KoreDaten0201.class)
    public JAXBElement<String> createKoreDaten0201GruppenBezeichnung(String value) {
        return new JAXBElement<String>(_GruppenBezeichnung_QNAME, String.class, KoreDaten0201.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Mengeneinheit", scope = KoreDaten0201.class)
    public JAXBElement<String> createKoreDaten0201Mengeneinheit(String value) {
        return new JAXBElement<String>(_Mengeneinheit_QNAME, String.class, KoreDaten0201.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PolitischerReferent", scope = KoreDaten0201.class)
    public JAXBElement<String> createKoreDaten0201PolitischerReferent(String value) {
        return new JAXBElement<String>(_PolitischerReferent_QNAME, String.class, KoreDaten0201.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfKoreDaten0201 }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "KoreDaten", scope = FindKoreDatenByKriterienResp0201.class)
    public JAXBElement<ArrayOfKoreDaten0201> createFindKoreDatenByKriterienResp0201KoreDaten(ArrayOfKoreDaten0201 value) {
        return new JAXBElement<ArrayOfKoreDaten0201>(_KoreDaten_QNAME, ArrayOfKoreDaten0201.class, FindKoreDatenByKriterienResp0201.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abteilung", scope = FindKoreDatenByKriterienRequest0110.class)
    public JAXBElement<String> createFindKoreDatenByKriterienRequest0110Abteilung(String value) {
        return new JAXBElement<String>(_Abteilung_QNAME, String.class, FindKoreDatenByKriterienRequest0110.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugter", scope = FindKoreDatenByKriterienRequest0110.class)
    public JAXBElement<String> createFindKoreDatenByKriterienRequest0110AnordnungsBefugter(String value) {
        return new JAXBElement<String>(_AnordnungsBefugter_QNAME, String.class, FindKoreDatenByKriterienRequest0110.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Art", scope = FindKoreDatenByKriterienRequest0110.class)
    public JAXBElement<String> createFindKoreDatenByKriterienRequest0110Art(String value) {
        return new JAXBElement<String>(_Art_QNAME, String.class, FindKoreDatenByKriterienRequest0110.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bezeichnung", scope = FindKoreDatenByKriterienRequest0110.class)
    public JAXBElement<String> createFindKoreDatenByKriterienRequest0110Bezeichnung(String value) {
        return new JAXBElement<String>(_Bezeichnung_QNAME, String.class, FindKoreDatenByKriterienRequest0110.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Gruppe", scope = FindKoreDatenByKriterienRequest0110.class)
    public JAXBElement<String> createFindKoreDatenByKriterienRequest0110Gruppe(String value) {
        return new JAXBElement<String>(_Gruppe_QNAME, String.class, FindKoreDatenByKriterienRequest0110.class, value);
    }

}
