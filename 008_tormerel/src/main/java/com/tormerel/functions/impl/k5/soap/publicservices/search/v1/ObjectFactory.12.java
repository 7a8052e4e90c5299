package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import java.math.BigDecimal;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the com.tormerel.functions.impl.k5.soap.publicservices.search.v1 package. 
 * <p>An ObjectFactory allows you to programmatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Status_QNAME = new QName("http://www.k-5.at/publicservices/search", "Status");
    private final static QName _SteuerobjektResultList_QNAME = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResultList");
    private final static QName _FindAbgabenByKriterien0304Request_QNAME = new QName("http://www.k-5.at/publicservices/search", "request");
    private final static QName _FindAbgabenByKriterien0304Response_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterien_03_04Result");
    private final static QName _Steuerobjekt0304Abgaben_QNAME = new QName("http://www.k-5.at/publicservices/search", "Abgaben");
    private final static QName _Steuerobjekt0304NamensErgaenzung_QNAME = new QName("http://www.k-5.at/publicservices/search", "NamensErgaenzung");
    private final static QName _Steuerobjekt0304ObjektAdresse_QNAME = new QName("http://www.k-5.at/publicservices/search", "ObjektAdresse");
    private final static QName _Steuerobjekt0304ObjektBezeichnung_QNAME = new QName("http://www.k-5.at/publicservices/search", "ObjektBezeichnung");
    private final static QName _Steuerobjekt0304Zustellbevollmaechtigter_QNAME = new QName("http://www.k-5.at/publicservices/search", "Zustellbevollmaechtigter");
    private final static QName _SteuerobjektResult0304Kunde_QNAME = new QName("http://www.k-5.at/publicservices/search", "Kunde");
    private final static QName _SteuerobjektResult0304Steuerobjekte_QNAME = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekte");
    private final static QName _FindGraeberByKriterienResp0304GrabDaten_QNAME = new QName("http://www.k-5.at/publicservices/search", "GrabDaten");
    private final static QName _Person0202Adressen_QNAME = new QName("http://www.k-5.at/publicservices/search", "Adressen");
    private final static QName _Person0202AkademischerGradHinten_QNAME = new QName("http://www.k-5.at/publicservices/search", "AkademischerGradHinten");
    private final static QName _Person0202AkademischerGradVorne_QNAME = new QName("http://www.k-5.at/publicservices/search", "AkademischerGradVorne");
    private final static QName _Person0202Ansicht1_QNAME = new QName("http://www.k-5.at/publicservices/search", "Ansicht1");
    private final static QName _Person0202Ansicht2_QNAME = new QName("http://www.k-5.at/publicservices/search", "Ansicht2");
    private final static QName _Person0202DuZuMailadresse_QNAME = new QName("http://www.k-5.at/publicservices/search", "DuZuMailadresse");
    private final static QName _Person0202DuZuRegId_QNAME = new QName("http://www.k-5.at/publicservices/search", "DuZuRegId");
    private final static QName _Person0202FirmenBuchNr_QNAME = new QName("http://www.k-5.at/publicservices/search", "FirmenBuchNr");
    private final static QName _Person0202GeburtsDatum_QNAME = new QName("http://www.k-5.at/publicservices/search", "GeburtsDatum");
    private final static QName _Person0202Kontakte_QNAME = new QName("http://www.k-5.at/publicservices/search", "Kontakte");
    private final static QName _Person0202Nachname_QNAME = new QName("http://www.k-5.at/publicservices/search", "Nachname");
    private final static QName _Person0202PersonenArt_QNAME = new QName("http://www.k-5.at/publicservices/search", "PersonenArt");
    private final static QName _Person0202UIDNummer_QNAME = new QName("http://www.k-5.at/publicservices/search", "UIDNummer");
    private final static QName _Person0202Vorname_QNAME = new QName("http://www.k-5.at/publicservices/search", "Vorname");
    private final static QName _Person0220ErsbNummer_QNAME = new QName("http://www.k-5.at/publicservices/search", "ErsbNummer");
    private final static QName _Person0220Gisa_QNAME = new QName("http://www.k-5.at/publicservices/search", "Gisa");
    private final static QName _Person0220Gln_QNAME = new QName("http://www.k-5.at/publicservices/search", "Gln");
    private final static QName _Person0220KennzifferURV_QNAME = new QName("http://www.k-5.at/publicservices/search", "KennzifferURV");
    private final static QName _Person0220SekundaerID_QNAME = new QName("http://www.k-5.at/publicservices/search", "SekundaerID");
    private final static QName _Person0220ZvrZahl_QNAME = new QName("http://www.k-5.at/publicservices/search", "ZvrZahl");
    private final static QName _Person0223K5PersonenId_QNAME = new QName("http://www.k-5.at/publicservices/search", "K5PersonenId");
    private final static QName _Person0304GisaZahlen_QNAME = new QName("http://www.k-5.at/publicservices/search", "GisaZahlen");
    private final static QName _FindPersonenByKriterienResponse0304Personen_QNAME = new QName("http://www.k-5.at/publicservices/search", "Personen");
    private final static QName _FindPersonenByKriterienReqAdrCd_QNAME = new QName("http://www.k-5.at/publicservices/search", "AdrCd");
    private final static QName _FindPersonenByKriterienReqAdrSubCd_QNAME = new QName("http://www.k-5.at/publicservices/search", "AdrSubCd");
    private final static QName _FindPersonenByKriterienReqHausnummer_QNAME = new QName("http://www.k-5.at/publicservices/search", "Hausnummer");
    private final static QName _FindPersonenByKriterienReqNtzLfdNr_QNAME = new QName("http://www.k-5.at/publicservices/search", "NtzLfdNr");
    private final static QName _FindPersonenByKriterienReqOrt_QNAME = new QName("http://www.k-5.at/publicservices/search", "Ort");
    private final static QName _FindPersonenByKriterienReqPersnr_QNAME = new QName("http://www.k-5.at/publicservices/search", "Persnr");
    private final static QName _FindPersonenByKriterienReqPlz_QNAME = new QName("http://www.k-5.at/publicservices/search", "Plz");
    private final static QName _FindPersonenByKriterienReqStrasse_QNAME = new QName("http://www.k-5.at/publicservices/search", "Strasse");
    private final static QName _FindSteuerobjekteByKriterienReqObjektnummer_QNAME = new QName("http://www.k-5.at/publicservices/search", "Objektnummer");
    private final static QName _FindSteuerobjekteByKriterienRequest0220FirmenbuchNr_QNAME = new QName("http://www.k-5.at/publicservices/search", "FirmenbuchNr");
    private final static QName _FindSteuerobjekteByKriterienRequest0220IBAN_QNAME = new QName("http://www.k-5.at/publicservices/search", "IBAN");

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindAbgabenByKriterienRequest0300 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "request", scope = FindAbgabenByKriterien0304 .class)
    public JAXBElement<FindAbgabenByKriterienRequest0300> createFindAbgabenByKriterien0304Request(FindAbgabenByKriterienRequest0300 value) {
        return new JAXBElement<FindAbgabenByKriterienRequest0300>(_FindAbgabenByKriterien0304Request_QNAME, FindAbgabenByKriterienRequest0300 .class, FindAbgabenByKriterien0304 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0304 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindAbgabenByKriterien_03_04Result", scope = FindAbgabenByKriterien0304Response.class)
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0304> createFindAbgabenByKriterien0304ResponseFindAbgabenByKriterien0304Result(FindSteuerobjektAbgabenByKriterienResp0304 value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp0304>(_FindAbgabenByKriterien0304Response_QNAME, FindSteuerobjektAbgabenByKriterienResp0304 .class, FindAbgabenByKriterien0304Response.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjektResult0304 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResultList", scope = FindSteuerobjektAbgabenByKriterienResp0304 .class)
    public JAXBElement<ArrayOfSteuerobjektResult0304> createFindSteuerobjektAbgabenByKriterienResp0304SteuerobjektResultList(ArrayOfSteuerobjektResult0304 value) {
        return new JAXBElement<ArrayOfSteuerobjektResult0304>(_SteuerobjektResultList_QNAME, ArrayOfSteuerobjektResult0304 .class, FindSteuerobjektAbgabenByKriterienResp0304 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfAbgabe0301 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abgaben", scope = Steuerobjekt0304 .class)
    public JAXBElement<ArrayOfAbgabe0301> createSteuerobjekt0304Abgaben(ArrayOfAbgabe0301 value) {
        return new JAXBElement<ArrayOfAbgabe0301>(_Steuerobjekt0304Abgaben_QNAME, ArrayOfAbgabe0301 .class, Steuerobjekt0304 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "NamensErgaenzung", scope = Steuerobjekt0304 .class)
    public JAXBElement<String> createSteuerobjekt0304NamensErgaenzung(String value) {
        return new JAXBElement<String>(_Steuerobjekt0304NamensErgaenzung_QNAME, String.class, Steuerobjekt0304 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Adresse0202 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ObjektAdresse", scope = Steuerobjekt0304 .class)
    public JAXBElement<Adresse0202> createSteuerobjekt0304ObjektAdresse(Adresse0202 value) {
        return new JAXBElement<Adresse0202>(_Steuerobjekt0304ObjektAdresse_QNAME, Adresse0202 .class, Steuerobjekt0304 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ObjektBezeichnung", scope = Steuerobjekt0304 .class)
    public JAXBElement<String> createSteuerobjekt0304ObjektBezeichnung(String value) {
        return new JAXBElement<String>(_Steuerobjekt0304ObjektBezeichnung_QNAME, String.class, Steuerobjekt0304 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Person0304 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zustellbevollmaechtigter", scope = Steuerobjekt0304 .class)
    public JAXBElement<Person0304> createSteuerobjekt0304Zustellbevollmaechtigter(Person0304 value) {
        return new JAXBElement<Person0304>(_Steuerobjekt0304Zustellbevollmaechtigter_QNAME, Person0304 .class, Steuerobjekt0304 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Person0304 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kunde", scope = SteuerobjektResult0304 .class)
    public JAXBElement<Person0304> createSteuerobjektResult0304Kunde(Person0304 value) {
        return new JAXBElement<Person0304>(_SteuerobjektResult0304Kunde_QNAME, Person0304 .class, SteuerobjektResult0304 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjekt0304 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekte", scope = SteuerobjektResult0304 .class)
    public JAXBElement<ArrayOfSteuerobjekt0304> createSteuerobjektResult0304Steuerobjekte(ArrayOfSteuerobjekt0304 value) {
        return new JAXBElement<ArrayOfSteuerobjekt0304>(_SteuerobjektResult0304Steuerobjekte_QNAME, ArrayOfSteuerobjekt0304 .class, SteuerobjektResult0304 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SteuerobjektResult0304 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GrabDaten", scope = FindGraeberByKriterienResp0304 .class)
    public JAXBElement<SteuerobjektResult0304> createFindGraeberByKriterienResp0304GrabDaten(SteuerobjektResult0304 value) {
        return new JAXBElement<SteuerobjektResult0304>(_FindGraeberByKriterienResp0304GrabDaten_QNAME, SteuerobjektResult0304 .class, FindGraeberByKriterienResp0304 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfAdresse0202 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Adressen", scope = Person0202 .class)
    public JAXBElement<ArrayOfAdresse0202> createPerson0202Adressen(ArrayOfAdresse0202 value) {
        return new JAXBElement<ArrayOfAdresse0202>(_Person0202Adressen_QNAME, ArrayOfAdresse0202 .class, Person0202 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AkademischerGradHinten", scope = Person0202 .class)
    public JAXBElement<String> createPerson0202AkademischerGradHinten(String value) {
        return new JAXBElement<String>(_Person0202AkademischerGradHinten_QNAME, String.class, Person0202 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AkademischerGradVorne", scope = Person0202 .class)
    public JAXBElement<String> createPerson0202AkademischerGradVorne(String value) {
        return new JAXBElement<String>(_Person0202AkademischerGradVorne_QNAME, String.class, Person0202 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Ansicht1", scope = Person0202 .class)
    public JAXBElement<String> createPerson0202Ansicht1(String value) {
        return new JAXBElement<String>(_Person0202Ansicht1_QNAME, String.class, Person0202 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Ansicht2", scope = Person0202 .class)
    public JAXBElement<String> createPerson0202Ansicht2(String value) {
        return new JAXBElement<String>(_Person0202Ansicht2_QNAME, String.class, Person0202 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "DuZuMailadresse", scope = Person0202 .class)
    public JAXBElement<String> createPerson0202DuZuMailadresse(String value) {
        return new JAXBElement<String>(_Person0202DuZuMailadresse_QNAME, String.class, Person0202 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "DuZuRegId", scope = Person0202 .class)
    public JAXBElement<String> createPerson0202DuZuRegId(String value) {
        return new JAXBElement<String>(_Person0202DuZuRegId_QNAME, String.class, Person0202 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FirmenBuchNr", scope = Person0202 .class)
    public JAXBElement<String> createPerson0202FirmenBuchNr(String value) {
        return new JAXBElement<String>(_Person0202FirmenBuchNr_QNAME, String.class, Person0202 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GeburtsDatum", scope = Person0202 .class)
    public JAXBElement<XMLGregorianCalendar> createPerson0202GeburtsDatum(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_Person0202GeburtsDatum_QNAME, XMLGregorianCalendar.class, Person0202 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfKontakt0202 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kontakte", scope = Person0202 .class)
    public JAXBElement<ArrayOfKontakt0202> createPerson0202Kontakte(ArrayOfKontakt0202 value) {
        return new JAXBElement<ArrayOfKontakt0202>(_Person0202Kontakte_QNAME, ArrayOfKontakt0202 .class, Person0202 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Nachname", scope = Person0202 .class)
    public JAXBElement<String> createPerson0202Nachname(String value) {
        return new JAXBElement<String>(_Person0202Nachname_QNAME, String.class, Person0202 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PersonenArt", scope = Person0202 .class)
    public JAXBElement<String> createPerson0202PersonenArt(String value) {
        return new JAXBElement<String>(_Person0202PersonenArt_QNAME, String.class, Person0202 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Status", scope = Person0202 .class)
    public JAXBElement<Boolean> createPerson0202Status(Boolean value) {
        return new JAXBElement<Boolean>(_Status_QNAME, Boolean.class, Person0202 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UIDNummer", scope = Person0202 .class)
    public JAXBElement<String> createPerson0202UIDNummer(String value) {
        return new JAXBElement<String>(_Person0202UIDNummer_QNAME, String.class, Person0202 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vorname", scope = Person0202 .class)
    public JAXBElement<String> createPerson0202Vorname(String value) {
        return new JAXBElement<String>(_Person0202Vorname_QNAME, String.class, Person0202 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ErsbNummer", scope = Person0220 .class)
    public JAXBElement<String> createPerson0220ErsbNummer(String value) {
        return new JAXBElement<String>(_Person0220ErsbNummer_QNAME, String.class, Person0220 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Gisa", scope = Person0220 .class)
    public JAXBElement<String> createPerson0220Gisa(String value) {
        return new JAXBElement<String>(_Person0220Gisa_QNAME, String.class, Person0220 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Gln", scope = Person0220 .class)
    public JAXBElement<String> createPerson0220Gln(String value) {
        return new JAXBElement<String>(_Person0220Gln_QNAME, String.class, Person0220 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "KennzifferURV", scope = Person0220 .class)
    public JAXBElement<String> createPerson0220KennzifferURV(String value) {
        return new JAXBElement<String>(_Person0220KennzifferURV_QNAME, String.class, Person0220 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SekundaerID", scope = Person0220 .class)
    public JAXBElement<String> createPerson0220SekundaerID(String value) {
        return new JAXBElement<String>(_Person0220SekundaerID_QNAME, String.class, Person0220 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ZvrZahl", scope = Person0220 .class)
    public JAXBElement<String> createPerson0220ZvrZahl(String value) {
        return new JAXBElement<String>(_Person0220ZvrZahl_QNAME, String.class, Person0220 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "K5PersonenId", scope = Person0223 .class)
    public JAXBElement<String> createPerson0223K5PersonenId(String value) {
        return new JAXBElement<String>(_Person0223K5PersonenId_QNAME, String.class, Person0223 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfGisaZahlen0304 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GisaZahlen", scope = Person0304 .class)
    public JAXBElement<ArrayOfGisaZahlen0304> createPerson0304GisaZahlen(ArrayOfGisaZahlen0304 value) {
        return new JAXBElement<ArrayOfGisaZahlen0304>(_Person0304GisaZahlen_QNAME, ArrayOfGisaZahlen0304 .class, Person0304 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfPerson0304 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Personen", scope = FindPersonenByKriterienResponse0304 .class)
    public JAXBElement<ArrayOfPerson0304> createFindPersonenByKriterienResponse0304Personen(ArrayOfPerson0304 value) {
        return new JAXBElement<ArrayOfPerson0304>(_FindPersonenByKriterienResponse0304Personen_QNAME, ArrayOfPerson0304 .class, FindPersonenByKriterienResponse0304 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjektResult0303 }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResultList", scope = FindSteuerobjektAbgabenByKriterienResp0303 .class)
    public JAXBElement<ArrayOfSteuerobjektResult0303> createFindSteuerobjektAbgabenByKriterienResp0303SteuerobjektResultList(ArrayOfSteuerobjektResult0303 value) {
        return new JAXBElement<ArrayOfSteuerobjektResult0303>(_SteuerobjektResultList_QNAME, ArrayOfSteuerobjektResult0303 .class, FindSteuerobjektAbgabenByKriterienResp0303 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AdrCd", scope = FindPersonenByKriterienReq.class)
    public JAXBElement<BigDecimal> createFindPersonenByKriterienReqAdrCd(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_FindPersonenByKriterienReqAdrCd_QNAME, BigDecimal.class, FindPersonenByKriterienReq.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Short }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AdrSubCd", scope = FindPersonenByKriterienReq.class)
    public JAXBElement<Short> createFindPersonenByKriterienReqAdrSubCd(Short value) {
        return new JAXBElement<Short>(_FindPersonenByKriterienReqAdrSubCd_QNAME, Short.class, FindPersonenByKriterienReq.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Hausnummer", scope = FindPersonenByKriterienReq.class)
    public JAXBElement<Integer> createFindPersonenByKriterienReqHausnummer(Integer value) {
        return new JAXBElement<Integer>(_FindPersonenByKriterienReqHausnummer_QNAME, Integer.class, FindPersonenByKriterienReq.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Nachname", scope = FindPersonenByKriterienReq.class)
    public JAXBElement<String> createFindPersonenByKriterienReqNachname(String value) {
        return new JAXBElement<String>(_Person0202Nachname_QNAME, String.class, FindPersonenByKriterienReq.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Short }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "NtzLfdNr", scope = FindPersonenByKriterienReq.class)
    public JAXBElement<Short> createFindPersonenByKriterienReqNtzLfdNr(Short value) {
        return new JAXBElement<Short>(_FindPersonenByKriterienReqNtzLfdNr_QNAME, Short.class, FindPersonenByKriterienReq.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Ort", scope = FindPersonenByKriterienReq.class)
    public JAXBElement<String> createFindPersonenByKriterienReqOrt(String value) {
        return new JAXBElement<String>(_FindPersonenByKriterienReqOrt_QNAME, String.class, FindPersonenByKriterienReq.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Persnr", scope = FindPersonenByKriterienReq.class)
    public JAXBElement<Integer> createFindPersonenByKriterienReqPersnr(Integer value) {
        return new JAXBElement<Integer>(_FindPersonenByKriterienReqPersnr_QNAME, Integer.class, FindPersonenByKriterienReq.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Plz", scope = FindPersonenByKriterienReq.class)
    public JAXBElement<String> createFindPersonenByKriterienReqPlz(String value) {
        return new JAXBElement<String>(_FindPersonenByKriterienReqPlz_QNAME, String.class, FindPersonenByKriterienReq.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Strasse", scope = FindPersonenByKriterienReq.class)
    public JAXBElement<String> createFindPersonenByKriterienReqStrasse(String value) {
        return new JAXBElement<String>(_FindPersonenByKriterienReqStrasse_QNAME, String.class, FindPersonenByKriterienReq.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vorname", scope = FindPersonenByKriterienReq.class)
    public JAXBElement<String> createFindPersonenByKriterienReqVorname(String value) {
        return new JAXBElement<String>(_Person0202Vorname_QNAME, String.class, FindPersonenByKriterienReq.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Objektnummer", scope = FindSteuerobjekteByKriterienReq.class)
    public JAXBElement<Integer> createFindSteuerobjekteByKriterienReqObjektnummer(Integer value) {
        return new JAXBElement<Integer>(_FindSteuerobjekteByKriterienReqObjektnummer_QNAME, Integer.class, FindSteuerobjekteByKriterienReq.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Status }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Status", scope = FindSteuerobjekteByKriterienRequest0202 .class)
    public JAXBElement<Status> createFindSteuerobjekteByKriterienRequest0202Status(Status value) {
        return new JAXBElement<Status>(_Status_QNAME, Status.class, FindSteuerobjekteByKriterienRequest0202 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FirmenbuchNr", scope = FindSteuerobjekteByKriterienRequest0220 .class)
    public JAXBElement<String> createFindSteuerobjekteByKriterienRequest0220FirmenbuchNr(String value) {
        return new JAXBElement<String>(_FindSteuerobjekteByKriterienRequest0220FirmenbuchNr_QNAME, String.class, FindSteuerobjekteByKriterienRequest0220 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "IBAN", scope = FindSteuerobjekteByKriterienRequest0220 .class)
    public JAXBElement<String> createFindSteuerobjekteByKriterienRequest0220IBAN(String value) {
        return new JAXBElement<String>(_FindSteuerobjekteByKriterienRequest0220IBAN_QNAME, String.class, FindSteuerobjekteByKriterienRequest0220 .class, value);
    }

}
