package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import java.math.BigDecimal;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for the XML elements of the search service.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation
 * for XML content. Factory methods for the element declarations are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {
    private final static QName _AkademischerGradHinten_QNAME;
    private final static QName _AkademischerGradVorne_QNAME;
    private final static QName _Ansicht1_QNAME;
    private final static QName _Ansicht2_QNAME;
    private final static QName _DuZuMailadresse_QNAME;
    private final static QName _DuZuRegId_QNAME;
    private final static QName _FirmenBuchNr_QNAME;
    private final static QName _GeburtsDatum_QNAME;
    private final static QName _Nachname_QNAME;
    private final static QName _PersonenArt_QNAME;
    private final static QName _UIDNummer_QNAME;
    private final static QName _Vorname_QNAME;
    private final static QName _Personen_QNAME;
    private final static QName _Haushaltskonten_QNAME;
    private final static QName _Zahlungsweg_QNAME;
    private final static QName _AblaufDatum_QNAME;
    private final static QName _GrabNummern_QNAME;
    private final static QName _GrabStatus_QNAME;
    private final static QName _BuchungsAbschlussNummer_QNAME;
    private final static QName _EndstandVorjahr_QNAME;
    private final static QName _Gesamt_QNAME;
    private final static QName _ZahlungswegArt_QNAME;
    private final static QName _ZahlungswegBezeichnung_QNAME;
    private final static QName _ZahlungswegSummen_QNAME;
    private final static QName _AktenZahl_QNAME;
    private final static QName _DatumLetzterEinheitsbescheid_QNAME;
    private final static QName _EinheitsWert_QNAME;
    private final static QName _EinlageZahl_QNAME;
    private final static QName _GrundstuecksArt_QNAME;
    private final static QName _GrundstuecksNummer_QNAME;
    private final static QName _KatastralGemeinde_QNAME;
    private final static QName _Beerdigungsdatum_QNAME;
    private final static QName _Exhumierungsdatum_QNAME;
    private final static QName _Lage_QNAME;
    private final static QName _TodesDatum_QNAME;
    private final static QName _Abgaben_QNAME;
    private final static QName _NamensErgaenzung_QNAME;
    private final static QName _ObjektAdresse_QNAME;
    private final static QName _ObjektBezeichnung_QNAME;
    private final static QName _Zustellbevollmaechtigter_QNAME;
    private final static QName _Kunde_QNAME;
    private final static QName _Steuerobjekte_QNAME;
    private final static QName _SteuerobjektResultList_QNAME;
    private final static QName _Adressen_QNAME;
    private final static QName _GrabDaten_QNAME;

    static {
        _AkademischerGradHinten_QNAME = new QName("http://www.k-5.at/publicservices/search", "AkademischerGradHinten");
        _AkademischerGradVorne_QNAME = new QName("http://www.k-5.at/publicservices/search", "AkademischerGradVorne");
        _Ansicht1_QNAME = new QName("http://www.k-5.at/publicservices/search", "Ansicht1");
        _Ansicht2_QNAME = new QName("http://www.k-5.at/publicservices/search", "Ansicht2");
        _DuZuMailadresse_QNAME = new QName("http://www.k-5.at/publicservices/search", "DuZuMailadresse");
        _DuZuRegId_QNAME = new QName("http://www.k-5.at/publicservices/search", "DuZuRegId");
        _FirmenBuchNr_QNAME = new QName("http://www.k-5.at/publicservices/search", "FirmenBuchNr");
        _GeburtsDatum_QNAME = new QName("http://www.k-5.at/publicservices/search", "GeburtsDatum");
        _Nachname_QNAME = new QName("http://www.k-5.at/publicservices/search", "Nachname");
        _PersonenArt_QNAME = new QName("http://www.k-5.at/publicservices/search", "PersonenArt");
        _UIDNummer_QNAME = new QName("http://www.k-5.at/publicservices/search", "UIDNummer");
        _Vorname_QNAME = new QName("http://www.k-5.at/publicservices/search", "Vorname");
        _Personen_QNAME = new QName("http://www.k-5.at/publicservices/search", "Personen");
        _Haushaltskonten_QNAME = new QName("http://www.k-5.at/publicservices/search", "Haushaltskonten");
        _Zahlungsweg_QNAME = new QName("http://www.k-5.at/publicservices/search", "Zahlungsweg");
        _AblaufDatum_QNAME = new QName("http://www.k-5.at/publicservices/search", "AblaufDatum");
        _GrabNummern_QNAME = new QName("http://www.k-5.at/publicservices/search", "GrabNummern");
        _GrabStatus_QNAME = new QName("http://www.k-5.at/publicservices/search", "GrabStatus");
        _BuchungsAbschlussNummer_QNAME = new QName("http://www.k-5.at/publicservices/search", "BuchungsAbschlussNummer");
        _EndstandVorjahr_QNAME = new QName("http://www.k-5.at/publicservices/search", "EndstandVorjahr");
        _Gesamt_QNAME = new QName("http://www.k-5.at/publicservices/search", "Gesamt");
        _ZahlungswegArt_QNAME = new QName("http://www.k-5.at/publicservices/search", "ZahlungswegArt");
        _ZahlungswegBezeichnung_QNAME = new QName("http://www.k-5.at/publicservices/search", "ZahlungswegBezeichnung");
        _ZahlungswegSummen_QNAME = new QName("http://www.k-5.at/publicservices/search", "ZahlungswegSummen");
        _AktenZahl_QNAME = new QName("http://www.k-5.at/publicservices/search", "AktenZahl");
        _DatumLetzterEinheitsbescheid_QNAME = new QName("http://www.k-5.at/publicservices/search", "DatumLetzterEinheitsbescheid");
        _EinheitsWert_QNAME = new QName("http://www.k-5.at/publicservices/search", "EinheitsWert");
        _EinlageZahl_QNAME = new QName("http://www.k-5.at/publicservices/search", "EinlageZahl");
        _GrundstuecksArt_QNAME = new QName("http://www.k-5.at/publicservices/search", "GrundstuecksArt");
        _GrundstuecksNummer_QNAME = new QName("http://www.k-5.at/publicservices/search", "GrundstuecksNummer");
        _KatastralGemeinde_QNAME = new QName("http://www.k-5.at/publicservices/search", "KatastralGemeinde");
        _Beerdigungsdatum_QNAME = new QName("http://www.k-5.at/publicservices/search", "Beerdigungsdatum");
        _Exhumierungsdatum_QNAME = new QName("http://www.k-5.at/publicservices/search", "Exhumierungsdatum");
        _Lage_QNAME = new QName("http://www.k-5.at/publicservices/search", "Lage");
        _TodesDatum_QNAME = new QName("http://www.k-5.at/publicservices/search", "TodesDatum");
        _Abgaben_QNAME = new QName("http://www.k-5.at/publicservices/search", "Abgaben");
        _NamensErgaenzung_QNAME = new QName("http://www.k-5.at/publicservices/search", "NamensErgaenzung");
        _ObjektAdresse_QNAME = new QName("http://www.k-5.at/publicservices/search", "ObjektAdresse");
        _ObjektBezeichnung_QNAME = new QName("http://www.k-5.at/publicservices/search", "ObjektBezeichnung");
        _Zustellbevollmaechtigter_QNAME = new QName("http://www.k-5.at/publicservices/search", "Zustellbevollmaechtigter");
        _Kunde_QNAME = new QName("http://www.k-5.at/publicservices/search", "Kunde");
        _Steuerobjekte_QNAME = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekte");
        _SteuerobjektResultList_QNAME = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResultList");
        _Adressen_QNAME = new QName("http://www.k-5.at/publicservices/search", "Adressen");
        _GrabDaten_QNAME = new QName("http://www.k-5.at/publicservices/search", "GrabDaten");
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AkademischerGradHinten", scope = Person.class)
    public JAXBElement<String> createPersonAkademischerGradHinten(String value) {
        return new JAXBElement<>(_AkademischerGradHinten_QNAME, String.class, Person.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AkademischerGradVorne", scope = Person.class)
    public JAXBElement<String> createPersonAkademischerGradVorne(String value) {
        return new JAXBElement<>(_AkademischerGradVorne_QNAME, String.class, Person.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Ansicht1", scope = Person.class)
    public JAXBElement<String> createPersonAnsicht1(String value) {
        return new JAXBElement<>(_Ansicht1_QNAME, String.class, Person.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Ansicht2", scope = Person.class)
    public JAXBElement<String> createPersonAnsicht2(String value) {
        return new JAXBElement<>(_Ansicht2_QNAME, String.class, Person.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "DuZuMailadresse", scope = Person.class)
    public JAXBElement<String> createPersonDuZuMailadresse(String value) {
        return new JAXBElement<>(_DuZuMailadresse_QNAME, String.class, Person.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "DuZuRegId", scope = Person.class)
    public JAXBElement<String> createPersonDuZuRegId(String value) {
        return new JAXBElement<>(_DuZuRegId_QNAME, String.class, Person.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FirmenBuchNr", scope = Person.class)
    public JAXBElement<String> createPersonFirmenBuchNr(String value) {
        return new JAXBElement<>(_FirmenBuchNr_QNAME, String.class, Person.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GeburtsDatum", scope = Person.class)
    public JAXBElement<XMLGregorianCalendar> createPersonGeburtsDatum(XMLGregorianCalendar value) {
        return new JAXBElement<>(_GeburtsDatum_QNAME, XMLGregorianCalendar.class, Person.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Nachname", scope = Person.class)
    public JAXBElement<String> createPersonNachname(String value) {
        return new JAXBElement<>(_Nachname_QNAME, String.class, Person.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PersonenArt", scope = Person.class)
    public JAXBElement<String> createPersonPersonenArt(String value) {
        return new JAXBElement<>(_PersonenArt_QNAME, String.class, Person.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UIDNummer", scope = Person.class)
    public JAXBElement<String> createPersonUIDNummer(String value) {
        return new JAXBElement<>(_UIDNummer_QNAME, String.class, Person.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vorname", scope = Person.class)
    public JAXBElement<String> createPersonVorname(String value) {
        return new JAXBElement<>(_Vorname_QNAME, String.class, Person.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfPerson }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Personen", scope = FindPersonenByKriterienResp.class)
    public JAXBElement<ArrayOfPerson> createFindPersonenByKriterienRespPersonen(ArrayOfPerson value) {
        return new JAXBElement<>(_Personen_QNAME, ArrayOfPerson.class, FindPersonenByKriterienResp.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfHaushaltsKonto }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Haushaltskonten", scope = FindHaushaltskontenByKriterienResp.class)
    public JAXBElement<ArrayOfHaushaltsKonto> createFindHaushaltskontenByKriterienRespHaushaltskonten(ArrayOfHaushaltsKonto value) {
        return new JAXBElement<>(_Haushaltskonten_QNAME, ArrayOfHaushaltsKonto.class, FindHaushaltskontenByKriterienResp.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zahlungsweg", scope = ZahlungswegSumme.class)
    public JAXBElement<String> createZahlungswegSummeZahlungsweg(String value) {
        return new JAXBElement<>(_Zahlungsweg_QNAME, String.class, ZahlungswegSumme.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AblaufDatum", scope = Grab.class)
    public JAXBElement<XMLGregorianCalendar> createGrabAblaufDatum(XMLGregorianCalendar value) {
        return new JAXBElement<>(_AblaufDatum_QNAME, XMLGregorianCalendar.class, Grab.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfGrabNummer }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GrabNummern", scope = Grab.class)
    public JAXBElement<ArrayOfGrabNummer> createGrabGrabNummern(ArrayOfGrabNummer value) {
        return new JAXBElement<>(_GrabNummern_QNAME, ArrayOfGrabNummer.class, Grab.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GrabStatus", scope = Grab.class)
    public JAXBElement<String> createGrabGrabStatus(String value) {
        return new JAXBElement<>(_GrabStatus_QNAME, String.class, Grab.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfZahlungswegSumme }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ZahlungswegSummen", scope = FindZWSummenByBuAbschlussKritResp.class)
    public JAXBElement<ArrayOfZahlungswegSumme> createFindZWSummenByBuAbschlussKritRespZahlungswegSummen(ArrayOfZahlungswegSumme value) {
        return new JAXBElement<>(_ZahlungswegSummen_QNAME, ArrayOfZahlungswegSumme.class, FindZWSummenByBuAbschlussKritResp.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BuchungsAbschlussNummer", scope = FindZWSummenByBuAbschlussKritReq.class)
    public JAXBElement<Integer> createFindZWSummenByBuAbschlussKritReqBuchungsAbschlussNummer(Integer value) {
        return new JAXBElement<>(_BuchungsAbschlussNummer_QNAME, Integer.class, FindZWSummenByBuAbschlussKritReq.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "EndstandVorjahr", scope = ZahlungswegSumme.class)
    public JAXBElement<BigDecimal> createZahlungswegSummeEndstandVorjahr(BigDecimal value) {
        return new JAXBElement<>(_EndstandVorjahr_QNAME, BigDecimal.class, ZahlungswegSumme.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Gesamt", scope = ZahlungswegSumme.class)
    public JAXBElement<BigDecimal> createZahlungswegSummeGesamt(BigDecimal value) {
        return new JAXBElement<>(_Gesamt_QNAME, BigDecimal.class, ZahlungswegSumme.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ZahlungswegArt", scope = ZahlungswegSumme.class)
    public JAXBElement<String> createZahlungswegSummeZahlungswegArt(String value) {
        return new JAXBElement<>(_ZahlungswegArt_QNAME, String.class, ZahlungswegSumme.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ZahlungswegBezeichnung", scope = ZahlungswegSumme.class)
    public JAXBElement<String> createZahlungswegSummeZahlungswegBezeichnung(String value) {
        return new JAXBElement<>(_ZahlungswegBezeichnung_QNAME, String.class, ZahlungswegSumme.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "DatumLetzterEinheitsbescheid", scope = Grundsteuer.class)
    public JAXBElement<XMLGregorianCalendar> createGrundsteuerDatumLetzterEinheitsbescheid(XMLGregorianCalendar value) {
        return new JAXBElement<>(_DatumLetzterEinheitsbescheid_QNAME, XMLGregorianCalendar.class, Grundsteuer.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "EinheitsWert", scope = Grundsteuer.class)
    public JAXBElement<BigDecimal> createGrundsteuerEinheitsWert(BigDecimal value) {
        return new JAXBElement<>(_EinheitsWert_QNAME, BigDecimal.class, Grundsteuer.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "EinlageZahl", scope = Grundsteuer.class)
    public JAXBElement<Integer> createGrundsteuerEinlageZahl(Integer value) {
        return new JAXBElement<>(_EinlageZahl_QNAME, Integer.class, Grundsteuer.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GrundstuecksNummer", scope = Grundsteuer.class)
    public JAXBElement<String> createGrundsteuerGrundstuecksNummer(String value) {
        return new JAXBElement<>(_GrundstuecksNummer_QNAME, String.class, Grundsteuer.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GrundstuecksArt", scope = Grundsteuer.class)
    public JAXBElement<String> createGrundsteuerGrundstuecksArt(String value) {
        return new JAXBElement<>(_GrundstuecksArt_QNAME, String.class, Grundsteuer.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "KatastralGemeinde", scope = Grundsteuer.class)
    public JAXBElement<String> createGrundsteuerKatastralGemeinde(String value) {
        return new JAXBElement<>(_KatastralGemeinde_QNAME, String.class, Grundsteuer.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AktenZahl", scope = Grundsteuer.class)
    public JAXBElement<String> createGrundsteuerAktenZahl(String value) {
        return new JAXBElement<>(_AktenZahl_QNAME, String.class, Grundsteuer.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Nachname", scope = Verstorbener.class)
    public JAXBElement<String> createVerstorbenerNachname(String value) {
        return new JAXBElement<>(_Nachname_QNAME, String.class, Verstorbener.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GeburtsDatum", scope = Verstorbener.class)
    public JAXBElement<XMLGregorianCalendar> createVerstorbenerGeburtsDatum(XMLGregorianCalendar value) {
        return new JAXBElement<>(_GeburtsDatum_QNAME, XMLGregorianCalendar.class, Verstorbener.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Lage", scope = Verstorbener.class)
    public JAXBElement<String> createVerstorbenerLage(String value) {
        return new JAXBElement<>(_Lage_QNAME, String.class, Verstorbener.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "TodesDatum", scope = Verstorbener.class)
    public JAXBElement<XMLGregorianCalendar> createVerstorbenerTodesDatum(XMLGregorianCalendar value) {
        return new JAXBElement<>(_TodesDatum_QNAME, XMLGregorianCalendar.class, Verstorbener.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Exhumierungsdatum", scope = Verstorbener.class)
    public JAXBElement<XMLGregorianCalendar> createVerstorbenerExhumierungsdatum(XMLGregorianCalendar value) {
        return new JAXBElement<>(_Exhumierungsdatum_QNAME, XMLGregorianCalendar.class, Verstorbener.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Beerdigungsdatum", scope = Verstorbener.class)
    public JAXBElement<XMLGregorianCalendar> createVerstorbenerBeerdigungsdatum(XMLGregorianCalendar value) {
        return new JAXBElement<>(_Beerdigungsdatum_QNAME, XMLGregorianCalendar.class, Verstorbener.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vorname", scope = Verstorbener.class)
    public JAXBElement<String> createVerstorbenerVorname(String value) {
        return new JAXBElement<>(_Vorname_QNAME, String.class, Verstorbener.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfAdresse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Adressen", scope = Person.class)
    public JAXBElement<ArrayOfAdresse> createPersonAdressen(ArrayOfAdresse value) {
        return new JAXBElement<>(_Adressen_QNAME, ArrayOfAdresse.class, Person.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfAbgabe }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abgaben", scope = Steuerobjekt.class)
    public JAXBElement<ArrayOfAbgabe> createSteuerobjektAbgaben(ArrayOfAbgabe value) {
        return new JAXBElement<>(_Abgaben_QNAME, ArrayOfAbgabe.class, Steuerobjekt.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "NamensErgaenzung", scope = Steuerobjekt.class)
    public JAXBElement<String> createSteuerobjektNamensErgaenzung(String value) {
        return new JAXBElement<>(_NamensErgaenzung_QNAME, String.class, Steuerobjekt.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Adresse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ObjektAdresse", scope = Steuerobjekt.class)
    public JAXBElement<Adresse> createSteuerobjektObjektAdresse(Adresse value) {
        return new JAXBElement<>(_ObjektAdresse_QNAME, Adresse.class, Steuerobjekt.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ObjektBezeichnung", scope = Steuerobjekt.class)
    public JAXBElement<String> createSteuerobjektObjektBezeichnung(String value) {
        return new JAXBElement<>(_ObjektBezeichnung_QNAME, String.class, Steuerobjekt.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Person }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zustellbevollmaechtigter", scope = Steuerobjekt.class)
    public JAXBElement<Person> createSteuerobjektZustellbevollmaechtigter(Person value) {
        return new JAXBElement<>(_Zustellbevollmaechtigter_QNAME, Person.class, Steuerobjekt.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Person }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kunde", scope = SteuerobjektResult.class)
    public JAXBElement<Person> createSteuerobjektResultKunde(Person value) {
        return new JAXBElement<>(_Kunde_QNAME, Person.class, SteuerobjektResult.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjekt }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekte", scope = SteuerobjektResult.class)
    public JAXBElement<ArrayOfSteuerobjekt> createSteuerobjektResultSteuerobjekte(ArrayOfSteuerobjekt value) {
        return new JAXBElement<>(_Steuerobjekte_QNAME, ArrayOfSteuerobjekt.class, SteuerobjektResult.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjektResult }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResultList", scope = FindSteuerobjektAbgabenByKriterienResp.class)
    public JAXBElement<ArrayOfSteuerobjektResult> createFindSteuerobjektAbgabenByKriterienRespSteuerobjektResultList(ArrayOfSteuerobjektResult value) {
        return new JAXBElement<>(_SteuerobjektResultList_QNAME, ArrayOfSteuerobjektResult.class, FindSteuerobjektAbgabenByKriterienResp.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjektResult1 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResultList", scope = FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp.class)
    public JAXBElement<ArrayOfSteuerobjektResult1> createFindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrRespSteuerobjektResultList(ArrayOfSteuerobjektResult1 value) {
        return new JAXBElement<>(_SteuerobjektResultList_QNAME, ArrayOfSteuerobjektResult1.class, FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjekt1 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekte", scope = SteuerobjektResult1.class)
    public JAXBElement<ArrayOfSteuerobjekt1> createSteuerobjektResult1Steuerobjekte(ArrayOfSteuerobjekt1 value) {
        return new JAXBElement<>(_Steuerobjekte_QNAME, ArrayOfSteuerobjekt1.class, SteuerobjektResult1.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SteuerobjektResult }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GrabDaten", scope = FindGraeberByKriterienResp.class)
    public JAXBElement<SteuerobjektResult> createFindGraeberByKriterienRespGrabDaten(SteuerobjektResult value) {
        return new JAXBElement<>(_GrabDaten_QNAME, SteuerobjektResult.class, FindGraeberByKriterienResp.class, value);
    }

}
