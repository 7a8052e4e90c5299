package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * Declares qualified names for the search service elements and the factory methods that wrap
 * values as JAXB elements for them.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Status_QNAME = new QName(
            "http://www.k-5.at/publicservices/search",
            "Status"
    );
    private final static QName _SteuerobjektResultListFindSteuerobjektAbgabenByKriterienResp0301_QNAME = new QName(
            "http://www.k-5.at/publicservices/search",
            "SteuerobjektResultList"
    );
    private final static QName _AbgabenSteuerobjekt0301_QNAME = new QName(
            "http://www.k-5.at/publicservices/search",
            "Abgaben"
    );
    private final static QName _NamensErgaenzungSteuerobjekt0303_QNAME = new QName(
            "http://www.k-5.at/publicservices/search",
            "NamensErgaenzung"
    );
    private final static QName _ObjektAdresseSteuerobjekt0303_QNAME = new QName(
            "http://www.k-5.at/publicservices/search",
            "ObjektAdresse"
    );
    private final static QName _ObjektBezeichnungSteuerobjekt0301_QNAME = new QName(
            "http://www.k-5.at/publicservices/search",
            "ObjektBezeichnung"
    );
    private final static QName _ZustellbevollmaechtigterSteuerobjekt0301_QNAME = new QName(
            "http://www.k-5.at/publicservices/search",
            "Zustellbevollmaechtigter"
    );
    private final static QName _KundeSteuerobjektResult0301_QNAME = new QName(
            "http://www.k-5.at/publicservices/search",
            "Kunde"
    );
    private final static QName _SteuerobjekteSteuerobjektResult0301_QNAME = new QName(
            "http://www.k-5.at/publicservices/search",
            "Steuerobjekte"
    );
    private final static QName _GrabDatenFindGraeberByKriterienResp0303_QNAME = new QName(
            "http://www.k-5.at/publicservices/search",
            "GrabDaten"
    );


    private final static QName _UIDNummerFindSteuerobjekteByKriterienRequest0220_QNAME = new QName(
            "http://www.k-5.at/publicservices/search",
            "UIDNummer"
    );
    private final static QName _K5PersonenIdFindSteuerobjekteByKriterienRequest0303_QNAME = new QName(
            "http://www.k-5.at/publicservices/search",
            "K5PersonenId"
    );

    private final static QName _FirmenbuchNrFindAbgabenByKriterienRequest0220_QNAME = new QName(
            "http://www.k-5.at/publicservices/search",
            "FirmenbuchNr"
    );


    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UIDNummer", scope = FindSteuerobjekteByKriterienRequest0220.class)
    public JAXBElement<String> createFindSteuerobjekteByKriterienRequest0220UIDNummer(String value) {
        return new JAXBElement<>(_UIDNummerFindSteuerobjekteByKriterienRequest0220_QNAME,

                String.class,
                FindSteuerobjekteByKriterienRequest0220.class,
                value
        );
    }

    @XmlElementDecl(
            namespace = "http://www.k-5.at/publicservices/search",
            name = "K5PersonenId",
            scope = FindSteuerobjekteByKriterienRequest0303.class
    )
    public JAXBElement<String> createFindSteuerobjekteByKriterienRequest0303K5PersonenId(String value) {
        return new JAXBElement<>(
                _K5PersonenIdFindSteuerobjekteByKriterienRequest0303_QNAME,
                String.class,
                FindSteuerobjekteByKriterienRequest0303.class,
                value
        );
    }


    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abgaben", scope = Steuerobjekt0303.class)
    public JAXBElement<ArrayOfAbgabe0301> createSteuerobjekt0303Abgaben(ArrayOfAbgabe0301 value) {
        return new JAXBElement<>(
                _AbgabenSteuerobjekt0301_QNAME,
                ArrayOfAbgabe0301.class,
                Steuerobjekt0303.class,
                value
        );
    }


    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "NamensErgaenzung", scope = Steuerobjekt0303.class)
    public JAXBElement<String> createSteuerobjekt0303NamensErgaenzung(String value) {
        return new JAXBElement<>(_NamensErgaenzungSteuerobjekt0303_QNAME, String.class, Steuerobjekt0303.class, value);
    }


    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ObjektAdresse", scope = Steuerobjekt0303.class)
    public JAXBElement<Adresse0202> createSteuerobjekt0303ObjektAdresse(Adresse0202 value) {
        return new JAXBElement<>(_ObjektAdresseSteuerobjekt0303_QNAME, Adresse0202.class, Steuerobjekt0303.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ObjektBezeichnung", scope = Steuerobjekt0303.class)
    public JAXBElement<String> createSteuerobjekt0303ObjektBezeichnung(String value) {
        return new JAXBElement<>(_ObjektBezeichnungSteuerobjekt0301_QNAME, String.class, Steuerobjekt0303.class, value);
    }


    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zustellbevollmaechtigter", scope = Steuerobjekt0303.class)
    public JAXBElement<Person0223> createSteuerobjekt0303Zustellbevollmaechtigter(Person0223 value) {
        return new JAXBElement<>(_ZustellbevollmaechtigterSteuerobjekt0301_QNAME, Person0223.class, Steuerobjekt0303.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kunde", scope = SteuerobjektResult0303.class)
    public JAXBElement<Person0223> createSteuerobjektResult0303Kunde(Person0223 value) {
        return new JAXBElement<>(_KundeSteuerobjektResult0301_QNAME, Person0223.class, SteuerobjektResult0303.class, value);
    }


    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekte", scope = SteuerobjektResult0303.class)
    public JAXBElement<ArrayOfSteuerobjekt0303> createSteuerobjektResult0303Steuerobjekte(ArrayOfSteuerobjekt0303 value) {
        return new JAXBElement<>(_SteuerobjekteSteuerobjektResult0301_QNAME, ArrayOfSteuerobjekt0303.class, SteuerobjektResult0303.class, value);
    }


    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GrabDaten", scope = FindGraeberByKriterienResp0303.class)
    public JAXBElement<SteuerobjektResult0303> createFindGraeberByKriterienResp0303GrabDaten(SteuerobjektResult0303 value) {
        return new JAXBElement<>(_GrabDatenFindGraeberByKriterienResp0303_QNAME, SteuerobjektResult0303.class, FindGraeberByKriterienResp0303.class, value);
    }

    private final static QName _TagNummerMuellKuebel0301_QNAME = new QName("http://www.k-5.at/publicservices/search", "TagNummer");
    private final static QName _WirksamAbMuellKuebel0301_QNAME = new QName("http://www.k-5.at/publicservices/search", "WirksamAb");
    private final static QName _WirksamBisMuellKuebel0301_QNAME = new QName("http://www.k-5.at/publicservices/search", "WirksamBis");


    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "TagNummer", scope = MuellKuebel0301.class)
    public JAXBElement<String> createMuellKuebel0301TagNummer(String value) {
        return new JAXBElement<>(_TagNummerMuellKuebel0301_QNAME, String.class, MuellKuebel0301.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "WirksamAb", scope = MuellKuebel0301.class)
    public JAXBElement<XMLGregorianCalendar> createMuellKuebel0301WirksamAb(XMLGregorianCalendar value) {
        return new JAXBElement<>(_WirksamAbMuellKuebel0301_QNAME, XMLGregorianCalendar.class, MuellKuebel0301.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "WirksamBis", scope = MuellKuebel0301.class)
    public JAXBElement<XMLGregorianCalendar> createMuellKuebel0301WirksamBis(XMLGregorianCalendar value) {
        return new JAXBElement<>(_WirksamBisMuellKuebel0301_QNAME, XMLGregorianCalendar.class, MuellKuebel0301.class, value);
    }


    private final static QName _MuellKuebelMuellAbfuhrDetails0301_QNAME = new QName("http://www.k-5.at/publicservices/search", "MuellKuebel");

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "MuellKuebel", scope = MuellAbfuhrDetails0301.class)
    public JAXBElement<ArrayOfMuellKuebel0301> createMuellAbfuhrDetails0301MuellKuebel(ArrayOfMuellKuebel0301 value) {
        return new JAXBElement<>(_MuellKuebelMuellAbfuhrDetails0301_QNAME, ArrayOfMuellKuebel0301.class, MuellAbfuhrDetails0301.class, value);
    }


    private final static QName _AbgabenBezeichnungAbgabe0109_QNAME = new QName("http://www.k-5.at/publicservices/search", "AbgabenBezeichnung");

    private final static QName _AbrechnungskennzifferAbgabe0109_QNAME = new QName("http://www.k-5.at/publicservices/search", "Abrechnungskennziffer");
    private final static QName _BetriebNummerAbgabe0109_QNAME = new QName("http://www.k-5.at/publicservices/search", "BetriebNummer");
    private final static QName _GrabDetailsAbgabe0109_QNAME = new QName("http://www.k-5.at/publicservices/search", "GrabDetails");
    private final static QName _GrundsteuerDetailsAbgabe0109_QNAME = new QName("http://www.k-5.at/publicservices/search", "GrundsteuerDetails");
    private final static QName _TarifBezeichnungAbgabe0109_QNAME = new QName("http://www.k-5.at/publicservices/search", "TarifBezeichnung");
    private final static QName _TarifNummerAbgabe0109_QNAME = new QName("http://www.k-5.at/publicservices/search", "TarifNummer");


    private final static QName _WasserDetailsAbgabe0112_QNAME = new QName("http://www.k-5.at/publicservices/search", "WasserDetails");


    private final static QName _BemerkungAbgabe0202_QNAME = new QName("http://www.k-5.at/publicservices/search", "Bemerkung");
    private final static QName _SuchbegriffAbgabe0202_QNAME = new QName("http://www.k-5.at/publicservices/search", "Suchbegriff");

    private final static QName _MehrTarifDetailsAbgabe0221_QNAME = new QName("http://www.k-5.at/publicservices/search", "MehrTarifDetails");


    private final static QName _MuellAbfuhrDetailsAbgabe0301_QNAME = new QName("http://www.k-5.at/publicservices/search", "MuellAbfuhrDetails");


    private final static QName _AbgabeNrFindAbgabenByKriterienReq_QNAME = new QName("http://www.k-5.at/publicservices/search", "AbgabeNr");
    private final static QName _AbgerechneteZaehlerstaendeAbFindAbgabenByKriterienReq0112_QNAME = new QName("http://www.k-5.at/publicservices/search", "AbgerechneteZaehlerstaendeAb");


    private final static QName _ZaehlernummerFindAbgabenByKriterienReq0112_QNAME = new QName("http://www.k-5.at/publicservices/search", "Zaehlernummer");


    private final static QName _AufrolldatumBisFindAbgabenByKriterienRequest0202_QNAME = new QName("http://www.k-5.at/publicservices/search", "AufrolldatumBis");
    private final static QName _AufrolldatumVonFindAbgabenByKriterienRequest0202_QNAME = new QName("http://www.k-5.at/publicservices/search", "AufrolldatumVon");
    private final static QName _TarifNrFindAbgabenByKriterienRequest0202_QNAME = new QName("http://www.k-5.at/publicservices/search", "TarifNr");


    private final static QName _IBANFindAbgabenByKriterienRequest0220_QNAME = new QName("http://www.k-5.at/publicservices/search", "IBAN");


    private final static QName _ReferenzInfoFindAbgabenByKriterienRequest0221_QNAME = new QName("http://www.k-5.at/publicservices/search", "ReferenzInfo");


    private final static QName _EichjahrFindAbgabenByKriterienRequest0300_QNAME = new QName("http://www.k-5.at/publicservices/search", "Eichjahr");

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AbgabenBezeichnung", scope = Abgabe0109.class)
    public JAXBElement<String> createAbgabe0109AbgabenBezeichnung(String value) {
        return new JAXBElement<>(_AbgabenBezeichnungAbgabe0109_QNAME, String.class, Abgabe0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abrechnungskennziffer", scope = Abgabe0109.class)
    public JAXBElement<String> createAbgabe0109Abrechnungskennziffer(String value) {
        return new JAXBElement<>(_AbrechnungskennzifferAbgabe0109_QNAME, String.class, Abgabe0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BetriebNummer", scope = Abgabe0109.class)
    public JAXBElement<Short> createAbgabe0109BetriebNummer(Short value) {
        return new JAXBElement<>(_BetriebNummerAbgabe0109_QNAME, Short.class, Abgabe0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GrabDetails", scope = Abgabe0109.class)
    public JAXBElement<Grab0109> createAbgabe0109GrabDetails(Grab0109 value) {
        return new JAXBElement<>(_GrabDetailsAbgabe0109_QNAME, Grab0109.class, Abgabe0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GrundsteuerDetails", scope = Abgabe0109.class)
    public JAXBElement<Grundsteuer> createAbgabe0109GrundsteuerDetails(Grundsteuer value) {
        return new JAXBElement<>(_GrundsteuerDetailsAbgabe0109_QNAME, Grundsteuer.class, Abgabe0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "TarifBezeichnung", scope = Abgabe0109.class)
    public JAXBElement<String> createAbgabe0109TarifBezeichnung(String value) {
        return new JAXBElement<>(_TarifBezeichnungAbgabe0109_QNAME, String.class, Abgabe0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "TarifNummer", scope = Abgabe0109.class)
    public JAXBElement<Short> createAbgabe0109TarifNummer(Short value) {
        return new JAXBElement<>(_TarifNummerAbgabe0109_QNAME, Short.class, Abgabe0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "WasserDetails", scope = Abgabe0112.class)
    public JAXBElement<Wasser> createAbgabe0112WasserDetails(Wasser value) {
        return new JAXBElement<>(_WasserDetailsAbgabe0112_QNAME, Wasser.class, Abgabe0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bemerkung", scope = Abgabe0202.class)
    public JAXBElement<String> createAbgabe0202Bemerkung(String value) {
        return new JAXBElement<>(_BemerkungAbgabe0202_QNAME, String.class, Abgabe0202.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Suchbegriff", scope = Abgabe0202.class)
    public JAXBElement<String> createAbgabe0202Suchbegriff(String value) {
        return new JAXBElement<>(_SuchbegriffAbgabe0202_QNAME, String.class, Abgabe0202.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "MehrTarifDetails", scope = Abgabe0221.class)
    public JAXBElement<MTAbgabe0221> createAbgabe0221MehrTarifDetails(MTAbgabe0221 value) {
        return new JAXBElement<>(_MehrTarifDetailsAbgabe0221_QNAME, MTAbgabe0221.class, Abgabe0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "MuellAbfuhrDetails", scope = Abgabe0301.class)
    public JAXBElement<MuellAbfuhrDetails0301> createAbgabe0301MuellAbfuhrDetails(MuellAbfuhrDetails0301 value) {
        return new JAXBElement<>(_MuellAbfuhrDetailsAbgabe0301_QNAME, MuellAbfuhrDetails0301.class, Abgabe0301.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abgaben", scope = Steuerobjekt0301.class)
    public JAXBElement<ArrayOfAbgabe0301> createSteuerobjekt0301Abgaben(ArrayOfAbgabe0301 value) {
        return new JAXBElement<>(_AbgabenSteuerobjekt0301_QNAME, ArrayOfAbgabe0301.class, Steuerobjekt0301.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "NamensErgaenzung", scope = Steuerobjekt0301.class)
    public JAXBElement<String> createSteuerobjekt0301NamensErgaenzung(String value) {
        return new JAXBElement<>(_NamensErgaenzungSteuerobjekt0303_QNAME, String.class, Steuerobjekt0301.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ObjektAdresse", scope = Steuerobjekt0301.class)
    public JAXBElement<Adresse0202> createSteuerobjekt0301ObjektAdresse(Adresse0202 value) {
        return new JAXBElement<>(_ObjektAdresseSteuerobjekt0303_QNAME, Adresse0202.class, Steuerobjekt0301.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ObjektBezeichnung", scope = Steuerobjekt0301.class)
    public JAXBElement<String> createSteuerobjekt0301ObjektBezeichnung(String value) {
        return new JAXBElement<>(_ObjektBezeichnungSteuerobjekt0301_QNAME, String.class, Steuerobjekt0301.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zustellbevollmaechtigter", scope = Steuerobjekt0301.class)
    public JAXBElement<Person0220> createSteuerobjekt0301Zustellbevollmaechtigter(Person0220 value) {
        return new JAXBElement<>(_ZustellbevollmaechtigterSteuerobjekt0301_QNAME, Person0220.class, Steuerobjekt0301.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kunde", scope = SteuerobjektResult0301.class)
    public JAXBElement<Person0220> createSteuerobjektResult0301Kunde(Person0220 value) {
        return new JAXBElement<>(_KundeSteuerobjektResult0301_QNAME, Person0220.class, SteuerobjektResult0301.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekte", scope = SteuerobjektResult0301.class)
    public JAXBElement<ArrayOfSteuerobjekt0301> createSteuerobjektResult0301Steuerobjekte(ArrayOfSteuerobjekt0301 value) {
        return new JAXBElement<>(_SteuerobjekteSteuerobjektResult0301_QNAME, ArrayOfSteuerobjekt0301.class, SteuerobjektResult0301.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResultList", scope = FindSteuerobjektAbgabenByKriterienResp0301.class)
    public JAXBElement<ArrayOfSteuerobjektResult0301> createFindSteuerobjektAbgabenByKriterienResp0301SteuerobjektResultList(ArrayOfSteuerobjektResult0301 value) {
        return new JAXBElement<>(_SteuerobjektResultListFindSteuerobjektAbgabenByKriterienResp0301_QNAME, ArrayOfSteuerobjektResult0301.class,
                FindSteuerobjektAbgabenByKriterienResp0301.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AbgabeNr", scope = FindAbgabenByKriterienReq.class)
    public JAXBElement<Short> createFindAbgabenByKriterienReqAbgabeNr(Short value) {
        return new JAXBElement<>(_AbgabeNrFindAbgabenByKriterienReq_QNAME, Short.class, FindAbgabenByKriterienReq.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AbgabenBezeichnung", scope = FindAbgabenByKriterienReq.class)
    public JAXBElement<String> createFindAbgabenByKriterienReqAbgabenBezeichnung(String value) {
        return new JAXBElement<>(_AbgabenBezeichnungAbgabe0109_QNAME, String.class, FindAbgabenByKriterienReq.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abrechnungskennziffer", scope = FindAbgabenByKriterienReq.class)
    public JAXBElement<String> createFindAbgabenByKriterienReqAbrechnungskennziffer(String value) {
        return new JAXBElement<>(_AbrechnungskennzifferAbgabe0109_QNAME, String.class, FindAbgabenByKriterienReq.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AbgerechneteZaehlerstaendeAb", scope = FindAbgabenByKriterienReq0112.class)
    public JAXBElement<Integer> createFindAbgabenByKriterienReq0112AbgerechneteZaehlerstaendeAb(Integer value) {
        return new JAXBElement<>(_AbgerechneteZaehlerstaendeAbFindAbgabenByKriterienReq0112_QNAME, Integer.class, FindAbgabenByKriterienReq0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zaehlernummer", scope = FindAbgabenByKriterienReq0112.class)
    public JAXBElement<String> createFindAbgabenByKriterienReq0112Zaehlernummer(String value) {
        return new JAXBElement<>(_ZaehlernummerFindAbgabenByKriterienReq0112_QNAME, String.class, FindAbgabenByKriterienReq0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AufrolldatumBis", scope = FindAbgabenByKriterienRequest0202.class)
    public JAXBElement<XMLGregorianCalendar> createFindAbgabenByKriterienRequest0202AufrolldatumBis(XMLGregorianCalendar value) {
        return new JAXBElement<>(_AufrolldatumBisFindAbgabenByKriterienRequest0202_QNAME, XMLGregorianCalendar.class, FindAbgabenByKriterienRequest0202.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AufrolldatumVon", scope = FindAbgabenByKriterienRequest0202.class)
    public JAXBElement<XMLGregorianCalendar> createFindAbgabenByKriterienRequest0202AufrolldatumVon(XMLGregorianCalendar value) {
        return new JAXBElement<>(_AufrolldatumVonFindAbgabenByKriterienRequest0202_QNAME, XMLGregorianCalendar.class, FindAbgabenByKriterienRequest0202.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Status", scope = FindAbgabenByKriterienRequest0202.class)
    public JAXBElement<Status> createFindAbgabenByKriterienRequest0202Status(Status value) {
        return new JAXBElement<>(_Status_QNAME, Status.class, FindAbgabenByKriterienRequest0202.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "TarifNr", scope = FindAbgabenByKriterienRequest0202.class)
    public JAXBElement<String> createFindAbgabenByKriterienRequest0202TarifNr(String value) {
        return new JAXBElement<>(_TarifNrFindAbgabenByKriterienRequest0202_QNAME, String.class, FindAbgabenByKriterienRequest0202.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FirmenbuchNr", scope = FindAbgabenByKriterienRequest0220.class)
    public JAXBElement<String> createFindAbgabenByKriterienRequest0220FirmenbuchNr(String value) {
        return new JAXBElement<>(
                _FirmenbuchNrFindAbgabenByKriterienRequest0220_QNAME,
                String.class,
                FindAbgabenByKriterienRequest0220.class,
                value
        );
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "IBAN", scope = FindAbgabenByKriterienRequest0220.class)
    public JAXBElement<String> createFindAbgabenByKriterienRequest0220IBAN(String value) {
        return new JAXBElement<>(_IBANFindAbgabenByKriterienRequest0220_QNAME, String.class, FindAbgabenByKriterienRequest0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UIDNummer", scope = FindAbgabenByKriterienRequest0220.class)
    public JAXBElement<String> createFindAbgabenByKriterienRequest0220UIDNummer(String value) {
        return new JAXBElement<>(_UIDNummerFindSteuerobjekteByKriterienRequest0220_QNAME, String.class, FindAbgabenByKriterienRequest0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ReferenzInfo", scope = FindAbgabenByKriterienRequest0221.class)
    public JAXBElement<String> createFindAbgabenByKriterienRequest0221ReferenzInfo(String value) {
        return new JAXBElement<>(_ReferenzInfoFindAbgabenByKriterienRequest0221_QNAME, String.class, FindAbgabenByKriterienRequest0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Eichjahr", scope = FindAbgabenByKriterienRequest0300.class)
    public JAXBElement<Integer> createFindAbgabenByKriterienRequest0300Eichjahr(Integer value) {
        return new JAXBElement<>(_EichjahrFindAbgabenByKriterienRequest0300_QNAME, Integer.class, FindAbgabenByKriterienRequest0300.class, value);
    }
}
