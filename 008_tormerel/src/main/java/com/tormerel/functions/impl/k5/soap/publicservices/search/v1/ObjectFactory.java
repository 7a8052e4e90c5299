package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.datatype.Duration;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * JAXB registry for the k-5 public services search schema; holds the qualified names
 * of its elements and types.
 */
@XmlRegistry
public class ObjectFactory {
    private static final QName _FindPersonenByKriterienReq_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterienReq");
    private static final QName _FindPersonenByKriterienResp_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterienResp");
    private static final QName _FindByKriterienRespBase_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindByKriterienRespBase");
    private static final QName _ArrayOfPerson_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfPerson");
    private static final QName _Person_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Person");
    private static final QName _ArrayOfAdresse_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfAdresse");
    private static final QName _Adresse_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Adresse");
    private static final QName _FindSteuerobjekteByKriterienReq_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjekteByKriterienReq");
    private static final QName _FindSteuerobjektAbgabenByKriterienResp_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjektAbgabenByKriterienResp");
    private static final QName _ArrayOfSteuerobjektResult_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjektResult");
    private static final QName _SteuerobjektResult_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResult");
    private static final QName _ArrayOfSteuerobjekt_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjekt");
    private static final QName _Steuerobjekt_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekt");
    private static final QName _ArrayOfAbgabe_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfAbgabe");
    private static final QName _Abgabe_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Abgabe");
    private static final QName _Grab_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Grab");
    private static final QName _ArrayOfGrabNummer_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfGrabNummer");
    private static final QName _GrabNummer_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "GrabNummer");
    private static final QName _ArrayOfVerstorbener_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfVerstorbener");
    private static final QName _Verstorbener_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Verstorbener");
    private static final QName _Grundsteuer_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Grundsteuer");
    private static final QName _FindAbgabenByKriterienReq_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterienReq");
    private static final QName _FindGraeberByKriterienReq_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterienReq");
    private static final QName _FindGraeberByKriterienResp_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterienResp");
    private static final QName _FindHaushaltskontenByKriterienReq_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindHaushaltskontenByKriterienReq");
    private static final QName _FindHaushaltskontenByKriterienResp_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindHaushaltskontenByKriterienResp");
    private static final QName _ArrayOfHaushaltsKonto_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfHaushaltsKonto");
    private static final QName _HaushaltsKonto_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "HaushaltsKonto");
    private static final QName _FindZWSummenByBuAbschlussKritReq_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindZWSummenByBuAbschlussKritReq");
    private static final QName _FindZWSummenByBuAbschlussKritResp_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindZWSummenByBuAbschlussKritResp");
    private static final QName _ArrayOfZahlungswegSumme_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfZahlungswegSumme");
    private static final QName _ZahlungswegSumme_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ZahlungswegSumme");
    private static final QName _FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp");
    private static final QName _ArrayOfSteuerobjektResult1_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjektResult1");
    private static final QName _SteuerobjektResult1_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResult1");
    private static final QName _ArrayOfSteuerobjekt1_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjekt1");
    private static final QName _Steuerobjekt1_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekt1");
    private static final QName _ArrayOfAbgabe1_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfAbgabe1");
    private static final QName _Abgabe1_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Abgabe1");
    private static final QName _FindGraeberByKriterienWithBetrNrTarifNrResp_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterienWithBetrNrTarifNrResp");
    private static final QName _FindZWSummenAktuellOrByBuAbschlussReq_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindZWSummenAktuellOrByBuAbschlussReq");
    private static final QName _FindPersonenByKriterienResp_01_09_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterienResp_01_09");
    private static final QName _ArrayOfPerson_01_09_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfPerson_01_09");
    private static final QName _Person_01_09_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Person_01_09");
    private static final QName _ArrayOfAdresse_01_09_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfAdresse_01_09");
    private static final QName _Adresse_01_09_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Adresse_01_09");
    private static final QName _FindSteuerobjektAbgabenByKriterienResp_01_09_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjektAbgabenByKriterienResp_01_09");
    private static final QName _ArrayOfSteuerobjektResult_01_09_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjektResult_01_09");
    private static final QName _SteuerobjektResult_01_09_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResult_01_09");
    private static final QName _ArrayOfSteuerobjekt_01_09_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjekt_01_09");
    private static final QName _Steuerobjekt_01_09_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekt_01_09");
    private static final QName _SteuerobjektBase_01_09_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektBase_01_09");
    private static final QName _ArrayOfAbgabe_01_09_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfAbgabe_01_09");
    private static final QName _Abgabe_01_09_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Abgabe_01_09");
    private static final QName _Grab_01_09_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Grab_01_09");
    private static final QName _ArrayOfGrabNummer_01_09_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfGrabNummer_01_09");
    private static final QName _GrabNummer_01_09_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "GrabNummer_01_09");
    private static final QName _FindGraeberByKriterienResp_01_09_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterienResp_01_09");
    private static final QName _FindKoreDatenByKriterienRequest_01_10_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindKoreDatenByKriterienRequest_01_10");
    private static final QName _FindKoreDatenByKriterienResp_01_10_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindKoreDatenByKriterienResp_01_10");
    private static final QName _ArrayOfKoreDaten_01_10_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfKoreDaten_01_10");
    private static final QName _KoreDaten_01_10_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "KoreDaten_01_10");
    private static final QName _FindAbgabenByKriterienReq_01_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterienReq_01_12");
    private static final QName _FindSteuerobjektAbgabenByKriterienResp_01_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjektAbgabenByKriterienResp_01_12");
    private static final QName _ArrayOfSteuerobjektResult_01_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjektResult_01_12");
    private static final QName _SteuerobjektResult_01_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResult_01_12");
    private static final QName _ArrayOfSteuerobjekt_01_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjekt_01_12");
    private static final QName _Steuerobjekt_01_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekt_01_12");
    private static final QName _ArrayOfAbgabe_01_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfAbgabe_01_12");
    private static final QName _Abgabe_01_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Abgabe_01_12");
    private static final QName _Wasser_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Wasser");
    private static final QName _ArrayOfZaehlerstand_01_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfZaehlerstand_01_12");
    private static final QName _Zaehlerstand_01_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Zaehlerstand_01_12");
    private static final QName _FindHaushaltskontenByKriterienReq_01_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindHaushaltskontenByKriterienReq_01_12");
    private static final QName _FindHaushaltskontenByKriterienResp_01_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindHaushaltskontenByKriterienResp_01_12");
    private static final QName _ArrayOfHaushaltskonto_01_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfHaushaltskonto_01_12");
    private static final QName _Haushaltskonto_01_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Haushaltskonto_01_12");
    private static final QName _ArrayOfHaushaltBestellung_01_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfHaushaltBestellung_01_12");
    private static final QName _HaushaltBestellung_01_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "HaushaltBestellung_01_12");
    private static final QName _ArrayOfHaushaltsBuchung_01_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfHaushaltsBuchung_01_12");
    private static final QName _HaushaltsBuchung_01_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "HaushaltsBuchung_01_12");
    private static final QName _ArrayOfHaushaltEingangsRechnung_01_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfHaushaltEingangsRechnung_01_12");
    private static final QName _HaushaltEingangsRechnung_01_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "HaushaltEingangsRechnung_01_12");
    private static final QName _FindKoreDatenByKriterienRequest_02_01_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindKoreDatenByKriterienRequest_02_01");
    private static final QName _FindKoreDatenByKriterienResp_02_01_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindKoreDatenByKriterienResp_02_01");
    private static final QName _ArrayOfKoreDaten_02_01_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfKoreDaten_02_01");
    private static final QName _KoreDaten_02_01_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "KoreDaten_02_01");
    private static final QName _FindPersonenByKriterienRequest_02_02_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterienRequest_02_02");
    private static final QName _Status_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Status");
    private static final QName _FindPersonenByKriterienResponse_02_02_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterienResponse_02_02");
    private static final QName _ArrayOfPerson_02_02_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfPerson_02_02");
    private static final QName _Person_02_02_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Person_02_02");
    private static final QName _ArrayOfAdresse_02_02_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfAdresse_02_02");
    private static final QName _Adresse_02_02_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Adresse_02_02");
    private static final QName _ArrayOfKontakt_02_02_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfKontakt_02_02");
    private static final QName _Kontakt_02_02_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Kontakt_02_02");
    private static final QName _FindSteuerobjekteByKriterienRequest_02_02_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjekteByKriterienRequest_02_02");
    private static final QName _FindSteuerobjektAbgabenByKriterienResp_02_02_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjektAbgabenByKriterienResp_02_02");
    private static final QName _ArrayOfSteuerobjektResult_02_02_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjektResult_02_02");
    private static final QName _SteuerobjektResult_02_02_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResult_02_02");
    private static final QName _ArrayOfSteuerobjekt_02_02_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjekt_02_02");
    private static final QName _Steuerobjekt_02_02_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekt_02_02");
    private static final QName _ArrayOfAbgabe_02_02_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfAbgabe_02_02");
    private static final QName _Abgabe_02_02_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Abgabe_02_02");
    private static final QName _FindAbgabenByKriterienRequest_02_02_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterienRequest_02_02");
    private static final QName _FindGraeberByKriterienRequest_02_02_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterienRequest_02_02");
    private static final QName _FindGraeberByKriterienResp_02_02_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterienResp_02_02");
    private static final QName _FindHaushaltskontenByKriterienReq_02_03_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindHaushaltskontenByKriterienReq_02_03");
    private static final QName _FindHaushaltskontenByKriterienResp_02_03_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindHaushaltskontenByKriterienResp_02_03");
    private static final QName _ArrayOfHaushaltskonto_02_03_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfHaushaltskonto_02_03");
    private static final QName _Haushaltskonto_02_03_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Haushaltskonto_02_03");
    private static final QName _FindHaushaltskontenByKriterienReq_02_05_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindHaushaltskontenByKriterienReq_02_05");
    private static final QName _FindHaushaltskontenByKriterienResp_02_05_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindHaushaltskontenByKriterienResp_02_05");
    private static final QName _ArrayOfHaushaltskonto_02_05_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfHaushaltskonto_02_05");
    private static final QName _Haushaltskonto_02_05_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Haushaltskonto_02_05");
    private static final QName _ArrayOfHaushaltsBuchung_02_05_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfHaushaltsBuchung_02_05");
    private static final QName _HaushaltsBuchung_02_05_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "HaushaltsBuchung_02_05");
    private static final QName _FindFibuKennzeichenByKriterienReq_02_05_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindFibuKennzeichenByKriterienReq_02_05");
    private static final QName _FindFibuKennzeichenByKriterienResp_02_05_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindFibuKennzeichenByKriterienResp_02_05");
    private static final QName _ArrayOfFibuKennzeichen_02_05_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfFibuKennzeichen_02_05");
    private static final QName _FibuKennzeichen_02_05_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FibuKennzeichen_02_05");
    private static final QName _FindVermoegenskontenByKriterienReq_02_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindVermoegenskontenByKriterienReq_02_12");
    private static final QName _FindVermoegenskontenByKriterienResp_02_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindVermoegenskontenByKriterienResp_02_12");
    private static final QName _ArrayOfVermoegensKonto_02_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfVermoegensKonto_02_12");
    private static final QName _VermoegensKonto_02_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "VermoegensKonto_02_12");
    private static final QName _FindVorhabenByKriterienReq_02_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindVorhabenByKriterienReq_02_12");
    private static final QName _FindVorhabenByKriterienResp_02_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindVorhabenByKriterienResp_02_12");
    private static final QName _ArrayOfVorhaben_02_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfVorhaben_02_12");
    private static final QName _Vorhaben_02_12_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Vorhaben_02_12");
    private static final QName _FindPersonenByKriterienRequest_02_20_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterienRequest_02_20");
    private static final QName _FindPersonenByKriterienResponse_02_20_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterienResponse_02_20");
    private static final QName _ArrayOfPerson_02_20_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfPerson_02_20");
    private static final QName _Person_02_20_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Person_02_20");
    private static final QName _FindSteuerobjekteByKriterienRequest_02_20_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjekteByKriterienRequest_02_20");
    private static final QName _FindSteuerobjektAbgabenByKriterienResp_02_20_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjektAbgabenByKriterienResp_02_20");
    private static final QName _ArrayOfSteuerobjektResult_02_20_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjektResult_02_20");
    private static final QName _SteuerobjektResult_02_20_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResult_02_20");
    private static final QName _ArrayOfSteuerobjekt_02_20_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjekt_02_20");
    private static final QName _Steuerobjekt_02_20_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekt_02_20");
    private static final QName _FindAbgabenByKriterienRequest_02_20_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterienRequest_02_20");
    private static final QName _FindGraeberByKriterienResp_02_20_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterienResp_02_20");
    private static final QName _FindVermoegenskontenByKriterienReq_02_20_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindVermoegenskontenByKriterienReq_02_20");
    private static final QName _FindAbgabenByKriterienRequest_02_21_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterienRequest_02_21");
    private static final QName _FindSteuerobjektAbgabenByKriterienResp_02_21_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjektAbgabenByKriterienResp_02_21");
    private static final QName _ArrayOfSteuerobjektResult_02_21_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjektResult_02_21");
    private static final QName _SteuerobjektResult_02_21_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResult_02_21");
    private static final QName _ArrayOfSteuerobjekt_02_21_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjekt_02_21");
    private static final QName _Steuerobjekt_02_21_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekt_02_21");
    private static final QName _ArrayOfAbgabe_02_21_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfAbgabe_02_21");
    private static final QName _Abgabe_02_21_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Abgabe_02_21");
    private static final QName _MTAbgabe_02_21_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "MTAbgabe_02_21");
    private static final QName _ArrayOfAbg22TarifZeile_02_21_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfAbg22TarifZeile_02_21");
    private static final QName _Abg22TarifZeile_02_21_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Abg22TarifZeile_02_21");
    private static final QName _FindPersonenByKriterienRequest_02_23_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterienRequest_02_23");
    private static final QName _FindPersonenByKriterienResponse_02_23_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterienResponse_02_23");
    private static final QName _ArrayOfPerson_02_23_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfPerson_02_23");
    private static final QName _Person_02_23_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Person_02_23");
    private static final QName _FindHaushaltskontenByKriterienReq_02_24_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindHaushaltskontenByKriterienReq_02_24");
    private static final QName _FindHaushaltskontenByKriterienResp_02_24_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindHaushaltskontenByKriterienResp_02_24");
    private static final QName _ArrayOfHaushaltskonto_02_24_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfHaushaltskonto_02_24");
    private static final QName _Haushaltskonto_02_24_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Haushaltskonto_02_24");
    private static final QName _FindVorhabenByKriterienResp_02_24_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindVorhabenByKriterienResp_02_24");
    private static final QName _ArrayOfVorhaben_02_24_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfVorhaben_02_24");
    private static final QName _Vorhaben_02_24_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Vorhaben_02_24");
    private static final QName _FindAbgabenByKriterienRequest_03_00_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterienRequest_03_00");
    private static final QName _FindSteuerobjektAbgabenByKriterienResp_03_01_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjektAbgabenByKriterienResp_03_01");
    private static final QName _ArrayOfSteuerobjektResult_03_01_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjektResult_03_01");
    private static final QName _SteuerobjektResult_03_01_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResult_03_01");
    private static final QName _ArrayOfSteuerobjekt_03_01_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjekt_03_01");
    private static final QName _Steuerobjekt_03_01_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekt_03_01");
    private static final QName _ArrayOfAbgabe_03_01_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfAbgabe_03_01");
    private static final QName _Abgabe_03_01_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Abgabe_03_01");
    private static final QName _MuellAbfuhrDetails_03_01_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "MuellAbfuhrDetails_03_01");
    private static final QName _ArrayOfMuellKuebel_03_01_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfMuellKuebel_03_01");
    private static final QName _MuellKuebel_03_01_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "MuellKuebel_03_01");
    private static final QName _FindGraeberByKriterienResp_03_03_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterienResp_03_03");
    private static final QName _SteuerobjektResult_03_03_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResult_03_03");
    private static final QName _ArrayOfSteuerobjekt_03_03_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjekt_03_03");
    private static final QName _Steuerobjekt_03_03_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekt_03_03");
    private static final QName _FindSteuerobjekteByKriterienRequest_03_03_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjekteByKriterienRequest_03_03");
    private static final QName _FindSteuerobjektAbgabenByKriterienResp_03_03_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjektAbgabenByKriterienResp_03_03");
    private static final QName _ArrayOfSteuerobjektResult_03_03_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjektResult_03_03");
    private static final QName _FindPersonenByKriterienResponse_03_04_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterienResponse_03_04");
    private static final QName _ArrayOfPerson_03_04_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfPerson_03_04");
    private static final QName _Person_03_04_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "Person_03_04");
    private static final QName _ArrayOfGisaZahlen_03_04_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "ArrayOfGisaZahlen_03_04");
    private static final QName _FindGraeberByKriterienResp_03_04_QNAME
            = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterienResp_03_04");

    // Qualified names of the search service's XML elements and types.

  private static final QName _SteuerobjektResult0304Name = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResult_03_04");
  private static final QName _ArrayOfSteuerobjekt0304Name = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjekt_03_04");
  private static final QName _Steuerobjekt0304Name = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekt_03_04");
  private static final QName _FindSteuerobjektAbgabenByKriterienResp0304Name = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjektAbgabenByKriterienResp_03_04");
  private static final QName _ArrayOfSteuerobjektResult0304Name = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjektResult_03_04");
  private static final QName _AnyTypeName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "anyType");
  private static final QName _AnyUriName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "anyURI");
  private static final QName _Base64BinaryName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "base64Binary");
  private static final QName _BooleanName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "boolean");
  private static final QName _ByteName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "byte");
  private static final QName _DateTimeName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "dateTime");
  private static final QName _DecimalName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "decimal");
  private static final QName _DoubleName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "double");
  private static final QName _FloatName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "float");
  private static final QName _IntName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "int");
  private static final QName _LongName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "long");
  private static final QName _QNameTypeName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "QName");
  private static final QName _ShortName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "short");
  private static final QName _StringName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "string");
  private static final QName _UnsignedByteName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "unsignedByte");
  private static final QName _UnsignedIntName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "unsignedInt");
  private static final QName _UnsignedLongName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "unsignedLong");
  private static final QName _UnsignedShortName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "unsignedShort");
  private static final QName _CharName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "char");
  private static final QName _DurationName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "duration");
  private static final QName _GuidName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "guid");
  private static final QName _KriterienName = new QName("http://www.k-5.at/publicservices/search", "kriterien");
  private static final QName _FindPersonenByKriterienResultName = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterienResult");
  private static final QName _FindLieferantenByKriterienResultName = new QName("http://www.k-5.at/publicservices/search", "FindLieferantenByKriterienResult");
  private static final QName _FindKundenByKriterienResultName = new QName("http://www.k-5.at/publicservices/search", "FindKundenByKriterienResult");
  private static final QName _FindSteuerobjekteByKriterienResultName = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjekteByKriterienResult");
  private static final QName _FindAbgabenByKriterienResultName = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterienResult");
  private static final QName _FindGraeberByKriterienResultName = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterienResult");
  private static final QName _FindHaushaltskontenByKriterienResultName = new QName("http://www.k-5.at/publicservices/search", "FindHaushaltskontenByKriterienResult");
  private static final QName _FindZahlungswegSummenByBuchungsAbschlussKriterienResultName = new QName("http://www.k-5.at/publicservices/search", "FindZahlungswegSummenByBuchungsAbschlussKriterienResult");
  private static final QName _FindAbgabenByKriterienWithBetrNrTarifNrResultName = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterienWithBetrNrTarifNrResult");
  private static final QName _FindGraeberByKriterienWithBetrNrTarifNrResultName = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterienWithBetrNrTarifNrResult");
  private static final QName _FindZahlungswegSummenAktuellOrByBuchungsAbschlussResultName = new QName("http://www.k-5.at/publicservices/search", "FindZahlungswegSummenAktuellOrByBuchungsAbschlussResult");
  private static final QName _FindPersonenByKriterien0109ResultName = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterien_01_09Result");
  private static final QName _FindLieferantenByKriterien0109ResultName = new QName("http://www.k-5.at/publicservices/search", "FindLieferantenByKriterien_01_09Result");
  private static final QName _FindKundenByKriterien0109ResultName = new QName("http://www.k-5.at/publicservices/search", "FindKundenByKriterien_01_09Result");
  private static final QName _FindSteuerobjekteByKriterien0109ResultName = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjekteByKriterien_01_09Result");
  private static final QName _FindAbgabenByKriterien0109ResultName = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterien_01_09Result");
  private static final QName _FindGraeberByKriterien0109ResultName = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterien_01_09Result");
  private static final QName _FindKoreDatenByKriterien0110ResultName = new QName("http://www.k-5.at/publicservices/search", "FindKoreDatenByKriterien_01_10Result");
  private static final QName _AbgabenByKriterien0112ResultName = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterien_01_12Result");
  private static final QName _FindHaushaltskontenByKriterien0112ResultName = new QName("http://www.k-5.at/publicservices/search", "FindHaushaltskontenByKriterien_01_12Result");
  private static final QName _FindKoreDatenByKriterien0201ResultName = new QName("http://www.k-5.at/publicservices/search", "FindKoreDatenByKriterien_02_01Result");
  private static final QName _FindPersonenByKriterien0202ResultName = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterien_02_02Result");
  private static final QName _FindLieferantenByKriterien0202ResultName = new QName("http://www.k-5.at/publicservices/search", "FindLieferantenByKriterien_02_02Result");
  private static final QName _FindKundenByKriterien0202ResultName = new QName("http://www.k-5.at/publicservices/search", "FindKundenByKriterien_02_02Result");
  private static final QName _FindSteuerobjekteByKriterien0202ResultName = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjekteByKriterien_02_02Result");
  private static final QName _AbgabenByKriterien0202ResultName = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterien_02_02Result");
  private static final QName _FindGraeberByKriterien0202ResultName = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterien_02_02Result");
  private static final QName _FindHaushaltskontenByKriterien0203ResultName = new QName("http://www.k-5.at/publicservices/search", "FindHaushaltskontenByKriterien_02_03Result");
  private static final QName _FindHaushaltskontenByKriterien0205ResultName = new QName("http://www.k-5.at/publicservices/search", "FindHaushaltskontenByKriterien_02_05Result");
  private static final QName _FibuKennzeichenByKriterien0205ResultName = new QName("http://www.k-5.at/publicservices/search", "FindFibuKennzeichenByKriterien_02_05Result");
  private static final QName _FindVermoegenskontenByKriterien0212ResultName = new QName("http://www.k-5.at/publicservices/search", "FindVermoegenskontenByKriterien_02_12Result");
  private static final QName _RequestName = new QName("http://www.k-5.at/publicservices/search", "request");
  private static final QName _FindVorhabenByKriterien0212ResultName = new QName("http://www.k-5.at/publicservices/search", "FindVorhabenByKriterien_02_12Result");
  private static final QName _FindPersonenByKriterien0220ResultName = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterien_02_20Result");
  private static final QName _FindLieferantenByKriterien0220ResultName = new QName("http://www.k-5.at/publicservices/search", "FindLieferantenByKriterien_02_20Result");
  private static final QName _FindKundenByKriterien0220ResultName = new QName("http://www.k-5.at/publicservices/search", "FindKundenByKriterien_02_20Result");
  private static final QName _FindSteuerobjekteByKriterien0220ResultName = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjekteByKriterien_02_20Result");
  private static final QName _FindAbgabenByKriterien0220ResultName = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterien_02_20Result");
  private static final QName _FindGraeberByKriterien0220ResultName = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterien_02_20Result");
  private static final QName _FindVermoegenskontenByKriterien0220ResultName = new QName("http://www.k-5.at/publicservices/search", "FindVermoegenskontenByKriterien_02_20Result");
  private static final QName _FindAbgabenByKriterien0221ResultName = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterien_02_21Result");
  private static final QName _FindPersonenByKriterien0223ResultName = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterien_02_23Result");
  private static final QName _FindLieferantenByKriterien0223ResultName = new QName("http://www.k-5.at/publicservices/search", "FindLieferantenByKriterien_02_23Result");
  private static final QName _FindKundenByKriterien0223ResultName = new QName("http://www.k-5.at/publicservices/search", "FindKundenByKriterien_02_23Result");
  private static final QName _FindHaushaltskontenByKriterien0224ResultName = new QName("http://www.k-5.at/publicservices/search", "FindHaushaltskontenByKriterien_02_24Result");
  private static final QName _FindVorhabenByKriterien0224ResultName = new QName("http://www.k-5.at/publicservices/search", "FindVorhabenByKriterien_02_24Result");
  private static final QName _FindAbgabenByKriterien0300ResultName = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterien_03_00Result");
  private static final QName _FindAbgabenByKriterien0301ResultName = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterien_03_01Result");
  private static final QName _FindGraeberByKriterien0303ResultName = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterien_03_03Result");
  private static final QName _FindSteuerobjekteByKriterien0303ResultName = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjekteByKriterien_03_03Result");
  private static final QName _FindAbgabenByKriterien0303ResultName = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterien_03_03Result");
  private static final QName _FindPersonenByKriterien0304ResultName = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterien_03_04Result");
  private static final QName _FindLieferantenByKriterien0304ResultName = new QName("http://www.k-5.at/publicservices/search", "FindLieferantenByKriterien_03_04Result");
  private static final QName _FindKundenByKriterien0304ResultName = new QName("http://www.k-5.at/publicservices/search", "FindKundenByKriterien_03_04Result");
  private static final QName _FindGraeberByKriterien0304ResultName = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterien_03_04Result");
  private static final QName _FindSteuerobjekteByKriterien0304ResultName = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjekteByKriterien_03_04Result");
  private static final QName _FindAbgabenByKriterien0304ResultName = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterien_03_04Result");
  private static final QName _SteuerobjektResultListName = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResultList");
  private static final QName _AbgabenName = new QName("http://www.k-5.at/publicservices/search", "Abgaben");
  private static final QName _NamensErgaenzungName = new QName("http://www.k-5.at/publicservices/search", "NamensErgaenzung");
  private static final QName _ObjektAdresseName = new QName("http://www.k-5.at/publicservices/search", "ObjektAdresse");
  private static final QName _ObjektBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "ObjektBezeichnung");
  private static final QName _ZustellbevollmaechtigterName = new QName("http://www.k-5.at/publicservices/search", "Zustellbevollmaechtigter");
  private static final QName _KundeName = new QName("http://www.k-5.at/publicservices/search", "Kunde");
  private static final QName _SteuerobjekteName = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekte");
  private static final QName _GrabDatenName = new QName("http://www.k-5.at/publicservices/search", "GrabDaten");
  private static final QName _AdressenName = new QName("http://www.k-5.at/publicservices/search", "Adressen");
  private static final QName _AkademischerGradHintenName = new QName("http://www.k-5.at/publicservices/search", "AkademischerGradHinten");
  private static final QName _AkademischerGradVorneName = new QName("http://www.k-5.at/publicservices/search", "AkademischerGradVorne");
  private static final QName _Ansicht1Name = new QName("http://www.k-5.at/publicservices/search", "Ansicht1");
  private static final QName _Ansicht2Name = new QName("http://www.k-5.at/publicservices/search", "Ansicht2");
  private static final QName _DuZuMailadresseName = new QName("http://www.k-5.at/publicservices/search", "DuZuMailadresse");
  private static final QName _DuZuRegIdName = new QName("http://www.k-5.at/publicservices/search", "DuZuRegId");
  private static final QName _FirmenBuchNrName = new QName("http://www.k-5.at/publicservices/search", "FirmenBuchNr");
  private static final QName _GeburtsDatumName = new QName("http://www.k-5.at/publicservices/search", "GeburtsDatum");
  private static final QName _KontakteName = new QName("http://www.k-5.at/publicservices/search", "Kontakte");
  private static final QName _NachnameName = new QName("http://www.k-5.at/publicservices/search", "Nachname");
  private static final QName _PersonenArtName = new QName("http://www.k-5.at/publicservices/search", "PersonenArt");
  private static final QName _UIDNummerName = new QName("http://www.k-5.at/publicservices/search", "UIDNummer");
  private static final QName _VornameName = new QName("http://www.k-5.at/publicservices/search", "Vorname");
  private static final QName _ErsbNummerName = new QName("http://www.k-5.at/publicservices/search", "ErsbNummer");
  private static final QName _GisaName = new QName("http://www.k-5.at/publicservices/search", "Gisa");
  private static final QName _GlnName = new QName("http://www.k-5.at/publicservices/search", "Gln");
  private static final QName _KennzifferUrvName = new QName("http://www.k-5.at/publicservices/search", "KennzifferURV");
  private static final QName _SekundaerIdName = new QName("http://www.k-5.at/publicservices/search", "SekundaerID");
  private static final QName _ZvrZahlName = new QName("http://www.k-5.at/publicservices/search", "ZvrZahl");
  private static final QName _K5PersonenIdName = new QName("http://www.k-5.at/publicservices/search", "K5PersonenId");
  private static final QName _GisaZahlenName = new QName("http://www.k-5.at/publicservices/search", "GisaZahlen");
  private static final QName _PersonenName = new QName("http://www.k-5.at/publicservices/search", "Personen");
  private static final QName _AdrCdName = new QName("http://www.k-5.at/publicservices/search", "AdrCd");
  private static final QName _AdrSubCdName = new QName("http://www.k-5.at/publicservices/search", "AdrSubCd");
  private static final QName _HausnummerName = new QName("http://www.k-5.at/publicservices/search", "Hausnummer");
  private static final QName _NtzLfdNrName = new QName("http://www.k-5.at/publicservices/search", "NtzLfdNr");
  private static final QName _OrtName = new QName("http://www.k-5.at/publicservices/search", "Ort");
  private static final QName _PersnrName = new QName("http://www.k-5.at/publicservices/search", "Persnr");
  private static final QName _PlzName = new QName("http://www.k-5.at/publicservices/search", "Plz");
  private static final QName _StrasseName = new QName("http://www.k-5.at/publicservices/search", "Strasse");
  private static final QName _ObjektnummerName = new QName("http://www.k-5.at/publicservices/search", "Objektnummer");
  private static final QName _FirmenbuchNrName = new QName("http://www.k-5.at/publicservices/search", "FirmenbuchNr");
  private static final QName _IBANName = new QName("http://www.k-5.at/publicservices/search", "IBAN");
  private static final QName _TagNummerName = new QName("http://www.k-5.at/publicservices/search", "TagNummer");
  private static final QName _WirksamAbName = new QName("http://www.k-5.at/publicservices/search", "WirksamAb");
  private static final QName _WirksamBisName = new QName("http://www.k-5.at/publicservices/search", "WirksamBis");
  private static final QName _MuellKuebelName = new QName("http://www.k-5.at/publicservices/search", "MuellKuebel");
  private static final QName _AbgabenBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "AbgabenBezeichnung");
  private static final QName _AbrechnungskennzifferName = new QName("http://www.k-5.at/publicservices/search", "Abrechnungskennziffer");
  private static final QName _BetriebNummerName = new QName("http://www.k-5.at/publicservices/search", "BetriebNummer");
  private static final QName _GrabDetailsName = new QName("http://www.k-5.at/publicservices/search", "GrabDetails");
  private static final QName _GrundsteuerDetailsName = new QName("http://www.k-5.at/publicservices/search", "GrundsteuerDetails");
  private static final QName _TarifBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "TarifBezeichnung");
  private static final QName _TarifNummerName = new QName("http://www.k-5.at/publicservices/search", "TarifNummer");
  private static final QName _WasserDetailsName = new QName("http://www.k-5.at/publicservices/search", "WasserDetails");
  private static final QName _BemerkungName = new QName("http://www.k-5.at/publicservices/search", "Bemerkung");
  private static final QName _SuchbegriffName = new QName("http://www.k-5.at/publicservices/search", "Suchbegriff");
  private static final QName _MehrTarifDetailsName = new QName("http://www.k-5.at/publicservices/search", "MehrTarifDetails");
  private static final QName _MuellAbfuhrDetailsName = new QName("http://www.k-5.at/publicservices/search", "MuellAbfuhrDetails");
  private static final QName _AbgabeNrName = new QName("http://www.k-5.at/publicservices/search", "AbgabeNr");
  private static final QName _AbgerechneteZaehlerstaendeAbName = new QName("http://www.k-5.at/publicservices/search", "AbgerechneteZaehlerstaendeAb");
  private static final QName _ZaehlernummerName = new QName("http://www.k-5.at/publicservices/search", "Zaehlernummer");
  private static final QName _AufrolldatumBisName = new QName("http://www.k-5.at/publicservices/search", "AufrolldatumBis");
  private static final QName _AufrolldatumVonName = new QName("http://www.k-5.at/publicservices/search", "AufrolldatumVon");
  private static final QName _TarifNrName = new QName("http://www.k-5.at/publicservices/search", "TarifNr");
  private static final QName _ReferenzInfoName = new QName("http://www.k-5.at/publicservices/search", "ReferenzInfo");
  private static final QName _EichjahrName = new QName("http://www.k-5.at/publicservices/search", "Eichjahr");
  private static final QName _BezeichnungName = new QName("http://www.k-5.at/publicservices/search", "Bezeichnung");
  private static final QName _ErlauterungBuName = new QName("http://www.k-5.at/publicservices/search", "ErlauterungBu");
  private static final QName _ErlauterungRaName = new QName("http://www.k-5.at/publicservices/search", "ErlauterungRa");
  private static final QName _VorhabenName = new QName("http://www.k-5.at/publicservices/search", "Vorhaben");
  private static final QName _VorhabensCodeName = new QName("http://www.k-5.at/publicservices/search", "VorhabensCode");
  private static final QName _WirksamAbJahrName = new QName("http://www.k-5.at/publicservices/search", "WirksamAbJahr");
  private static final QName _WirksamBisJahrName = new QName("http://www.k-5.at/publicservices/search", "WirksamBisJahr");
  private static final QName _AbteilungBezName = new QName("http://www.k-5.at/publicservices/search", "AbteilungBez");
  private static final QName _AbteilungKzName = new QName("http://www.k-5.at/publicservices/search", "AbteilungKz");
  private static final QName _AnfangsstandBruttoName = new QName("http://www.k-5.at/publicservices/search", "AnfangsstandBrutto");
  private static final QName _AnfangsstandNettoName = new QName("http://www.k-5.at/publicservices/search", "AnfangsstandNetto");
  private static final QName _AnfangsstandUstName = new QName("http://www.k-5.at/publicservices/search", "AnfangsstandUst");
  private static final QName _AnordnungsBefugterBezName = new QName("http://www.k-5.at/publicservices/search", "AnordnungsBefugterBez");
  private static final QName _AnordnungsBefugterKzName = new QName("http://www.k-5.at/publicservices/search", "AnordnungsBefugterKz");
  private static final QName _AnsatzName = new QName("http://www.k-5.at/publicservices/search", "Ansatz");
  private static final QName _AnsatzBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "AnsatzBezeichnung");
  private static final QName _BestellungenName = new QName("http://www.k-5.at/publicservices/search", "Bestellungen");
  private static final QName _BuchungenName = new QName("http://www.k-5.at/publicservices/search", "Buchungen");
  private static final QName _DeckungsKreisName = new QName("http://www.k-5.at/publicservices/search", "DeckungsKreis");
  private static final QName _EHGenehmigterVoranschlagName = new QName("http://www.k-5.at/publicservices/search", "EHGenehmigterVoranschlag");
  private static final QName _EHVerfuegbarerVoranschlagName = new QName("http://www.k-5.at/publicservices/search", "EHVerfuegbarerVoranschlag");
  private static final QName _EHVoranschlagsUebertragungenName = new QName("http://www.k-5.at/publicservices/search", "EHVoranschlagsUebertragungen");
  private static final QName _FHGenehmigteUeberschreitungenName = new QName("http://www.k-5.at/publicservices/search", "FHGenehmigteUeberschreitungen");
  private static final QName _FHGenehmigterVoranschlagName = new QName("http://www.k-5.at/publicservices/search", "FHGenehmigterVoranschlag");
  private static final QName _FHVerfuegbarerVoranschlagName = new QName("http://www.k-5.at/publicservices/search", "FHVerfuegbarerVoranschlag");
  private static final QName _FHVoranschlagsUebertragungenName = new QName("http://www.k-5.at/publicservices/search", "FHVoranschlagsUebertragungen");
  private static final QName _GenehmigteUeberschreitungenName = new QName("http://www.k-5.at/publicservices/search", "GenehmigteUeberschreitungen");
  private static final QName _GenehmigterVoranschlagName = new QName("http://www.k-5.at/publicservices/search", "GenehmigterVoranschlag");
  private static final QName _HabenName = new QName("http://www.k-5.at/publicservices/search", "Haben");
  private static final QName _HaushaltskontoName = new QName("http://www.k-5.at/publicservices/search", "Haushaltskonto");
  private static final QName _HinweisName = new QName("http://www.k-5.at/publicservices/search", "Hinweis");
  private static final QName _KreditRestName = new QName("http://www.k-5.at/publicservices/search", "KreditRest");
  private static final QName _MVAGFinanzierungKzName = new QName("http://www.k-5.at/publicservices/search", "MVAGFinanzierungKz");
  private static final QName _MVAGVermoegenErgebnisKzName = new QName("http://www.k-5.at/publicservices/search", "MVAGVermoegenErgebnisKz");
  private static final QName _PolitischerReferentBezName = new QName("http://www.k-5.at/publicservices/search", "PolitischerReferentBez");
  private static final QName _PolitischerReferentKzName = new QName("http://www.k-5.at/publicservices/search", "PolitischerReferentKz");
  private static final QName _PostName = new QName("http://www.k-5.at/publicservices/search", "Post");
  private static final QName _PostBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "PostBezeichnung");
  private static final QName _ProjektBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "ProjektBezeichnung");
  private static final QName _ProjektNummerName = new QName("http://www.k-5.at/publicservices/search", "ProjektNummer");
  private static final QName _RechnungName = new QName("http://www.k-5.at/publicservices/search", "Rechnung");
  private static final QName _RechnungenName = new QName("http://www.k-5.at/publicservices/search", "Rechnungen");
  private static final QName _SaldovortragName = new QName("http://www.k-5.at/publicservices/search", "Saldovortrag");
  private static final QName _SollName = new QName("http://www.k-5.at/publicservices/search", "Soll");
  private static final QName _SummeHabenName = new QName("http://www.k-5.at/publicservices/search", "SummeHaben");
  private static final QName _SummeIstName = new QName("http://www.k-5.at/publicservices/search", "SummeIst");
  private static final QName _SummeSollName = new QName("http://www.k-5.at/publicservices/search", "SummeSoll");
  private static final QName _UntergliederungName = new QName("http://www.k-5.at/publicservices/search", "Untergliederung");
  private static final QName _UstKzName = new QName("http://www.k-5.at/publicservices/search", "UstKz");
  private static final QName _UstProzName = new QName("http://www.k-5.at/publicservices/search", "UstProz");
  private static final QName _VRVTypName = new QName("http://www.k-5.at/publicservices/search", "VRVTyp");
  private static final QName _VaRaQuerschnittName = new QName("http://www.k-5.at/publicservices/search", "VaRaQuerschnitt");
  private static final QName _VerfuegbarerVoranschlagName = new QName("http://www.k-5.at/publicservices/search", "VerfuegbarerVoranschlag");


    /**
     * This object contains factory methods for each
     * Java content interface and Java element interface
     * generated in the com.tormerel.functions.impl.k5.soap.publicservices.search.v1 package.
     */

    private static final QName verguetungsKennzeichenQName = new QName("http://www.k-5.at/publicservices/search", "VerguetungsKennzeichen");
    private static final QName voranschlagsUebertragungenQName = new QName("http://www.k-5.at/publicservices/search", "VoranschlagsUebertragungen");
    private static final QName wirksamBisDatumName = new QName("http://www.k-5.at/publicservices/search", "WirksamBisDatum");
    private static final QName zahlungQName = new QName("http://www.k-5.at/publicservices/search", "Zahlung");
    private static final QName anordnungsBefugterDMSBezQName = new QName("http://www.k-5.at/publicservices/search", "AnordnungsBefugterDMSBez");
    private static final QName anordnungsBefugterDMSKzQName = new QName("http://www.k-5.at/publicservices/search", "AnordnungsBefugterDMSKz");
    private static final QName rechnungskategorieBezQName = new QName("http://www.k-5.at/publicservices/search", "RechnungskategorieBez");
    private static final QName rechnungskategorieKzQName = new QName("http://www.k-5.at/publicservices/search", "RechnungskategorieKz");
    private static final QName sachlicherPrueferDMSBezQName = new QName("http://www.k-5.at/publicservices/search", "SachlicherPrueferDMSBez");
    private static final QName sachlicherPrueferDMSKzQName = new QName("http://www.k-5.at/publicservices/search", "SachlicherPrueferDMSKz");
    private static final QName haushaltskontenName = new QName("http://www.k-5.at/publicservices/search", "Haushaltskonten");
    private static final QName betragBisQName = new QName("http://www.k-5.at/publicservices/search", "BetragBis");
    private static final QName betragVonQName = new QName("http://www.k-5.at/publicservices/search", "BetragVon");
    private static final QName buchungsDatumBisQName = new QName("http://www.k-5.at/publicservices/search", "BuchungsDatumBis");
    private static final QName buchungsDatumVonQName = new QName("http://www.k-5.at/publicservices/search", "BuchungsDatumVon");
    private static final QName buchungstextQName = new QName("http://www.k-5.at/publicservices/search", "Buchungstext");
    private static final QName haushaltQName = new QName("http://www.k-5.at/publicservices/search", "Haushalt");
    private static final QName projektNrQName = new QName("http://www.k-5.at/publicservices/search", "ProjektNr");
    private static final QName bezeichnungMehrzweckfeldName = new QName("http://www.k-5.at/publicservices/search", "BezeichnungMehrzweckfeld");
    private static final QName bezeichnungSuchfeldName = new QName("http://www.k-5.at/publicservices/search", "BezeichnungSuchfeld");
    private static final QName mengenEinheitName = new QName("http://www.k-5.at/publicservices/search", "MengenEinheit");
    private static final QName mengeneinheitName = new QName("http://www.k-5.at/publicservices/search", "Mengeneinheit");
    private static final QName tarifZeilenName = new QName("http://www.k-5.at/publicservices/search", "TarifZeilen");
    private static final QName bestandskontoName = new QName("http://www.k-5.at/publicservices/search", "Bestandskonto");
    private static final QName categoryName = new QName("http://www.k-5.at/publicservices/search", "Kategorie");
    private static final QName lfdNrName = new QName("http://www.k-5.at/publicservices/search", "LfdNr");
    private static final QName vermoegensartName = new QName("http://www.k-5.at/publicservices/search", "Vermoegensart");
    private static final QName erlauterungName = new QName("http://www.k-5.at/publicservices/search", "Erlauterung");
    private static final QName afaArtQName = new QName("http://www.k-5.at/publicservices/search", "AfaArt");
    private static final QName acquisitionName = new QName("http://www.k-5.at/publicservices/search", "Anschaffung");
    private static final QName artRueckstellungQName = new QName("http://www.k-5.at/publicservices/search", "ArtRueckstellung");
    private static final QName ausgeschiedenQName = new QName("http://www.k-5.at/publicservices/search", "Ausgeschieden");
    private static final QName begruendungIndivNutzungsdauerQName = new QName("http://www.k-5.at/publicservices/search", "BegruendungIndivNutzungsdauer");
    private static final QName bewertungsansatzQName = new QName("http://www.k-5.at/publicservices/search", "Bewertungsansatz");
    private static final QName commissioningName = new QName("http://www.k-5.at/publicservices/search", "Inbetriebnahme");
    private static final QName indivNutzungsdauerQName = new QName("http://www.k-5.at/publicservices/search", "IndivNutzungsdauer");
    private static final QName informationBewertungQName = new QName("http://www.k-5.at/publicservices/search", "InformationBewertung");
    private static final QName calcDepreciationTypeName = new QName("http://www.k-5.at/publicservices/search", "KalkAfaArt");
    private static final QName capitalTransferName = new QName("http://www.k-5.at/publicservices/search", "Kapitaltransfer");
    private static final QName capitalTransferForName = new QName("http://www.k-5.at/publicservices/search", "KapitaltransferFuer");
    private static final QName categoryDesignationName = new QName("http://www.k-5.at/publicservices/search", "KategorieBezeichnung");
    private static final QName accountDissolutionName = new QName("http://www.k-5.at/publicservices/search", "KontoAufloesung");
    private static final QName accountAllocationName = new QName("http://www.k-5.at/publicservices/search", "KontoDotierung");
    private static final QName lastInspectionName = new QName("http://www.k-5.at/publicservices/search", "LetzteKontrolle");
    private static final QName sectorEsvgName = new QName("http://www.k-5.at/publicservices/search", "SektorESVG");
    private static final QName staatSchuldnerQName = new QName("http://www.k-5.at/publicservices/search", "StaatSchuldner");
    private static final QName locationName = new QName("http://www.k-5.at/publicservices/search", "Standort");
    private static final QName statisticsValueName = new QName("http://www.k-5.at/publicservices/search", "StatistikAnsatz");
    private static final QName alienableName = new QName("http://www.k-5.at/publicservices/search", "Veraeusserbar");
    private static final QName assetSubTypeName = new QName("http://www.k-5.at/publicservices/search", "VermoegensSubTyp");
    private static final QName assetGroupName = new QName("http://www.k-5.at/publicservices/search", "Vermoegensgruppe");
    private static final QName assetAccountName = new QName("http://www.k-5.at/publicservices/search", "Vermoegenskonto");
    private static final QName currencyName = new QName("http://www.k-5.at/publicservices/search", "Waehrung");
    private static final QName liquidityReserveName = new QName("http://www.k-5.at/publicservices/search", "Zahlungsmittelreserve");
    private static final QName roomsName = new QName("http://www.k-5.at/publicservices/search", "Zimmer");
    private static final QName aggregatedFixedAssetsName = new QName("http://www.k-5.at/publicservices/search", "ZusammengefassteSachanlage");
    private static final QName assetAccountsName = new QName("http://www.k-5.at/publicservices/search", "Vermoegenskonten");
    private static final QName identifierName = new QName("http://www.k-5.at/publicservices/search", "Kennzeichen");
    private static final QName fibuIdentifierName = new QName("http://www.k-5.at/publicservices/search", "FibuKennzeichen");
    private static final QName nurAktiveQName = new QName("http://www.k-5.at/publicservices/search", "NurAktive");
    private static final QName belegQName = new QName("http://www.k-5.at/publicservices/search", "Beleg");
    private static final QName benutzerQName = new QName("http://www.k-5.at/publicservices/search", "Benutzer");
    private static final QName buchungsTextQName = new QName("http://www.k-5.at/publicservices/search", "BuchungsText");
    private static final QName buchungsartQName = new QName("http://www.k-5.at/publicservices/search", "Buchungsart");
    private static final QName faelligkeitsDatumQName = new QName("http://www.k-5.at/publicservices/search", "FaelligkeitsDatum");
    private static final QName habenBruttoQName = new QName("http://www.k-5.at/publicservices/search", "HabenBrutto");
    private static final QName habenNettoQName = new QName("http://www.k-5.at/publicservices/search", "HabenNetto");
    private static final QName habenUstQName = new QName("http://www.k-5.at/publicservices/search", "HabenUst");
    private static final QName istBruttoQName = new QName("http://www.k-5.at/publicservices/search", "IstBrutto");
    private static final QName istNettoQName = new QName("http://www.k-5.at/publicservices/search", "IstNetto");
    private static final QName istUstQName = new QName("http://www.k-5.at/publicservices/search", "IstUst");
    private static final QName lieferantNameQName = new QName("http://www.k-5.at/publicservices/search", "LieferantName");
    private static final QName rechnungBruttoName = new QName("http://www.k-5.at/publicservices/search", "RechnungBrutto");
    private static final QName rechnungNettoName = new QName("http://www.k-5.at/publicservices/search", "RechnungNetto");
    private static final QName rechnungUstName = new QName("http://www.k-5.at/publicservices/search", "RechnungUst");
    private static final QName saldoVortragBruttoName = new QName("http://www.k-5.at/publicservices/search", "SaldoVortragBrutto");
    private static final QName saldoVortragNettoName = new QName("http://www.k-5.at/publicservices/search", "SaldoVortragNetto");
    private static final QName saldoVortragUstName = new QName("http://www.k-5.at/publicservices/search", "SaldoVortragUst");
    private static final QName sollBruttoName = new QName("http://www.k-5.at/publicservices/search", "SollBrutto");
    private static final QName sollNettoName = new QName("http://www.k-5.at/publicservices/search", "SollNetto");
    private static final QName sollUstName = new QName("http://www.k-5.at/publicservices/search", "SollUst");
    private static final QName ustArtQName = new QName("http://www.k-5.at/publicservices/search", "UstArt");
    private static final QName ustProzentQName = new QName("http://www.k-5.at/publicservices/search", "UstProzent");
    private static final QName zahlungBruttoName = new QName("http://www.k-5.at/publicservices/search", "ZahlungBrutto");
    private static final QName zahlungNettoName = new QName("http://www.k-5.at/publicservices/search", "ZahlungNetto");
    private static final QName zahlungUstName = new QName("http://www.k-5.at/publicservices/search", "ZahlungUst");
    private static final QName zahlungswegName = new QName("http://www.k-5.at/publicservices/search", "Zahlungsweg");
    private static final QName friedhofName = new QName("http://www.k-5.at/publicservices/search", "Friedhof");
    private static final QName grabNrName = new QName("http://www.k-5.at/publicservices/search", "GrabNr");
    private static final QName gruppeName = new QName("http://www.k-5.at/publicservices/search", "Gruppe");
    private static final QName reiheName = new QName("http://www.k-5.at/publicservices/search", "Reihe");
    private static final QName kommentarName = new QName("http://www.k-5.at/publicservices/search", "Kommentar");
    private static final QName kontaktName = new QName("http://www.k-5.at/publicservices/search", "Kontakt");
    private static final QName kontaktArtBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "KontaktArtBezeichnung");
    private static final QName hausNummerName = new QName("http://www.k-5.at/publicservices/search", "HausNummer");
    private static final QName nutzungsEinheitName = new QName("http://www.k-5.at/publicservices/search", "NutzungsEinheit");
    private static final QName orientierungsNrName = new QName("http://www.k-5.at/publicservices/search", "OrientierungsNr");
    private static final QName ortsbezeichnungName = new QName("http://www.k-5.at/publicservices/search", "Ortsbezeichnung");
    private static final QName restAdresseName = new QName("http://www.k-5.at/publicservices/search", "RestAdresse");
    private static final QName staatKzName = new QName("http://www.k-5.at/publicservices/search", "StaatKz");
    private static final QName staatKzISO2QName = new QName("http://www.k-5.at/publicservices/search", "StaatKzISO2");
    private static final QName skzName = new QName("http://www.k-5.at/publicservices/search", "Skz");
    private static final QName gebaeudeName = new QName("http://www.k-5.at/publicservices/search", "Gebaeude");
    private static final QName abteilungName = new QName("http://www.k-5.at/publicservices/search", "Abteilung");
    private static final QName anordnungsBefugterName = new QName("http://www.k-5.at/publicservices/search", "AnordnungsBefugter");
    private static final QName artName = new QName("http://www.k-5.at/publicservices/search", "Art");
    private static final QName gruppenBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "GruppenBezeichnung");
    private static final QName politischerReferentName = new QName("http://www.k-5.at/publicservices/search", "PolitischerReferent");
    private static final QName koreDatenName = new QName("http://www.k-5.at/publicservices/search", "KoreDaten");
    private static final QName nummerQName = new QName("http://www.k-5.at/publicservices/search", "Nummer");
    private static final QName positionsTextQName = new QName("http://www.k-5.at/publicservices/search", "PositionsText");
    private static final QName rechnungsNrQName = new QName("http://www.k-5.at/publicservices/search", "RechnungsNr");
    private static final QName vstAbzugProzentQName = new QName("http://www.k-5.at/publicservices/search", "VstAbzugProzent");
    private static final QName fuerQName = new QName("http://www.k-5.at/publicservices/search", "Fuer");
    private static final QName lieferantNrQName = new QName("http://www.k-5.at/publicservices/search", "LieferantNr");
    private static final QName ablesekennzeichenName = new QName("http://www.k-5.at/publicservices/search", "Ablesekennzeichen");
    private static final QName endstandsDatumName = new QName("http://www.k-5.at/publicservices/search", "EndstandsDatum");
    private static final QName zeitraumName = new QName("http://www.k-5.at/publicservices/search", "Zeitraum");
    private static final QName zwischenAblesungName = new QName("http://www.k-5.at/publicservices/search", "ZwischenAblesung");
    private static final QName fabrikatName = new QName("http://www.k-5.at/publicservices/search", "Fabrikat");
    private static final QName versorgerkreisName = new QName("http://www.k-5.at/publicservices/search", "Versorgerkreis");
    private static final QName wasseranschlussDatumName = new QName("http://www.k-5.at/publicservices/search", "WasseranschlussDatum");
    private static final QName wassergenossenschaftName = new QName("http://www.k-5.at/publicservices/search", "Wassergenossenschaft");
    private static final QName zaehlerverbraeucheName = new QName("http://www.k-5.at/publicservices/search", "Zaehlerverbraeuche");
    private static final QName zahlerEinbauDatumName = new QName("http://www.k-5.at/publicservices/search", "ZahlerEinbauDatum");
    private static final QName grabartName = new QName("http://www.k-5.at/publicservices/search", "Grabart");
    private static final QName verstorbeneName = new QName("http://www.k-5.at/publicservices/search", "Verstorbene");
    private static final QName ablaufDatumName = new QName("http://www.k-5.at/publicservices/search", "AblaufDatum");
    private static final QName grabNummernName = new QName("http://www.k-5.at/publicservices/search", "GrabNummern");
    private static final QName grabStatusName = new QName("http://www.k-5.at/publicservices/search", "GrabStatus");
    private static final QName buchungsAbschlussNummerName = new QName("http://www.k-5.at/publicservices/search", "BuchungsAbschlussNummer");
    private static final QName datumName = new QName("http://www.k-5.at/publicservices/search", "Datum");
    private static final QName endstandVorjahrName = new QName("http://www.k-5.at/publicservices/search", "EndstandVorjahr");
    private static final QName gesamtName = new QName("http://www.k-5.at/publicservices/search", "Gesamt");
    private static final QName zahlungswegArtName = new QName("http://www.k-5.at/publicservices/search", "ZahlungswegArt");
    private static final QName zahlungswegBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "ZahlungswegBezeichnung");
    private static final QName zahlungswegSummenName = new QName("http://www.k-5.at/publicservices/search", "ZahlungswegSummen");
    private static final QName aktenZahlName = new QName("http://www.k-5.at/publicservices/search", "AktenZahl");
    private static final QName datumLetzterEinheitsbescheidName = new QName("http://www.k-5.at/publicservices/search", "DatumLetzterEinheitsbescheid");
    private static final QName einheitsWertName = new QName("http://www.k-5.at/publicservices/search", "EinheitsWert");
    private static final QName einlageZahlName = new QName("http://www.k-5.at/publicservices/search", "EinlageZahl");
    private static final QName grundstuecksArtName = new QName("http://www.k-5.at/publicservices/search", "GrundstuecksArt");
    private static final QName grundstuecksNummerName = new QName("http://www.k-5.at/publicservices/search", "GrundstuecksNummer");
    private static final QName katastralGemeindeName = new QName("http://www.k-5.at/publicservices/search", "KatastralGemeinde");
    private static final QName beerdigungsdatumName = new QName("http://www.k-5.at/publicservices/search", "Beerdigungsdatum");
    private static final QName exhumierungsdatumName = new QName("http://www.k-5.at/publicservices/search", "Exhumierungsdatum");
    private static final QName lageName = new QName("http://www.k-5.at/publicservices/search", "Lage");
    private static final QName todesDatumName = new QName("http://www.k-5.at/publicservices/search", "TodesDatum");

    /**
     * Create an instance of {@link FindPersonenByKriterien }
     *
     */
    public FindPersonenByKriterien createFindPersonenByKriterien() {
        return new FindPersonenByKriterien();
    }

    /**
     * Create an instance of {@link FindPersonenByKriterienReq }
     *
     */
    public FindPersonenByKriterienReq createFindPersonenByKriterienReq() {
        return new FindPersonenByKriterienReq();
    }

    /**
     * Create an instance of {@link FindPersonenByKriterienResponse }
     *
     */
    public FindPersonenByKriterienResponse createFindPersonenByKriterienResponse() {
        return new FindPersonenByKriterienResponse();
    }

    /**
     * Create an instance of {@link FindPersonenByKriterienResp }
     *
     */
    public FindPersonenByKriterienResp createFindPersonenByKriterienResp() {
        return new FindPersonenByKriterienResp();
    }

    /**
     * Create an instance of {@link FindByKriterienRespBase }
     *
     */
    public FindByKriterienRespBase createFindByKriterienRespBase() {
        return new FindByKriterienRespBase();
    }

    /**
     * Create an instance of {@link ArrayOfPerson }
     *
     */
    public ArrayOfPerson createArrayOfPerson() {
        return new ArrayOfPerson();
    }

    /**
     * Create an instance of {@link Person }
     *
     */
    public Person createPerson() {
        return new Person();
    }

    /**
     * Create an instance of {@link ArrayOfAdresse }
     *
     */
    public ArrayOfAdresse createArrayOfAdresse() {
        return new ArrayOfAdresse();
    }

    /**
     * Create an instance of {@link Adresse }
     *
     */
    public Adresse createAdresse() {
        return new Adresse();
    }

    /**
     * Create an instance of {@link FindLieferantenByKriterien }
     *
     */
    public FindLieferantenByKriterien createFindLieferantenByKriterien() {
        return new FindLieferantenByKriterien();
    }

    /**
     * Create an instance of {@link FindLieferantenByKriterienResponse }
     *
     */
    public FindLieferantenByKriterienResponse createFindLieferantenByKriterienResponse() {
        return new FindLieferantenByKriterienResponse();
    }

    /**
     * Create an instance of {@link FindKundenByKriterien }
     *
     */
    public FindKundenByKriterien createFindKundenByKriterien() {
        return new FindKundenByKriterien();
    }

    /**
     * Create an instance of {@link FindKundenByKriterienResponse }
     *
     */
    public FindKundenByKriterienResponse createFindKundenByKriterienResponse() {
        return new FindKundenByKriterienResponse();
    }

    /**
     * Create an instance of {@link FindSteuerobjekteByKriterien }
     *
     */
    public FindSteuerobjekteByKriterien createFindSteuerobjekteByKriterien() {
        return new FindSteuerobjekteByKriterien();
    }

    /**
     * Create an instance of {@link FindSteuerobjekteByKriterienReq }
     *
     */
    public FindSteuerobjekteByKriterienReq createFindSteuerobjekteByKriterienReq() {
        return new FindSteuerobjekteByKriterienReq();
    }

    /**
     * Create an instance of {@link FindSteuerobjekteByKriterienResponse }
     *
     */
    public FindSteuerobjekteByKriterienResponse createFindSteuerobjekteByKriterienResponse() {
        return new FindSteuerobjekteByKriterienResponse();
    }

    /**
     * Create an instance of {@link FindSteuerobjektAbgabenByKriterienResp }
     *
     */
    public FindSteuerobjektAbgabenByKriterienResp createFindSteuerobjektAbgabenByKriterienResp() {
        return new FindSteuerobjektAbgabenByKriterienResp();
    }

    /**
     * Create an instance of {@link ArrayOfSteuerobjektResult }
     *
     */
    public ArrayOfSteuerobjektResult createArrayOfSteuerobjektResult() {
        return new ArrayOfSteuerobjektResult();
    }

    /**
     * Create an instance of {@link SteuerobjektResult }
     *
     */
    public SteuerobjektResult createSteuerobjektResult() {
        return new SteuerobjektResult();
    }

    /**
     * Create an instance of {@link ArrayOfSteuerobjekt }
     *
     */
    public ArrayOfSteuerobjekt createArrayOfSteuerobjekt() {
        return new ArrayOfSteuerobjekt();
    }

    /**
     * Create an instance of {@link Steuerobjekt }
     *
     */
    public Steuerobjekt createSteuerobjekt() {
        return new Steuerobjekt();
    }

    /**
     * Create an instance of {@link ArrayOfAbgabe }
     *
     */
    public ArrayOfAbgabe createArrayOfAbgabe() {
        return new ArrayOfAbgabe();
    }

    /**
     * Create an instance of {@link Abgabe }
     *
     */
    public Abgabe createAbgabe() {
        return new Abgabe();
    }

    /**
     * Create an instance of {@link Grab }
     *
     */
    public Grab createGrab() {
        return new Grab();
    }

    /**
     * Create an instance of {@link ArrayOfGrabNummer }
     *
     */
    public ArrayOfGrabNummer createArrayOfGrabNummer() {
        return new ArrayOfGrabNummer();
    }

    /**
     * Create an instance of {@link GrabNummer }
     *
     */
    public GrabNummer createGrabNummer() {
        return new GrabNummer();
    }

    /**
     * Create an instance of {@link ArrayOfVerstorbener }
     *
     */
    public ArrayOfVerstorbener createArrayOfVerstorbener() {
        return new ArrayOfVerstorbener();
    }

    /**
     * Create an instance of {@link Verstorbener }
     *
     */
    public Verstorbener createVerstorbener() {
        return new Verstorbener();
    }

    /**
     * Create an instance of {@link Grundsteuer }
     *
     */
    public Grundsteuer createGrundsteuer() {
        return new Grundsteuer();
    }

    /**
     * Create an instance of {@link FindAbgabenByKriterien }
     *
     */
    public FindAbgabenByKriterien createFindAbgabenByKriterien() {
        return new FindAbgabenByKriterien();
    }

    /**
     * Create an instance of {@link FindAbgabenByKriterienReq }
     *
     */
    public FindAbgabenByKriterienReq createFindAbgabenByKriterienReq() {
        return new FindAbgabenByKriterienReq();
    }

    /**
     * Create an instance of {@link FindAbgabenByKriterienResponse }
     *
     */
    public FindAbgabenByKriterienResponse createFindAbgabenByKriterienResponse() {
        return new FindAbgabenByKriterienResponse();
    }

    /**
     * Create an instance of {@link FindGraeberByKriterien }
     *
     */
    public FindGraeberByKriterien createFindGraeberByKriterien() {
        return new FindGraeberByKriterien();
    }

    /**
     * Create an instance of {@link FindGraeberByKriterienReq }
     *
     */
    public FindGraeberByKriterienReq createFindGraeberByKriterienReq() {
        return new FindGraeberByKriterienReq();
    }

    /**
     * Create an instance of {@link FindGraeberByKriterienResponse }
     *
     */
    public FindGraeberByKriterienResponse createFindGraeberByKriterienResponse() {
        return new FindGraeberByKriterienResponse();
    }

    /**
     * Create an instance of {@link FindGraeberByKriterienResp }
     *
     */
    public FindGraeberByKriterienResp createFindGraeberByKriterienResp() {
        return new FindGraeberByKriterienResp();
    }

    /**
     * Create an instance of {@link FindHaushaltskontenByKriterien }
     *
     */
    public FindHaushaltskontenByKriterien createFindHaushaltskontenByKriterien() {
        return new FindHaushaltskontenByKriterien();
    }

    /**
     * Create an instance of {@link FindHaushaltskontenByKriterienReq }
     *
     */
    public FindHaushaltskontenByKriterienReq createFindHaushaltskontenByKriterienReq() {
        return new FindHaushaltskontenByKriterienReq();
    }

    /**
     * Create an instance of {@link FindHaushaltskontenByKriterienResponse }
     *
     */
    public FindHaushaltskontenByKriterienResponse createFindHaushaltskontenByKriterienResponse() {
        return new FindHaushaltskontenByKriterienResponse();
    }

    /**
     * Create an instance of {@link FindHaushaltskontenByKriterienResp }
     *
     */
    public FindHaushaltskontenByKriterienResp createFindHaushaltskontenByKriterienResp() {
        return new FindHaushaltskontenByKriterienResp();
    }

    /**
     * Create an instance of {@link ArrayOfHaushaltsKonto }
     *
     */
    public ArrayOfHaushaltsKonto createArrayOfHaushaltsKonto() {
        return new ArrayOfHaushaltsKonto();
    }

    /**
     * Create an instance of {@link HaushaltsKonto }
     *
     */
    public HaushaltsKonto createHaushaltsKonto() {
        return new HaushaltsKonto();
    }

    /**
     * Create an instance of {@link FindZahlungswegSummenByBuchungsAbschlussKriterien }
     *
     */
    public FindZahlungswegSummenByBuchungsAbschlussKriterien createFindZahlungswegSummenByBuchungsAbschlussKriterien() {
        return new FindZahlungswegSummenByBuchungsAbschlussKriterien();
    }

    /**
     * Create an instance of {@link FindZWSummenByBuAbschlussKritReq }
     *
     */
    public FindZWSummenByBuAbschlussKritReq createFindZWSummenByBuAbschlussKritReq() {
        return new FindZWSummenByBuAbschlussKritReq();
    }

    /**
     * Create an instance of {@link FindZahlungswegSummenByBuchungsAbschlussKriterienResponse }
     *
     */
    public FindZahlungswegSummenByBuchungsAbschlussKriterienResponse createFindZahlungswegSummenByBuchungsAbschlussKriterienResponse() {
        return new FindZahlungswegSummenByBuchungsAbschlussKriterienResponse();
    }

    /**
     * Create an instance of {@link FindZWSummenByBuAbschlussKritResp }
     *
     */
    public FindZWSummenByBuAbschlussKritResp createFindZWSummenByBuAbschlussKritResp() {
        return new FindZWSummenByBuAbschlussKritResp();
    }

    /**
     * Create an instance of {@link ArrayOfZahlungswegSumme }
     *
     */
    public ArrayOfZahlungswegSumme createArrayOfZahlungswegSumme() {
        return new ArrayOfZahlungswegSumme();
    }

    /**
     * Create an instance of {@link ZahlungswegSumme }
     *
     */
    public ZahlungswegSumme createZahlungswegSumme() {
        return new ZahlungswegSumme();
    }

    /**
     * Create an instance of {@link FindAbgabenByKriterienWithBetrNrTarifNr }
     *
     */
    public FindAbgabenByKriterienWithBetrNrTarifNr createFindAbgabenByKriterienWithBetrNrTarifNr() {
        return new FindAbgabenByKriterienWithBetrNrTarifNr();
    }

    /**
     * Create an instance of {@link FindAbgabenByKriterienWithBetrNrTarifNrResponse }
     *
     */
    public FindAbgabenByKriterienWithBetrNrTarifNrResponse createFindAbgabenByKriterienWithBetrNrTarifNrResponse() {
        return new FindAbgabenByKriterienWithBetrNrTarifNrResponse();
    }

    /**
     * Create an instance of {@link FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp }
     *
     */
    public FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp createFindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp() {
        return new FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp();
    }

    /**
     * Create an instance of {@link ArrayOfSteuerobjektResult1 }
     *
     */
    public ArrayOfSteuerobjektResult1 createArrayOfSteuerobjektResult1() {
        return new ArrayOfSteuerobjektResult1();
    }

    /**
     * Create an instance of {@link SteuerobjektResult1 }
     *
     */
    public SteuerobjektResult1 createSteuerobjektResult1() {
        return new SteuerobjektResult1();
    }

    /**
     * Create an instance of {@link ArrayOfSteuerobjekt1 }
     *
     */
    public ArrayOfSteuerobjekt1 createArrayOfSteuerobjekt1() {
        return new ArrayOfSteuerobjekt1();
    }

    /**
     * Create an instance of {@link ArrayOfAbgabe1 }
     *
     */
    public ArrayOfAbgabe1 createArrayOfAbgabe1() {
        return new ArrayOfAbgabe1();
    }


    /**
     * This object contains factory methods for each 
     * Java content interface and Java element interface 
     * generated in the com.tormerel.functions.impl.k5.soap.publicservices.search.v1 package.
     * <p>An ObjectFactory allows you to programatically 
     * construct new instances of the Java representation 
     * for XML content. The Java representation of XML 
     * content can consist of schema derived interfaces 
     * and classes representing the binding of schema 
     * type definitions, element declarations and model 
     * groups.  Factory methods for each of these are 
     * provided in this class.
     * 
     */

    /**
     * Create an instance of {@link FindAbgabenByKriterien0220 }
     * 
     * @return
     * 		the new instance of {@link FindAbgabenByKriterien0220 }
     */
    public FindAbgabenByKriterien0220 createFindAbgabenByKriterien0220() {
        return new FindAbgabenByKriterien0220();
    }

    /**
     * Create an instance of {@link FindAbgabenByKriterienRequest0220 }
     * 
     * @return
     * 		the new instance of {@link FindAbgabenByKriterienRequest0220 }
     */
    public FindAbgabenByKriterienRequest0220 createFindAbgabenByKriterienRequest0220() {
        return new FindAbgabenByKriterienRequest0220();
    }

    /**
     * Create an instance of {@link FindAbgabenByKriterien0220Response }
     * 
     * @return
     * 		the new instance of {@link FindAbgabenByKriterien0220Response }
     */
    public FindAbgabenByKriterien0220Response createFindAbgabenByKriterien0220Response() {
        return new FindAbgabenByKriterien0220Response();
    }

    /**
     * Create an instance of {@link FindGraeberByKriterien0220 }
     * 
     * @return
     * 		the new instance of {@link FindGraeberByKriterien0220 }
     */
    public FindGraeberByKriterien0220 createFindGraeberByKriterien0220() {
        return new FindGraeberByKriterien0220();
    }

    /**
     * Create an instance of {@link FindGraeberByKriterien0220Response }
     * 
     * @return
     * 		the new instance of {@link FindGraeberByKriterien0220Response }
     */
    public FindGraeberByKriterien0220Response createFindGraeberByKriterien0220Response() {
        return new FindGraeberByKriterien0220Response();
    }

    /**
     * Create an instance of {@link FindGraeberByKriterienResp0220 }
     * 
     * @return
     * 		the new instance of {@link FindGraeberByKriterienResp0220 }
     */
    public FindGraeberByKriterienResp0220 createFindGraeberByKriterienResp0220() {
        return new FindGraeberByKriterienResp0220();
    }

    /**
     * Create an instance of {@link FindVermoegenskontenByKriterien0220 }
     * 
     * @return
     * 		the new instance of {@link FindVermoegenskontenByKriterien0220 }
     */
    public FindVermoegenskontenByKriterien0220 createFindVermoegenskontenByKriterien0220() {
        return new FindVermoegenskontenByKriterien0220();
    }

    /**
     * Create an instance of {@link FindVermoegenskontenByKriterienReq0220 }
     * 
     * @return
     * 		the new instance of {@link FindVermoegenskontenByKriterienReq0220 }
     */
    public FindVermoegenskontenByKriterienReq0220 createFindVermoegenskontenByKriterienReq0220() {
        return new FindVermoegenskontenByKriterienReq0220();
    }

    /**
     * Create an instance of {@link FindVermoegenskontenByKriterien0220Response }
     * 
     * @return
     * 		the new instance of {@link FindVermoegenskontenByKriterien0220Response }
     */
    public FindVermoegenskontenByKriterien0220Response createFindVermoegenskontenByKriterien0220Response() {
        return new FindVermoegenskontenByKriterien0220Response();
    }

    /**
     * Create an instance of {@link FindAbgabenByKriterien0221 }
     * 
     * @return
     * 		the new instance of {@link FindAbgabenByKriterien0221 }
     */
    public FindAbgabenByKriterien0221 createFindAbgabenByKriterien0221() {
        return new FindAbgabenByKriterien0221();
    }

    /**
     * Create an instance of {@link FindAbgabenByKriterienRequest0221 }
     * 
     * @return
     * 		the new instance of {@link FindAbgabenByKriterienRequest0221 }
     */
    public FindAbgabenByKriterienRequest0221 createFindAbgabenByKriterienRequest0221() {
        return new FindAbgabenByKriterienRequest0221();
    }

    /**
     * Create an instance of {@link FindAbgabenByKriterien0221Response }
     * 
     * @return
     * 		the new instance of {@link FindAbgabenByKriterien0221Response }
     */
    public FindAbgabenByKriterien0221Response createFindAbgabenByKriterien0221Response() {
        return new FindAbgabenByKriterien0221Response();
    }

    /**
     * Create an instance of {@link FindSteuerobjektAbgabenByKriterienResp0221 }
     * 
     * @return
     * 		the new instance of {@link FindSteuerobjektAbgabenByKriterienResp0221 }
     */
    public FindSteuerobjektAbgabenByKriterienResp0221 createFindSteuerobjektAbgabenByKriterienResp0221() {
        return new FindSteuerobjektAbgabenByKriterienResp0221();
    }

    /**
     * Create an instance of {@link ArrayOfSteuerobjektResult0221 }
     * 
     * @return
     * 		the new instance of {@link ArrayOfSteuerobjektResult0221 }
     */
    public ArrayOfSteuerobjektResult0221 createArrayOfSteuerobjektResult0221() {
        return new ArrayOfSteuerobjektResult0221();
    }

    /**
     * Create an instance of {@link SteuerobjektResult0221 }
     * 
     * @return
     * 		the new instance of {@link SteuerobjektResult0221 }
     */
    public SteuerobjektResult0221 createSteuerobjektResult0221() {
        return new SteuerobjektResult0221();
    }

    /**
     * Create an instance of {@link ArrayOfSteuerobjekt0221 }
     * 
     * @return
     * 		the new instance of {@link ArrayOfSteuerobjekt0221 }
     */
    public ArrayOfSteuerobjekt0221 createArrayOfSteuerobjekt0221() {
        return new ArrayOfSteuerobjekt0221();
    }

    /**
     * Create an instance of {@link Steuerobjekt0221 }
     * 
     * @return
     * 		the new instance of {@link Steuerobjekt0221 }
     */
    public Steuerobjekt0221 createSteuerobjekt0221() {
        return new Steuerobjekt0221();
    }

    /**
     * Create an instance of {@link ArrayOfAbgabe0221 }
     * 
     * @return
     * 		the new instance of {@link ArrayOfAbgabe0221 }
     */
    public ArrayOfAbgabe0221 createArrayOfAbgabe0221() {
        return new ArrayOfAbgabe0221();
    }

    /**
     * Create an instance of {@link Abgabe0221 }
     * 
     * @return
     * 		the new instance of {@link Abgabe0221 }
     */
    public Abgabe0221 createAbgabe0221() {
        return new Abgabe0221();
    }

    /**
     * Create an instance of {@link MTAbgabe0221 }
     * 
     * @return
     * 		the new instance of {@link MTAbgabe0221 }
     */
    public MTAbgabe0221 createMTAbgabe0221() {
        return new MTAbgabe0221();
    }

    /**
     * Create an instance of {@link ArrayOfAbg22TarifZeile0221 }
     * 
     * @return
     * 		the new instance of {@link ArrayOfAbg22TarifZeile0221 }
     */
    public ArrayOfAbg22TarifZeile0221 createArrayOfAbg22TarifZeile0221() {
        return new ArrayOfAbg22TarifZeile0221();
    }

    /**
     * Create an instance of {@link Abg22TarifZeile0221 }
     * 
     * @return
     * 		the new instance of {@link Abg22TarifZeile0221 }
     */
    public Abg22TarifZeile0221 createAbg22TarifZeile0221() {
        return new Abg22TarifZeile0221();
    }

    /**
     * Create an instance of {@link FindPersonenByKriterien0223 }
     * 
     * @return
     * 		the new instance of {@link FindPersonenByKriterien0223 }
     */
    public FindPersonenByKriterien0223 createFindPersonenByKriterien0223() {
        return new FindPersonenByKriterien0223();
    }

    /**
     * Create an instance of {@link FindPersonenByKriterienRequest0223 }
     * 
     * @return
     * 		the new instance of {@link FindPersonenByKriterienRequest0223 }
     */
    public FindPersonenByKriterienRequest0223 createFindPersonenByKriterienRequest0223() {
        return new FindPersonenByKriterienRequest0223();
    }

    /**
     * Create an instance of {@link FindPersonenByKriterien0223Response }
     * 
     * @return
     * 		the new instance of {@link FindPersonenByKriterien0223Response }
     */
    public FindPersonenByKriterien0223Response createFindPersonenByKriterien0223Response() {
        return new FindPersonenByKriterien0223Response();
    }

    /**
     * Create an instance of {@link FindPersonenByKriterienResponse0223 }
     * 
     * @return
     * 		the new instance of {@link FindPersonenByKriterienResponse0223 }
     */
    public FindPersonenByKriterienResponse0223 createFindPersonenByKriterienResponse0223() {
        return new FindPersonenByKriterienResponse0223();
    }

    /**
     * Create an instance of {@link ArrayOfPerson0223 }
     * 
     * @return
     * 		the new instance of {@link ArrayOfPerson0223 }
     */
    public ArrayOfPerson0223 createArrayOfPerson0223() {
        return new ArrayOfPerson0223();
    }

    /**
     * Create an instance of {@link Person0223 }
     * 
     * @return
     * 		the new instance of {@link Person0223 }
     */
    public Person0223 createPerson0223() {
        return new Person0223();
    }

    /**
     * Create an instance of {@link FindLieferantenByKriterien0223 }
     * 
     * @return
     * 		the new instance of {@link FindLieferantenByKriterien0223 }
     */
    public FindLieferantenByKriterien0223 createFindLieferantenByKriterien0223() {
        return new FindLieferantenByKriterien0223();
    }

    /**
     * Create an instance of {@link FindLieferantenByKriterien0223Response }
     * 
     * @return
     * 		the new instance of {@link FindLieferantenByKriterien0223Response }
     */
    public FindLieferantenByKriterien0223Response createFindLieferantenByKriterien0223Response() {
        return new FindLieferantenByKriterien0223Response();
    }

    /**
     * Create an instance of {@link FindKundenByKriterien0223 }
     * 
     * @return
     * 		the new instance of {@link FindKundenByKriterien0223 }
     */
    public FindKundenByKriterien0223 createFindKundenByKriterien0223() {
        return new FindKundenByKriterien0223();
    }

    /**
     * Create an instance of {@link FindKundenByKriterien0223Response }
     * 
     * @return
     * 		the new instance of {@link FindKundenByKriterien0223Response }
     */
    public FindKundenByKriterien0223Response createFindKundenByKriterien0223Response() {
        return new FindKundenByKriterien0223Response();
    }

    /**
     * Create an instance of {@link FindHaushaltskontenByKriterien0224 }
     * 
     * @return
     * 		the new instance of {@link FindHaushaltskontenByKriterien0224 }
     */
    public FindHaushaltskontenByKriterien0224 createFindHaushaltskontenByKriterien0224() {
        return new FindHaushaltskontenByKriterien0224();
    }

    /**
     * Create an instance of {@link FindHaushaltskontenByKriterienReq0224 }
     * 
     * @return
     * 		the new instance of {@link FindHaushaltskontenByKriterienReq0224 }
     */
    public FindHaushaltskontenByKriterienReq0224 createFindHaushaltskontenByKriterienReq0224() {
        return new FindHaushaltskontenByKriterienReq0224();
    }

    /**
     * Create an instance of {@link FindHaushaltskontenByKriterien0224Response }
     * 
     * @return
     * 		the new instance of {@link FindHaushaltskontenByKriterien0224Response }
     */
    public FindHaushaltskontenByKriterien0224Response createFindHaushaltskontenByKriterien0224Response() {
        return new FindHaushaltskontenByKriterien0224Response();
    }

    /**
     * Create an instance of {@link FindHaushaltskontenByKriterienResp0224 }
     * 
     * @return
     * 		the new instance of {@link FindHaushaltskontenByKriterienResp0224 }
     */
    public FindHaushaltskontenByKriterienResp0224 createFindHaushaltskontenByKriterienResp0224() {
        return new FindHaushaltskontenByKriterienResp0224();
    }

    /**
     * Create an instance of {@link ArrayOfHaushaltskonto0224 }
     * 
     * @return
     * 		the new instance of {@link ArrayOfHaushaltskonto0224 }
     */
    public ArrayOfHaushaltskonto0224 createArrayOfHaushaltskonto0224() {
        return new ArrayOfHaushaltskonto0224();
    }

    /**
     * Create an instance of {@link Haushaltskonto0224 }
     * 
     * @return
     * 		the new instance of {@link Haushaltskonto0224 }
     */
    public Haushaltskonto0224 createHaushaltskonto0224() {
        return new Haushaltskonto0224();
    }

    /**
     * Create an instance of {@link FindVorhabenByKriterien0224 }
     * 
     * @return
     * 		the new instance of {@link FindVorhabenByKriterien0224 }
     */
    public FindVorhabenByKriterien0224 createFindVorhabenByKriterien0224() {
        return new FindVorhabenByKriterien0224();
    }

    /**
     * Create an instance of {@link FindVorhabenByKriterien0224Response }
     * 
     * @return
     * 		the new instance of {@link FindVorhabenByKriterien0224Response }
     */
    public FindVorhabenByKriterien0224Response createFindVorhabenByKriterien0224Response() {
        return new FindVorhabenByKriterien0224Response();
    }

    /**
     * Create an instance of {@link FindVorhabenByKriterienResp0224 }
     * 
     * @return
     * 		the new instance of {@link FindVorhabenByKriterienResp0224 }
     */
    public FindVorhabenByKriterienResp0224 createFindVorhabenByKriterienResp0224() {
        return new FindVorhabenByKriterienResp0224();
    }

    /**
     * Create an instance of {@link ArrayOfVorhaben0224 }
     * 
     * @return
     * 		the new instance of {@link ArrayOfVorhaben0224 }
     */
    public ArrayOfVorhaben0224 createArrayOfVorhaben0224() {
        return new ArrayOfVorhaben0224();
    }

    /**
     * Create an instance of {@link Vorhaben0224 }
     * 
     * @return
     * 		the new instance of {@link Vorhaben0224 }
     */
    public Vorhaben0224 createVorhaben0224() {
        return new Vorhaben0224();
    }

    /**
     * Create an instance of {@link FindAbgabenByKriterien0300 }
     * 
     * @return
     * 		the new instance of {@link FindAbgabenByKriterien0300 }
     */
    public FindAbgabenByKriterien0300 createFindAbgabenByKriterien0300() {
        return new FindAbgabenByKriterien0300();
    }

    /**
     * Create an instance of {@link FindAbgabenByKriterienRequest0300 }
     * 
     * @return
     * 		the new instance of {@link FindAbgabenByKriterienRequest0300 }
     */
    public FindAbgabenByKriterienRequest0300 createFindAbgabenByKriterienRequest0300() {
        return new FindAbgabenByKriterienRequest0300();
    }

    /**
     * Create an instance of {@link FindAbgabenByKriterien0300Response }
     * 
     * @return
     * 		the new instance of {@link FindAbgabenByKriterien0300Response }
     */
    public FindAbgabenByKriterien0300Response createFindAbgabenByKriterien0300Response() {
        return new FindAbgabenByKriterien0300Response();
    }

    /**
     * Create an instance of {@link FindAbgabenByKriterien0301 }
     * 
     * @return
     * 		the new instance of {@link FindAbgabenByKriterien0301 }
     */
    public FindAbgabenByKriterien0301 createFindAbgabenByKriterien0301() {
        return new FindAbgabenByKriterien0301();
    }

    /**
     * Create an instance of {@link FindAbgabenByKriterien0301Response }
     * 
     * @return
     * 		the new instance of {@link FindAbgabenByKriterien0301Response }
     */
    public FindAbgabenByKriterien0301Response createFindAbgabenByKriterien0301Response() {
        return new FindAbgabenByKriterien0301Response();
    }

    /**
     * Create an instance of {@link FindSteuerobjektAbgabenByKriterienResp0301 }
     * 
     * @return
     * 		the new instance of {@link FindSteuerobjektAbgabenByKriterienResp0301 }
     */
    public FindSteuerobjektAbgabenByKriterienResp0301 createFindSteuerobjektAbgabenByKriterienResp0301() {
        return new FindSteuerobjektAbgabenByKriterienResp0301();
    }

    /**
     * Create an instance of {@link ArrayOfSteuerobjektResult0301 }
     * 
     * @return
     * 		the new instance of {@link ArrayOfSteuerobjektResult0301 }
     */
    public ArrayOfSteuerobjektResult0301 createArrayOfSteuerobjektResult0301() {
        return new ArrayOfSteuerobjektResult0301();
    }

    /**
     * Create an instance of {@link SteuerobjektResult0301 }
     * 
     * @return
     * 		the new instance of {@link SteuerobjektResult0301 }
     */
    public SteuerobjektResult0301 createSteuerobjektResult0301() {
        return new SteuerobjektResult0301();
    }

    /**
     * Create an instance of {@link ArrayOfSteuerobjekt0301 }
     * 
     * @return
     * 		the new instance of {@link ArrayOfSteuerobjekt0301 }
     */
    public ArrayOfSteuerobjekt0301 createArrayOfSteuerobjekt0301() {
        return new ArrayOfSteuerobjekt0301();
    }

    /**
     * Create an instance of {@link Steuerobjekt0301 }
     * 
     * @return
     * 		the new instance of {@link Steuerobjekt0301 }
     */
    public Steuerobjekt0301 createSteuerobjekt0301() {
        return new Steuerobjekt0301();
    }

    /**
     * Create an instance of {@link ArrayOfAbgabe0301 }
     * 
     * @return
     * 		the new instance of {@link ArrayOfAbgabe0301 }
     */
    public ArrayOfAbgabe0301 createArrayOfAbgabe0301() {
        return new ArrayOfAbgabe0301();
    }

    /**
     * Create an instance of {@link Abgabe0301 }
     * 
     * @return
     * 		the new instance of {@link Abgabe0301 }
     */
    public Abgabe0301 createAbgabe0301() {
        return new Abgabe0301();
    }

    /**
     * Create an instance of {@link MuellAbfuhrDetails0301 }
     * 
     * @return
     * 		the new instance of {@link MuellAbfuhrDetails0301 }
     */
    public MuellAbfuhrDetails0301 createMuellAbfuhrDetails0301() {
        return new MuellAbfuhrDetails0301();
    }

    /**
     * Create an instance of {@link ArrayOfMuellKuebel0301 }
     * 
     * @return
     * 		the new instance of {@link ArrayOfMuellKuebel0301 }
     */
    public ArrayOfMuellKuebel0301 createArrayOfMuellKuebel0301() {
        return new ArrayOfMuellKuebel0301();
    }

    /**
     * Create an instance of {@link MuellKuebel0301 }
     * 
     * @return
     * 		the new instance of {@link MuellKuebel0301 }
     */
    public MuellKuebel0301 createMuellKuebel0301() {
        return new MuellKuebel0301();
    }

    /**
     * Create an instance of {@link FindGraeberByKriterien0303 }
     * 
     * @return
     * 		the new instance of {@link FindGraeberByKriterien0303 }
     */
    public FindGraeberByKriterien0303 createFindGraeberByKriterien0303() {
        return new FindGraeberByKriterien0303();
    }

    /**
     * Create an instance of {@link FindGraeberByKriterien0303Response }
     * 
     * @return
     * 		the new instance of {@link FindGraeberByKriterien0303Response }
     */
    public FindGraeberByKriterien0303Response createFindGraeberByKriterien0303Response() {
        return new FindGraeberByKriterien0303Response();
    }

    /**
     * Create an instance of {@link FindGraeberByKriterienResp0303 }
     * 
     * @return
     * 		the new instance of {@link FindGraeberByKriterienResp0303 }
     */
    public FindGraeberByKriterienResp0303 createFindGraeberByKriterienResp0303() {
        return new FindGraeberByKriterienResp0303();
    }

    /**
     * Create an instance of {@link SteuerobjektResult0303 }
     * 
     * @return
     * 		the new instance of {@link SteuerobjektResult0303 }
     */
    public SteuerobjektResult0303 createSteuerobjektResult0303() {
        return new SteuerobjektResult0303();
    }

    /**
     * Create an instance of {@link ArrayOfSteuerobjekt0303 }
     * 
     * @return
     * 		the new instance of {@link ArrayOfSteuerobjekt0303 }
     */
    public ArrayOfSteuerobjekt0303 createArrayOfSteuerobjekt0303() {
        return new ArrayOfSteuerobjekt0303();
    }

    /**
     * Create an instance of {@link Steuerobjekt0303 }
     * 
     * @return
     * 		the new instance of {@link Steuerobjekt0303 }
     */
    public Steuerobjekt0303 createSteuerobjekt0303() {
        return new Steuerobjekt0303();
    }

    /**
     * Create an instance of {@link FindSteuerobjekteByKriterien0303 }
     * 
     * @return
     * 		the new instance of {@link FindSteuerobjekteByKriterien0303 }
     */
    public FindSteuerobjekteByKriterien0303 createFindSteuerobjekteByKriterien0303() {
        return new FindSteuerobjekteByKriterien0303();
    }

    /**
     * Create an instance of {@link FindSteuerobjekteByKriterienRequest0303 }
     * 
     * @return
     * 		the new instance of {@link FindSteuerobjekteByKriterienRequest0303 }
     */
    public FindSteuerobjekteByKriterienRequest0303 createFindSteuerobjekteByKriterienRequest0303() {
        return new FindSteuerobjekteByKriterienRequest0303();
    }

    /**
     * Create an instance of {@link FindSteuerobjekteByKriterien0303Response }
     * 
     * @return
     * 		the new instance of {@link FindSteuerobjekteByKriterien0303Response }
     */
    public FindSteuerobjekteByKriterien0303Response createFindSteuerobjekteByKriterien0303Response() {
        return new FindSteuerobjekteByKriterien0303Response();
    }

    /**
     * Create an instance of {@link FindSteuerobjektAbgabenByKriterienResp0303 }
     * 
     * @return
     * 		the new instance of {@link FindSteuerobjektAbgabenByKriterienResp0303 }
     */
    public FindSteuerobjektAbgabenByKriterienResp0303 createFindSteuerobjektAbgabenByKriterienResp0303() {
        return new FindSteuerobjektAbgabenByKriterienResp0303();
    }

    /**
     * Create an instance of {@link ArrayOfSteuerobjektResult0303 }
     * 
     * @return
     * 		the new instance of {@link ArrayOfSteuerobjektResult0303 }
     */
    public ArrayOfSteuerobjektResult0303 createArrayOfSteuerobjektResult0303() {
        return new ArrayOfSteuerobjektResult0303();
    }

    /**
     * Create an instance of {@link FindAbgabenByKriterien0303 }
     * 
     * @return
     * 		the new instance of {@link FindAbgabenByKriterien0303 }
     */
    public FindAbgabenByKriterien0303 createFindAbgabenByKriterien0303() {
        return new FindAbgabenByKriterien0303();
    }

    /**
     * Create an instance of {@link FindAbgabenByKriterien0303Response }
     * 
     * @return
     * 		the new instance of {@link FindAbgabenByKriterien0303Response }
     */
    public FindAbgabenByKriterien0303Response createFindAbgabenByKriterien0303Response() {
        return new FindAbgabenByKriterien0303Response();
    }

    /**
     * Create an instance of {@link FindPersonenByKriterien0304 }
     * 
     * @return
     * 		the new instance of {@link FindPersonenByKriterien0304 }
     */
    public FindPersonenByKriterien0304 createFindPersonenByKriterien0304() {
        return new FindPersonenByKriterien0304();
    }

    /**
     * Create an instance of {@link FindPersonenByKriterien0304Response }
     * 
     * @return
     * 		the new instance of {@link FindPersonenByKriterien0304Response }
     */
    public FindPersonenByKriterien0304Response createFindPersonenByKriterien0304Response() {
        return new FindPersonenByKriterien0304Response();
    }

    /**
     * Create an instance of {@link FindPersonenByKriterienResponse0304 }
     * 
     * @return
     * 		the new instance of {@link FindPersonenByKriterienResponse0304 }
     */
    public FindPersonenByKriterienResponse0304 createFindPersonenByKriterienResponse0304() {
        return new FindPersonenByKriterienResponse0304();
    }

    /**
     * Create an instance of {@link ArrayOfPerson0304 }
     * 
     * @return
     * 		the new instance of {@link ArrayOfPerson0304 }
     */
    public ArrayOfPerson0304 createArrayOfPerson0304() {
        return new ArrayOfPerson0304();
    }

    /**
     * Create an instance of {@link Person0304 }
     * 
     * @return
     * 		the new instance of {@link Person0304 }
     */
    public Person0304 createPerson0304() {
        return new Person0304();
    }

    /**
     * Create an instance of {@link ArrayOfGisaZahlen0304 }
     * 
     * @return
     * 		the new instance of {@link ArrayOfGisaZahlen0304 }
     */
    public ArrayOfGisaZahlen0304 createArrayOfGisaZahlen0304() {
        return new ArrayOfGisaZahlen0304();
    }

    /**
     * Create an instance of {@link FindLieferantenByKriterien0304 }
     * 
     * @return
     * 		the new instance of {@link FindLieferantenByKriterien0304 }
     */
    public FindLieferantenByKriterien0304 createFindLieferantenByKriterien0304() {
        return new FindLieferantenByKriterien0304();
    }

    /**
     * Create an instance of {@link FindLieferantenByKriterien0304Response }
     * 
     * @return
     * 		the new instance of {@link FindLieferantenByKriterien0304Response }
     */
    public FindLieferantenByKriterien0304Response createFindLieferantenByKriterien0304Response() {
        return new FindLieferantenByKriterien0304Response();
    }

    /**
     * Create an instance of {@link FindKundenByKriterien0304 }
     * 
     * @return
     * 		the new instance of {@link FindKundenByKriterien0304 }
     */
    public FindKundenByKriterien0304 createFindKundenByKriterien0304() {
        return new FindKundenByKriterien0304();
    }

    /**
     * Create an instance of {@link FindKundenByKriterien0304Response }
     * 
     * @return
     * 		the new instance of {@link FindKundenByKriterien0304Response }
     */
    public FindKundenByKriterien0304Response createFindKundenByKriterien0304Response() {
        return new FindKundenByKriterien0304Response();
    }

    /**
     * Create an instance of {@link FindGraeberByKriterien0304 }
     * 
     * @return
     * 		the new instance of {@link FindGraeberByKriterien0304 }
     */
    public FindGraeberByKriterien0304 createFindGraeberByKriterien0304() {
        return new FindGraeberByKriterien0304();
    }

    /**
     * Create an instance of {@link FindGraeberByKriterien0304Response }
     * 
     * @return
     * 		the new instance of {@link FindGraeberByKriterien0304Response }
     */
    public FindGraeberByKriterien0304Response createFindGraeberByKriterien0304Response() {
        return new FindGraeberByKriterien0304Response();
    }

    /**
     * Create an instance of {@link FindGraeberByKriterienResp0304 }
     * 
     * @return
     * 		the new instance of {@link FindGraeberByKriterienResp0304 }
     */
    public FindGraeberByKriterienResp0304 createFindGraeberByKriterienResp0304() {
        return new FindGraeberByKriterienResp0304();
    }

    /**
     * Create an instance of {@link SteuerobjektResult0304 }
     * 
     * @return
     * 		the new instance of {@link SteuerobjektResult0304 }
     */
    public SteuerobjektResult0304 createSteuerobjektResult0304() {
        return new SteuerobjektResult0304();
    }

    /**
     * Create an instance of {@link ArrayOfSteuerobjekt0304 }
     * 
     * @return
     * 		the new instance of {@link ArrayOfSteuerobjekt0304 }
     */
    public ArrayOfSteuerobjekt0304 createArrayOfSteuerobjekt0304() {
        return new ArrayOfSteuerobjekt0304();
    }

    /**
     * Create an instance of {@link Steuerobjekt0304 }
     * 
     * @return
     * 		the new instance of {@link Steuerobjekt0304 }
     */
    public Steuerobjekt0304 createSteuerobjekt0304() {
        return new Steuerobjekt0304();
    }

    /**
     * Create an instance of {@link FindSteuerobjekteByKriterien0304 }
     * 
     * @return
     * 		the new instance of {@link FindSteuerobjekteByKriterien0304 }
     */
    public FindSteuerobjekteByKriterien0304 createFindSteuerobjekteByKriterien0304() {
        return new FindSteuerobjekteByKriterien0304();
    }

    /**
     * Create an instance of {@link FindSteuerobjekteByKriterien0304Response }
     * 
     * @return
     * 		the new instance of {@link FindSteuerobjekteByKriterien0304Response }
     */
    public FindSteuerobjekteByKriterien0304Response createFindSteuerobjekteByKriterien0304Response() {
        return new FindSteuerobjekteByKriterien0304Response();
    }

    /**
     * Create an instance of {@link FindSteuerobjektAbgabenByKriterienResp0304 }
     * 
     * @return
     * 		the new instance of {@link FindSteuerobjektAbgabenByKriterienResp0304 }
     */
    public FindSteuerobjektAbgabenByKriterienResp0304 createFindSteuerobjektAbgabenByKriterienResp0304() {
        return new FindSteuerobjektAbgabenByKriterienResp0304();
    }

    /**
     * Create an instance of {@link ArrayOfSteuerobjektResult0304 }
     * 
     * @return
     * 		the new instance of {@link ArrayOfSteuerobjektResult0304 }
     */
    public ArrayOfSteuerobjektResult0304 createArrayOfSteuerobjektResult0304() {
        return new ArrayOfSteuerobjektResult0304();
    }

    /**
     * Create an instance of {@link FindAbgabenByKriterien0304 }
     * 
     * @return
     * 		the new instance of {@link FindAbgabenByKriterien0304 }
     */
    public FindAbgabenByKriterien0304 createFindAbgabenByKriterien0304() {
        return new FindAbgabenByKriterien0304();
    }

    /**
     * Create an instance of {@link FindAbgabenByKriterien0304Response }
     * 
     * @return
     * 		the new instance of {@link FindAbgabenByKriterien0304Response }
     */
    public FindAbgabenByKriterien0304Response createFindAbgabenByKriterien0304Response() {
        return new FindAbgabenByKriterien0304Response();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienReq }{@code >}}
     * 
     * @param value
     * 		Java instance representing xml element's value.
     * @return
     * 		the new instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienReq }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindPersonenByKriterienReq")
    public JAXBElement<FindPersonenByKriterienReq> createFindPersonenByKriterienReq(FindPersonenByKriterienReq value) {
        return new JAXBElement<FindPersonenByKriterienReq>(_FindPersonenByKriterienReq_QNAME, FindPersonenByKriterienReq.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienResp }{@code >}}
     * 
     * @param value
     * 		Java instance representing xml element's value.
     * @return
     * 		the new instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienResp }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindPersonenByKriterienResp")
    public JAXBElement<FindPersonenByKriterienResp> createFindPersonenByKriterienResp(FindPersonenByKriterienResp value) {
        return new JAXBElement<FindPersonenByKriterienResp>(_FindPersonenByKriterienResp_QNAME, FindPersonenByKriterienResp.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindByKriterienRespBase }{@code >}}
     * 
     * @param value
     * 		Java instance representing xml element's value.
     * @return
     * 		the new instance of {@link JAXBElement }{@code <}{@link FindByKriterienRespBase }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindByKriterienRespBase")
    public JAXBElement<FindByKriterienRespBase> createFindByKriterienRespBase(FindByKriterienRespBase value) {
        return new JAXBElement<FindByKriterienRespBase>(_FindByKriterienRespBase_QNAME, FindByKriterienRespBase.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfPerson }{@code >}}
     * 
     * @param value
     * 		Java instance representing xml element's value.
     * @return
     * 		the new instance of {@link JAXBElement }{@code <}{@link ArrayOfPerson }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfPerson")
    public JAXBElement<ArrayOfPerson> createArrayOfPerson(ArrayOfPerson value) {
        return new JAXBElement<ArrayOfPerson>(_ArrayOfPerson_QNAME, ArrayOfPerson.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Person }{@code >}}
     * 
     * @param value
     * 		Java instance representing xml element's value.
     * @return
     * 		the new instance of {@link JAXBElement }{@code <}{@link Person }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Person")
    public JAXBElement<Person> createPerson(Person value) {
        return new JAXBElement<Person>(_Person_QNAME, Person.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfAdresse }{@code >}}
     * 
     * @param value
     * 		Java instance representing xml element's value.
     * @return
     * 		the new instance of {@link JAXBElement }{@code <}{@link ArrayOfAdresse }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfAdresse")
    public JAXBElement<ArrayOfAdresse> createArrayOfAdresse(ArrayOfAdresse value) {
        return new JAXBElement<ArrayOfAdresse>(_ArrayOfAdresse_QNAME, ArrayOfAdresse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Adresse }{@code >}}
     * 
     * @param value
     * 		Java instance representing xml element's value.
     * @return
     * 		the new instance of {@link JAXBElement }{@code <}{@link Adresse }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Adresse")
    public JAXBElement<Adresse> createAdresse(Adresse value) {
        return new JAXBElement<Adresse>(_Adresse_QNAME, Adresse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindSteuerobjekteByKriterienReq }{@code >}}
     * 
     * @param value
     * 		Java instance representing xml element's value.
     * @return
     * 		the new instance of {@link JAXBElement }{@code <}{@link FindSteuerobjekteByKriterienReq }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjekteByKriterienReq")
    public JAXBElement<FindSteuerobjekteByKriterienReq> createFindSteuerobjekteByKriterienReq(FindSteuerobjekteByKriterienReq value) {
        return new JAXBElement<FindSteuerobjekteByKriterienReq>(_FindSteuerobjekteByKriterienReq_QNAME, FindSteuerobjekteByKriterienReq.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp }{@code >}}
     * 
     * @param value
     * 		Java instance representing xml element's value.
     * @return
     * 		the new instance of {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjektAbgabenByKriterienResp")
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp> createFindSteuerobjektAbgabenByKriterienResp(FindSteuerobjektAbgabenByKriterienResp value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp>(_FindSteuerobjektAbgabenByKriterienResp_QNAME, FindSteuerobjektAbgabenByKriterienResp.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjektResult }{@code >}}
     * 
     * @param value
     * 		Java instance representing xml element's value.
     * @return
     * 		the new instance of {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjektResult }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjektResult")
    public JAXBElement<ArrayOfSteuerobjektResult> createArrayOfSteuerobjektResult(ArrayOfSteuerobjektResult value) {
        return new JAXBElement<ArrayOfSteuerobjektResult>(_ArrayOfSteuerobjektResult_QNAME, ArrayOfSteuerobjektResult.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SteuerobjektResult }{@code >}}
     * 
     * @param value
     * 		Java instance representing xml element's value.
     * @return
     * 		the new instance of {@link JAXBElement }{@code <}{@link SteuerobjektResult }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResult")
    public JAXBElement<SteuerobjektResult> createSteuerobjektResult(SteuerobjektResult value) {
        return new JAXBElement<SteuerobjektResult>(_SteuerobjektResult_QNAME, SteuerobjektResult.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjekt }{@code >}}
     * 
     * @param value
     * 		Java instance representing xml element's value.
     * @return
     * 		the new instance of {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjekt }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjekt")
    public JAXBElement<ArrayOfSteuerobjekt> createArrayOfSteuerobjekt(ArrayOfSteuerobjekt value) {
        return new JAXBElement<ArrayOfSteuerobjekt>(_ArrayOfSteuerobjekt_QNAME, ArrayOfSteuerobjekt.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Steuerobjekt }{@code >}}
     * 
     * @param value
     * 		Java instance representing xml element's value.
     * @return
     * 		the new instance of {@link JAXBElement }{@code <}{@link Steuerobjekt }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekt")
    public JAXBElement<Steuerobjekt> createSteuerobjekt(Steuerobjekt value) {
        return new JAXBElement<Steuerobjekt>(_Steuerobjekt_QNAME, Steuerobjekt.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfAbgabe }{@code >}}
     * 
     * @param value
     * 		Java instance representing xml element's value.
     * @return
     * 		the new instance of {@link JAXBElement }{@code <}{@link ArrayOfAbgabe }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfAbgabe")
    public JAXBElement<ArrayOfAbgabe> createArrayOfAbgabe(ArrayOfAbgabe value) {
        return new JAXBElement<ArrayOfAbgabe>(_ArrayOfAbgabe_QNAME, ArrayOfAbgabe.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Abgabe }{@code >}}
     * 
     * @param value
     * 		Java instance representing xml element's value.
     * @return
     * 		the new instance of {@link JAXBElement }{@code <}{@link Abgabe }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abgabe")
    public JAXBElement<Abgabe> createAbgabe(Abgabe value) {
        return new JAXBElement<Abgabe>(_Abgabe_QNAME, Abgabe.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Grab }{@code >}}
     * 
     * @param value
     * 		Java instance representing xml element's value.
     * @return
     * 		the new instance of {@link JAXBElement }{@code <}{@link Grab }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Grab")
    public JAXBElement<Grab> createGrab(Grab value) {
        return new JAXBElement<Grab>(_Grab_QNAME, Grab.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfGrabNummer }{@code >}}
     * 
     * @param value
     * 		Java instance representing xml element's value.
     * @return
     * 		the new instance of {@link JAXBElement }{@code <}{@link ArrayOfGrabNummer }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfGrabNummer")
    public JAXBElement<ArrayOfGrabNummer> createArrayOfGrabNummer(ArrayOfGrabNummer value) {
        return new JAXBElement<ArrayOfGrabNummer>(_ArrayOfGrabNummer_QNAME, ArrayOfGrabNummer.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GrabNummer }{@code >}}
     * 
     * @param value
     * 		Java instance representing xml element's value.
     * @return
     * 		the new instance of {@link JAXBElement }{@code <}{@link GrabNummer }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GrabNummer")
    public JAXBElement<GrabNummer> createGrabNummer(GrabNummer value) {
        return new JAXBElement<GrabNummer>(_GrabNummer_QNAME, GrabNummer.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfVerstorbener }{@code >}}
     * 
     * @param value
     * 		Java instance representing xml element's value.
     * @return
     * 		the new instance of {@link JAXBElement }{@code <}{@link ArrayOfVerstorbener }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfVerstorbener")
    public JAXBElement<ArrayOfVerstorbener> createArrayOfVerstorbener(ArrayOfVerstorbener value) {
        return new JAXBElement<ArrayOfVerstorbener>(_ArrayOfVerstorbener_QNAME, ArrayOfVerstorbener.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Verstorbener }{@code >}}
     * 
     * @param value
     * 		Java instance representing xml element's value.
     * @return
     * 		the new instance of {@link JAXBElement }{@code <}{@link Verstorbener }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Verstorbener")
    public JAXBElement<Verstorbener> createVerstorbener(Verstorbener value) {
        return new JAXBElement<Verstorbener>(_Verstorbener_QNAME, Verstorbener.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Grundsteuer }{@code >}}
     * 
     * @param value
     * 		Java instance representing xml element's value.
     * @return
     * 		the new instance of {@link JAXBElement }{@code <}{@link Grundsteuer }{@code >}}
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Grundsteuer")
    public JAXBElement<Grundsteuer> createGrundsteuer(Grundsteuer value) {
        return new JAXBElement<Grundsteuer>(_Grundsteuer_QNAME, Grundsteuer.class, null, value);
    }


    /**
     * This object contains factory methods for each
     * Java content interface and Java element interface
     * generated in the com.tormerel.functions.impl.k5.soap.publicservices.search.v1 package.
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

    private final static QName findAbgabenByKriterienReq = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterienReq");
    private final static QName findGraeberByKriterienReq = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterienReq");
    private final static QName findGraeberByKriterienResp = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterienResp");
    private final static QName findHaushaltskontenByKriterienReq = new QName("http://www.k-5.at/publicservices/search", "FindHaushaltskontenByKriterienReq");
    private final static QName findHaushaltskontenByKriterienResp = new QName("http://www.k-5.at/publicservices/search", "FindHaushaltskontenByKriterienResp");
    private final static QName arrayOfHaushaltsKonto = new QName("http://www.k-5.at/publicservices/search", "ArrayOfHaushaltsKonto");
    private final static QName haushaltsKonto = new QName("http://www.k-5.at/publicservices/search", "HaushaltsKonto");
    private final static QName findZWSummenByBuAbschlussKritReq = new QName("http://www.k-5.at/publicservices/search", "FindZWSummenByBuAbschlussKritReq");
    private final static QName findZWSummenByBuAbschlussKritResp = new QName("http://www.k-5.at/publicservices/search", "FindZWSummenByBuAbschlussKritResp");
    private final static QName arrayOfZahlungswegSumme = new QName("http://www.k-5.at/publicservices/search", "ArrayOfZahlungswegSumme");
    private final static QName zahlungswegSumme = new QName("http://www.k-5.at/publicservices/search", "ZahlungswegSumme");
    private final static QName findSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp");
    private final static QName arrayOfSteuerobjektResult1 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjektResult1");
    private final static QName steuerobjektResult1 = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResult1");
    private final static QName arrayOfSteuerobjekt1 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjekt1");
    private final static QName steuerobjekt1 = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekt1");
    private final static QName arrayOfAbgabe1 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfAbgabe1");
    private final static QName abgabe1 = new QName("http://www.k-5.at/publicservices/search", "Abgabe1");
    private final static QName findGraeberByKriterienWithBetrNrTarifNrResp = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterienWithBetrNrTarifNrResp");
    private final static QName findZWSummenAktuellOrByBuAbschlussReq = new QName("http://www.k-5.at/publicservices/search", "FindZWSummenAktuellOrByBuAbschlussReq");
    private final static QName findPersonenByKriterienResp0109 = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterienResp_01_09");
    private final static QName arrayOfPerson0109 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfPerson_01_09");
    private final static QName person0109 = new QName("http://www.k-5.at/publicservices/search", "Person_01_09");
    private final static QName arrayOfAdresse0109 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfAdresse_01_09");
    private final static QName adresse0109 = new QName("http://www.k-5.at/publicservices/search", "Adresse_01_09");
    private final static QName findSteuerobjektAbgabenByKriterienResp0109 = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjektAbgabenByKriterienResp_01_09");
    private final static QName arrayOfSteuerobjektResult0109 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjektResult_01_09");
    private final static QName steuerobjektResult0109 = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResult_01_09");
    private final static QName arrayOfSteuerobjekt0109 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjekt_01_09");
    private final static QName steuerobjekt0109 = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekt_01_09");
    private final static QName steuerobjektBase0109 = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektBase_01_09");
    private final static QName arrayOfAbgabe0109 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfAbgabe_01_09");
    private final static QName abgabe0109 = new QName("http://www.k-5.at/publicservices/search", "Abgabe_01_09");
    private final static QName grab0109 = new QName("http://www.k-5.at/publicservices/search", "Grab_01_09");
    private final static QName arrayOfGrabNummer0109 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfGrabNummer_01_09");
    private final static QName grabNummer0109 = new QName("http://www.k-5.at/publicservices/search", "GrabNummer_01_09");
    private final static QName findGraeberByKriterienResp0109 = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterienResp_01_09");
    private final static QName findKoreDatenByKriterienRequest0110QName = new QName("http://www.k-5.at/publicservices/search", "FindKoreDatenByKriterienRequest_01_10");
    private final static QName findKoreDatenByKriterienResp0110QName = new QName("http://www.k-5.at/publicservices/search", "FindKoreDatenByKriterienResp_01_10");
    private final static QName arrayOfKoreDaten0110QName = new QName("http://www.k-5.at/publicservices/search", "ArrayOfKoreDaten_01_10");
    private final static QName koreDaten0110QName = new QName("http://www.k-5.at/publicservices/search", "KoreDaten_01_10");

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindAbgabenByKriterienReq }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindAbgabenByKriterienReq")
    public JAXBElement<FindAbgabenByKriterienReq> createFindAbgabenByKriterienReq(FindAbgabenByKriterienReq value) {
        return new JAXBElement<FindAbgabenByKriterienReq>(findAbgabenByKriterienReq, FindAbgabenByKriterienReq.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindGraeberByKriterienReq }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindGraeberByKriterienReq")
    public JAXBElement<FindGraeberByKriterienReq> createFindGraeberByKriterienReq(FindGraeberByKriterienReq value) {
        return new JAXBElement<FindGraeberByKriterienReq>(findGraeberByKriterienReq, FindGraeberByKriterienReq.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindGraeberByKriterienResp }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindGraeberByKriterienResp")
    public JAXBElement<FindGraeberByKriterienResp> createFindGraeberByKriterienResp(FindGraeberByKriterienResp value) {
        return new JAXBElement<FindGraeberByKriterienResp>(findGraeberByKriterienResp, FindGraeberByKriterienResp.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindHaushaltskontenByKriterienReq }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindHaushaltskontenByKriterienReq")
    public JAXBElement<FindHaushaltskontenByKriterienReq> createFindHaushaltskontenByKriterienReq(FindHaushaltskontenByKriterienReq value) {
        return new JAXBElement<FindHaushaltskontenByKriterienReq>(findHaushaltskontenByKriterienReq, FindHaushaltskontenByKriterienReq.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindHaushaltskontenByKriterienResp }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindHaushaltskontenByKriterienResp")
    public JAXBElement<FindHaushaltskontenByKriterienResp> createFindHaushaltskontenByKriterienResp(FindHaushaltskontenByKriterienResp value) {
        return new JAXBElement<FindHaushaltskontenByKriterienResp>(findHaushaltskontenByKriterienResp, FindHaushaltskontenByKriterienResp.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfHaushaltsKonto }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfHaushaltsKonto")
    public JAXBElement<ArrayOfHaushaltsKonto> createArrayOfHaushaltsKonto(ArrayOfHaushaltsKonto value) {
        return new JAXBElement<ArrayOfHaushaltsKonto>(arrayOfHaushaltsKonto, ArrayOfHaushaltsKonto.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link HaushaltsKonto }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "HaushaltsKonto")
    public JAXBElement<HaushaltsKonto> createHaushaltsKonto(HaushaltsKonto value) {
        return new JAXBElement<HaushaltsKonto>(haushaltsKonto, HaushaltsKonto.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindZWSummenByBuAbschlussKritReq }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindZWSummenByBuAbschlussKritReq")
    public JAXBElement<FindZWSummenByBuAbschlussKritReq> createFindZWSummenByBuAbschlussKritReq(FindZWSummenByBuAbschlussKritReq value) {
        return new JAXBElement<FindZWSummenByBuAbschlussKritReq>(findZWSummenByBuAbschlussKritReq, FindZWSummenByBuAbschlussKritReq.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindZWSummenByBuAbschlussKritResp }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindZWSummenByBuAbschlussKritResp")
    public JAXBElement<FindZWSummenByBuAbschlussKritResp> createFindZWSummenByBuAbschlussKritResp(FindZWSummenByBuAbschlussKritResp value) {
        return new JAXBElement<FindZWSummenByBuAbschlussKritResp>(findZWSummenByBuAbschlussKritResp, FindZWSummenByBuAbschlussKritResp.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfZahlungswegSumme }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfZahlungswegSumme")
    public JAXBElement<ArrayOfZahlungswegSumme> createArrayOfZahlungswegSumme(ArrayOfZahlungswegSumme value) {
        return new JAXBElement<ArrayOfZahlungswegSumme>(arrayOfZahlungswegSumme, ArrayOfZahlungswegSumme.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ZahlungswegSumme }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ZahlungswegSumme")
    public JAXBElement<ZahlungswegSumme> createZahlungswegSumme(ZahlungswegSumme value) {
        return new JAXBElement<ZahlungswegSumme>(zahlungswegSumme, ZahlungswegSumme.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp")
    public JAXBElement<FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp> createFindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp(FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp>(findSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp, FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjektResult1 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjektResult1")
    public JAXBElement<ArrayOfSteuerobjektResult1> createArrayOfSteuerobjektResult1(ArrayOfSteuerobjektResult1 value) {
        return new JAXBElement<ArrayOfSteuerobjektResult1>(arrayOfSteuerobjektResult1, ArrayOfSteuerobjektResult1.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SteuerobjektResult1 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResult1")
    public JAXBElement<SteuerobjektResult1> createSteuerobjektResult1(SteuerobjektResult1 value) {
        return new JAXBElement<SteuerobjektResult1>(steuerobjektResult1, SteuerobjektResult1.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjekt1 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjekt1")
    public JAXBElement<ArrayOfSteuerobjekt1> createArrayOfSteuerobjekt1(ArrayOfSteuerobjekt1 value) {
        return new JAXBElement<ArrayOfSteuerobjekt1>(arrayOfSteuerobjekt1, ArrayOfSteuerobjekt1.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Steuerobjekt1 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekt1")
    public JAXBElement<Steuerobjekt1> createSteuerobjekt1(Steuerobjekt1 value) {
        return new JAXBElement<Steuerobjekt1>(steuerobjekt1, Steuerobjekt1.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfAbgabe1 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfAbgabe1")
    public JAXBElement<ArrayOfAbgabe1> createArrayOfAbgabe1(ArrayOfAbgabe1 value) {
        return new JAXBElement<ArrayOfAbgabe1>(arrayOfAbgabe1, ArrayOfAbgabe1.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Abgabe1 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abgabe1")
    public JAXBElement<Abgabe1> createAbgabe1(Abgabe1 value) {
        return new JAXBElement<Abgabe1>(abgabe1, Abgabe1.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindGraeberByKriterienWithBetrNrTarifNrResp }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindGraeberByKriterienWithBetrNrTarifNrResp")
    public JAXBElement<FindGraeberByKriterienWithBetrNrTarifNrResp> createFindGraeberByKriterienWithBetrNrTarifNrResp(FindGraeberByKriterienWithBetrNrTarifNrResp value) {
        return new JAXBElement<FindGraeberByKriterienWithBetrNrTarifNrResp>(findGraeberByKriterienWithBetrNrTarifNrResp, FindGraeberByKriterienWithBetrNrTarifNrResp.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindZWSummenAktuellOrByBuAbschlussReq }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindZWSummenAktuellOrByBuAbschlussReq")
    public JAXBElement<FindZWSummenAktuellOrByBuAbschlussReq> createFindZWSummenAktuellOrByBuAbschlussReq(FindZWSummenAktuellOrByBuAbschlussReq value) {
        return new JAXBElement<FindZWSummenAktuellOrByBuAbschlussReq>(findZWSummenAktuellOrByBuAbschlussReq, FindZWSummenAktuellOrByBuAbschlussReq.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienResp0109 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindPersonenByKriterienResp_01_09")
    public JAXBElement<FindPersonenByKriterienResp0109> createFindPersonenByKriterienResp0109(FindPersonenByKriterienResp0109 value) {
        return new JAXBElement<FindPersonenByKriterienResp0109>(findPersonenByKriterienResp0109, FindPersonenByKriterienResp0109.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfPerson0109 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfPerson_01_09")
    public JAXBElement<ArrayOfPerson0109> createArrayOfPerson0109(ArrayOfPerson0109 value) {
        return new JAXBElement<ArrayOfPerson0109>(arrayOfPerson0109, ArrayOfPerson0109.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Person0109 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Person_01_09")
    public JAXBElement<Person0109> createPerson0109(Person0109 value) {
        return new JAXBElement<Person0109>(person0109, Person0109.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfAdresse0109 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfAdresse_01_09")
    public JAXBElement<ArrayOfAdresse0109> createArrayOfAdresse0109(ArrayOfAdresse0109 value) {
        return new JAXBElement<ArrayOfAdresse0109>(arrayOfAdresse0109, ArrayOfAdresse0109.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Adresse0109 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Adresse_01_09")
    public JAXBElement<Adresse0109> createAdresse0109(Adresse0109 value) {
        return new JAXBElement<Adresse0109>(adresse0109, Adresse0109.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0109 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjektAbgabenByKriterienResp_01_09")
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0109> createFindSteuerobjektAbgabenByKriterienResp0109(FindSteuerobjektAbgabenByKriterienResp0109 value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp0109>(findSteuerobjektAbgabenByKriterienResp0109, FindSteuerobjektAbgabenByKriterienResp0109.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjektResult0109 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjektResult_01_09")
    public JAXBElement<ArrayOfSteuerobjektResult0109> createArrayOfSteuerobjektResult0109(ArrayOfSteuerobjektResult0109 value) {
        return new JAXBElement<ArrayOfSteuerobjektResult0109>(arrayOfSteuerobjektResult0109, ArrayOfSteuerobjektResult0109.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SteuerobjektResult0109 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResult_01_09")
    public JAXBElement<SteuerobjektResult0109> createSteuerobjektResult0109(SteuerobjektResult0109 value) {
        return new JAXBElement<SteuerobjektResult0109>(steuerobjektResult0109, SteuerobjektResult0109.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjekt0109 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjekt_01_09")
    public JAXBElement<ArrayOfSteuerobjekt0109> createArrayOfSteuerobjekt0109(ArrayOfSteuerobjekt0109 value) {
        return new JAXBElement<ArrayOfSteuerobjekt0109>(arrayOfSteuerobjekt0109, ArrayOfSteuerobjekt0109.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Steuerobjekt0109 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekt_01_09")
    public JAXBElement<Steuerobjekt0109> createSteuerobjekt0109(Steuerobjekt0109 value) {
        return new JAXBElement<Steuerobjekt0109>(steuerobjekt0109, Steuerobjekt0109.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SteuerobjektBase0109 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektBase_01_09")
    public JAXBElement<SteuerobjektBase0109> createSteuerobjektBase0109(SteuerobjektBase0109 value) {
        return new JAXBElement<SteuerobjektBase0109>(steuerobjektBase0109, SteuerobjektBase0109.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfAbgabe0109 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfAbgabe_01_09")
    public JAXBElement<ArrayOfAbgabe0109> createArrayOfAbgabe0109(ArrayOfAbgabe0109 value) {
        return new JAXBElement<ArrayOfAbgabe0109>(arrayOfAbgabe0109, ArrayOfAbgabe0109.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Abgabe0109 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abgabe_01_09")
    public JAXBElement<Abgabe0109> createAbgabe0109(Abgabe0109 value) {
        return new JAXBElement<Abgabe0109>(abgabe0109, Abgabe0109.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Grab0109 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Grab_01_09")
    public JAXBElement<Grab0109> createGrab0109(Grab0109 value) {
        return new JAXBElement<Grab0109>(grab0109, Grab0109.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfGrabNummer0109 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfGrabNummer_01_09")
    public JAXBElement<ArrayOfGrabNummer0109> createArrayOfGrabNummer0109(ArrayOfGrabNummer0109 value) {
        return new JAXBElement<ArrayOfGrabNummer0109>(arrayOfGrabNummer0109, ArrayOfGrabNummer0109.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GrabNummer0109 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GrabNummer_01_09")
    public JAXBElement<GrabNummer0109> createGrabNummer0109(GrabNummer0109 value) {
        return new JAXBElement<GrabNummer0109>(grabNummer0109, GrabNummer0109.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindGraeberByKriterienResp0109 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindGraeberByKriterienResp_01_09")
    public JAXBElement<FindGraeberByKriterienResp0109> createFindGraeberByKriterienResp0109(FindGraeberByKriterienResp0109 value) {
        return new JAXBElement<FindGraeberByKriterienResp0109>(findGraeberByKriterienResp0109, FindGraeberByKriterienResp0109.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindKoreDatenByKriterienRequest0110 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindKoreDatenByKriterienRequest_01_10")
    public JAXBElement<FindKoreDatenByKriterienRequest0110> createFindKoreDatenByKriterienRequest0110(FindKoreDatenByKriterienRequest0110 value) {
        return new JAXBElement<FindKoreDatenByKriterienRequest0110>(findKoreDatenByKriterienRequest0110QName, FindKoreDatenByKriterienRequest0110.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindKoreDatenByKriterienResp0110 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindKoreDatenByKriterienResp_01_10")
    public JAXBElement<FindKoreDatenByKriterienResp0110> createFindKoreDatenByKriterienResp0110(FindKoreDatenByKriterienResp0110 value) {
        return new JAXBElement<FindKoreDatenByKriterienResp0110>(findKoreDatenByKriterienResp0110QName, FindKoreDatenByKriterienResp0110.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfKoreDaten0110 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfKoreDaten_01_10")
    public JAXBElement<ArrayOfKoreDaten0110> createArrayOfKoreDaten0110(ArrayOfKoreDaten0110 value) {
        return new JAXBElement<ArrayOfKoreDaten0110>(arrayOfKoreDaten0110QName, ArrayOfKoreDaten0110.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link KoreDaten0110 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "KoreDaten_01_10")
    public JAXBElement<KoreDaten0110> createKoreDaten0110(KoreDaten0110 value) {
        return new JAXBElement<KoreDaten0110>(koreDaten0110QName, KoreDaten0110.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindAbgabenByKriterienReq0112 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindAbgabenByKriterienReq_01_12")
    public JAXBElement<FindAbgabenByKriterienReq0112> createFindAbgabenByKriterienReq0112(FindAbgabenByKriterienReq0112 value) {
        return new JAXBElement<FindAbgabenByKriterienReq0112>(_FindAbgabenByKriterienReq_01_12_QNAME, FindAbgabenByKriterienReq0112.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0112 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjektAbgabenByKriterienResp_01_12")
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0112> createFindSteuerobjektAbgabenByKriterienResp0112(FindSteuerobjektAbgabenByKriterienResp0112 value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp0112>(_FindSteuerobjektAbgabenByKriterienResp_01_12_QNAME, FindSteuerobjektAbgabenByKriterienResp0112.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjektResult0112 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjektResult_01_12")
    public JAXBElement<ArrayOfSteuerobjektResult0112> createArrayOfSteuerobjektResult0112(ArrayOfSteuerobjektResult0112 value) {
        return new JAXBElement<ArrayOfSteuerobjektResult0112>(_ArrayOfSteuerobjektResult_01_12_QNAME, ArrayOfSteuerobjektResult0112.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SteuerobjektResult0112 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResult_01_12")
    public JAXBElement<SteuerobjektResult0112> createSteuerobjektResult0112(SteuerobjektResult0112 value) {
        return new JAXBElement<SteuerobjektResult0112>(_SteuerobjektResult_01_12_QNAME, SteuerobjektResult0112.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjekt0112 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjekt_01_12")
    public JAXBElement<ArrayOfSteuerobjekt0112> createArrayOfSteuerobjekt0112(ArrayOfSteuerobjekt0112 value) {
        return new JAXBElement<ArrayOfSteuerobjekt0112>(_ArrayOfSteuerobjekt_01_12_QNAME, ArrayOfSteuerobjekt0112.class, null, value);
    }

    private final static QName _Steuerobjekt0112QName = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekt_01_12");
    private final static QName _ArrayOfAbgabe0112QName = new QName("http://www.k-5.at/publicservices/search", "ArrayOfAbgabe_01_12");
    private final static QName _Abgabe0112QName = new QName("http://www.k-5.at/publicservices/search", "Abgabe_01_12");
    private final static QName wasser = new QName("http://www.k-5.at/publicservices/search", "Wasser");
    private final static QName _ArrayOfZaehlerstand0112QName = new QName("http://www.k-5.at/publicservices/search", "ArrayOfZaehlerstand_01_12");
    private final static QName _Zaehlerstand0112QName = new QName("http://www.k-5.at/publicservices/search", "Zaehlerstand_01_12");
    private final static QName findHaushaltskontenByKriterienReq0112QName = new QName("http://www.k-5.at/publicservices/search", "FindHaushaltskontenByKriterienReq_01_12");
    private final static QName findHaushaltskontenByKriterienResp0112QName = new QName("http://www.k-5.at/publicservices/search", "FindHaushaltskontenByKriterienResp_01_12");
    private final static QName _ArrayOfHaushaltskonto0112QName = new QName("http://www.k-5.at/publicservices/search", "ArrayOfHaushaltskonto_01_12");
    private final static QName _Haushaltskonto0112QName = new QName("http://www.k-5.at/publicservices/search", "Haushaltskonto_01_12");
    private final static QName _ArrayOfHaushaltBestellung0112QName = new QName("http://www.k-5.at/publicservices/search", "ArrayOfHaushaltBestellung_01_12");
    private final static QName _HaushaltBestellung0112QName = new QName("http://www.k-5.at/publicservices/search", "HaushaltBestellung_01_12");
    private final static QName _ArrayOfHaushaltsBuchung0112QName = new QName("http://www.k-5.at/publicservices/search", "ArrayOfHaushaltsBuchung_01_12");
    private final static QName _HaushaltsBuchung0112QName = new QName("http://www.k-5.at/publicservices/search", "HaushaltsBuchung_01_12");
    private final static QName _ArrayOfHaushaltEingangsRechnung0112QName = new QName("http://www.k-5.at/publicservices/search", "ArrayOfHaushaltEingangsRechnung_01_12");
    private final static QName _HaushaltEingangsRechnung0112QName = new QName("http://www.k-5.at/publicservices/search", "HaushaltEingangsRechnung_01_12");
    private final static QName findKoreDatenByKriterienRequest0201 = new QName("http://www.k-5.at/publicservices/search", "FindKoreDatenByKriterienRequest_02_01");
    private final static QName findKoreDatenByKriterienResp0201 = new QName("http://www.k-5.at/publicservices/search", "FindKoreDatenByKriterienResp_02_01");
    private final static QName arrayOfKoreDaten0201 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfKoreDaten_02_01");
    private final static QName koreDaten0201 = new QName("http://www.k-5.at/publicservices/search", "KoreDaten_02_01");
    private final static QName findPersonenByKriterienRequest0202 = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterienRequest_02_02");
    private final static QName _Status_QName = new QName("http://www.k-5.at/publicservices/search", "Status");
    private final static QName findPersonenByKriterienResponse0202 = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterienResponse_02_02");
    private final static QName arrayOfPerson0202 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfPerson_02_02");
    private final static QName _Person0202_QName = new QName("http://www.k-5.at/publicservices/search", "Person_02_02");
    private final static QName arrayOfAdresse0202 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfAdresse_02_02");
    private final static QName adresse0202 = new QName("http://www.k-5.at/publicservices/search", "Adresse_02_02");
    private final static QName arrayOfKontakt0202 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfKontakt_02_02");
    private final static QName kontakt0202 = new QName("http://www.k-5.at/publicservices/search", "Kontakt_02_02");
    private final static QName findSteuerobjekteByKriterienRequest0202 = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjekteByKriterienRequest_02_02");
    private final static QName findSteuerobjektAbgabenByKriterienResp0202 = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjektAbgabenByKriterienResp_02_02");
    private final static QName arrayOfSteuerobjektResult0202 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjektResult_02_02");
    private final static QName steuerobjektResult0202 = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResult_02_02");
    private final static QName arrayOfSteuerobjekt0202 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjekt_02_02");
    private final static QName steuerobjekt0202 = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekt_02_02");
    private final static QName arrayOfAbgabe0202 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfAbgabe_02_02");
    private final static QName abgabe0202 = new QName("http://www.k-5.at/publicservices/search", "Abgabe_02_02");
    private final static QName findAbgabenByKriterienRequest0202 = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterienRequest_02_02");
    private final static QName findGraeberByKriterienRequest0202 = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterienRequest_02_02");
    private final static QName findGraeberByKriterienResp0202 = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterienResp_02_02");

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekt_01_12")
    public JAXBElement<Steuerobjekt0112> createSteuerobjekt0112(Steuerobjekt0112 value) {
        return new JAXBElement<Steuerobjekt0112>(_Steuerobjekt0112QName, Steuerobjekt0112.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfAbgabe_01_12")
    public JAXBElement<ArrayOfAbgabe0112> createArrayOfAbgabe0112(ArrayOfAbgabe0112 value) {
        return new JAXBElement<ArrayOfAbgabe0112>(_ArrayOfAbgabe0112QName, ArrayOfAbgabe0112.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abgabe_01_12")
    public JAXBElement<Abgabe0112> createAbgabe0112(Abgabe0112 value) {
        return new JAXBElement<Abgabe0112>(_Abgabe0112QName, Abgabe0112.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Wasser")
    public JAXBElement<Wasser> createWasser(Wasser value) {
        return new JAXBElement<Wasser>(wasser, Wasser.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfZaehlerstand_01_12")
    public JAXBElement<ArrayOfZaehlerstand0112> createArrayOfZaehlerstand0112(ArrayOfZaehlerstand0112 value) {
        return new JAXBElement<ArrayOfZaehlerstand0112>(_ArrayOfZaehlerstand0112QName, ArrayOfZaehlerstand0112.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zaehlerstand_01_12")
    public JAXBElement<Zaehlerstand0112> createZaehlerstand0112(Zaehlerstand0112 value) {
        return new JAXBElement<Zaehlerstand0112>(_Zaehlerstand0112QName, Zaehlerstand0112.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindHaushaltskontenByKriterienReq_01_12")
    public JAXBElement<FindHaushaltskontenByKriterienReq0112> createFindHaushaltskontenByKriterienReq0112(FindHaushaltskontenByKriterienReq0112 value) {
        return new JAXBElement<FindHaushaltskontenByKriterienReq0112>(findHaushaltskontenByKriterienReq0112QName, FindHaushaltskontenByKriterienReq0112.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindHaushaltskontenByKriterienResp_01_12")
    public JAXBElement<FindHaushaltskontenByKriterienResp0112> createFindHaushaltskontenByKriterienResp0112(FindHaushaltskontenByKriterienResp0112 value) {
        return new JAXBElement<FindHaushaltskontenByKriterienResp0112>(findHaushaltskontenByKriterienResp0112QName, FindHaushaltskontenByKriterienResp0112.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfHaushaltskonto_01_12")
    public JAXBElement<ArrayOfHaushaltskonto0112> createArrayOfHaushaltskonto0112(ArrayOfHaushaltskonto0112 value) {
        return new JAXBElement<ArrayOfHaushaltskonto0112>(_ArrayOfHaushaltskonto0112QName, ArrayOfHaushaltskonto0112.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Haushaltskonto_01_12")
    public JAXBElement<Haushaltskonto0112> createHaushaltskonto0112(Haushaltskonto0112 value) {
        return new JAXBElement<Haushaltskonto0112>(_Haushaltskonto0112QName, Haushaltskonto0112.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfHaushaltBestellung_01_12")
    public JAXBElement<ArrayOfHaushaltBestellung0112> createArrayOfHaushaltBestellung0112(ArrayOfHaushaltBestellung0112 value) {
        return new JAXBElement<ArrayOfHaushaltBestellung0112>(_ArrayOfHaushaltBestellung0112QName, ArrayOfHaushaltBestellung0112.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "HaushaltBestellung_01_12")
    public JAXBElement<HaushaltBestellung0112> createHaushaltBestellung0112(HaushaltBestellung0112 value) {
        return new JAXBElement<HaushaltBestellung0112>(_HaushaltBestellung0112QName, HaushaltBestellung0112.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfHaushaltsBuchung_01_12")
    public JAXBElement<ArrayOfHaushaltsBuchung0112> createArrayOfHaushaltsBuchung0112(ArrayOfHaushaltsBuchung0112 value) {
        return new JAXBElement<ArrayOfHaushaltsBuchung0112>(_ArrayOfHaushaltsBuchung0112QName, ArrayOfHaushaltsBuchung0112.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "HaushaltsBuchung_01_12")
    public JAXBElement<HaushaltsBuchung0112> createHaushaltsBuchung0112(HaushaltsBuchung0112 value) {
        return new JAXBElement<HaushaltsBuchung0112>(_HaushaltsBuchung0112QName, HaushaltsBuchung0112.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfHaushaltEingangsRechnung_01_12")
    public JAXBElement<ArrayOfHaushaltEingangsRechnung0112> createArrayOfHaushaltEingangsRechnung0112(ArrayOfHaushaltEingangsRechnung0112 value) {
        return new JAXBElement<ArrayOfHaushaltEingangsRechnung0112>(_ArrayOfHaushaltEingangsRechnung0112QName, ArrayOfHaushaltEingangsRechnung0112.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "HaushaltEingangsRechnung_01_12")
    public JAXBElement<HaushaltEingangsRechnung0112> createHaushaltEingangsRechnung0112(HaushaltEingangsRechnung0112 value) {
        return new JAXBElement<HaushaltEingangsRechnung0112>(_HaushaltEingangsRechnung0112QName, HaushaltEingangsRechnung0112.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindKoreDatenByKriterienRequest_02_01")
    public JAXBElement<FindKoreDatenByKriterienRequest0201> createFindKoreDatenByKriterienRequest0201(FindKoreDatenByKriterienRequest0201 value) {
        return new JAXBElement<FindKoreDatenByKriterienRequest0201>(findKoreDatenByKriterienRequest0201, FindKoreDatenByKriterienRequest0201.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindKoreDatenByKriterienResp_02_01")
    public JAXBElement<FindKoreDatenByKriterienResp0201> createFindKoreDatenByKriterienResp0201(FindKoreDatenByKriterienResp0201 value) {
        return new JAXBElement<FindKoreDatenByKriterienResp0201>(findKoreDatenByKriterienResp0201, FindKoreDatenByKriterienResp0201.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfKoreDaten_02_01")
    public JAXBElement<ArrayOfKoreDaten0201> createArrayOfKoreDaten0201(ArrayOfKoreDaten0201 value) {
        return new JAXBElement<ArrayOfKoreDaten0201>(arrayOfKoreDaten0201, ArrayOfKoreDaten0201.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "KoreDaten_02_01")
    public JAXBElement<KoreDaten0201> createKoreDaten0201(KoreDaten0201 value) {
        return new JAXBElement<KoreDaten0201>(koreDaten0201, KoreDaten0201.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindPersonenByKriterienRequest_02_02")
    public JAXBElement<FindPersonenByKriterienRequest0202> createFindPersonenByKriterienRequest0202(FindPersonenByKriterienRequest0202 value) {
        return new JAXBElement<FindPersonenByKriterienRequest0202>(findPersonenByKriterienRequest0202, FindPersonenByKriterienRequest0202.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Status")
    public JAXBElement<Status> createStatus(Status value) {
        return new JAXBElement<Status>(_Status_QName, Status.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindPersonenByKriterienResponse_02_02")
    public JAXBElement<FindPersonenByKriterienResponse0202> createFindPersonenByKriterienResponse0202(FindPersonenByKriterienResponse0202 value) {
        return new JAXBElement<FindPersonenByKriterienResponse0202>(findPersonenByKriterienResponse0202, FindPersonenByKriterienResponse0202.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfPerson_02_02")
    public JAXBElement<ArrayOfPerson0202> createArrayOfPerson0202(ArrayOfPerson0202 value) {
        return new JAXBElement<ArrayOfPerson0202>(arrayOfPerson0202, ArrayOfPerson0202.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Person_02_02")
    public JAXBElement<Person0202> createPerson0202(Person0202 value) {
        return new JAXBElement<Person0202>(_Person0202_QName, Person0202.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfAdresse_02_02")
    public JAXBElement<ArrayOfAdresse0202> createArrayOfAdresse0202(ArrayOfAdresse0202 value) {
        return new JAXBElement<ArrayOfAdresse0202>(arrayOfAdresse0202, ArrayOfAdresse0202.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Adresse_02_02")
    public JAXBElement<Adresse0202> createAdresse0202(Adresse0202 value) {
        return new JAXBElement<Adresse0202>(adresse0202, Adresse0202.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfKontakt_02_02")
    public JAXBElement<ArrayOfKontakt0202> createArrayOfKontakt0202(ArrayOfKontakt0202 value) {
        return new JAXBElement<ArrayOfKontakt0202>(arrayOfKontakt0202, ArrayOfKontakt0202.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kontakt_02_02")
    public JAXBElement<Kontakt0202> createKontakt0202(Kontakt0202 value) {
        return new JAXBElement<Kontakt0202>(kontakt0202, Kontakt0202.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjekteByKriterienRequest_02_02")
    public JAXBElement<FindSteuerobjekteByKriterienRequest0202> createFindSteuerobjekteByKriterienRequest0202(FindSteuerobjekteByKriterienRequest0202 value) {
        return new JAXBElement<FindSteuerobjekteByKriterienRequest0202>(findSteuerobjekteByKriterienRequest0202, FindSteuerobjekteByKriterienRequest0202.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjektAbgabenByKriterienResp_02_02")
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0202> createFindSteuerobjektAbgabenByKriterienResp0202(FindSteuerobjektAbgabenByKriterienResp0202 value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp0202>(findSteuerobjektAbgabenByKriterienResp0202, FindSteuerobjektAbgabenByKriterienResp0202.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjektResult_02_02")
    public JAXBElement<ArrayOfSteuerobjektResult0202> createArrayOfSteuerobjektResult0202(ArrayOfSteuerobjektResult0202 value) {
        return new JAXBElement<ArrayOfSteuerobjektResult0202>(arrayOfSteuerobjektResult0202, ArrayOfSteuerobjektResult0202.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResult_02_02")
    public JAXBElement<SteuerobjektResult0202> createSteuerobjektResult0202(SteuerobjektResult0202 value) {
        return new JAXBElement<SteuerobjektResult0202>(steuerobjektResult0202, SteuerobjektResult0202.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjekt_02_02")
    public JAXBElement<ArrayOfSteuerobjekt0202> createArrayOfSteuerobjekt0202(ArrayOfSteuerobjekt0202 value) {
        return new JAXBElement<ArrayOfSteuerobjekt0202>(arrayOfSteuerobjekt0202, ArrayOfSteuerobjekt0202.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekt_02_02")
    public JAXBElement<Steuerobjekt0202> createSteuerobjekt0202(Steuerobjekt0202 value) {
        return new JAXBElement<Steuerobjekt0202>(steuerobjekt0202, Steuerobjekt0202.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfAbgabe_02_02")
    public JAXBElement<ArrayOfAbgabe0202> createArrayOfAbgabe0202(ArrayOfAbgabe0202 value) {
        return new JAXBElement<ArrayOfAbgabe0202>(arrayOfAbgabe0202, ArrayOfAbgabe0202.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abgabe_02_02")
    public JAXBElement<Abgabe0202> createAbgabe0202(Abgabe0202 value) {
        return new JAXBElement<Abgabe0202>(abgabe0202, Abgabe0202.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindAbgabenByKriterienRequest_02_02")
    public JAXBElement<FindAbgabenByKriterienRequest0202> createFindAbgabenByKriterienRequest0202(FindAbgabenByKriterienRequest0202 value) {
        return new JAXBElement<FindAbgabenByKriterienRequest0202>(findAbgabenByKriterienRequest0202, FindAbgabenByKriterienRequest0202.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindGraeberByKriterienRequest_02_02")
    public JAXBElement<FindGraeberByKriterienRequest0202> createFindGraeberByKriterienRequest0202(FindGraeberByKriterienRequest0202 value) {
        return new JAXBElement<FindGraeberByKriterienRequest0202>(findGraeberByKriterienRequest0202, FindGraeberByKriterienRequest0202.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindGraeberByKriterienResp_02_02")
    public JAXBElement<FindGraeberByKriterienResp0202> createFindGraeberByKriterienResp0202(FindGraeberByKriterienResp0202 value) {
        return new JAXBElement<FindGraeberByKriterienResp0202>(findGraeberByKriterienResp0202, FindGraeberByKriterienResp0202.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindHaushaltskontenByKriterienReq_02_03")
    public JAXBElement<FindHaushaltskontenByKriterienReq0203> createFindHaushaltskontenByKriterienReq0203(FindHaushaltskontenByKriterienReq0203 value) {
        return new JAXBElement<FindHaushaltskontenByKriterienReq0203>(_FindHaushaltskontenByKriterienReq_02_03_QNAME, FindHaushaltskontenByKriterienReq0203.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindHaushaltskontenByKriterienResp_02_03")
    public JAXBElement<FindHaushaltskontenByKriterienResp0203> createFindHaushaltskontenByKriterienResp0203(FindHaushaltskontenByKriterienResp0203 value) {
        return new JAXBElement<FindHaushaltskontenByKriterienResp0203>(_FindHaushaltskontenByKriterienResp_02_03_QNAME, FindHaushaltskontenByKriterienResp0203.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfHaushaltskonto_02_03")
    public JAXBElement<ArrayOfHaushaltskonto0203> createArrayOfHaushaltskonto0203(ArrayOfHaushaltskonto0203 value) {
        return new JAXBElement<ArrayOfHaushaltskonto0203>(_ArrayOfHaushaltskonto_02_03_QNAME, ArrayOfHaushaltskonto0203.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Haushaltskonto_02_03")
    public JAXBElement<Haushaltskonto0203> createHaushaltskonto0203(Haushaltskonto0203 value) {
        return new JAXBElement<Haushaltskonto0203>(_Haushaltskonto_02_03_QNAME, Haushaltskonto0203.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindHaushaltskontenByKriterienReq_02_05")
    public JAXBElement<FindHaushaltskontenByKriterienReq0205> createFindHaushaltskontenByKriterienReq0205(FindHaushaltskontenByKriterienReq0205 value) {
        return new JAXBElement<FindHaushaltskontenByKriterienReq0205>(_FindHaushaltskontenByKriterienReq_02_05_QNAME, FindHaushaltskontenByKriterienReq0205.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindHaushaltskontenByKriterienResp_02_05")
    public JAXBElement<FindHaushaltskontenByKriterienResp0205> createFindHaushaltskontenByKriterienResp0205(FindHaushaltskontenByKriterienResp0205 value) {
        return new JAXBElement<FindHaushaltskontenByKriterienResp0205>(_FindHaushaltskontenByKriterienResp_02_05_QNAME, FindHaushaltskontenByKriterienResp0205.class, null, value);
    }

	private final static QName arrayOfHaushaltskonto0205_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"ArrayOfHaushaltskonto_02_05");

	private final static QName haushaltskonto0205_QNAME = new QName(
			"http://www.k-5.at/publicservices/search", "Haushaltskonto_02_05");

	private final static QName arrayOfHaushaltsBuchung0205_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"ArrayOfHaushaltsBuchung_02_05");

	private final static QName haushaltsBuchung0205_QNAME = new QName(
			"http://www.k-5.at/publicservices/search", "HaushaltsBuchung_02_05");

	private final static QName findFibuKennzeichenByKriterienReq0205_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindFibuKennzeichenByKriterienReq_02_05");

	private final static QName findFibuKennzeichenByKriterienResp0205_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindFibuKennzeichenByKriterienResp_02_05");

	private final static QName arrayOfFibuKennzeichen0205_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"ArrayOfFibuKennzeichen_02_05");

	private final static QName fibuKennzeichen0205_QNAME = new QName(
			"http://www.k-5.at/publicservices/search", "FibuKennzeichen_02_05");

	private final static QName findVermoegenskontenByKriterienReq0212_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindVermoegenskontenByKriterienReq_02_12");

	private final static QName findVermoegenskontenByKriterienResp0212_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindVermoegenskontenByKriterienResp_02_12");

	private final static QName arrayOfVermoegensKonto0212_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"ArrayOfVermoegensKonto_02_12");

	private final static QName vermoegensKonto0212_QNAME = new QName(
			"http://www.k-5.at/publicservices/search", "VermoegensKonto_02_12");
	private final static QName findVorhabenByKriterienReq0212_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindVorhabenByKriterienReq_02_12");

	private final static QName findVorhabenByKriterienResp0212_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindVorhabenByKriterienResp_02_12");

	private final static QName arrayOfVorhaben0212_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"ArrayOfVorhaben_02_12");

	private final static QName vorhaben0212_QNAME = new QName(
			"http://www.k-5.at/publicservices/search", "Vorhaben_02_12");

	private final static QName findPersonenByKriterienRequest0220_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindPersonenByKriterienRequest_02_20");

	private final static QName findPersonenByKriterienResponse0220_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindPersonenByKriterienResponse_02_20");

	private final static QName arrayOfPerson0220_QNAME = new QName(
			"http://www.k-5.at/publicservices/search", "ArrayOfPerson_02_20");

	private final static QName person0220_QNAME = new QName(
			"http://www.k-5.at/publicservices/search", "Person_02_20");

	private final static QName findSteuerobjekteByKriterienRequest0220_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindSteuerobjekteByKriterienRequest_02_20");

	private final static QName findSteuerobjektAbgabenByKriterienResp0220_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindSteuerobjektAbgabenByKriterienResp_02_20");

	private final static QName arrayOfSteuerobjektResult0220_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"ArrayOfSteuerobjektResult_02_20");

	private final static QName steuerobjektResult0220_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"SteuerobjektResult_02_20");

	private final static QName arrayOfSteuerobjekt0220_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"ArrayOfSteuerobjekt_02_20");

	private final static QName steuerobjekt0220_QNAME = new QName(
			"http://www.k-5.at/publicservices/search", "Steuerobjekt_02_20");

	private final static QName findAbgabenByKriterienRequest0220_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindAbgabenByKriterienRequest_02_20");

	private final static QName findGraeberByKriterienResp0220_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindGraeberByKriterienResp_02_20");

	private final static QName findVermoegenskontenByKriterienReq0220_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindVermoegenskontenByKriterienReq_02_20");

	private final static QName findAbgabenByKriterienRequest0221_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindAbgabenByKriterienRequest_02_21");

	private final static QName findSteuerobjektAbgabenByKriterienResp0221_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindSteuerobjektAbgabenByKriterienResp_02_21");

	private final static QName arrayOfSteuerobjektResult0221_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"ArrayOfSteuerobjektResult_02_21");

	private final static QName steuerobjektResult0221_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"SteuerobjektResult_02_21");

	private final static QName arrayOfSteuerobjekt0221_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"ArrayOfSteuerobjekt_02_21");

	private final static QName steuerobjekt0221_QNAME = new QName(
			"http://www.k-5.at/publicservices/search", "Steuerobjekt_02_21");

	private final static QName arrayOfAbgabe0221_QNAME = new QName(
			"http://www.k-5.at/publicservices/search", "ArrayOfAbgabe_02_21");

	private final static QName abgabe0221_QNAME = new QName(
			"http://www.k-5.at/publicservices/search", "Abgabe_02_21");

	private final static QName mtAbgabe0221_QNAME = new QName(
			"http://www.k-5.at/publicservices/search", "MTAbgabe_02_21");

	private final static QName arrayOfAbg22TarifZeile0221_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"ArrayOfAbg22TarifZeile_02_21");

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfHaushaltskonto_02_05")
	public JAXBElement<ArrayOfHaushaltskonto0205> createArrayOfHaushaltskonto0205(
			ArrayOfHaushaltskonto0205 value) {
		return new JAXBElement<ArrayOfHaushaltskonto0205>(
				arrayOfHaushaltskonto0205_QNAME,
				ArrayOfHaushaltskonto0205.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Haushaltskonto_02_05")
	public JAXBElement<Haushaltskonto0205> createHaushaltskonto0205(
			Haushaltskonto0205 value) {
		return new JAXBElement<Haushaltskonto0205>(
				haushaltskonto0205_QNAME,
				Haushaltskonto0205.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfHaushaltsBuchung_02_05")
	public JAXBElement<ArrayOfHaushaltsBuchung0205> createArrayOfHaushaltsBuchung0205(
			ArrayOfHaushaltsBuchung0205 value) {
		return new JAXBElement<ArrayOfHaushaltsBuchung0205>(
				arrayOfHaushaltsBuchung0205_QNAME,
				ArrayOfHaushaltsBuchung0205.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "HaushaltsBuchung_02_05")
	public JAXBElement<HaushaltsBuchung0205> createHaushaltsBuchung0205(
			HaushaltsBuchung0205 value) {
		return new JAXBElement<HaushaltsBuchung0205>(
				haushaltsBuchung0205_QNAME,
				HaushaltsBuchung0205.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindFibuKennzeichenByKriterienReq_02_05")
	public JAXBElement<FindFibuKennzeichenByKriterienReq0205> createFindFibuKennzeichenByKriterienReq0205(
			FindFibuKennzeichenByKriterienReq0205 value) {
		return new JAXBElement<FindFibuKennzeichenByKriterienReq0205>(
				findFibuKennzeichenByKriterienReq0205_QNAME,
				FindFibuKennzeichenByKriterienReq0205.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindFibuKennzeichenByKriterienResp_02_05")
	public JAXBElement<FindFibuKennzeichenByKriterienResp0205> createFindFibuKennzeichenByKriterienResp0205(
			FindFibuKennzeichenByKriterienResp0205 value) {
		return new JAXBElement<FindFibuKennzeichenByKriterienResp0205>(
				findFibuKennzeichenByKriterienResp0205_QNAME,
				FindFibuKennzeichenByKriterienResp0205.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfFibuKennzeichen_02_05")
	public JAXBElement<ArrayOfFibuKennzeichen0205> createArrayOfFibuKennzeichen0205(
			ArrayOfFibuKennzeichen0205 value) {
		return new JAXBElement<ArrayOfFibuKennzeichen0205>(
				arrayOfFibuKennzeichen0205_QNAME,
				ArrayOfFibuKennzeichen0205.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FibuKennzeichen_02_05")
	public JAXBElement<FibuKennzeichen0205> createFibuKennzeichen0205(
			FibuKennzeichen0205 value) {
		return new JAXBElement<FibuKennzeichen0205>(
				fibuKennzeichen0205_QNAME,
				FibuKennzeichen0205.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindVermoegenskontenByKriterienReq_02_12")
	public JAXBElement<FindVermoegenskontenByKriterienReq0212> createFindVermoegenskontenByKriterienReq0212(
			FindVermoegenskontenByKriterienReq0212 value) {
		return new JAXBElement<FindVermoegenskontenByKriterienReq0212>(
				findVermoegenskontenByKriterienReq0212_QNAME,
				FindVermoegenskontenByKriterienReq0212.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindVermoegenskontenByKriterienResp_02_12")
	public JAXBElement<FindVermoegenskontenByKriterienResp0212> createFindVermoegenskontenByKriterienResp0212(
			FindVermoegenskontenByKriterienResp0212 value) {
		return new JAXBElement<FindVermoegenskontenByKriterienResp0212>(
				findVermoegenskontenByKriterienResp0212_QNAME,
				FindVermoegenskontenByKriterienResp0212.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfVermoegensKonto_02_12")
	public JAXBElement<ArrayOfVermoegensKonto0212> createArrayOfVermoegensKonto0212(
			ArrayOfVermoegensKonto0212 value) {
		return new JAXBElement<ArrayOfVermoegensKonto0212>(
				arrayOfVermoegensKonto0212_QNAME,
				ArrayOfVermoegensKonto0212.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VermoegensKonto_02_12")
	public JAXBElement<VermoegensKonto0212> createVermoegensKonto0212(
			VermoegensKonto0212 value) {
		return new JAXBElement<VermoegensKonto0212>(
				vermoegensKonto0212_QNAME,
				VermoegensKonto0212.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindVorhabenByKriterienReq_02_12")
	public JAXBElement<FindVorhabenByKriterienReq0212> createFindVorhabenByKriterienReq0212(
			FindVorhabenByKriterienReq0212 value) {
		return new JAXBElement<FindVorhabenByKriterienReq0212>(
				findVorhabenByKriterienReq0212_QNAME,
				FindVorhabenByKriterienReq0212.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindVorhabenByKriterienResp_02_12")
	public JAXBElement<FindVorhabenByKriterienResp0212> createFindVorhabenByKriterienResp0212(
			FindVorhabenByKriterienResp0212 value) {
		return new JAXBElement<FindVorhabenByKriterienResp0212>(
				findVorhabenByKriterienResp0212_QNAME,
				FindVorhabenByKriterienResp0212.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfVorhaben_02_12")
	public JAXBElement<ArrayOfVorhaben0212> createArrayOfVorhaben0212(
			ArrayOfVorhaben0212 value) {
		return new JAXBElement<ArrayOfVorhaben0212>(
				arrayOfVorhaben0212_QNAME,
				ArrayOfVorhaben0212.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vorhaben_02_12")
	public JAXBElement<Vorhaben0212> createVorhaben0212(
			Vorhaben0212 value) {
		return new JAXBElement<Vorhaben0212>(
				vorhaben0212_QNAME,
				Vorhaben0212.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindPersonenByKriterienRequest_02_20")
	public JAXBElement<FindPersonenByKriterienRequest0220> createFindPersonenByKriterienRequest0220(
			FindPersonenByKriterienRequest0220 value) {
		return new JAXBElement<FindPersonenByKriterienRequest0220>(
				findPersonenByKriterienRequest0220_QNAME,
				FindPersonenByKriterienRequest0220.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindPersonenByKriterienResponse_02_20")
	public JAXBElement<FindPersonenByKriterienResponse0220> createFindPersonenByKriterienResponse0220(
			FindPersonenByKriterienResponse0220 value) {
		return new JAXBElement<FindPersonenByKriterienResponse0220>(
				findPersonenByKriterienResponse0220_QNAME,
				FindPersonenByKriterienResponse0220.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfPerson_02_20")
	public JAXBElement<ArrayOfPerson0220> createArrayOfPerson0220(
			ArrayOfPerson0220 value) {
		return new JAXBElement<ArrayOfPerson0220>(
				arrayOfPerson0220_QNAME,
				ArrayOfPerson0220.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Person_02_20")
	public JAXBElement<Person0220> createPerson0220(
			Person0220 value) {
		return new JAXBElement<Person0220>(
				person0220_QNAME,
				Person0220.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjekteByKriterienRequest_02_20")
	public JAXBElement<FindSteuerobjekteByKriterienRequest0220> createFindSteuerobjekteByKriterienRequest0220(
			FindSteuerobjekteByKriterienRequest0220 value) {
		return new JAXBElement<FindSteuerobjekteByKriterienRequest0220>(
				findSteuerobjekteByKriterienRequest0220_QNAME,
				FindSteuerobjekteByKriterienRequest0220.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjektAbgabenByKriterienResp_02_20")
	public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0220> createFindSteuerobjektAbgabenByKriterienResp0220(
			FindSteuerobjektAbgabenByKriterienResp0220 value) {
		return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp0220>(
				findSteuerobjektAbgabenByKriterienResp0220_QNAME,
				FindSteuerobjektAbgabenByKriterienResp0220.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjektResult_02_20")
	public JAXBElement<ArrayOfSteuerobjektResult0220> createArrayOfSteuerobjektResult0220(
			ArrayOfSteuerobjektResult0220 value) {
		return new JAXBElement<ArrayOfSteuerobjektResult0220>(
				arrayOfSteuerobjektResult0220_QNAME,
				ArrayOfSteuerobjektResult0220.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResult_02_20")
	public JAXBElement<SteuerobjektResult0220> createSteuerobjektResult0220(
			SteuerobjektResult0220 value) {
		return new JAXBElement<SteuerobjektResult0220>(
				steuerobjektResult0220_QNAME,
				SteuerobjektResult0220.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjekt_02_20")
	public JAXBElement<ArrayOfSteuerobjekt0220> createArrayOfSteuerobjekt0220(
			ArrayOfSteuerobjekt0220 value) {
		return new JAXBElement<ArrayOfSteuerobjekt0220>(
				arrayOfSteuerobjekt0220_QNAME,
				ArrayOfSteuerobjekt0220.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekt_02_20")
	public JAXBElement<Steuerobjekt0220> createSteuerobjekt0220(
			Steuerobjekt0220 value) {
		return new JAXBElement<Steuerobjekt0220>(
				steuerobjekt0220_QNAME,
				Steuerobjekt0220.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindAbgabenByKriterienRequest_02_20")
	public JAXBElement<FindAbgabenByKriterienRequest0220> createFindAbgabenByKriterienRequest0220(
			FindAbgabenByKriterienRequest0220 value) {
		return new JAXBElement<FindAbgabenByKriterienRequest0220>(
				findAbgabenByKriterienRequest0220_QNAME,
				FindAbgabenByKriterienRequest0220.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindGraeberByKriterienResp_02_20")
	public JAXBElement<FindGraeberByKriterienResp0220> createFindGraeberByKriterienResp0220(
			FindGraeberByKriterienResp0220 value) {
		return new JAXBElement<FindGraeberByKriterienResp0220>(
				findGraeberByKriterienResp0220_QNAME,
				FindGraeberByKriterienResp0220.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindVermoegenskontenByKriterienReq_02_20")
	public JAXBElement<FindVermoegenskontenByKriterienReq0220> createFindVermoegenskontenByKriterienReq0220(
			FindVermoegenskontenByKriterienReq0220 value) {
		return new JAXBElement<FindVermoegenskontenByKriterienReq0220>(
				findVermoegenskontenByKriterienReq0220_QNAME,
				FindVermoegenskontenByKriterienReq0220.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindAbgabenByKriterienRequest_02_21")
	public JAXBElement<FindAbgabenByKriterienRequest0221> createFindAbgabenByKriterienRequest0221(
			FindAbgabenByKriterienRequest0221 value) {
		return new JAXBElement<FindAbgabenByKriterienRequest0221>(
				findAbgabenByKriterienRequest0221_QNAME,
				FindAbgabenByKriterienRequest0221.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjektAbgabenByKriterienResp_02_21")
	public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0221> createFindSteuerobjektAbgabenByKriterienResp0221(
			FindSteuerobjektAbgabenByKriterienResp0221 value) {
		return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp0221>(
				findSteuerobjektAbgabenByKriterienResp0221_QNAME,
				FindSteuerobjektAbgabenByKriterienResp0221.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjektResult_02_21")
	public JAXBElement<ArrayOfSteuerobjektResult0221> createArrayOfSteuerobjektResult0221(
			ArrayOfSteuerobjektResult0221 value) {
		return new JAXBElement<ArrayOfSteuerobjektResult0221>(
				arrayOfSteuerobjektResult0221_QNAME,
				ArrayOfSteuerobjektResult0221.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResult_02_21")
	public JAXBElement<SteuerobjektResult0221> createSteuerobjektResult0221(
			SteuerobjektResult0221 value) {
		return new JAXBElement<SteuerobjektResult0221>(
				steuerobjektResult0221_QNAME,
				SteuerobjektResult0221.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjekt_02_21")
	public JAXBElement<ArrayOfSteuerobjekt0221> createArrayOfSteuerobjekt0221(
			ArrayOfSteuerobjekt0221 value) {
		return new JAXBElement<ArrayOfSteuerobjekt0221>(
				arrayOfSteuerobjekt0221_QNAME,
				ArrayOfSteuerobjekt0221.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekt_02_21")
	public JAXBElement<Steuerobjekt0221> createSteuerobjekt0221(
			Steuerobjekt0221 value) {
		return new JAXBElement<Steuerobjekt0221>(
				steuerobjekt0221_QNAME,
				Steuerobjekt0221.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfAbgabe_02_21")
	public JAXBElement<ArrayOfAbgabe0221> createArrayOfAbgabe0221(
			ArrayOfAbgabe0221 value) {
		return new JAXBElement<ArrayOfAbgabe0221>(
				arrayOfAbgabe0221_QNAME,
				ArrayOfAbgabe0221.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abgabe_02_21")
	public JAXBElement<Abgabe0221> createAbgabe0221(
			Abgabe0221 value) {
		return new JAXBElement<Abgabe0221>(
				abgabe0221_QNAME,
				Abgabe0221.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "MTAbgabe_02_21")
	public JAXBElement<MTAbgabe0221> createMTAbgabe0221(
			MTAbgabe0221 value) {
		return new JAXBElement<MTAbgabe0221>(
				mtAbgabe0221_QNAME,
				MTAbgabe0221.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfAbg22TarifZeile_02_21")
	public JAXBElement<ArrayOfAbg22TarifZeile0221> createArrayOfAbg22TarifZeile0221(
			ArrayOfAbg22TarifZeile0221 value) {
		return new JAXBElement<ArrayOfAbg22TarifZeile0221>(
				arrayOfAbg22TarifZeile0221_QNAME,
				ArrayOfAbg22TarifZeile0221.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abg22TarifZeile_02_21")
	public JAXBElement<Abg22TarifZeile0221> createAbg22TarifZeile0221(
			Abg22TarifZeile0221 value) {
		return new JAXBElement<Abg22TarifZeile0221>(
				_Abg22TarifZeile_02_21_QNAME,
				Abg22TarifZeile0221.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindPersonenByKriterienRequest_02_23")
	public JAXBElement<FindPersonenByKriterienRequest0223> createFindPersonenByKriterienRequest0223(
			FindPersonenByKriterienRequest0223 value) {
		return new JAXBElement<FindPersonenByKriterienRequest0223>(
				_FindPersonenByKriterienRequest_02_23_QNAME,
				FindPersonenByKriterienRequest0223.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindPersonenByKriterienResponse_02_23")
	public JAXBElement<FindPersonenByKriterienResponse0223> createFindPersonenByKriterienResponse0223(
			FindPersonenByKriterienResponse0223 value) {
		return new JAXBElement<FindPersonenByKriterienResponse0223>(
				_FindPersonenByKriterienResponse_02_23_QNAME,
				FindPersonenByKriterienResponse0223.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfPerson_02_23")
	public JAXBElement<ArrayOfPerson0223> createArrayOfPerson0223(
			ArrayOfPerson0223 value) {
		return new JAXBElement<ArrayOfPerson0223>(
				_ArrayOfPerson_02_23_QNAME,
				ArrayOfPerson0223.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Person_02_23")
	public JAXBElement<Person0223> createPerson0223(
			Person0223 value) {
		return new JAXBElement<Person0223>(
				_Person_02_23_QNAME,
				Person0223.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindHaushaltskontenByKriterienReq_02_24")
	public JAXBElement<FindHaushaltskontenByKriterienReq0224> createFindHaushaltskontenByKriterienReq0224(
			FindHaushaltskontenByKriterienReq0224 value) {
		return new JAXBElement<FindHaushaltskontenByKriterienReq0224>(
				_FindHaushaltskontenByKriterienReq_02_24_QNAME,
				FindHaushaltskontenByKriterienReq0224.class, null, value);
	}


    // Builds JAXB element wrappers for the search service's response, request and value types
    // and for the Microsoft serialization types.
    private final static QName findVermoegenskontenByKriterienResp0212 = new QName("http://www.k-5.at/publicservices/search", "FindVermoegenskontenByKriterienResp_02_12");

    private final static QName findHaushaltskontenByKriterienResp0224 = new QName("http://www.k-5.at/publicservices/search", "FindHaushaltskontenByKriterienResp_02_24");
    private final static QName arrayOfHaushaltskonto0224 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfHaushaltskonto_02_24");
    private final static QName haushaltskonto0224 = new QName("http://www.k-5.at/publicservices/search", "Haushaltskonto_02_24");
    private final static QName findVorhabenByKriterienResp0224 = new QName("http://www.k-5.at/publicservices/search", "FindVorhabenByKriterienResp_02_24");
    private final static QName arrayOfVorhaben0224 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfVorhaben_02_24");
    private final static QName vorhaben0224 = new QName("http://www.k-5.at/publicservices/search", "Vorhaben_02_24");


    private final static QName findAbgabenByKriterienRequest0300 = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterienRequest_03_00");

    private final static QName findSteuerobjektAbgabenByKriterienResp0301 = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjektAbgabenByKriterienResp_03_01");
    private final static QName arrayOfSteuerobjektResult0301 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjektResult_03_01");
    private final static QName steuerobjektResult0301 = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResult_03_01");
    private final static QName arrayOfSteuerobjekt0301 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjekt_03_01");
    private final static QName steuerobjekt0301 = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekt_03_01");
    private final static QName arrayOfAbgabe0301 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfAbgabe_03_01");
    private final static QName abgabe0301 = new QName("http://www.k-5.at/publicservices/search", "Abgabe_03_01");
    private final static QName muellAbfuhrDetails0301 = new QName("http://www.k-5.at/publicservices/search", "MuellAbfuhrDetails_03_01");
    private final static QName arrayOfMuellKuebel0301 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfMuellKuebel_03_01");
    private final static QName muellKuebel0301 = new QName("http://www.k-5.at/publicservices/search", "MuellKuebel_03_01");

    private final static QName findGraeberByKriterienResp0303 = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterienResp_03_03");
    private final static QName steuerobjektResult0303 = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResult_03_03");
    private final static QName arrayOfSteuerobjekt0303 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjekt_03_03");
    private final static QName steuerobjekt0303 = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekt_03_03");

    private final static QName findSteuerobjekteByKriterienRequest0303 = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjekteByKriterienRequest_03_03");
    private final static QName findSteuerobjektAbgabenByKriterienResp0303 = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjektAbgabenByKriterienResp_03_03");
    private final static QName arrayOfSteuerobjektResult0303 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjektResult_03_03");

    private final static QName findPersonenByKriterienResponse0304 = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterienResponse_03_04");
    private final static QName arrayOfPerson0304 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfPerson_03_04");
    private final static QName person0304 = new QName("http://www.k-5.at/publicservices/search", "Person_03_04");
    private final static QName arrayOfGisaZahlen0304 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfGisaZahlen_03_04");
    private final static QName findGraeberByKriterienResp0304 = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterienResp_03_04");
    private final static QName steuerobjektResult0304 = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResult_03_04");
    private final static QName arrayOfSteuerobjekt0304 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjekt_03_04");
    private final static QName steuerobjekt0304 = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekt_03_04");
    private final static QName findSteuerobjektAbgabenByKriterienResp0304 = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjektAbgabenByKriterienResp_03_04");
    private final static QName arrayOfSteuerobjektResult0304 = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjektResult_03_04");

    private final static QName anyTypeName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "anyType");
    private final static QName anyUriName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "anyURI");
    private final static QName base64BinaryName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "base64Binary");
    private final static QName booleanName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "boolean");
    private final static QName byteName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "byte");

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindHaushaltskontenByKriterienResp_02_24")
    public JAXBElement<FindHaushaltskontenByKriterienResp0224> createFindHaushaltskontenByKriterienResp0224(FindHaushaltskontenByKriterienResp0224 value) {
        return new JAXBElement<FindHaushaltskontenByKriterienResp0224>(findHaushaltskontenByKriterienResp0224, FindHaushaltskontenByKriterienResp0224.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfHaushaltskonto_02_24")
    public JAXBElement<ArrayOfHaushaltskonto0224> createArrayOfHaushaltskonto0224(ArrayOfHaushaltskonto0224 value) {
        return new JAXBElement<ArrayOfHaushaltskonto0224>(arrayOfHaushaltskonto0224, ArrayOfHaushaltskonto0224.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Haushaltskonto_02_24")
    public JAXBElement<Haushaltskonto0224> createHaushaltskonto0224(Haushaltskonto0224 value) {
        return new JAXBElement<Haushaltskonto0224>(haushaltskonto0224, Haushaltskonto0224.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindVorhabenByKriterienResp_02_24")
    public JAXBElement<FindVorhabenByKriterienResp0224> createFindVorhabenByKriterienResp0224(FindVorhabenByKriterienResp0224 value) {
        return new JAXBElement<FindVorhabenByKriterienResp0224>(findVorhabenByKriterienResp0224, FindVorhabenByKriterienResp0224.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfVorhaben_02_24")
    public JAXBElement<ArrayOfVorhaben0224> createArrayOfVorhaben0224(ArrayOfVorhaben0224 value) {
        return new JAXBElement<ArrayOfVorhaben0224>(arrayOfVorhaben0224, ArrayOfVorhaben0224.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vorhaben_02_24")
    public JAXBElement<Vorhaben0224> createVorhaben0224(Vorhaben0224 value) {
        return new JAXBElement<Vorhaben0224>(vorhaben0224, Vorhaben0224.class, null, value);
    }


    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindAbgabenByKriterienRequest_03_00")
    public JAXBElement<FindAbgabenByKriterienRequest0300> createFindAbgabenByKriterienRequest0300(FindAbgabenByKriterienRequest0300 value) {
        return new JAXBElement<FindAbgabenByKriterienRequest0300>(findAbgabenByKriterienRequest0300, FindAbgabenByKriterienRequest0300.class, null, value);
    }


    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjektAbgabenByKriterienResp_03_01")
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0301> createFindSteuerobjektAbgabenByKriterienResp0301(FindSteuerobjektAbgabenByKriterienResp0301 value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp0301>(findSteuerobjektAbgabenByKriterienResp0301, FindSteuerobjektAbgabenByKriterienResp0301.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjektResult_03_01")
    public JAXBElement<ArrayOfSteuerobjektResult0301> createArrayOfSteuerobjektResult0301(ArrayOfSteuerobjektResult0301 value) {
        return new JAXBElement<ArrayOfSteuerobjektResult0301>(arrayOfSteuerobjektResult0301, ArrayOfSteuerobjektResult0301.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResult_03_01")
    public JAXBElement<SteuerobjektResult0301> createSteuerobjektResult0301(SteuerobjektResult0301 value) {
        return new JAXBElement<SteuerobjektResult0301>(steuerobjektResult0301, SteuerobjektResult0301.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjekt_03_01")
    public JAXBElement<ArrayOfSteuerobjekt0301> createArrayOfSteuerobjekt0301(ArrayOfSteuerobjekt0301 value) {
        return new JAXBElement<ArrayOfSteuerobjekt0301>(arrayOfSteuerobjekt0301, ArrayOfSteuerobjekt0301.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekt_03_01")
    public JAXBElement<Steuerobjekt0301> createSteuerobjekt0301(Steuerobjekt0301 value) {
        return new JAXBElement<Steuerobjekt0301>(steuerobjekt0301, Steuerobjekt0301.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfAbgabe_03_01")
    public JAXBElement<ArrayOfAbgabe0301> createArrayOfAbgabe0301(ArrayOfAbgabe0301 value) {
        return new JAXBElement<ArrayOfAbgabe0301>(arrayOfAbgabe0301, ArrayOfAbgabe0301.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abgabe_03_01")
    public JAXBElement<Abgabe0301> createAbgabe0301(Abgabe0301 value) {
        return new JAXBElement<Abgabe0301>(abgabe0301, Abgabe0301.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "MuellAbfuhrDetails_03_01")
    public JAXBElement<MuellAbfuhrDetails0301> createMuellAbfuhrDetails0301(MuellAbfuhrDetails0301 value) {
        return new JAXBElement<MuellAbfuhrDetails0301>(muellAbfuhrDetails0301, MuellAbfuhrDetails0301.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfMuellKuebel_03_01")
    public JAXBElement<ArrayOfMuellKuebel0301> createArrayOfMuellKuebel0301(ArrayOfMuellKuebel0301 value) {
        return new JAXBElement<ArrayOfMuellKuebel0301>(arrayOfMuellKuebel0301, ArrayOfMuellKuebel0301.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "MuellKuebel_03_01")
    public JAXBElement<MuellKuebel0301> createMuellKuebel0301(MuellKuebel0301 value) {
        return new JAXBElement<MuellKuebel0301>(muellKuebel0301, MuellKuebel0301.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindGraeberByKriterienResp_03_03")
    public JAXBElement<FindGraeberByKriterienResp0303> createFindGraeberByKriterienResp0303(FindGraeberByKriterienResp0303 value) {
        return new JAXBElement<FindGraeberByKriterienResp0303>(findGraeberByKriterienResp0303, FindGraeberByKriterienResp0303.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResult_03_03")
    public JAXBElement<SteuerobjektResult0303> createSteuerobjektResult0303(SteuerobjektResult0303 value) {
        return new JAXBElement<SteuerobjektResult0303>(steuerobjektResult0303, SteuerobjektResult0303.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjekt_03_03")
    public JAXBElement<ArrayOfSteuerobjekt0303> createArrayOfSteuerobjekt0303(ArrayOfSteuerobjekt0303 value) {
        return new JAXBElement<ArrayOfSteuerobjekt0303>(arrayOfSteuerobjekt0303, ArrayOfSteuerobjekt0303.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekt_03_03")
    public JAXBElement<Steuerobjekt0303> createSteuerobjekt0303(Steuerobjekt0303 value) {
        return new JAXBElement<Steuerobjekt0303>(steuerobjekt0303, Steuerobjekt0303.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjekteByKriterienRequest_03_03")
    public JAXBElement<FindSteuerobjekteByKriterienRequest0303> createFindSteuerobjekteByKriterienRequest0303(FindSteuerobjekteByKriterienRequest0303 value) {
        return new JAXBElement<FindSteuerobjekteByKriterienRequest0303>(findSteuerobjekteByKriterienRequest0303, FindSteuerobjekteByKriterienRequest0303.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjektAbgabenByKriterienResp_03_03")
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0303> createFindSteuerobjektAbgabenByKriterienResp0303(FindSteuerobjektAbgabenByKriterienResp0303 value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp0303>(findSteuerobjektAbgabenByKriterienResp0303, FindSteuerobjektAbgabenByKriterienResp0303.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjektResult_03_03")
    public JAXBElement<ArrayOfSteuerobjektResult0303> createArrayOfSteuerobjektResult0303(ArrayOfSteuerobjektResult0303 value) {
        return new JAXBElement<ArrayOfSteuerobjektResult0303>(arrayOfSteuerobjektResult0303, ArrayOfSteuerobjektResult0303.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindPersonenByKriterienResponse_03_04")
    public JAXBElement<FindPersonenByKriterienResponse0304> createFindPersonenByKriterienResponse0304(FindPersonenByKriterienResponse0304 value) {
        return new JAXBElement<FindPersonenByKriterienResponse0304>(findPersonenByKriterienResponse0304, FindPersonenByKriterienResponse0304.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfPerson_03_04")
    public JAXBElement<ArrayOfPerson0304> createArrayOfPerson0304(ArrayOfPerson0304 value) {
        return new JAXBElement<ArrayOfPerson0304>(arrayOfPerson0304, ArrayOfPerson0304.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Person_03_04")
    public JAXBElement<Person0304> createPerson0304(Person0304 value) {
        return new JAXBElement<Person0304>(person0304, Person0304.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfGisaZahlen_03_04")
    public JAXBElement<ArrayOfGisaZahlen0304> createArrayOfGisaZahlen0304(ArrayOfGisaZahlen0304 value) {
        return new JAXBElement<ArrayOfGisaZahlen0304>(arrayOfGisaZahlen0304, ArrayOfGisaZahlen0304.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindGraeberByKriterienResp_03_04")
    public JAXBElement<FindGraeberByKriterienResp0304> createFindGraeberByKriterienResp0304(FindGraeberByKriterienResp0304 value) {
        return new JAXBElement<FindGraeberByKriterienResp0304>(findGraeberByKriterienResp0304, FindGraeberByKriterienResp0304.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResult_03_04")
    public JAXBElement<SteuerobjektResult0304> createSteuerobjektResult0304(SteuerobjektResult0304 value) {
        return new JAXBElement<SteuerobjektResult0304>(steuerobjektResult0304, SteuerobjektResult0304.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjekt_03_04")
    public JAXBElement<ArrayOfSteuerobjekt0304> createArrayOfSteuerobjekt0304(ArrayOfSteuerobjekt0304 value) {
        return new JAXBElement<ArrayOfSteuerobjekt0304>(arrayOfSteuerobjekt0304, ArrayOfSteuerobjekt0304.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekt_03_04")
    public JAXBElement<Steuerobjekt0304> createSteuerobjekt0304(Steuerobjekt0304 value) {
        return new JAXBElement<Steuerobjekt0304>(steuerobjekt0304, Steuerobjekt0304.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjektAbgabenByKriterienResp_03_04")
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0304> createFindSteuerobjektAbgabenByKriterienResp0304(FindSteuerobjektAbgabenByKriterienResp0304 value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp0304>(findSteuerobjektAbgabenByKriterienResp0304, FindSteuerobjektAbgabenByKriterienResp0304.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjektResult_03_04")
    public JAXBElement<ArrayOfSteuerobjektResult0304> createArrayOfSteuerobjektResult0304(ArrayOfSteuerobjektResult0304 value) {
        return new JAXBElement<ArrayOfSteuerobjektResult0304>(arrayOfSteuerobjektResult0304, ArrayOfSteuerobjektResult0304.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "anyType")
    public JAXBElement<Object> createAnyType(Object value) {
        return new JAXBElement<Object>(anyTypeName, Object.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "anyURI")
    public JAXBElement<String> createAnyURI(String value) {
        return new JAXBElement<String>(anyUriName, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "base64Binary")
    public JAXBElement<byte[]> createBase64Binary(byte[] value) {
        return new JAXBElement<byte[]>(base64BinaryName, byte[].class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "boolean")
    public JAXBElement<Boolean> createBoolean(Boolean value) {
        return new JAXBElement<Boolean>(booleanName, Boolean.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "byte")
    public JAXBElement<Byte> createByte(Byte value) {
        return new JAXBElement<Byte>(byteName, Byte.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "dateTime")
    public JAXBElement<XMLGregorianCalendar> createDateTime(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_DateTimeName, XMLGregorianCalendar.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "decimal")
    public JAXBElement<BigDecimal> createDecimal(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_DecimalName, BigDecimal.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "double")
    public JAXBElement<Double> createDouble(Double value) {
        return new JAXBElement<Double>(_DoubleName, Double.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "float")
    public JAXBElement<Float> createFloat(Float value) {
        return new JAXBElement<Float>(_FloatName, Float.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "int")
    public JAXBElement<Integer> createInt(Integer value) {
        return new JAXBElement<Integer>(_IntName, Integer.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "long")
    public JAXBElement<Long> createLong(Long value) {
        return new JAXBElement<Long>(_LongName, Long.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "QName")
    public JAXBElement<QName> createQName(QName value) {
        return new JAXBElement<QName>(_QNameTypeName, QName.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "short")
    public JAXBElement<Short> createShort(Short value) {
        return new JAXBElement<Short>(_ShortName, Short.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "string")
    public JAXBElement<String> createString(String value) {
        return new JAXBElement<String>(_StringName, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "unsignedByte")
    public JAXBElement<Short> createUnsignedByte(Short value) {
        return new JAXBElement<Short>(_UnsignedByteName, Short.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "unsignedInt")
    public JAXBElement<Long> createUnsignedInt(Long value) {
        return new JAXBElement<Long>(_UnsignedIntName, Long.class, null, value);
    }


    /**
     * This object contains factory methods for each Java content interface and Java element interface generated in the
     * com.tormerel.functions.impl.k5.soap.publicservices.search.v1 package.
     * <p>
     * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content.
     * The Java representation of XML content can consist of schema derived interfaces and classes representing the binding
     * of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in
     * this class.
     *
     */

    private static final QName unsignedLongName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "unsignedLong");

    private static final QName unsignedShortName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "unsignedShort");
    
    private static final QName charName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "char");
    
    private static final QName durationName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "duration");
    
    private static final QName guidName = new QName("http://schemas.microsoft.com/2003/10/Serialization/", "guid");
    
    private static final QName kriterienName = new QName("http://www.k-5.at/publicservices/search", "kriterien");

    private static final QName findPersonenByKriterienResultName = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterienResult");
    
    private static final QName findLieferantenByKriterienResultName = new QName("http://www.k-5.at/publicservices/search", "FindLieferantenByKriterienResult");
    
    private static final QName findKundenByKriterienResultName = new QName("http://www.k-5.at/publicservices/search", "FindKundenByKriterienResult");
    
    private static final QName findSteuerobjekteByKriterienResultName = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjekteByKriterienResult");
    
    private static final QName findAbgabenByKriterienResultName = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterienResult");
    
    private static final QName findGraeberByKriterienResultName = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterienResult");
    
    private static final QName findHaushaltskontenByKriterienResultName = new QName("http://www.k-5.at/publicservices/search", "FindHaushaltskontenByKriterienResult");
    
    private static final QName findZahlungswegSummenByBuchungsAbschlussKriterienResultName = new QName("http://www.k-5.at/publicservices/search", "FindZahlungswegSummenByBuchungsAbschlussKriterienResult");
    
    private static final QName findAbgabenByKriterienWithBetrNrTarifNrResultName = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterienWithBetrNrTarifNrResult");
    
    private static final QName findGraeberByKriterienWithBetrNrTarifNrResultName = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterienWithBetrNrTarifNrResult");

    private static final QName findZahlungswegSummenAktuellOrByBuchungsAbschlussResultName = new QName("http://www.k-5.at/publicservices/search", "FindZahlungswegSummenAktuellOrByBuchungsAbschlussResult");
    
    private static final QName findPersonenByKriterien0109ResultName = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterien_01_09Result");
    
    private static final QName findLieferantenByKriterien0109ResultName = new QName("http://www.k-5.at/publicservices/search", "FindLieferantenByKriterien_01_09Result");
    
    private static final QName findKundenByKriterien0109ResultName = new QName("http://www.k-5.at/publicservices/search", "FindKundenByKriterien_01_09Result");
    
    private static final QName findSteuerobjekteByKriterien0109ResultName = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjekteByKriterien_01_09Result");
    
    private static final QName findAbgabenByKriterien0109ResultName = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterien_01_09Result");
    
    private static final QName findGraeberByKriterien0109ResultName = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterien_01_09Result");

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigInteger }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "unsignedLong")
    public JAXBElement<BigInteger> createUnsignedLong(BigInteger value) {
        return new JAXBElement<BigInteger>(unsignedLongName, BigInteger.class, null, value);
    }
    
    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "unsignedShort")
    public JAXBElement<Integer> createUnsignedShort(Integer value) {
        return new JAXBElement<Integer>(unsignedShortName, Integer.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "char")
    public JAXBElement<Integer> createChar(Integer value) {
        return new JAXBElement<Integer>(charName, Integer.class, null, value);
    }
    
    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Duration }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "duration")
    public JAXBElement<Duration> createDuration(Duration value) {
        return new JAXBElement<Duration>(durationName, Duration.class, null, value);
    }
    
    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/2003/10/Serialization/", name = "guid")
    public JAXBElement<String> createGuid(String value) {
        return new JAXBElement<String>(guidName, String.class, null, value);
    }
    
    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienReq }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindPersonenByKriterien.class)
    public JAXBElement<FindPersonenByKriterienReq> createFindPersonenByKriterienKriterien(FindPersonenByKriterienReq value) {
        return new JAXBElement<FindPersonenByKriterienReq>(kriterienName, FindPersonenByKriterienReq.class, FindPersonenByKriterien.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienResp }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindPersonenByKriterienResult", scope = FindPersonenByKriterienResponse.class)
    public JAXBElement<FindPersonenByKriterienResp> createFindPersonenByKriterienResponseFindPersonenByKriterienResult(
            FindPersonenByKriterienResp value) {
        return new JAXBElement<FindPersonenByKriterienResp>(findPersonenByKriterienResultName, 
                FindPersonenByKriterienResp.class, FindPersonenByKriterienResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienReq }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindLieferantenByKriterien.class)
    public JAXBElement<FindPersonenByKriterienReq> createFindLieferantenByKriterienKriterien(FindPersonenByKriterienReq value) {
        return new JAXBElement<FindPersonenByKriterienReq>(kriterienName, FindPersonenByKriterienReq.class, FindLieferantenByKriterien.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienResp }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindLieferantenByKriterienResult", scope = FindLieferantenByKriterienResponse.class)
    public JAXBElement<FindPersonenByKriterienResp> createFindLieferantenByKriterienResponseFindLieferantenByKriterienResult(
            FindPersonenByKriterienResp value) {
        return new JAXBElement<FindPersonenByKriterienResp>(findLieferantenByKriterienResultName, 
                FindPersonenByKriterienResp.class, FindLieferantenByKriterienResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienReq }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindKundenByKriterien.class)
    public JAXBElement<FindPersonenByKriterienReq> createFindKundenByKriterienKriterien(FindPersonenByKriterienReq value) {
        return new JAXBElement<FindPersonenByKriterienReq>(kriterienName, FindPersonenByKriterienReq.class, FindKundenByKriterien.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienResp }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindKundenByKriterienResult", scope = FindKundenByKriterienResponse.class)
    public JAXBElement<FindPersonenByKriterienResp> createFindKundenByKriterienResponseFindKundenByKriterienResult(
            FindPersonenByKriterienResp value) {
        return new JAXBElement<FindPersonenByKriterienResp>(findKundenByKriterienResultName, 
                FindPersonenByKriterienResp.class, FindKundenByKriterienResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindSteuerobjekteByKriterienReq }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindSteuerobjekteByKriterien.class)
    public JAXBElement<FindSteuerobjekteByKriterienReq> createFindSteuerobjekteByKriterienKriterien(FindSteuerobjekteByKriterienReq value) {
        return new JAXBElement<FindSteuerobjekteByKriterienReq>(kriterienName, FindSteuerobjekteByKriterienReq.class, 
                FindSteuerobjekteByKriterien.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjekteByKriterienResult", 
            scope = FindSteuerobjekteByKriterienResponse.class)
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp> createFindSteuerobjekteByKriterienResponseFindSteuerobjekteByKriterienResult(
            FindSteuerobjektAbgabenByKriterienResp value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp>(findSteuerobjekteByKriterienResultName, 
                FindSteuerobjektAbgabenByKriterienResp.class, FindSteuerobjekteByKriterienResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindAbgabenByKriterienReq }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindAbgabenByKriterien.class)
    public JAXBElement<FindAbgabenByKriterienReq> createFindAbgabenByKriterienKriterien(FindAbgabenByKriterienReq value) {
        return new JAXBElement<FindAbgabenByKriterienReq>(kriterienName, FindAbgabenByKriterienReq.class, FindAbgabenByKriterien.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindAbgabenByKriterienResult", 
            scope = FindAbgabenByKriterienResponse.class)
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp> createFindAbgabenByKriterienResponseFindAbgabenByKriterienResult(
            FindSteuerobjektAbgabenByKriterienResp value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp>(findAbgabenByKriterienResultName, 
                FindSteuerobjektAbgabenByKriterienResp.class, FindAbgabenByKriterienResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindGraeberByKriterienReq }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindGraeberByKriterien.class)
    public JAXBElement<FindGraeberByKriterienReq> createFindGraeberByKriterienKriterien(FindGraeberByKriterienReq value) {
        return new JAXBElement<FindGraeberByKriterienReq>(kriterienName, FindGraeberByKriterienReq.class, FindGraeberByKriterien.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindGraeberByKriterienResp }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindGraeberByKriterienResult", 
            scope = FindGraeberByKriterienResponse.class)
    public JAXBElement<FindGraeberByKriterienResp> createFindGraeberByKriterienResponseFindGraeberByKriterienResult(
            FindGraeberByKriterienResp value) {
        return new JAXBElement<FindGraeberByKriterienResp>(findGraeberByKriterienResultName, 
                FindGraeberByKriterienResp.class, FindGraeberByKriterienResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindHaushaltskontenByKriterienReq }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindHaushaltskontenByKriterien.class)
    public JAXBElement<FindHaushaltskontenByKriterienReq> createFindHaushaltskontenByKriterienKriterien(FindHaushaltskontenByKriterienReq value) {
        return new JAXBElement<FindHaushaltskontenByKriterienReq>(kriterienName, FindHaushaltskontenByKriterienReq.class, 
                FindHaushaltskontenByKriterien.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindHaushaltskontenByKriterienResp }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindHaushaltskontenByKriterienResult", 
            scope = FindHaushaltskontenByKriterienResponse.class)
    public JAXBElement<FindHaushaltskontenByKriterienResp> createFindHaushaltskontenByKriterienResponseFindHaushaltskontenByKriterienResult(
            FindHaushaltskontenByKriterienResp value) {
        return new JAXBElement<FindHaushaltskontenByKriterienResp>(findHaushaltskontenByKriterienResultName, 
                FindHaushaltskontenByKriterienResp.class, FindHaushaltskontenByKriterienResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindZWSummenByBuAbschlussKritReq }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", 
            scope = FindZahlungswegSummenByBuchungsAbschlussKriterien.class)
    public JAXBElement<FindZWSummenByBuAbschlussKritReq> createFindZahlungswegSummenByBuchungsAbschlussKriterienKriterien(
            FindZWSummenByBuAbschlussKritReq value) {
        return new JAXBElement<FindZWSummenByBuAbschlussKritReq>(kriterienName, FindZWSummenByBuAbschlussKritReq.class, 
                FindZahlungswegSummenByBuchungsAbschlussKriterien.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindZWSummenByBuAbschlussKritResp }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindZahlungswegSummenByBuchungsAbschlussKriterienResult", 
            scope = FindZahlungswegSummenByBuchungsAbschlussKriterienResponse.class)
    public JAXBElement<FindZWSummenByBuAbschlussKritResp> createFindZahlungswegSummenByBuchungsAbschlussKriterienResponseFindZahlungswegSummenByBuchungsAbschlussKriterienResult(
            FindZWSummenByBuAbschlussKritResp value) {
        return new JAXBElement<FindZWSummenByBuAbschlussKritResp>(findZahlungswegSummenByBuchungsAbschlussKriterienResultName, 
                FindZWSummenByBuAbschlussKritResp.class, FindZahlungswegSummenByBuchungsAbschlussKriterienResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindAbgabenByKriterienReq }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindAbgabenByKriterienWithBetrNrTarifNr.class)
    public JAXBElement<FindAbgabenByKriterienReq> createFindAbgabenByKriterienWithBetrNrTarifNrKriterien(FindAbgabenByKriterienReq value) {
        return new JAXBElement<FindAbgabenByKriterienReq>(kriterienName, FindAbgabenByKriterienReq.class, 
                FindAbgabenByKriterienWithBetrNrTarifNr.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindAbgabenByKriterienWithBetrNrTarifNrResult", 
            scope = FindAbgabenByKriterienWithBetrNrTarifNrResponse.class)
    public JAXBElement<FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp> createFindAbgabenByKriterienWithBetrNrTarifNrResponseFindAbgabenByKriterienWithBetrNrTarifNrResult(
            FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp>(findAbgabenByKriterienWithBetrNrTarifNrResultName, 
                FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp.class, FindAbgabenByKriterienWithBetrNrTarifNrResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindGraeberByKriterienReq }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindGraeberByKriterienWithBetrNrTarifNr.class)
    public JAXBElement<FindGraeberByKriterienReq> createFindGraeberByKriterienWithBetrNrTarifNrKriterien(FindGraeberByKriterienReq value) {
        return new JAXBElement<FindGraeberByKriterienReq>(kriterienName, FindGraeberByKriterienReq.class, 
                FindGraeberByKriterienWithBetrNrTarifNr.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindGraeberByKriterienWithBetrNrTarifNrResp }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindGraeberByKriterienWithBetrNrTarifNrResult", 
            scope = FindGraeberByKriterienWithBetrNrTarifNrResponse.class)
    public JAXBElement<FindGraeberByKriterienWithBetrNrTarifNrResp> createFindGraeberByKriterienWithBetrNrTarifNrResponseFindGraeberByKriterienWithBetrNrTarifNrResult(
            FindGraeberByKriterienWithBetrNrTarifNrResp value) {
        return new JAXBElement<FindGraeberByKriterienWithBetrNrTarifNrResp>(findGraeberByKriterienWithBetrNrTarifNrResultName, 
                FindGraeberByKriterienWithBetrNrTarifNrResp.class, FindGraeberByKriterienWithBetrNrTarifNrResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindZWSummenAktuellOrByBuAbschlussReq }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", 
            scope = FindZahlungswegSummenAktuellOrByBuchungsAbschluss.class)
    public JAXBElement<FindZWSummenAktuellOrByBuAbschlussReq> createFindZahlungswegSummenAktuellOrByBuchungsAbschlussKriterien(
            FindZWSummenAktuellOrByBuAbschlussReq value) {
        return new JAXBElement<FindZWSummenAktuellOrByBuAbschlussReq>(kriterienName, FindZWSummenAktuellOrByBuAbschlussReq.class, 
                FindZahlungswegSummenAktuellOrByBuchungsAbschluss.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindZWSummenByBuAbschlussKritResp }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindZahlungswegSummenAktuellOrByBuchungsAbschlussResult", 
            scope = FindZahlungswegSummenAktuellOrByBuchungsAbschlussResponse.class)
    public JAXBElement<FindZWSummenByBuAbschlussKritResp> createFindZahlungswegSummenAktuellOrByBuchungsAbschlussResponseFindZahlungswegSummenAktuellOrByBuchungsAbschlussResult(
            FindZWSummenByBuAbschlussKritResp value) {
        return new JAXBElement<FindZWSummenByBuAbschlussKritResp>(findZahlungswegSummenAktuellOrByBuchungsAbschlussResultName, 
                FindZWSummenByBuAbschlussKritResp.class, FindZahlungswegSummenAktuellOrByBuchungsAbschlussResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienReq }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindPersonenByKriterien0109.class)
    public JAXBElement<FindPersonenByKriterienReq> createFindPersonenByKriterien0109Kriterien(FindPersonenByKriterienReq value) {
        return new JAXBElement<FindPersonenByKriterienReq>(kriterienName, FindPersonenByKriterienReq.class, 
                FindPersonenByKriterien0109.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienResp0109 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindPersonenByKriterien_01_09Result", 
            scope = FindPersonenByKriterien0109Response.class)
    public JAXBElement<FindPersonenByKriterienResp0109> createFindPersonenByKriterien0109ResponseFindPersonenByKriterien0109Result(
            FindPersonenByKriterienResp0109 value) {
        return new JAXBElement<FindPersonenByKriterienResp0109>(findPersonenByKriterien0109ResultName, 
                FindPersonenByKriterienResp0109.class, FindPersonenByKriterien0109Response.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienReq }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindLieferantenByKriterien0109.class)
    public JAXBElement<FindPersonenByKriterienReq> createFindLieferantenByKriterien0109Kriterien(FindPersonenByKriterienReq value) {
        return new JAXBElement<FindPersonenByKriterienReq>(kriterienName, FindPersonenByKriterienReq.class, 
                FindLieferantenByKriterien0109.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienResp0109 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindLieferantenByKriterien_01_09Result", 
            scope = FindLieferantenByKriterien0109Response.class)
    public JAXBElement<FindPersonenByKriterienResp0109> createFindLieferantenByKriterien0109ResponseFindLieferantenByKriterien0109Result(
            FindPersonenByKriterienResp0109 value) {
        return new JAXBElement<FindPersonenByKriterienResp0109>(findLieferantenByKriterien0109ResultName, 
                FindPersonenByKriterienResp0109.class, FindLieferantenByKriterien0109Response.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienReq }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindKundenByKriterien0109.class)
    public JAXBElement<FindPersonenByKriterienReq> createFindKundenByKriterien0109Kriterien(FindPersonenByKriterienReq value) {
        return new JAXBElement<FindPersonenByKriterienReq>(kriterienName, FindPersonenByKriterienReq.class, 
                FindKundenByKriterien0109.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienResp0109 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindKundenByKriterien_01_09Result", 
            scope = FindKundenByKriterien0109Response.class)
    public JAXBElement<FindPersonenByKriterienResp0109> createFindKundenByKriterien0109ResponseFindKundenByKriterien0109Result(
            FindPersonenByKriterienResp0109 value) {
        return new JAXBElement<FindPersonenByKriterienResp0109>(findKundenByKriterien0109ResultName, 
                FindPersonenByKriterienResp0109.class, FindKundenByKriterien0109Response.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindSteuerobjekteByKriterienReq }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", 
            scope = FindSteuerobjekteByKriterien0109.class)
    public JAXBElement<FindSteuerobjekteByKriterienReq> createFindSteuerobjekteByKriterien0109Kriterien(
            FindSteuerobjekteByKriterienReq value) {
        return new JAXBElement<FindSteuerobjekteByKriterienReq>(kriterienName, FindSteuerobjekteByKriterienReq.class, 
                FindSteuerobjekteByKriterien0109.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0109 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjekteByKriterien_01_09Result", 
            scope = FindSteuerobjekteByKriterien0109Response.class)
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0109> createFindSteuerobjekteByKriterien0109ResponseFindSteuerobjekteByKriterien0109Result(
            FindSteuerobjektAbgabenByKriterienResp0109 value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp0109>(findSteuerobjekteByKriterien0109ResultName, 
                FindSteuerobjektAbgabenByKriterienResp0109.class, FindSteuerobjekteByKriterien0109Response.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindAbgabenByKriterienReq }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindAbgabenByKriterien0109.class)
    public JAXBElement<FindAbgabenByKriterienReq> createFindAbgabenByKriterien0109Kriterien(FindAbgabenByKriterienReq value) {
        return new JAXBElement<FindAbgabenByKriterienReq>(kriterienName, FindAbgabenByKriterienReq.class, 
                FindAbgabenByKriterien0109.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0109 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindAbgabenByKriterien_01_09Result", 
            scope = FindAbgabenByKriterien0109Response.class)
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0109> createFindAbgabenByKriterien0109ResponseFindAbgabenByKriterien0109Result(
            FindSteuerobjektAbgabenByKriterienResp0109 value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp0109>(findAbgabenByKriterien0109ResultName, 
                FindSteuerobjektAbgabenByKriterienResp0109.class, FindAbgabenByKriterien0109Response.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindGraeberByKriterienReq }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindGraeberByKriterien0109.class)
    public JAXBElement<FindGraeberByKriterienReq> createFindGraeberByKriterien0109Kriterien(FindGraeberByKriterienReq value) {
        return new JAXBElement<FindGraeberByKriterienReq>(kriterienName, FindGraeberByKriterienReq.class, 
                FindGraeberByKriterien0109.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindGraeberByKriterienResp0109 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindGraeberByKriterien_01_09Result", 
            scope = FindGraeberByKriterien0109Response.class)
    public JAXBElement<FindGraeberByKriterienResp0109> createFindGraeberByKriterien0109ResponseFindGraeberByKriterien0109Result(
            FindGraeberByKriterienResp0109 value) {
        return new JAXBElement<FindGraeberByKriterienResp0109>(findGraeberByKriterien0109ResultName, 
                FindGraeberByKriterienResp0109.class, FindGraeberByKriterien0109Response.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindKoreDatenByKriterienRequest0110 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindKoreDatenByKriterien0110.class)
    public JAXBElement<FindKoreDatenByKriterienRequest0110> createFindKoreDatenByKriterien0110Kriterien(FindKoreDatenByKriterienRequest0110 request) {
        return new JAXBElement<FindKoreDatenByKriterienRequest0110>(kriterienName, FindKoreDatenByKriterienRequest0110.class, 
                FindKoreDatenByKriterien0110.class, request);
    }


    /*
     * Qualified-name constants and factory methods that build the request and response elements
     * of the search operations.
     */
    private final static QName _Kriterien_QNAME = new QName("http://www.k-5.at/publicservices/search", "kriterien");
    private final static QName _FindKoreDatenByKriterien0110ResponseFindKoreDatenByKriterien0110Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindKoreDatenByKriterien_01_10Result");
    private final static QName _FindAbgabenByKriterien0112ResponseFindAbgabenByKriterien0112Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterien_01_12Result");
    private final static QName _FindHaushaltskontenByKriterien0112ResponseFindHaushaltskontenByKriterien0112Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindHaushaltskontenByKriterien_01_12Result");
    private final static QName _FindKoreDatenByKriterien0201ResponseFindKoreDatenByKriterien0201Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindKoreDatenByKriterien_02_01Result");
    private final static QName _FindPersonenByKriterien0202ResponseFindPersonenByKriterien0202Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterien_02_02Result");
    private final static QName _FindLieferantenByKriterien0202ResponseFindLieferantenByKriterien0202Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindLieferantenByKriterien_02_02Result");
    private final static QName _FindKundenByKriterien0202ResponseFindKundenByKriterien0202Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindKundenByKriterien_02_02Result");
    private final static QName _FindSteuerobjekteByKriterien0202ResponseFindSteuerobjekteByKriterien0202Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjekteByKriterien_02_02Result");
    private final static QName _FindAbgabenByKriterien0202ResponseFindAbgabenByKriterien0202Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterien_02_02Result");
    private final static QName _FindGraeberByKriterien0202ResponseFindGraeberByKriterien0202Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterien_02_02Result");
    private final static QName _FindHaushaltskontenByKriterien0203ResponseFindHaushaltskontenByKriterien0203Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindHaushaltskontenByKriterien_02_03Result");
    private final static QName _FindHaushaltskontenByKriterien0205ResponseFindHaushaltskontenByKriterien0205Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindHaushaltskontenByKriterien_02_05Result");
    private final static QName _FindFibuKennzeichenByKriterien0205ResponseFindFibuKennzeichenByKriterien0205Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindFibuKennzeichenByKriterien_02_05Result");
    private final static QName _FindVermoegenskontenByKriterien0212ResponseFindVermoegenskontenByKriterien0212Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindVermoegenskontenByKriterien_02_12Result");
    private final static QName _FindVorhabenByKriterien0212Request_QNAME = new QName("http://www.k-5.at/publicservices/search", "request");
    private final static QName _FindVorhabenByKriterien0212ResponseFindVorhabenByKriterien0212Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindVorhabenByKriterien_02_12Result");
    private final static QName _FindPersonenByKriterien0220ResponseFindPersonenByKriterien0220Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterien_02_20Result");
    private final static QName _FindLieferantenByKriterien0220ResponseFindLieferantenByKriterien0220Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindLieferantenByKriterien_02_20Result");
    private final static QName _FindKundenByKriterien0220ResponseFindKundenByKriterien0220Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindKundenByKriterien_02_20Result");
    private final static QName _FindSteuerobjekteByKriterien0220ResponseFindSteuerobjekteByKriterien0220Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjekteByKriterien_02_20Result");

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindAbgabenByKriterien0112.class)
    public JAXBElement<FindAbgabenByKriterienReq0112> createFindAbgabenByKriterien0112Kriterien(FindAbgabenByKriterienReq0112 req) {
        return new JAXBElement<>(_Kriterien_QNAME, FindAbgabenByKriterienReq0112.class, FindAbgabenByKriterien0112.class, req);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindAbgabenByKriterien_01_12Result", scope = FindAbgabenByKriterien0112Response.class)
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0112> createFindAbgabenByKriterien0112ResponseFindAbgabenByKriterien0112Result(FindSteuerobjektAbgabenByKriterienResp0112 resp) {
        return new JAXBElement<>(_FindAbgabenByKriterien0112ResponseFindAbgabenByKriterien0112Result_QNAME, FindSteuerobjektAbgabenByKriterienResp0112.class, FindAbgabenByKriterien0112Response.class, resp);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindHaushaltskontenByKriterien0112.class)
    public JAXBElement<FindHaushaltskontenByKriterienReq0112> createFindHaushaltskontenByKriterien0112Kriterien(FindHaushaltskontenByKriterienReq0112 req) {
        return new JAXBElement<>(_Kriterien_QNAME, FindHaushaltskontenByKriterienReq0112.class, FindHaushaltskontenByKriterien0112.class, req);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindHaushaltskontenByKriterien_01_12Result", scope = FindHaushaltskontenByKriterien0112Response.class)
    public JAXBElement<FindHaushaltskontenByKriterienResp0112> createFindHaushaltskontenByKriterien0112ResponseFindHaushaltskontenByKriterien0112Result(FindHaushaltskontenByKriterienResp0112 resp) {
        return new JAXBElement<>(_FindHaushaltskontenByKriterien0112ResponseFindHaushaltskontenByKriterien0112Result_QNAME, FindHaushaltskontenByKriterienResp0112.class, FindHaushaltskontenByKriterien0112Response.class, resp);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindKoreDatenByKriterien0201.class)
    public JAXBElement<FindKoreDatenByKriterienRequest0201> createFindKoreDatenByKriterien0201Kriterien(FindKoreDatenByKriterienRequest0201 request) {
        return new JAXBElement<>(_Kriterien_QNAME, FindKoreDatenByKriterienRequest0201.class, FindKoreDatenByKriterien0201.class, request);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindKoreDatenByKriterien_02_01Result", scope = FindKoreDatenByKriterien0201Response.class)
    public JAXBElement<FindKoreDatenByKriterienResp0201> createFindKoreDatenByKriterien0201ResponseFindKoreDatenByKriterien0201Result(FindKoreDatenByKriterienResp0201 resp) {
        return new JAXBElement<>(_FindKoreDatenByKriterien0201ResponseFindKoreDatenByKriterien0201Result_QNAME, FindKoreDatenByKriterienResp0201.class, FindKoreDatenByKriterien0201Response.class, resp);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindPersonenByKriterien0202.class)
    public JAXBElement<FindPersonenByKriterienRequest0202> createFindPersonenByKriterien0202Kriterien(FindPersonenByKriterienRequest0202 request) {
        return new JAXBElement<>(_Kriterien_QNAME, FindPersonenByKriterienRequest0202.class, FindPersonenByKriterien0202.class, request);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindPersonenByKriterien_02_02Result", scope = FindPersonenByKriterien0202Response.class)
    public JAXBElement<FindPersonenByKriterienResponse0202> createFindPersonenByKriterien0202ResponseFindPersonenByKriterien0202Result(FindPersonenByKriterienResponse0202 response) {
        return new JAXBElement<>(_FindPersonenByKriterien0202ResponseFindPersonenByKriterien0202Result_QNAME, FindPersonenByKriterienResponse0202.class, FindPersonenByKriterien0202Response.class, response);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindLieferantenByKriterien0202.class)
    public JAXBElement<FindPersonenByKriterienRequest0202> createFindLieferantenByKriterien0202Kriterien(FindPersonenByKriterienRequest0202 request) {
        return new JAXBElement<>(_Kriterien_QNAME, FindPersonenByKriterienRequest0202.class, FindLieferantenByKriterien0202.class, request);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindLieferantenByKriterien_02_02Result", scope = FindLieferantenByKriterien0202Response.class)
    public JAXBElement<FindPersonenByKriterienResponse0202> createFindLieferantenByKriterien0202ResponseFindLieferantenByKriterien0202Result(FindPersonenByKriterienResponse0202 response) {
        return new JAXBElement<>(_FindLieferantenByKriterien0202ResponseFindLieferantenByKriterien0202Result_QNAME, FindPersonenByKriterienResponse0202.class, FindLieferantenByKriterien0202Response.class, response);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindKundenByKriterien0202.class)
    public JAXBElement<FindPersonenByKriterienRequest0202> createFindKundenByKriterien0202Kriterien(FindPersonenByKriterienRequest0202 request) {
        return new JAXBElement<>(_Kriterien_QNAME, FindPersonenByKriterienRequest0202.class, FindKundenByKriterien0202.class, request);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindKundenByKriterien_02_02Result", scope = FindKundenByKriterien0202Response.class)
    public JAXBElement<FindPersonenByKriterienResponse0202> createFindKundenByKriterien0202ResponseFindKundenByKriterien0202Result(FindPersonenByKriterienResponse0202 response) {
        return new JAXBElement<>(_FindKundenByKriterien0202ResponseFindKundenByKriterien0202Result_QNAME, FindPersonenByKriterienResponse0202.class, FindKundenByKriterien0202Response.class, response);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindSteuerobjekteByKriterien0202.class)
    public JAXBElement<FindSteuerobjekteByKriterienRequest0202> createFindSteuerobjekteByKriterien0202Kriterien(FindSteuerobjekteByKriterienRequest0202 request) {
        return new JAXBElement<>(_Kriterien_QNAME, FindSteuerobjekteByKriterienRequest0202.class, FindSteuerobjekteByKriterien0202.class, request);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjekteByKriterien_02_02Result", scope = FindSteuerobjekteByKriterien0202Response.class)
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0202> createFindSteuerobjekteByKriterien0202ResponseFindSteuerobjekteByKriterien0202Result(FindSteuerobjektAbgabenByKriterienResp0202 resp) {
        return new JAXBElement<>(_FindSteuerobjekteByKriterien0202ResponseFindSteuerobjekteByKriterien0202Result_QNAME, FindSteuerobjektAbgabenByKriterienResp0202.class, FindSteuerobjekteByKriterien0202Response.class, resp);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindAbgabenByKriterien0202.class)
    public JAXBElement<FindAbgabenByKriterienRequest0202> createFindAbgabenByKriterien0202Kriterien(FindAbgabenByKriterienRequest0202 request) {
        return new JAXBElement<>(_Kriterien_QNAME, FindAbgabenByKriterienRequest0202.class, FindAbgabenByKriterien0202.class, request);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindAbgabenByKriterien_02_02Result", scope = FindAbgabenByKriterien0202Response.class)
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0202> createFindAbgabenByKriterien0202ResponseFindAbgabenByKriterien0202Result(FindSteuerobjektAbgabenByKriterienResp0202 resp) {
        return new JAXBElement<>(_FindAbgabenByKriterien0202ResponseFindAbgabenByKriterien0202Result_QNAME, FindSteuerobjektAbgabenByKriterienResp0202.class, FindAbgabenByKriterien0202Response.class, resp);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindGraeberByKriterien0202.class)
    public JAXBElement<FindGraeberByKriterienRequest0202> createFindGraeberByKriterien0202Kriterien(FindGraeberByKriterienRequest0202 request) {
        return new JAXBElement<>(_Kriterien_QNAME, FindGraeberByKriterienRequest0202.class, FindGraeberByKriterien0202.class, request);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindGraeberByKriterien_02_02Result", scope = FindGraeberByKriterien0202Response.class)
    public JAXBElement<FindGraeberByKriterienResp0202> createFindGraeberByKriterien0202ResponseFindGraeberByKriterien0202Result(FindGraeberByKriterienResp0202 resp) {
        return new JAXBElement<>(_FindGraeberByKriterien0202ResponseFindGraeberByKriterien0202Result_QNAME, FindGraeberByKriterienResp0202.class, FindGraeberByKriterien0202Response.class, resp);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindHaushaltskontenByKriterien0203.class)
    public JAXBElement<FindHaushaltskontenByKriterienReq0203> createFindHaushaltskontenByKriterien0203Kriterien(FindHaushaltskontenByKriterienReq0203 req) {
        return new JAXBElement<>(_Kriterien_QNAME, FindHaushaltskontenByKriterienReq0203.class, FindHaushaltskontenByKriterien0203.class, req);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindHaushaltskontenByKriterien_02_03Result", scope = FindHaushaltskontenByKriterien0203Response.class)
    public JAXBElement<FindHaushaltskontenByKriterienResp0203> createFindHaushaltskontenByKriterien0203ResponseFindHaushaltskontenByKriterien0203Result(FindHaushaltskontenByKriterienResp0203 resp) {
        return new JAXBElement<>(_FindHaushaltskontenByKriterien0203ResponseFindHaushaltskontenByKriterien0203Result_QNAME, FindHaushaltskontenByKriterienResp0203.class, FindHaushaltskontenByKriterien0203Response.class, resp);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindHaushaltskontenByKriterien0205.class)
    public JAXBElement<FindHaushaltskontenByKriterienReq0205> createFindHaushaltskontenByKriterien0205Kriterien(FindHaushaltskontenByKriterienReq0205 req) {
        return new JAXBElement<>(_Kriterien_QNAME, FindHaushaltskontenByKriterienReq0205.class, FindHaushaltskontenByKriterien0205.class, req);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindHaushaltskontenByKriterien_02_05Result", scope = FindHaushaltskontenByKriterien0205Response.class)
    public JAXBElement<FindHaushaltskontenByKriterienResp0205> createFindHaushaltskontenByKriterien0205ResponseFindHaushaltskontenByKriterien0205Result(FindHaushaltskontenByKriterienResp0205 resp) {
        return new JAXBElement<>(_FindHaushaltskontenByKriterien0205ResponseFindHaushaltskontenByKriterien0205Result_QNAME, FindHaushaltskontenByKriterienResp0205.class, FindHaushaltskontenByKriterien0205Response.class, resp);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindFibuKennzeichenByKriterien0205.class)
    public JAXBElement<FindFibuKennzeichenByKriterienReq0205> createFindFibuKennzeichenByKriterien0205Kriterien(FindFibuKennzeichenByKriterienReq0205 req) {
        return new JAXBElement<>(_Kriterien_QNAME, FindFibuKennzeichenByKriterienReq0205.class, FindFibuKennzeichenByKriterien0205.class, req);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindFibuKennzeichenByKriterien_02_05Result", scope = FindFibuKennzeichenByKriterien0205Response.class)
    public JAXBElement<FindFibuKennzeichenByKriterienResp0205> createFindFibuKennzeichenByKriterien0205ResponseFindFibuKennzeichenByKriterien0205Result(FindFibuKennzeichenByKriterienResp0205 resp) {
        return new JAXBElement<>(_FindFibuKennzeichenByKriterien0205ResponseFindFibuKennzeichenByKriterien0205Result_QNAME, FindFibuKennzeichenByKriterienResp0205.class, FindFibuKennzeichenByKriterien0205Response.class, resp);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindVermoegenskontenByKriterien0212.class)
    public JAXBElement<FindVermoegenskontenByKriterienReq0212> createFindVermoegenskontenByKriterien0212Kriterien(FindVermoegenskontenByKriterienReq0212 req) {
        return new JAXBElement<>(_Kriterien_QNAME, FindVermoegenskontenByKriterienReq0212.class, FindVermoegenskontenByKriterien0212.class, req);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindVermoegenskontenByKriterien_02_12Result", scope = FindVermoegenskontenByKriterien0212Response.class)
    public JAXBElement<FindVermoegenskontenByKriterienResp0212> createFindVermoegenskontenByKriterien0212ResponseFindVermoegenskontenByKriterien0212Result(FindVermoegenskontenByKriterienResp0212 resp) {
        return new JAXBElement<>(_FindVermoegenskontenByKriterien0212ResponseFindVermoegenskontenByKriterien0212Result_QNAME, FindVermoegenskontenByKriterienResp0212.class, FindVermoegenskontenByKriterien0212Response.class, resp);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "request", scope = FindVorhabenByKriterien0212.class)
    public JAXBElement<FindVorhabenByKriterienReq0212> createFindVorhabenByKriterien0212Request(FindVorhabenByKriterienReq0212 req) {
        return new JAXBElement<>(_FindVorhabenByKriterien0212Request_QNAME, FindVorhabenByKriterienReq0212.class, FindVorhabenByKriterien0212.class, req);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindVorhabenByKriterien_02_12Result", scope = FindVorhabenByKriterien0212Response.class)
    public JAXBElement<FindVorhabenByKriterienResp0212> createFindVorhabenByKriterien0212ResponseFindVorhabenByKriterien0212Result(FindVorhabenByKriterienResp0212 resp) {
        return new JAXBElement<>(_FindVorhabenByKriterien0212ResponseFindVorhabenByKriterien0212Result_QNAME, FindVorhabenByKriterienResp0212.class, FindVorhabenByKriterien0212Response.class, resp);
    }
    
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindPersonenByKriterien0220.class)
    public JAXBElement<FindPersonenByKriterienRequest0220> createFindPersonenByKriterien0220Kriterien(FindPersonenByKriterienRequest0220 request) {
        return new JAXBElement<>(_Kriterien_QNAME, FindPersonenByKriterienRequest0220.class, FindPersonenByKriterien0220.class, request);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindPersonenByKriterien_02_20Result", scope = FindPersonenByKriterien0220Response.class)
    public JAXBElement<FindPersonenByKriterienResponse0220> createFindPersonenByKriterien0220ResponseFindPersonenByKriterien0220Result(FindPersonenByKriterienResponse0220 response) {
        return new JAXBElement<>(_FindPersonenByKriterien0220ResponseFindPersonenByKriterien0220Result_QNAME, FindPersonenByKriterienResponse0220.class, FindPersonenByKriterien0220Response.class, response);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindLieferantenByKriterien0220.class)
    public JAXBElement<FindPersonenByKriterienRequest0220> createFindLieferantenByKriterien0220Kriterien(FindPersonenByKriterienRequest0220 request) {
        return new JAXBElement<>(_Kriterien_QNAME, FindPersonenByKriterienRequest0220.class, FindLieferantenByKriterien0220.class, request);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindLieferantenByKriterien_02_20Result", scope = FindLieferantenByKriterien0220Response.class)
    public JAXBElement<FindPersonenByKriterienResponse0220> createFindLieferantenByKriterien0220ResponseFindLieferantenByKriterien0220Result(FindPersonenByKriterienResponse0220 response) {
        return new JAXBElement<>(_FindLieferantenByKriterien0220ResponseFindLieferantenByKriterien0220Result_QNAME, FindPersonenByKriterienResponse0220.class, FindLieferantenByKriterien0220Response.class, response);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindKundenByKriterien0220.class)
    public JAXBElement<FindPersonenByKriterienRequest0220> createFindKundenByKriterien0220Kriterien(FindPersonenByKriterienRequest0220 request) {
        return new JAXBElement<>(_Kriterien_QNAME, FindPersonenByKriterienRequest0220.class, FindKundenByKriterien0220.class, request);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindKundenByKriterien_02_20Result", scope = FindKundenByKriterien0220Response.class)
    public JAXBElement<FindPersonenByKriterienResponse0220> createFindKundenByKriterien0220ResponseFindKundenByKriterien0220Result(FindPersonenByKriterienResponse0220 response) {
        return new JAXBElement<>(_FindKundenByKriterien0220ResponseFindKundenByKriterien0220Result_QNAME, FindPersonenByKriterienResponse0220.class, FindKundenByKriterien0220Response.class, response);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindSteuerobjekteByKriterien0220.class)
    public JAXBElement<FindSteuerobjekteByKriterienRequest0220> createFindSteuerobjekteByKriterien0220Kriterien(FindSteuerobjekteByKriterienRequest0220 request) {
        return new JAXBElement<>(_Kriterien_QNAME, FindSteuerobjekteByKriterienRequest0220.class, FindSteuerobjekteByKriterien0220.class, request);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjekteByKriterien_02_20Result", scope = FindSteuerobjekteByKriterien0220Response.class)
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0220> createFindSteuerobjekteByKriterien0220ResponseFindSteuerobjekteByKriterien0220Result(FindSteuerobjektAbgabenByKriterienResp0220 resp) {
        return new JAXBElement<>(_FindSteuerobjekteByKriterien0220ResponseFindSteuerobjekteByKriterien0220Result_QNAME, FindSteuerobjektAbgabenByKriterienResp0220.class, FindSteuerobjekteByKriterien0220Response.class, resp);
    }
    
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindKoreDatenByKriterien_01_10Result", scope = FindKoreDatenByKriterien0110Response.class)
    public JAXBElement<FindKoreDatenByKriterienResp0110> createFindKoreDatenByKriterien0110ResponseFindKoreDatenByKriterien0110Result(FindKoreDatenByKriterienResp0110 resp){
    	return new JAXBElement<>(_FindKoreDatenByKriterien0110ResponseFindKoreDatenByKriterien0110Result_QNAME, FindKoreDatenByKriterienResp0110.class, FindKoreDatenByKriterien0110Response.class, resp);
    }

    /**
     * Builds the JAXB elements for the search service's request and response wrappers,
     * one factory method per operation.
     */

    private static final QName _Request_QNAME = new QName("http://www.k-5.at/publicservices/search", "request");

    private static final QName _FindAbgabenByKriterien0220Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterien_02_20Result");

    private static final QName _FindGraeberByKriterien0220Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterien_02_20Result");

    private static final QName _FindVermoegenskontenByKriterien0220Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindVermoegenskontenByKriterien_02_20Result");

    private static final QName _FindAbgabenByKriterien0221Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterien_02_21Result");

    private static final QName _FindPersonenByKriterien0223Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterien_02_23Result");

    private static final QName _FindLieferantenByKriterien0223Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindLieferantenByKriterien_02_23Result");

    private static final QName _FindKundenByKriterien0223Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindKundenByKriterien_02_23Result");

    private static final QName _FindHaushaltskontenByKriterien0224Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindHaushaltskontenByKriterien_02_24Result");

    private static final QName _FindVorhabenByKriterien0224Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindVorhabenByKriterien_02_24Result");

    private static final QName _FindAbgabenByKriterien0300Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterien_03_00Result");

    private static final QName _FindAbgabenByKriterien0301Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterien_03_01Result");

    private static final QName _FindGraeberByKriterien0303Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterien_03_03Result");

    private static final QName _FindSteuerobjekteByKriterien0303Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjekteByKriterien_03_03Result");

    private static final QName _FindAbgabenByKriterien0303Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindAbgabenByKriterien_03_03Result");

    private static final QName _FindPersonenByKriterien0304Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterien_03_04Result");

    private static final QName _FindLieferantenByKriterien0304Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindLieferantenByKriterien_03_04Result");

    private static final QName _FindKundenByKriterien0304Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindKundenByKriterien_03_04Result");

    private static final QName _FindGraeberByKriterien0304Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindGraeberByKriterien_03_04Result");

    private static final QName _FindSteuerobjekteByKriterien0304Result_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjekteByKriterien_03_04Result");


    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindAbgabenByKriterienRequest0220 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindAbgabenByKriterien0220 .class)
    public JAXBElement<FindAbgabenByKriterienRequest0220> createFindAbgabenByKriterien0220Kriterien(FindAbgabenByKriterienRequest0220 value) {
        return new JAXBElement<FindAbgabenByKriterienRequest0220>(_Kriterien_QNAME, FindAbgabenByKriterienRequest0220 .class, FindAbgabenByKriterien0220 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0220 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindAbgabenByKriterien_02_20Result", scope = FindAbgabenByKriterien0220Response.class)
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0220> createFindAbgabenByKriterien0220ResponseFindAbgabenByKriterien0220Result(FindSteuerobjektAbgabenByKriterienResp0220 value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp0220>(_FindAbgabenByKriterien0220Result_QNAME, FindSteuerobjektAbgabenByKriterienResp0220 .class, FindAbgabenByKriterien0220Response.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindGraeberByKriterienRequest0202 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindGraeberByKriterien0220 .class)
    public JAXBElement<FindGraeberByKriterienRequest0202> createFindGraeberByKriterien0220Kriterien(FindGraeberByKriterienRequest0202 value) {
        return new JAXBElement<FindGraeberByKriterienRequest0202>(_Kriterien_QNAME, FindGraeberByKriterienRequest0202 .class, FindGraeberByKriterien0220 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindGraeberByKriterienResp0220 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindGraeberByKriterien_02_20Result", scope = FindGraeberByKriterien0220Response.class)
    public JAXBElement<FindGraeberByKriterienResp0220> createFindGraeberByKriterien0220ResponseFindGraeberByKriterien0220Result(FindGraeberByKriterienResp0220 value) {
        return new JAXBElement<FindGraeberByKriterienResp0220>(_FindGraeberByKriterien0220Result_QNAME, FindGraeberByKriterienResp0220 .class, FindGraeberByKriterien0220Response.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindVermoegenskontenByKriterienReq0220 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindVermoegenskontenByKriterien0220 .class)
    public JAXBElement<FindVermoegenskontenByKriterienReq0220> createFindVermoegenskontenByKriterien0220Kriterien(FindVermoegenskontenByKriterienReq0220 value) {
        return new JAXBElement<FindVermoegenskontenByKriterienReq0220>(_Kriterien_QNAME, FindVermoegenskontenByKriterienReq0220 .class, FindVermoegenskontenByKriterien0220 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindVermoegenskontenByKriterienResp0212 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindVermoegenskontenByKriterien_02_20Result", scope = FindVermoegenskontenByKriterien0220Response.class)
    public JAXBElement<FindVermoegenskontenByKriterienResp0212> createFindVermoegenskontenByKriterien0220ResponseFindVermoegenskontenByKriterien0220Result(FindVermoegenskontenByKriterienResp0212 value) {
        return new JAXBElement<FindVermoegenskontenByKriterienResp0212>(_FindVermoegenskontenByKriterien0220Result_QNAME, FindVermoegenskontenByKriterienResp0212 .class, FindVermoegenskontenByKriterien0220Response.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindAbgabenByKriterienRequest0221 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindAbgabenByKriterien0221 .class)
    public JAXBElement<FindAbgabenByKriterienRequest0221> createFindAbgabenByKriterien0221Kriterien(FindAbgabenByKriterienRequest0221 value) {
        return new JAXBElement<FindAbgabenByKriterienRequest0221>(_Kriterien_QNAME, FindAbgabenByKriterienRequest0221 .class, FindAbgabenByKriterien0221 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0221 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindAbgabenByKriterien_02_21Result", scope = FindAbgabenByKriterien0221Response.class)
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0221> createFindAbgabenByKriterien0221ResponseFindAbgabenByKriterien0221Result(FindSteuerobjektAbgabenByKriterienResp0221 value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp0221>(_FindAbgabenByKriterien0221Result_QNAME, FindSteuerobjektAbgabenByKriterienResp0221 .class, FindAbgabenByKriterien0221Response.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienRequest0223 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindPersonenByKriterien0223 .class)
    public JAXBElement<FindPersonenByKriterienRequest0223> createFindPersonenByKriterien0223Kriterien(FindPersonenByKriterienRequest0223 value) {
        return new JAXBElement<FindPersonenByKriterienRequest0223>(_Kriterien_QNAME, FindPersonenByKriterienRequest0223 .class, FindPersonenByKriterien0223 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienResponse0223 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindPersonenByKriterien_02_23Result", scope = FindPersonenByKriterien0223Response.class)
    public JAXBElement<FindPersonenByKriterienResponse0223> createFindPersonenByKriterien0223ResponseFindPersonenByKriterien0223Result(FindPersonenByKriterienResponse0223 value) {
        return new JAXBElement<FindPersonenByKriterienResponse0223>(_FindPersonenByKriterien0223Result_QNAME, FindPersonenByKriterienResponse0223 .class, FindPersonenByKriterien0223Response.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienRequest0223 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindLieferantenByKriterien0223 .class)
    public JAXBElement<FindPersonenByKriterienRequest0223> createFindLieferantenByKriterien0223Kriterien(FindPersonenByKriterienRequest0223 value) {
        return new JAXBElement<FindPersonenByKriterienRequest0223>(_Kriterien_QNAME, FindPersonenByKriterienRequest0223 .class, FindLieferantenByKriterien0223 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienResponse0223 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindLieferantenByKriterien_02_23Result", scope = FindLieferantenByKriterien0223Response.class)
    public JAXBElement<FindPersonenByKriterienResponse0223> createFindLieferantenByKriterien0223ResponseFindLieferantenByKriterien0223Result(FindPersonenByKriterienResponse0223 value) {
        return new JAXBElement<FindPersonenByKriterienResponse0223>(_FindLieferantenByKriterien0223Result_QNAME, FindPersonenByKriterienResponse0223 .class, FindLieferantenByKriterien0223Response.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienRequest0223 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindKundenByKriterien0223 .class)
    public JAXBElement<FindPersonenByKriterienRequest0223> createFindKundenByKriterien0223Kriterien(FindPersonenByKriterienRequest0223 value) {
        return new JAXBElement<FindPersonenByKriterienRequest0223>(_Kriterien_QNAME, FindPersonenByKriterienRequest0223 .class, FindKundenByKriterien0223 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienResponse0223 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindKundenByKriterien_02_23Result", scope = FindKundenByKriterien0223Response.class)
    public JAXBElement<FindPersonenByKriterienResponse0223> createFindKundenByKriterien0223ResponseFindKundenByKriterien0223Result(FindPersonenByKriterienResponse0223 value) {
        return new JAXBElement<FindPersonenByKriterienResponse0223>(_FindKundenByKriterien0223Result_QNAME, FindPersonenByKriterienResponse0223 .class, FindKundenByKriterien0223Response.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindHaushaltskontenByKriterienReq0224 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindHaushaltskontenByKriterien0224 .class)
    public JAXBElement<FindHaushaltskontenByKriterienReq0224> createFindHaushaltskontenByKriterien0224Kriterien(FindHaushaltskontenByKriterienReq0224 value) {
        return new JAXBElement<FindHaushaltskontenByKriterienReq0224>(_Kriterien_QNAME, FindHaushaltskontenByKriterienReq0224 .class, FindHaushaltskontenByKriterien0224 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindHaushaltskontenByKriterienResp0224 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindHaushaltskontenByKriterien_02_24Result", scope = FindHaushaltskontenByKriterien0224Response.class)
    public JAXBElement<FindHaushaltskontenByKriterienResp0224> createFindHaushaltskontenByKriterien0224ResponseFindHaushaltskontenByKriterien0224Result(FindHaushaltskontenByKriterienResp0224 value) {
        return new JAXBElement<FindHaushaltskontenByKriterienResp0224>(_FindHaushaltskontenByKriterien0224Result_QNAME, FindHaushaltskontenByKriterienResp0224 .class, FindHaushaltskontenByKriterien0224Response.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindVorhabenByKriterienReq0212 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "request", scope = FindVorhabenByKriterien0224 .class)
    public JAXBElement<FindVorhabenByKriterienReq0212> createFindVorhabenByKriterien0224Request(FindVorhabenByKriterienReq0212 value) {
        return new JAXBElement<FindVorhabenByKriterienReq0212>(_Request_QNAME, FindVorhabenByKriterienReq0212 .class, FindVorhabenByKriterien0224 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindVorhabenByKriterienResp0224 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindVorhabenByKriterien_02_24Result", scope = FindVorhabenByKriterien0224Response.class)
    public JAXBElement<FindVorhabenByKriterienResp0224> createFindVorhabenByKriterien0224ResponseFindVorhabenByKriterien0224Result(FindVorhabenByKriterienResp0224 value) {
        return new JAXBElement<FindVorhabenByKriterienResp0224>(_FindVorhabenByKriterien0224Result_QNAME, FindVorhabenByKriterienResp0224 .class, FindVorhabenByKriterien0224Response.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindAbgabenByKriterienRequest0300 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "request", scope = FindAbgabenByKriterien0300 .class)
    public JAXBElement<FindAbgabenByKriterienRequest0300> createFindAbgabenByKriterien0300Request(FindAbgabenByKriterienRequest0300 value) {
        return new JAXBElement<FindAbgabenByKriterienRequest0300>(_Request_QNAME, FindAbgabenByKriterienRequest0300 .class, FindAbgabenByKriterien0300 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0221 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindAbgabenByKriterien_03_00Result", scope = FindAbgabenByKriterien0300Response.class)
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0221> createFindAbgabenByKriterien0300ResponseFindAbgabenByKriterien0300Result(FindSteuerobjektAbgabenByKriterienResp0221 value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp0221>(_FindAbgabenByKriterien0300Result_QNAME, FindSteuerobjektAbgabenByKriterienResp0221 .class, FindAbgabenByKriterien0300Response.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindAbgabenByKriterienRequest0300 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "request", scope = FindAbgabenByKriterien0301 .class)
    public JAXBElement<FindAbgabenByKriterienRequest0300> createFindAbgabenByKriterien0301Request(FindAbgabenByKriterienRequest0300 value) {
        return new JAXBElement<FindAbgabenByKriterienRequest0300>(_Request_QNAME, FindAbgabenByKriterienRequest0300 .class, FindAbgabenByKriterien0301 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0301 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindAbgabenByKriterien_03_01Result", scope = FindAbgabenByKriterien0301Response.class)
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0301> createFindAbgabenByKriterien0301ResponseFindAbgabenByKriterien0301Result(FindSteuerobjektAbgabenByKriterienResp0301 value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp0301>(_FindAbgabenByKriterien0301Result_QNAME, FindSteuerobjektAbgabenByKriterienResp0301 .class, FindAbgabenByKriterien0301Response.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindGraeberByKriterienRequest0202 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "request", scope = FindGraeberByKriterien0303 .class)
    public JAXBElement<FindGraeberByKriterienRequest0202> createFindGraeberByKriterien0303Request(FindGraeberByKriterienRequest0202 value) {
        return new JAXBElement<FindGraeberByKriterienRequest0202>(_Request_QNAME, FindGraeberByKriterienRequest0202 .class, FindGraeberByKriterien0303 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindGraeberByKriterienResp0303 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindGraeberByKriterien_03_03Result", scope = FindGraeberByKriterien0303Response.class)
    public JAXBElement<FindGraeberByKriterienResp0303> createFindGraeberByKriterien0303ResponseFindGraeberByKriterien0303Result(FindGraeberByKriterienResp0303 value) {
        return new JAXBElement<FindGraeberByKriterienResp0303>(_FindGraeberByKriterien0303Result_QNAME, FindGraeberByKriterienResp0303 .class, FindGraeberByKriterien0303Response.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindSteuerobjekteByKriterienRequest0303 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "request", scope = FindSteuerobjekteByKriterien0303 .class)
    public JAXBElement<FindSteuerobjekteByKriterienRequest0303> createFindSteuerobjekteByKriterien0303Request(FindSteuerobjekteByKriterienRequest0303 value) {
        return new JAXBElement<FindSteuerobjekteByKriterienRequest0303>(_Request_QNAME, FindSteuerobjekteByKriterienRequest0303 .class, FindSteuerobjekteByKriterien0303 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0303 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjekteByKriterien_03_03Result", scope = FindSteuerobjekteByKriterien0303Response.class)
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0303> createFindSteuerobjekteByKriterien0303ResponseFindSteuerobjekteByKriterien0303Result(FindSteuerobjektAbgabenByKriterienResp0303 value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp0303>(_FindSteuerobjekteByKriterien0303Result_QNAME, FindSteuerobjektAbgabenByKriterienResp0303 .class, FindSteuerobjekteByKriterien0303Response.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindAbgabenByKriterienRequest0300 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "request", scope = FindAbgabenByKriterien0303 .class)
    public JAXBElement<FindAbgabenByKriterienRequest0300> createFindAbgabenByKriterien0303Request(FindAbgabenByKriterienRequest0300 value) {
        return new JAXBElement<FindAbgabenByKriterienRequest0300>(_Request_QNAME, FindAbgabenByKriterienRequest0300 .class, FindAbgabenByKriterien0303 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0303 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindAbgabenByKriterien_03_03Result", scope = FindAbgabenByKriterien0303Response.class)
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0303> createFindAbgabenByKriterien0303ResponseFindAbgabenByKriterien0303Result(FindSteuerobjektAbgabenByKriterienResp0303 value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp0303>(_FindAbgabenByKriterien0303Result_QNAME, FindSteuerobjektAbgabenByKriterienResp0303 .class, FindAbgabenByKriterien0303Response.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienRequest0223 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindPersonenByKriterien0304 .class)
    public JAXBElement<FindPersonenByKriterienRequest0223> createFindPersonenByKriterien0304Kriterien(FindPersonenByKriterienRequest0223 value) {
        return new JAXBElement<FindPersonenByKriterienRequest0223>(_Kriterien_QNAME, FindPersonenByKriterienRequest0223 .class, FindPersonenByKriterien0304 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienResponse0304 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindPersonenByKriterien_03_04Result", scope = FindPersonenByKriterien0304Response.class)
    public JAXBElement<FindPersonenByKriterienResponse0304> createFindPersonenByKriterien0304ResponseFindPersonenByKriterien0304Result(FindPersonenByKriterienResponse0304 value) {
        return new JAXBElement<FindPersonenByKriterienResponse0304>(_FindPersonenByKriterien0304Result_QNAME, FindPersonenByKriterienResponse0304 .class, FindPersonenByKriterien0304Response.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienRequest0223 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindLieferantenByKriterien0304 .class)
    public JAXBElement<FindPersonenByKriterienRequest0223> createFindLieferantenByKriterien0304Kriterien(FindPersonenByKriterienRequest0223 value) {
        return new JAXBElement<FindPersonenByKriterienRequest0223>(_Kriterien_QNAME, FindPersonenByKriterienRequest0223 .class, FindLieferantenByKriterien0304 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienResponse0304 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindLieferantenByKriterien_03_04Result", scope = FindLieferantenByKriterien0304Response.class)
    public JAXBElement<FindPersonenByKriterienResponse0304> createFindLieferantenByKriterien0304ResponseFindLieferantenByKriterien0304Result(FindPersonenByKriterienResponse0304 value) {
        return new JAXBElement<FindPersonenByKriterienResponse0304>(_FindLieferantenByKriterien0304Result_QNAME, FindPersonenByKriterienResponse0304 .class, FindLieferantenByKriterien0304Response.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienRequest0223 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "kriterien", scope = FindKundenByKriterien0304 .class)
    public JAXBElement<FindPersonenByKriterienRequest0223> createFindKundenByKriterien0304Kriterien(FindPersonenByKriterienRequest0223 value) {
        return new JAXBElement<FindPersonenByKriterienRequest0223>(_Kriterien_QNAME, FindPersonenByKriterienRequest0223 .class, FindKundenByKriterien0304 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindPersonenByKriterienResponse0304 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindKundenByKriterien_03_04Result", scope = FindKundenByKriterien0304Response.class)
    public JAXBElement<FindPersonenByKriterienResponse0304> createFindKundenByKriterien0304ResponseFindKundenByKriterien0304Result(FindPersonenByKriterienResponse0304 value) {
        return new JAXBElement<FindPersonenByKriterienResponse0304>(_FindKundenByKriterien0304Result_QNAME, FindPersonenByKriterienResponse0304 .class, FindKundenByKriterien0304Response.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindGraeberByKriterienRequest0202 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "request", scope = FindGraeberByKriterien0304 .class)
    public JAXBElement<FindGraeberByKriterienRequest0202> createFindGraeberByKriterien0304Request(FindGraeberByKriterienRequest0202 value) {
        return new JAXBElement<FindGraeberByKriterienRequest0202>(_Request_QNAME, FindGraeberByKriterienRequest0202 .class, FindGraeberByKriterien0304 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindGraeberByKriterienResp0304 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindGraeberByKriterien_03_04Result", scope = FindGraeberByKriterien0304Response.class)
    public JAXBElement<FindGraeberByKriterienResp0304> createFindGraeberByKriterien0304ResponseFindGraeberByKriterien0304Result(FindGraeberByKriterienResp0304 value) {
        return new JAXBElement<FindGraeberByKriterienResp0304>(_FindGraeberByKriterien0304Result_QNAME, FindGraeberByKriterienResp0304 .class, FindGraeberByKriterien0304Response.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindSteuerobjekteByKriterienRequest0303 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "request", scope = FindSteuerobjekteByKriterien0304 .class)
    public JAXBElement<FindSteuerobjekteByKriterienRequest0303> createFindSteuerobjekteByKriterien0304Request(FindSteuerobjekteByKriterienRequest0303 value) {
        return new JAXBElement<FindSteuerobjekteByKriterienRequest0303>(_Request_QNAME, FindSteuerobjekteByKriterienRequest0303 .class, FindSteuerobjekteByKriterien0304 .class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0304 }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjekteByKriterien_03_04Result", scope = FindSteuerobjekteByKriterien0304Response.class)
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0304> createFindSteuerobjekteByKriterien0304ResponseFindSteuerobjekteByKriterien0304Result(FindSteuerobjektAbgabenByKriterienResp0304 value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp0304>(_FindSteuerobjekteByKriterien0304Result_QNAME, FindSteuerobjektAbgabenByKriterienResp0304 .class, FindSteuerobjekteByKriterien0304Response.class, value);
    }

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


    /**
     * Declares qualified names for the search service elements and the factory methods that wrap
     * values as JAXB elements for them.
     */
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

    /**
     * Factory for the search service types. Holds the qualified element names and the
     * element factory methods, among them those for the Vorhaben, FindVorhabenByKriterienResp
     * and Haushaltskonto elements.
     */
    private static final QName bezeichnungName = new QName("http://www.k-5.at/publicservices/search", "Bezeichnung");
    private static final QName erlauterungBuName = new QName("http://www.k-5.at/publicservices/search", "ErlauterungBu");
    private static final QName erlauterungRaName = new QName("http://www.k-5.at/publicservices/search", "ErlauterungRa");
    private static final QName vorhabenName = new QName("http://www.k-5.at/publicservices/search", "Vorhaben");
    private static final QName vorhabensCodeName = new QName("http://www.k-5.at/publicservices/search", "VorhabensCode");
    private static final QName wirksamAbJahrName = new QName("http://www.k-5.at/publicservices/search", "WirksamAbJahr");
    private static final QName wirksamBisJahrName = new QName("http://www.k-5.at/publicservices/search", "WirksamBisJahr");
    private static final QName abteilungBezName = new QName("http://www.k-5.at/publicservices/search", "AbteilungBez");
    private static final QName abteilungKzName = new QName("http://www.k-5.at/publicservices/search", "AbteilungKz");
    private static final QName anfangsstandBruttoName = new QName("http://www.k-5.at/publicservices/search", "AnfangsstandBrutto");
    private static final QName anfangsstandNettoName = new QName("http://www.k-5.at/publicservices/search", "AnfangsstandNetto");
    private static final QName anfangsstandUstName = new QName("http://www.k-5.at/publicservices/search", "AnfangsstandUst");
    private static final QName anordnungsBefugterBezName = new QName("http://www.k-5.at/publicservices/search", "AnordnungsBefugterBez");
    private static final QName anordnungsBefugterKzName = new QName("http://www.k-5.at/publicservices/search", "AnordnungsBefugterKz");
    private static final QName ansatzName = new QName("http://www.k-5.at/publicservices/search", "Ansatz");
    private static final QName ansatzBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "AnsatzBezeichnung");
    private static final QName bestellungenName = new QName("http://www.k-5.at/publicservices/search", "Bestellungen");
    private static final QName buchungenName = new QName("http://www.k-5.at/publicservices/search", "Buchungen");
    private static final QName deckungsKreisName = new QName("http://www.k-5.at/publicservices/search", "DeckungsKreis");
    private static final QName ehGenehmigterVoranschlagName = new QName("http://www.k-5.at/publicservices/search", "EHGenehmigterVoranschlag");
    private static final QName ehVerfuegbarerVoranschlagName = new QName("http://www.k-5.at/publicservices/search", "EHVerfuegbarerVoranschlag");
    private static final QName ehVoranschlagsUebertragungenName = new QName("http://www.k-5.at/publicservices/search", "EHVoranschlagsUebertragungen");
    private static final QName fhGenehmigteUeberschreitungenName = new QName("http://www.k-5.at/publicservices/search", "FHGenehmigteUeberschreitungen");
    private static final QName fhGenehmigterVoranschlagName = new QName("http://www.k-5.at/publicservices/search", "FHGenehmigterVoranschlag");
    private static final QName fhVerfuegbarerVoranschlagName = new QName("http://www.k-5.at/publicservices/search", "FHVerfuegbarerVoranschlag");
    private static final QName fhVoranschlagsUebertragungenName = new QName("http://www.k-5.at/publicservices/search", "FHVoranschlagsUebertragungen");
    private static final QName genehmigteUeberschreitungenName = new QName("http://www.k-5.at/publicservices/search", "GenehmigteUeberschreitungen");
    private static final QName genehmigterVoranschlagName = new QName("http://www.k-5.at/publicservices/search", "GenehmigterVoranschlag");
    private static final QName habenName = new QName("http://www.k-5.at/publicservices/search", "Haben");
    private static final QName haushaltskontoName = new QName("http://www.k-5.at/publicservices/search", "Haushaltskonto");
    private static final QName hinweisName = new QName("http://www.k-5.at/publicservices/search", "Hinweis");
    private static final QName kreditRestName = new QName("http://www.k-5.at/publicservices/search", "KreditRest");
    private static final QName mvagFinanzierungKzName = new QName("http://www.k-5.at/publicservices/search", "MVAGFinanzierungKz");
    private static final QName mvagVermoegenErgebnisKzName = new QName("http://www.k-5.at/publicservices/search", "MVAGVermoegenErgebnisKz");
    private static final QName politischerReferentBezName = new QName("http://www.k-5.at/publicservices/search", "PolitischerReferentBez");
    private static final QName politischerReferentKzName = new QName("http://www.k-5.at/publicservices/search", "PolitischerReferentKz");
    private static final QName postName = new QName("http://www.k-5.at/publicservices/search", "Post");
    private static final QName postBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "PostBezeichnung");
    private static final QName projektBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "ProjektBezeichnung");
    private static final QName projektNummerName = new QName("http://www.k-5.at/publicservices/search", "ProjektNummer");
    private static final QName rechnungName = new QName("http://www.k-5.at/publicservices/search", "Rechnung");
    private static final QName rechnungenName = new QName("http://www.k-5.at/publicservices/search", "Rechnungen");
    private static final QName saldovortragName = new QName("http://www.k-5.at/publicservices/search", "Saldovortrag");
    private static final QName sollName = new QName("http://www.k-5.at/publicservices/search", "Soll");
    private static final QName summeHabenName = new QName("http://www.k-5.at/publicservices/search", "SummeHaben");
    private static final QName summeIstName = new QName("http://www.k-5.at/publicservices/search", "SummeIst");

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bezeichnung", scope = Vorhaben0224.class)
    public JAXBElement<String> createVorhaben0224Bezeichnung(String value) {
        return new JAXBElement<>(bezeichnungName, String.class, Vorhaben0224.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ErlauterungBu", scope = Vorhaben0224.class)
    public JAXBElement<String> createVorhaben0224ErlauterungBu(String value) {
        return new JAXBElement<>(erlauterungBuName, String.class, Vorhaben0224.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ErlauterungRa", scope = Vorhaben0224.class)
    public JAXBElement<String> createVorhaben0224ErlauterungRa(String value) {
        return new JAXBElement<>(erlauterungRaName, String.class, Vorhaben0224.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vorhaben", scope = Vorhaben0224.class)
    public JAXBElement<String> createVorhaben0224Vorhaben(String value) {
        return new JAXBElement<>(vorhabenName, String.class, Vorhaben0224.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VorhabensCode", scope = Vorhaben0224.class)
    public JAXBElement<String> createVorhaben0224VorhabensCode(String value) {
        return new JAXBElement<>(vorhabensCodeName, String.class, Vorhaben0224.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "WirksamAbJahr", scope = Vorhaben0224.class)
    public JAXBElement<Integer> createVorhaben0224WirksamAbJahr(Integer value) {
        return new JAXBElement<>(wirksamAbJahrName, Integer.class, Vorhaben0224.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "WirksamBisJahr", scope = Vorhaben0224.class)
    public JAXBElement<Integer> createVorhaben0224WirksamBisJahr(Integer value) {
        return new JAXBElement<>(wirksamBisJahrName, Integer.class, Vorhaben0224.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vorhaben", scope = FindVorhabenByKriterienResp0224.class)
    public JAXBElement<ArrayOfVorhaben0224> createFindVorhabenByKriterienResp0224Vorhaben(ArrayOfVorhaben0224 value) {
        return new JAXBElement<>(vorhabenName, ArrayOfVorhaben0224.class, FindVorhabenByKriterienResp0224.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AbteilungBez", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205AbteilungBez(String value) {
        return new JAXBElement<>(abteilungBezName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AbteilungKz", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205AbteilungKz(String value) {
        return new JAXBElement<>(abteilungKzName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnfangsstandBrutto", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205AnfangsstandBrutto(BigDecimal value) {
        return new JAXBElement<>(anfangsstandBruttoName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnfangsstandNetto", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205AnfangsstandNetto(BigDecimal value) {
        return new JAXBElement<>(anfangsstandNettoName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnfangsstandUst", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205AnfangsstandUst(BigDecimal value) {
        return new JAXBElement<>(anfangsstandUstName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugterBez", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205AnordnungsBefugterBez(String value) {
        return new JAXBElement<>(anordnungsBefugterBezName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugterKz", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205AnordnungsBefugterKz(String value) {
        return new JAXBElement<>(anordnungsBefugterKzName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Ansatz", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205Ansatz(String value) {
        return new JAXBElement<>(ansatzName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnsatzBezeichnung", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205AnsatzBezeichnung(String value) {
        return new JAXBElement<>(ansatzBezeichnungName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bestellungen", scope = Haushaltskonto0205.class)
    public JAXBElement<ArrayOfHaushaltBestellung0112> createHaushaltskonto0205Bestellungen(ArrayOfHaushaltBestellung0112 value) {
        return new JAXBElement<>(bestellungenName, ArrayOfHaushaltBestellung0112.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Buchungen", scope = Haushaltskonto0205.class)
    public JAXBElement<ArrayOfHaushaltsBuchung0205> createHaushaltskonto0205Buchungen(ArrayOfHaushaltsBuchung0205 value) {
        return new JAXBElement<>(buchungenName, ArrayOfHaushaltsBuchung0205.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "DeckungsKreis", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205DeckungsKreis(String value) {
        return new JAXBElement<>(deckungsKreisName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "EHGenehmigterVoranschlag", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205EHGenehmigterVoranschlag(BigDecimal value) {
        return new JAXBElement<>(ehGenehmigterVoranschlagName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "EHVerfuegbarerVoranschlag", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205EHVerfuegbarerVoranschlag(BigDecimal value) {
        return new JAXBElement<>(ehVerfuegbarerVoranschlagName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "EHVoranschlagsUebertragungen", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205EHVoranschlagsUebertragungen(BigDecimal value) {
        return new JAXBElement<>(ehVoranschlagsUebertragungenName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FHGenehmigteUeberschreitungen", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205FHGenehmigteUeberschreitungen(BigDecimal value) {
        return new JAXBElement<>(fhGenehmigteUeberschreitungenName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FHGenehmigterVoranschlag", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205FHGenehmigterVoranschlag(BigDecimal value) {
        return new JAXBElement<>(fhGenehmigterVoranschlagName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FHVerfuegbarerVoranschlag", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205FHVerfuegbarerVoranschlag(BigDecimal value) {
        return new JAXBElement<>(fhVerfuegbarerVoranschlagName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FHVoranschlagsUebertragungen", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205FHVoranschlagsUebertragungen(BigDecimal value) {
        return new JAXBElement<>(fhVoranschlagsUebertragungenName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GenehmigteUeberschreitungen", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205GenehmigteUeberschreitungen(BigDecimal value) {
        return new JAXBElement<>(genehmigteUeberschreitungenName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GenehmigterVoranschlag", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205GenehmigterVoranschlag(BigDecimal value) {
        return new JAXBElement<>(genehmigterVoranschlagName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Haben", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205Haben(BigDecimal value) {
        return new JAXBElement<>(habenName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Haushaltskonto", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205Haushaltskonto(String value) {
        return new JAXBElement<>(haushaltskontoName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Hinweis", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205Hinweis(String value) {
        return new JAXBElement<>(hinweisName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "KreditRest", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205KreditRest(BigDecimal value) {
        return new JAXBElement<>(kreditRestName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "MVAGFinanzierungKz", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205MVAGFinanzierungKz(String value) {
        return new JAXBElement<>(mvagFinanzierungKzName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "MVAGVermoegenErgebnisKz", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205MVAGVermoegenErgebnisKz(String value) {
        return new JAXBElement<>(mvagVermoegenErgebnisKzName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PolitischerReferentBez", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205PolitischerReferentBez(String value) {
        return new JAXBElement<>(politischerReferentBezName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PolitischerReferentKz", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205PolitischerReferentKz(String value) {
        return new JAXBElement<>(politischerReferentKzName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Post", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205Post(String value) {
        return new JAXBElement<>(postName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PostBezeichnung", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205PostBezeichnung(String value) {
        return new JAXBElement<>(postBezeichnungName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ProjektBezeichnung", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205ProjektBezeichnung(String value) {
        return new JAXBElement<>(projektBezeichnungName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ProjektNummer", scope = Haushaltskonto0205.class)
    public JAXBElement<String> createHaushaltskonto0205ProjektNummer(String value) {
        return new JAXBElement<>(projektNummerName, String.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Rechnung", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205Rechnung(BigDecimal value) {
        return new JAXBElement<>(rechnungName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Rechnungen", scope = Haushaltskonto0205.class)
    public JAXBElement<ArrayOfHaushaltEingangsRechnung0112> createHaushaltskonto0205Rechnungen(ArrayOfHaushaltEingangsRechnung0112 value) {
        return new JAXBElement<>(rechnungenName, ArrayOfHaushaltEingangsRechnung0112.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Saldovortrag", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205Saldovortrag(BigDecimal value) {
        return new JAXBElement<>(saldovortragName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Soll", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205Soll(BigDecimal value) {
        return new JAXBElement<>(sollName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SummeHaben", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205SummeHaben(BigDecimal value) {
        return new JAXBElement<>(summeHabenName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SummeIst", scope = Haushaltskonto0205.class)
    public JAXBElement<BigDecimal> createHaushaltskonto0205SummeIst(BigDecimal value) {
        return new JAXBElement<>(summeIstName, BigDecimal.class, Haushaltskonto0205.class, value);
    }

  private static final QName summeSollName = new QName("http://www.k-5.at/publicservices/search", "SummeSoll");
  private static final QName untergliederungName = new QName("http://www.k-5.at/publicservices/search", "Untergliederung");
  private static final QName ustKzName = new QName("http://www.k-5.at/publicservices/search", "UstKz");
  private static final QName ustProzName = new QName("http://www.k-5.at/publicservices/search", "UstProz");
  private static final QName vrvTypName = new QName("http://www.k-5.at/publicservices/search", "VRVTyp");
  private static final QName vaRaQuerschnittName = new QName("http://www.k-5.at/publicservices/search", "VaRaQuerschnitt");
  private static final QName verfuegbarerVoranschlagName = new QName("http://www.k-5.at/publicservices/search", "VerfuegbarerVoranschlag");

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SummeSoll", scope = Haushaltskonto0205.class)
  public JAXBElement<BigDecimal> createHaushaltskonto0205SummeSoll(final BigDecimal value) {
    return new JAXBElement<>(summeSollName, BigDecimal.class, Haushaltskonto0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Untergliederung", scope = Haushaltskonto0205.class)
  public JAXBElement<String> createHaushaltskonto0205Untergliederung(final String value) {
    return new JAXBElement<>(untergliederungName, String.class, Haushaltskonto0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstKz", scope = Haushaltskonto0205.class)
  public JAXBElement<Integer> createHaushaltskonto0205UstKz(final Integer value) {
    return new JAXBElement<>(ustKzName, Integer.class, Haushaltskonto0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstProz", scope = Haushaltskonto0205.class)
  public JAXBElement<BigDecimal> createHaushaltskonto0205UstProz(final BigDecimal value) {
    return new JAXBElement<>(ustProzName, BigDecimal.class, Haushaltskonto0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VRVTyp", scope = Haushaltskonto0205.class)
  public JAXBElement<String> createHaushaltskonto0205VRVTyp(final String value) {
    return new JAXBElement<>(vrvTypName, String.class, Haushaltskonto0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VaRaQuerschnitt", scope = Haushaltskonto0205.class)
  public JAXBElement<String> createHaushaltskonto0205VaRaQuerschnitt(final String value) {
    return new JAXBElement<>(vaRaQuerschnittName, String.class, Haushaltskonto0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VerfuegbarerVoranschlag", scope = Haushaltskonto0205.class)
  public JAXBElement<BigDecimal> createHaushaltskonto0205VerfuegbarerVoranschlag(final BigDecimal value) {
    return new JAXBElement<>(verfuegbarerVoranschlagName, BigDecimal.class, Haushaltskonto0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VerguetungsKennzeichen", scope = Haushaltskonto0205.class)
  public JAXBElement<String> createHaushaltskonto0205VerguetungsKennzeichen(final String value) {
    return new JAXBElement<>(verguetungsKennzeichenQName, String.class, Haushaltskonto0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VoranschlagsUebertragungen", scope = Haushaltskonto0205.class)
  public JAXBElement<BigDecimal> createHaushaltskonto0205VoranschlagsUebertragungen(final BigDecimal value) {
    return new JAXBElement<>(voranschlagsUebertragungenQName, BigDecimal.class, Haushaltskonto0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "WirksamBisDatum", scope = Haushaltskonto0205.class)
  public JAXBElement<XMLGregorianCalendar> createHaushaltskonto0205WirksamBisDatum(final XMLGregorianCalendar value) {
    return new JAXBElement<>(wirksamBisDatumName, XMLGregorianCalendar.class, Haushaltskonto0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zahlung", scope = Haushaltskonto0205.class)
  public JAXBElement<BigDecimal> createHaushaltskonto0205Zahlung(final BigDecimal value) {
    return new JAXBElement<>(zahlungQName, BigDecimal.class, Haushaltskonto0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugterDMSBez", scope = Haushaltskonto0224.class)
  public JAXBElement<String> createHaushaltskonto0224AnordnungsBefugterDMSBez(final String value) {
    return new JAXBElement<>(anordnungsBefugterDMSBezQName, String.class, Haushaltskonto0224.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugterDMSKz", scope = Haushaltskonto0224.class)
  public JAXBElement<String> createHaushaltskonto0224AnordnungsBefugterDMSKz(final String value) {
    return new JAXBElement<>(anordnungsBefugterDMSKzQName, String.class, Haushaltskonto0224.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "RechnungskategorieBez", scope = Haushaltskonto0224.class)
  public JAXBElement<String> createHaushaltskonto0224RechnungskategorieBez(final String value) {
    return new JAXBElement<>(rechnungskategorieBezQName, String.class, Haushaltskonto0224.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "RechnungskategorieKz", scope = Haushaltskonto0224.class)
  public JAXBElement<String> createHaushaltskonto0224RechnungskategorieKz(final String value) {
    return new JAXBElement<>(rechnungskategorieKzQName, String.class, Haushaltskonto0224.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SachlicherPrueferDMSBez", scope = Haushaltskonto0224.class)
  public JAXBElement<String> createHaushaltskonto0224SachlicherPrueferDMSBez(final String value) {
    return new JAXBElement<>(sachlicherPrueferDMSBezQName, String.class, Haushaltskonto0224.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SachlicherPrueferDMSKz", scope = Haushaltskonto0224.class)
  public JAXBElement<String> createHaushaltskonto0224SachlicherPrueferDMSKz(final String value) {
    return new JAXBElement<>(sachlicherPrueferDMSKzQName, String.class, Haushaltskonto0224.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Haushaltskonten", scope = FindHaushaltskontenByKriterienResp0224.class)
  public JAXBElement<ArrayOfHaushaltskonto0224> createFindHaushaltskontenByKriterienResp0224Haushaltskonten(final ArrayOfHaushaltskonto0224 value) {
    return new JAXBElement<>(haushaltskontenName, ArrayOfHaushaltskonto0224.class, FindHaushaltskontenByKriterienResp0224.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AbteilungBez", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203AbteilungBez(final String value) {
    return new JAXBElement<>(abteilungBezName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AbteilungKz", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203AbteilungKz(final String value) {
    return new JAXBElement<>(abteilungKzName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugterBez", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203AnordnungsBefugterBez(final String value) {
    return new JAXBElement<>(anordnungsBefugterBezName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugterKz", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203AnordnungsBefugterKz(final String value) {
    return new JAXBElement<>(anordnungsBefugterKzName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Ansatz", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203Ansatz(final String value) {
    return new JAXBElement<>(ansatzName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnsatzBezeichnung", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203AnsatzBezeichnung(final String value) {
    return new JAXBElement<>(ansatzBezeichnungName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BetragBis", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<BigDecimal> createFindHaushaltskontenByKriterienReq0203BetragBis(final BigDecimal value) {
    return new JAXBElement<>(betragBisQName, BigDecimal.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BetragVon", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<BigDecimal> createFindHaushaltskontenByKriterienReq0203BetragVon(final BigDecimal value) {
    return new JAXBElement<>(betragVonQName, BigDecimal.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BuchungsDatumBis", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<XMLGregorianCalendar> createFindHaushaltskontenByKriterienReq0203BuchungsDatumBis(final XMLGregorianCalendar value) {
    return new JAXBElement<>(buchungsDatumBisQName, XMLGregorianCalendar.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BuchungsDatumVon", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<XMLGregorianCalendar> createFindHaushaltskontenByKriterienReq0203BuchungsDatumVon(final XMLGregorianCalendar value) {
    return new JAXBElement<>(buchungsDatumVonQName, XMLGregorianCalendar.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Buchungstext", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203Buchungstext(final String value) {
    return new JAXBElement<>(buchungstextQName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "DeckungsKreis", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203DeckungsKreis(final String value) {
    return new JAXBElement<>(deckungsKreisName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Hinweis", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203Hinweis(final String value) {
    return new JAXBElement<>(hinweisName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PolitischerReferentBez", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203PolitischerReferentBez(final String value) {
    return new JAXBElement<>(politischerReferentBezName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PolitischerReferentKz", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203PolitischerReferentKz(final String value) {
    return new JAXBElement<>(politischerReferentKzName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Post", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203Post(final String value) {
    return new JAXBElement<>(postName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PostBezeichnung", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203PostBezeichnung(final String value) {
    return new JAXBElement<>(postBezeichnungName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Untergliederung", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203Untergliederung(final String value) {
    return new JAXBElement<>(untergliederungName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VaRaQuerschnitt", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203VaRaQuerschnitt(final String value) {
    return new JAXBElement<>(vaRaQuerschnittName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VerguetungsKennzeichen", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203VerguetungsKennzeichen(final String value) {
    return new JAXBElement<>(verguetungsKennzeichenQName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Haushalt", scope = FindHaushaltskontenByKriterienReq0205.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0205Haushalt(final String value) {
    return new JAXBElement<>(haushaltQName, String.class, FindHaushaltskontenByKriterienReq0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "MVAGFinanzierungKz", scope = FindHaushaltskontenByKriterienReq0205.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0205MVAGFinanzierungKz(final String value) {
    return new JAXBElement<>(mvagFinanzierungKzName, String.class, FindHaushaltskontenByKriterienReq0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "MVAGVermoegenErgebnisKz", scope = FindHaushaltskontenByKriterienReq0205.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0205MVAGVermoegenErgebnisKz(final String value) {
    return new JAXBElement<>(mvagVermoegenErgebnisKzName, String.class, FindHaushaltskontenByKriterienReq0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ProjektNr", scope = FindHaushaltskontenByKriterienReq0205.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0205ProjektNr(final String value) {
    return new JAXBElement<>(projektNrQName, String.class, FindHaushaltskontenByKriterienReq0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugterDMSBez", scope = FindHaushaltskontenByKriterienReq0224.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0224AnordnungsBefugterDMSBez(final String value) {
    return new JAXBElement<>(anordnungsBefugterDMSBezQName, String.class, FindHaushaltskontenByKriterienReq0224.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugterDMSKz", scope = FindHaushaltskontenByKriterienReq0224.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0224AnordnungsBefugterDMSKz(final String value) {
    return new JAXBElement<>(anordnungsBefugterDMSKzQName, String.class, FindHaushaltskontenByKriterienReq0224.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "RechnungskategorieBez", scope = FindHaushaltskontenByKriterienReq0224.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0224RechnungskategorieBez(final String value) {
    return new JAXBElement<>(rechnungskategorieBezQName, String.class, FindHaushaltskontenByKriterienReq0224.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "RechnungskategorieKz", scope = FindHaushaltskontenByKriterienReq0224.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0224RechnungskategorieKz(final String value) {
    return new JAXBElement<>(rechnungskategorieKzQName, String.class, FindHaushaltskontenByKriterienReq0224.class, value);
  }

    private static final QName statusName = new QName("http://www.k-5.at/publicservices/search", "Status");
    private static final QName steuerobjektResultListName = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResultList");
    private static final QName abgabenName = new QName("http://www.k-5.at/publicservices/search", "Abgaben");
    private static final QName namensErgaenzungName = new QName("http://www.k-5.at/publicservices/search", "NamensErgaenzung");
    private static final QName objektAdresseName = new QName("http://www.k-5.at/publicservices/search", "ObjektAdresse");
    private static final QName objektBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "ObjektBezeichnung");
    private static final QName zustellbevollmaechtigterName = new QName("http://www.k-5.at/publicservices/search", "Zustellbevollmaechtigter");
    private static final QName kundeName = new QName("http://www.k-5.at/publicservices/search", "Kunde");
    private static final QName steuerobjekteName = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekte");
    private static final QName grabDatenName = new QName("http://www.k-5.at/publicservices/search", "GrabDaten");
    private static final QName uidNummerName = new QName("http://www.k-5.at/publicservices/search", "UIDNummer");
    private static final QName k5PersonenIdName = new QName("http://www.k-5.at/publicservices/search", "K5PersonenId");
    private static final QName personenName = new QName("http://www.k-5.at/publicservices/search", "Personen");
    private static final QName firmenbuchNrName = new QName("http://www.k-5.at/publicservices/search", "FirmenbuchNr");
    private static final QName ibanName = new QName("http://www.k-5.at/publicservices/search", "IBAN");

    private static final QName tarifBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "TarifBezeichnung");
    private static final QName referenzInfoName = new QName("http://www.k-5.at/publicservices/search", "ReferenzInfo");

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SachlicherPrueferDMSBez", scope = FindHaushaltskontenByKriterienReq0224.class)
    public JAXBElement<String> createFindHaushaltskontenByKriterienReq0224SachlicherPrueferDMSBez(String value) {
        return new JAXBElement<>(sachlicherPrueferDMSBezQName, String.class, FindHaushaltskontenByKriterienReq0224.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SachlicherPrueferDMSKz", scope = FindHaushaltskontenByKriterienReq0224.class)
    public JAXBElement<String> createFindHaushaltskontenByKriterienReq0224SachlicherPrueferDMSKz(String value) {
        return new JAXBElement<>(sachlicherPrueferDMSKzQName, String.class, FindHaushaltskontenByKriterienReq0224.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Personen", scope = FindPersonenByKriterienResponse0223.class)
    public JAXBElement<ArrayOfPerson0223> createFindPersonenByKriterienResponse0223Personen(ArrayOfPerson0223 value) {
        return new JAXBElement<>(personenName, ArrayOfPerson0223.class, FindPersonenByKriterienResponse0223.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Status", scope = FindPersonenByKriterienRequest0202.class)
    public JAXBElement<Status> createFindPersonenByKriterienRequest0202Status(Status value) {
        return new JAXBElement<>(statusName, Status.class, FindPersonenByKriterienRequest0202.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FirmenbuchNr", scope = FindPersonenByKriterienRequest0220.class)
    public JAXBElement<String> createFindPersonenByKriterienRequest0220FirmenbuchNr(String value) {
        return new JAXBElement<>(firmenbuchNrName, String.class, FindPersonenByKriterienRequest0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "IBAN", scope = FindPersonenByKriterienRequest0220.class)
    public JAXBElement<String> createFindPersonenByKriterienRequest0220IBAN(String value) {
        return new JAXBElement<>(ibanName, String.class, FindPersonenByKriterienRequest0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UIDNummer", scope = FindPersonenByKriterienRequest0220.class)
    public JAXBElement<String> createFindPersonenByKriterienRequest0220UIDNummer(String value) {
        return new JAXBElement<>(uidNummerName, String.class, FindPersonenByKriterienRequest0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "K5PersonenId", scope = FindPersonenByKriterienRequest0223.class)
    public JAXBElement<String> createFindPersonenByKriterienRequest0223K5PersonenId(String value) {
        return new JAXBElement<>(k5PersonenIdName, String.class, FindPersonenByKriterienRequest0223.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BezeichnungMehrzweckfeld", scope = Abg22TarifZeile0221.class)
    public JAXBElement<String> createAbg22TarifZeile0221BezeichnungMehrzweckfeld(String value) {
        return new JAXBElement<>(bezeichnungMehrzweckfeldName, String.class, Abg22TarifZeile0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BezeichnungSuchfeld", scope = Abg22TarifZeile0221.class)
    public JAXBElement<String> createAbg22TarifZeile0221BezeichnungSuchfeld(String value) {
        return new JAXBElement<>(bezeichnungSuchfeldName, String.class, Abg22TarifZeile0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "MengenEinheit", scope = Abg22TarifZeile0221.class)
    public JAXBElement<String> createAbg22TarifZeile0221MengenEinheit(String value) {
        return new JAXBElement<>(mengenEinheitName, String.class, Abg22TarifZeile0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ReferenzInfo", scope = Abg22TarifZeile0221.class)
    public JAXBElement<String> createAbg22TarifZeile0221ReferenzInfo(String value) {
        return new JAXBElement<>(referenzInfoName, String.class, Abg22TarifZeile0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "TarifBezeichnung", scope = Abg22TarifZeile0221.class)
    public JAXBElement<String> createAbg22TarifZeile0221TarifBezeichnung(String value) {
        return new JAXBElement<>(tarifBezeichnungName, String.class, Abg22TarifZeile0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Mengeneinheit", scope = MTAbgabe0221.class)
    public JAXBElement<String> createMTAbgabe0221Mengeneinheit(String value) {
        return new JAXBElement<>(mengeneinheitName, String.class, MTAbgabe0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "TarifBezeichnung", scope = MTAbgabe0221.class)
    public JAXBElement<String> createMTAbgabe0221TarifBezeichnung(String value) {
        return new JAXBElement<>(tarifBezeichnungName, String.class, MTAbgabe0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "TarifZeilen", scope = MTAbgabe0221.class)
    public JAXBElement<ArrayOfAbg22TarifZeile0221> createMTAbgabe0221TarifZeilen(ArrayOfAbg22TarifZeile0221 value) {
        return new JAXBElement<>(tarifZeilenName, ArrayOfAbg22TarifZeile0221.class, MTAbgabe0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abgaben", scope = Steuerobjekt0221.class)
    public JAXBElement<ArrayOfAbgabe0221> createSteuerobjekt0221Abgaben(ArrayOfAbgabe0221 value) {
        return new JAXBElement<>(abgabenName, ArrayOfAbgabe0221.class, Steuerobjekt0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "NamensErgaenzung", scope = Steuerobjekt0221.class)
    public JAXBElement<String> createSteuerobjekt0221NamensErgaenzung(String value) {
        return new JAXBElement<>(namensErgaenzungName, String.class, Steuerobjekt0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ObjektAdresse", scope = Steuerobjekt0221.class)
    public JAXBElement<Adresse0202> createSteuerobjekt0221ObjektAdresse(Adresse0202 value) {
        return new JAXBElement<>(objektAdresseName, Adresse0202.class, Steuerobjekt0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ObjektBezeichnung", scope = Steuerobjekt0221.class)
    public JAXBElement<String> createSteuerobjekt0221ObjektBezeichnung(String value) {
        return new JAXBElement<>(objektBezeichnungName, String.class, Steuerobjekt0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zustellbevollmaechtigter", scope = Steuerobjekt0221.class)
    public JAXBElement<Person0220> createSteuerobjekt0221Zustellbevollmaechtigter(Person0220 value) {
        return new JAXBElement<>(zustellbevollmaechtigterName, Person0220.class, Steuerobjekt0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kunde", scope = SteuerobjektResult0221.class)
    public JAXBElement<Person0220> createSteuerobjektResult0221Kunde(Person0220 value) {
        return new JAXBElement<>(kundeName, Person0220.class, SteuerobjektResult0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekte", scope = SteuerobjektResult0221.class)
    public JAXBElement<ArrayOfSteuerobjekt0221> createSteuerobjektResult0221Steuerobjekte(ArrayOfSteuerobjekt0221 value) {
        return new JAXBElement<>(steuerobjekteName, ArrayOfSteuerobjekt0221.class, SteuerobjektResult0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResultList", scope = FindSteuerobjektAbgabenByKriterienResp0221.class)
    public JAXBElement<ArrayOfSteuerobjektResult0221> createFindSteuerobjektAbgabenByKriterienResp0221SteuerobjektResultList(ArrayOfSteuerobjektResult0221 value) {
        return new JAXBElement<>(steuerobjektResultListName, ArrayOfSteuerobjektResult0221.class, FindSteuerobjektAbgabenByKriterienResp0221.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bestandskonto", scope = FindVermoegenskontenByKriterienReq0212.class)
    public JAXBElement<String> createFindVermoegenskontenByKriterienReq0212Bestandskonto(String value) {
        return new JAXBElement<>(bestandskontoName, String.class, FindVermoegenskontenByKriterienReq0212.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kategorie", scope = FindVermoegenskontenByKriterienReq0212.class)
    public JAXBElement<String> createFindVermoegenskontenByKriterienReq0212Kategorie(String value) {
        return new JAXBElement<>(categoryName, String.class, FindVermoegenskontenByKriterienReq0212.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "LfdNr", scope = FindVermoegenskontenByKriterienReq0212.class)
    public JAXBElement<String> createFindVermoegenskontenByKriterienReq0212LfdNr(String value) {
        return new JAXBElement<>(lfdNrName, String.class, FindVermoegenskontenByKriterienReq0212.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vermoegensart", scope = FindVermoegenskontenByKriterienReq0212.class)
    public JAXBElement<String> createFindVermoegenskontenByKriterienReq0212Vermoegensart(String value) {
        return new JAXBElement<>(vermoegensartName, String.class, FindVermoegenskontenByKriterienReq0212.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bezeichnung", scope = FindVermoegenskontenByKriterienReq0220.class)
    public JAXBElement<String> createFindVermoegenskontenByKriterienReq0220Bezeichnung(String value) {
        return new JAXBElement<>(bezeichnungName, String.class, FindVermoegenskontenByKriterienReq0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GrabDaten", scope = FindGraeberByKriterienResp0220.class)
    public JAXBElement<SteuerobjektResult0220> createFindGraeberByKriterienResp0220GrabDaten(SteuerobjektResult0220 value) {
        return new JAXBElement<>(grabDatenName, SteuerobjektResult0220.class, FindGraeberByKriterienResp0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abgaben", scope = Steuerobjekt0220.class)
    public JAXBElement<ArrayOfAbgabe0202> createSteuerobjekt0220Abgaben(ArrayOfAbgabe0202 value) {
        return new JAXBElement<>(abgabenName, ArrayOfAbgabe0202.class, Steuerobjekt0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "NamensErgaenzung", scope = Steuerobjekt0220.class)
    public JAXBElement<String> createSteuerobjekt0220NamensErgaenzung(String value) {
        return new JAXBElement<>(namensErgaenzungName, String.class, Steuerobjekt0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ObjektAdresse", scope = Steuerobjekt0220.class)
    public JAXBElement<Adresse0202> createSteuerobjekt0220ObjektAdresse(Adresse0202 value) {
        return new JAXBElement<>(objektAdresseName, Adresse0202.class, Steuerobjekt0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ObjektBezeichnung", scope = Steuerobjekt0220.class)
    public JAXBElement<String> createSteuerobjekt0220ObjektBezeichnung(String value) {
        return new JAXBElement<>(objektBezeichnungName, String.class, Steuerobjekt0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zustellbevollmaechtigter", scope = Steuerobjekt0220.class)
    public JAXBElement<Person0220> createSteuerobjekt0220Zustellbevollmaechtigter(Person0220 value) {
        return new JAXBElement<>(zustellbevollmaechtigterName, Person0220.class, Steuerobjekt0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kunde", scope = SteuerobjektResult0220.class)
    public JAXBElement<Person0220> createSteuerobjektResult0220Kunde(Person0220 value) {
        return new JAXBElement<>(kundeName, Person0220.class, SteuerobjektResult0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekte", scope = SteuerobjektResult0220.class)
    public JAXBElement<ArrayOfSteuerobjekt0220> createSteuerobjektResult0220Steuerobjekte(ArrayOfSteuerobjekt0220 value) {
        return new JAXBElement<>(steuerobjekteName, ArrayOfSteuerobjekt0220.class, SteuerobjektResult0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResultList", scope = FindSteuerobjektAbgabenByKriterienResp0220.class)
    public JAXBElement<ArrayOfSteuerobjektResult0220> createFindSteuerobjektAbgabenByKriterienResp0220SteuerobjektResultList(ArrayOfSteuerobjektResult0220 value) {
        return new JAXBElement<>(steuerobjektResultListName, ArrayOfSteuerobjektResult0220.class, FindSteuerobjektAbgabenByKriterienResp0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Personen", scope = FindPersonenByKriterienResponse0220.class)
    public JAXBElement<ArrayOfPerson0220> createFindPersonenByKriterienResponse0220Personen(ArrayOfPerson0220 value) {
        return new JAXBElement<>(personenName, ArrayOfPerson0220.class, FindPersonenByKriterienResponse0220.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bezeichnung", scope = Vorhaben0212.class)
    public JAXBElement<String> createVorhaben0212Bezeichnung(String value) {
        return new JAXBElement<>(bezeichnungName, String.class, Vorhaben0212.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Erlauterung", scope = Vorhaben0212.class)
    public JAXBElement<String> createVorhaben0212Erlauterung(String value) {
        return new JAXBElement<>(erlauterungName, String.class, Vorhaben0212.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vorhaben", scope = Vorhaben0212.class)
    public JAXBElement<String> createVorhaben0212Vorhaben(String value) {
        return new JAXBElement<>(vorhabenName, String.class, Vorhaben0212.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VorhabensCode", scope = Vorhaben0212.class)
    public JAXBElement<String> createVorhaben0212VorhabensCode(String value) {
        return new JAXBElement<>(vorhabensCodeName, String.class, Vorhaben0212.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "WirksamAbJahr", scope = Vorhaben0212.class)
    public JAXBElement<Integer> createVorhaben0212WirksamAbJahr(Integer value) {
        return new JAXBElement<>(wirksamAbJahrName, Integer.class, Vorhaben0212.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "WirksamBisJahr", scope = Vorhaben0212.class)
    public JAXBElement<Integer> createVorhaben0212WirksamBisJahr(Integer value) {
        return new JAXBElement<>(wirksamBisJahrName, Integer.class, Vorhaben0212.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vorhaben", scope = FindVorhabenByKriterienResp0212.class)
    public JAXBElement<ArrayOfVorhaben0212> createFindVorhabenByKriterienResp0212Vorhaben(ArrayOfVorhaben0212 value) {
        return new JAXBElement<>(vorhabenName, ArrayOfVorhaben0212.class, FindVorhabenByKriterienResp0212.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bezeichnung", scope = FindVorhabenByKriterienReq0212.class)
    public JAXBElement<String> createFindVorhabenByKriterienReq0212Bezeichnung(String value) {
        return new JAXBElement<>(bezeichnungName, String.class, FindVorhabenByKriterienReq0212.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vorhaben", scope = FindVorhabenByKriterienReq0212.class)
    public JAXBElement<String> createFindVorhabenByKriterienReq0212Vorhaben(String value) {
        return new JAXBElement<>(vorhabenName, String.class, FindVorhabenByKriterienReq0212.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VorhabensCode", scope = FindVorhabenByKriterienReq0212.class)
    public JAXBElement<String> createFindVorhabenByKriterienReq0212VorhabensCode(String value) {
        return new JAXBElement<>(vorhabensCodeName, String.class, FindVorhabenByKriterienReq0212.class, value);
    }
  private static final QName bemerkungName = new QName("http://www.k-5.at/publicservices/search",
      "Bemerkung");

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AfaArt", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212AfaArt(String value) {
    return new JAXBElement<String>(afaArtQName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Anschaffung", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Anschaffung(String value) {
    return new JAXBElement<String>(acquisitionName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArtRueckstellung", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212ArtRueckstellung(String value) {
    return new JAXBElement<String>(artRueckstellungQName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Ausgeschieden", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Ausgeschieden(String value) {
    return new JAXBElement<String>(ausgeschiedenQName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BegruendungIndivNutzungsdauer", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212BegruendungIndivNutzungsdauer(String value) {
    return new JAXBElement<String>(begruendungIndivNutzungsdauerQName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bemerkung", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Bemerkung(String value) {
    return new JAXBElement<String>(bemerkungName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bestandskonto", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Bestandskonto(String value) {
    return new JAXBElement<String>(bestandskontoName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bewertungsansatz", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Bewertungsansatz(String value) {
    return new JAXBElement<String>(bewertungsansatzQName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bezeichnung", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Bezeichnung(String value) {
    return new JAXBElement<String>(bezeichnungName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Inbetriebnahme", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Inbetriebnahme(String value) {
    return new JAXBElement<String>(commissioningName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "IndivNutzungsdauer", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212IndivNutzungsdauer(String value) {
    return new JAXBElement<String>(indivNutzungsdauerQName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "InformationBewertung", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212InformationBewertung(String value) {
    return new JAXBElement<String>(informationBewertungQName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "KalkAfaArt", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212KalkAfaArt(String value) {
    return new JAXBElement<String>(calcDepreciationTypeName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kapitaltransfer", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Kapitaltransfer(String value) {
    return new JAXBElement<String>(capitalTransferName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "KapitaltransferFuer", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212KapitaltransferFuer(String value) {
    return new JAXBElement<String>(capitalTransferForName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kategorie", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Kategorie(String value) {
    return new JAXBElement<String>(categoryName, String.class, VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "KategorieBezeichnung", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212KategorieBezeichnung(String value) {
    return new JAXBElement<String>(categoryDesignationName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "KontoAufloesung", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212KontoAufloesung(String value) {
    return new JAXBElement<String>(accountDissolutionName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "KontoDotierung", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212KontoDotierung(String value) {
    return new JAXBElement<String>(accountAllocationName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "LetzteKontrolle", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212LetzteKontrolle(String value) {
    return new JAXBElement<String>(lastInspectionName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "LfdNr", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212LfdNr(String value) {
    return new JAXBElement<String>(lfdNrName, String.class, VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SektorESVG", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212SektorESVG(String value) {
    return new JAXBElement<String>(sectorEsvgName, String.class, VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "StaatSchuldner", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212StaatSchuldner(String value) {
    return new JAXBElement<String>(staatSchuldnerQName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Standort", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Standort(String value) {
    return new JAXBElement<String>(locationName, String.class, VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "StatistikAnsatz", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212StatistikAnsatz(String value) {
    return new JAXBElement<String>(statisticsValueName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Veraeusserbar", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Veraeusserbar(String value) {
    return new JAXBElement<String>(alienableName, String.class, VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VermoegensSubTyp", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212VermoegensSubTyp(String value) {
    return new JAXBElement<String>(assetSubTypeName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vermoegensgruppe", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Vermoegensgruppe(String value) {
    return new JAXBElement<String>(assetGroupName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vermoegenskonto", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Vermoegenskonto(String value) {
    return new JAXBElement<String>(assetAccountName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Waehrung", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Waehrung(String value) {
    return new JAXBElement<String>(currencyName, String.class, VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zahlungsmittelreserve", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Zahlungsmittelreserve(String value) {
    return new JAXBElement<String>(liquidityReserveName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zimmer", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Zimmer(String value) {
    return new JAXBElement<String>(roomsName, String.class, VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ZusammengefassteSachanlage", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212ZusammengefassteSachanlage(String value) {
    return new JAXBElement<String>(aggregatedFixedAssetsName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement
   * }{@code <}{@link ArrayOfVermoegensKonto0212 }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vermoegenskonten", scope = FindVermoegenskontenByKriterienResp0212.class)
  public JAXBElement<ArrayOfVermoegensKonto0212> createFindVermoegenskontenByKriterienResp0212Vermoegenskonten(
      ArrayOfVermoegensKonto0212 konto) {
    return new JAXBElement<ArrayOfVermoegensKonto0212>(assetAccountsName,
        ArrayOfVermoegensKonto0212.class, FindVermoegenskontenByKriterienResp0212.class, konto);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bezeichnung", scope = FibuKennzeichen0205.class)
  public JAXBElement<String> createFibuKennzeichen0205Bezeichnung(String value) {
    return new JAXBElement<String>(bezeichnungName, String.class,
        FibuKennzeichen0205.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kategorie", scope = FibuKennzeichen0205.class)
  public JAXBElement<String> createFibuKennzeichen0205Kategorie(String value) {
    return new JAXBElement<String>(categoryName, String.class, FibuKennzeichen0205.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kennzeichen", scope = FibuKennzeichen0205.class)
  public JAXBElement<String> createFibuKennzeichen0205Kennzeichen(String value) {
    return new JAXBElement<String>(identifierName, String.class, FibuKennzeichen0205.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement
   * }{@code <}{@link ArrayOfFibuKennzeichen0205 }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FibuKennzeichen", scope = FindFibuKennzeichenByKriterienResp0205.class)
  public JAXBElement<ArrayOfFibuKennzeichen0205> createFindFibuKennzeichenByKriterienResp0205FibuKennzeichen(
      ArrayOfFibuKennzeichen0205 kennzeichen) {
    return new JAXBElement<ArrayOfFibuKennzeichen0205>(fibuIdentifierName,
        ArrayOfFibuKennzeichen0205.class, FindFibuKennzeichenByKriterienResp0205.class, kennzeichen);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bezeichnung", scope = FindFibuKennzeichenByKriterienReq0205.class)
  public JAXBElement<String> createFindFibuKennzeichenByKriterienReq0205Bezeichnung(
      String value) {
    return new JAXBElement<String>(bezeichnungName, String.class,
        FindFibuKennzeichenByKriterienReq0205.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kategorie", scope = FindFibuKennzeichenByKriterienReq0205.class)
  public JAXBElement<String> createFindFibuKennzeichenByKriterienReq0205Kategorie(String value) {
    return new JAXBElement<String>(categoryName, String.class,
        FindFibuKennzeichenByKriterienReq0205.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kennzeichen", scope = FindFibuKennzeichenByKriterienReq0205.class)
  public JAXBElement<String> createFindFibuKennzeichenByKriterienReq0205Kennzeichen(String value) {
    return new JAXBElement<String>(identifierName, String.class,
        FindFibuKennzeichenByKriterienReq0205.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "NurAktive", scope = FindFibuKennzeichenByKriterienReq0205.class)
  public JAXBElement<Boolean> createFindFibuKennzeichenByKriterienReq0205NurAktive(
      Boolean nurAktive) {
    return new JAXBElement<Boolean>(nurAktiveQName, Boolean.class,
        FindFibuKennzeichenByKriterienReq0205.class, nurAktive);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnfangsstandBrutto", scope = HaushaltsBuchung0205.class)
  public JAXBElement<BigDecimal> createHaushaltsBuchung0205AnfangsstandBrutto(BigDecimal amount) {
    return new JAXBElement<BigDecimal>(anfangsstandBruttoName, BigDecimal.class,
        HaushaltsBuchung0205.class, amount);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnfangsstandNetto", scope = HaushaltsBuchung0205.class)
  public JAXBElement<BigDecimal> createHaushaltsBuchung0205AnfangsstandNetto(BigDecimal amount) {
    return new JAXBElement<BigDecimal>(anfangsstandNettoName, BigDecimal.class,
        HaushaltsBuchung0205.class, amount);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnfangsstandUst", scope = HaushaltsBuchung0205.class)
  public JAXBElement<BigDecimal> createHaushaltsBuchung0205AnfangsstandUst(BigDecimal amount) {
    return new JAXBElement<BigDecimal>(anfangsstandUstName, BigDecimal.class,
        HaushaltsBuchung0205.class, amount);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Beleg", scope = HaushaltsBuchung0205.class)
  public JAXBElement<String> createHaushaltsBuchung0205Beleg(String value) {
    return new JAXBElement<String>(belegQName, String.class, HaushaltsBuchung0205.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Benutzer", scope = HaushaltsBuchung0205.class)
  public JAXBElement<String> createHaushaltsBuchung0205Benutzer(String value) {
    return new JAXBElement<String>(benutzerQName, String.class, HaushaltsBuchung0205.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BuchungsText", scope = HaushaltsBuchung0205.class)
  public JAXBElement<String> createHaushaltsBuchung0205BuchungsText(String value) {
    return new JAXBElement<String>(buchungsTextQName, String.class,
        HaushaltsBuchung0205.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Buchungsart", scope = HaushaltsBuchung0205.class)
  public JAXBElement<String> createHaushaltsBuchung0205Buchungsart(String value) {
    return new JAXBElement<String>(buchungsartQName, String.class,
        HaushaltsBuchung0205.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }
   * {@code <}{@link XMLGregorianCalendar }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FaelligkeitsDatum", scope = HaushaltsBuchung0205.class)
  public JAXBElement<XMLGregorianCalendar> createHaushaltsBuchung0205FaelligkeitsDatum(
      XMLGregorianCalendar date) {
    return new JAXBElement<XMLGregorianCalendar>(faelligkeitsDatumQName,
        XMLGregorianCalendar.class, HaushaltsBuchung0205.class, date);
  }


    /**
     * Builds JAXB element wrappers for the search service's account, posting and invoice elements.
     */
    private final static QName HABEN_BRUTTO_QNAME = new QName("http://www.k-5.at/publicservices/search", "HabenBrutto");
    private final static QName HABEN_NETTO_QNAME = new QName("http://www.k-5.at/publicservices/search", "HabenNetto");
    private final static QName HABEN_UST_QNAME = new QName("http://www.k-5.at/publicservices/search", "HabenUst");
    private final static QName IST_BRUTTO_QNAME = new QName("http://www.k-5.at/publicservices/search", "IstBrutto");
    private final static QName IST_NETTO_QNAME = new QName("http://www.k-5.at/publicservices/search", "IstNetto");
    private final static QName IST_UST_QNAME = new QName("http://www.k-5.at/publicservices/search", "IstUst");
    private final static QName LIEFERANT_NAME_QNAME = new QName("http://www.k-5.at/publicservices/search", "LieferantName");
    private final static QName RECHNUNG_BRUTTO_QNAME = new QName("http://www.k-5.at/publicservices/search", "RechnungBrutto");
    private final static QName RECHNUNG_NETTO_QNAME = new QName("http://www.k-5.at/publicservices/search", "RechnungNetto");
    private final static QName RECHNUNG_UST_QNAME = new QName("http://www.k-5.at/publicservices/search", "RechnungUst");
    private final static QName SALDO_VORTRAG_BRUTTO_QNAME = new QName("http://www.k-5.at/publicservices/search", "SaldoVortragBrutto");
    private final static QName SALDO_VORTRAG_NETTO_QNAME = new QName("http://www.k-5.at/publicservices/search", "SaldoVortragNetto");
    private final static QName SALDO_VORTRAG_UST_QNAME = new QName("http://www.k-5.at/publicservices/search", "SaldoVortragUst");
    private final static QName SOLL_BRUTTO_QNAME = new QName("http://www.k-5.at/publicservices/search", "SollBrutto");
    private final static QName SOLL_NETTO_QNAME = new QName("http://www.k-5.at/publicservices/search", "SollNetto");
    private final static QName SOLL_UST_QNAME = new QName("http://www.k-5.at/publicservices/search", "SollUst");
    private final static QName USTART_QNAME = new QName("http://www.k-5.at/publicservices/search", "UstArt");
    private final static QName UST_PROZENT_QNAME = new QName("http://www.k-5.at/publicservices/search", "UstProzent");
    private final static QName ZAHLUNG_BRUTTO_QNAME = new QName("http://www.k-5.at/publicservices/search", "ZahlungBrutto");
    private final static QName ZAHLUNG_NETTO_QNAME = new QName("http://www.k-5.at/publicservices/search", "ZahlungNetto");
    private final static QName ZAHLUNG_UST_QNAME = new QName("http://www.k-5.at/publicservices/search", "ZahlungUst");
    private final static QName ZAHLUNGSWEG_QNAME = new QName("http://www.k-5.at/publicservices/search", "Zahlungsweg");
    private final static QName HAUSHALTSKONTEN_QNAME = new QName("http://www.k-5.at/publicservices/search", "Haushaltskonten");
    private final static QName ABTEILUNG_BEZ_NAME = new QName("http://www.k-5.at/publicservices/search", "AbteilungBez");
    private final static QName ABTEILUNG_KZ_NAME = new QName("http://www.k-5.at/publicservices/search", "AbteilungKz");
    private final static QName ANORDNUNGS_BEFUGTER_BEZ_NAME = new QName("http://www.k-5.at/publicservices/search", "AnordnungsBefugterBez");
    private final static QName ANORDNUNGS_BEFUGTER_KZ_NAME = new QName("http://www.k-5.at/publicservices/search", "AnordnungsBefugterKz");
    private final static QName ANSATZ_NAME = new QName("http://www.k-5.at/publicservices/search", "Ansatz");
    private final static QName ANSATZ_BEZEICHNUNG_NAME = new QName("http://www.k-5.at/publicservices/search", "AnsatzBezeichnung");
    private final static QName BESTELLUNGEN_NAME = new QName("http://www.k-5.at/publicservices/search", "Bestellungen");
    private final static QName BUCHUNGEN_NAME = new QName("http://www.k-5.at/publicservices/search", "Buchungen");
    private final static QName DECKUNGS_KREIS_NAME = new QName("http://www.k-5.at/publicservices/search", "DeckungsKreis");
    private final static QName GENEHMIGTER_VORANSCHLAG_NAME = new QName("http://www.k-5.at/publicservices/search", "GenehmigterVoranschlag");
    private final static QName HAUSHALTSKONTO_NAME = new QName("http://www.k-5.at/publicservices/search", "Haushaltskonto");
    private final static QName HINWEIS_NAME = new QName("http://www.k-5.at/publicservices/search", "Hinweis");
    private final static QName KREDIT_REST_NAME = new QName("http://www.k-5.at/publicservices/search", "KreditRest");
    private final static QName POLITISCHER_REFERENT_BEZ_NAME = new QName("http://www.k-5.at/publicservices/search", "PolitischerReferentBez");
    private final static QName POLITISCHER_REFERENT_KZ_NAME = new QName("http://www.k-5.at/publicservices/search", "PolitischerReferentKz");
    private final static QName POST_NAME = new QName("http://www.k-5.at/publicservices/search", "Post");
    private final static QName POST_BEZEICHNUNG_NAME = new QName("http://www.k-5.at/publicservices/search", "PostBezeichnung");
    private final static QName RECHNUNGEN_NAME = new QName("http://www.k-5.at/publicservices/search", "Rechnungen");
    private final static QName SUMME_HABEN_NAME = new QName("http://www.k-5.at/publicservices/search", "SummeHaben");
    private final static QName SUMME_IST_NAME = new QName("http://www.k-5.at/publicservices/search", "SummeIst");
    private final static QName UNTERGLIEDERUNG_NAME = new QName("http://www.k-5.at/publicservices/search", "Untergliederung");
    private final static QName UST_KZ_NAME = new QName("http://www.k-5.at/publicservices/search", "UstKz");
    private final static QName UST_PROZ_NAME = new QName("http://www.k-5.at/publicservices/search", "UstProz");

    /**
     * Create a JAXBElement for HABEN_BRUTTO_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement HABEN_BRUTTO.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "HabenBrutto", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205HabenBrutto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(HABEN_BRUTTO_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for HABEN_NETTO_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement HABEN_NETTO.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "HabenNetto", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205HabenNetto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(HABEN_NETTO_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for HABEN_UST_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement HABEN_UST.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "HabenUst", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205HabenUst(BigDecimal value) {
        return new JAXBElement<BigDecimal>(HABEN_UST_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for IST_BRUTTO_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement IST_BRUTTO.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "IstBrutto", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205IstBrutto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(IST_BRUTTO_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for IST_NETTO_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement IST_NETTO.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "IstNetto", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205IstNetto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(IST_NETTO_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for IST_UST_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement IST_UST.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "IstUst", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205IstUst(BigDecimal value) {
        return new JAXBElement<BigDecimal>(IST_UST_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for LIEFERANT_NAME_QNAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement LIEFERANT_NAME.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "LieferantName", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<String> createHaushaltsBuchung0205LieferantName(String value) {
        return new JAXBElement<String>(LIEFERANT_NAME_QNAME, String.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for RECHNUNG_BRUTTO_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement RECHNUNG_BRUTTO.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "RechnungBrutto", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205RechnungBrutto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(RECHNUNG_BRUTTO_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for RECHNUNG_NETTO_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement RECHNUNG_NETTO.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "RechnungNetto", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205RechnungNetto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(RECHNUNG_NETTO_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for RECHNUNG_UST_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement RECHNUNG_UST.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "RechnungUst", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205RechnungUst(BigDecimal value) {
        return new JAXBElement<BigDecimal>(RECHNUNG_UST_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for SALDO_VORTRAG_BRUTTO_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement SALDO_VORTRAG_BRUTTO.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SaldoVortragBrutto", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205SaldoVortragBrutto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(SALDO_VORTRAG_BRUTTO_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for SALDO_VORTRAG_NETTO_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement SALDO_VORTRAG_NETTO.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SaldoVortragNetto", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205SaldoVortragNetto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(SALDO_VORTRAG_NETTO_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for SALDO_VORTRAG_UST_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement SALDO_VORTRAG_UST.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SaldoVortragUst", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205SaldoVortragUst(BigDecimal value) {
        return new JAXBElement<BigDecimal>(SALDO_VORTRAG_UST_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for SOLL_BRUTTO_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement SOLL_BRUTTO.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SollBrutto", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205SollBrutto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(SOLL_BRUTTO_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for SOLL_NETTO_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement SOLL_NETTO.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SollNetto", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205SollNetto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(SOLL_NETTO_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for SOLL_UST_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement SOLL_UST.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SollUst", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205SollUst(BigDecimal value) {
        return new JAXBElement<BigDecimal>(SOLL_UST_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for USTART_QNAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement USTART.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstArt", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<String> createHaushaltsBuchung0205UstArt(String value) {
        return new JAXBElement<String>(USTART_QNAME, String.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for UST_KZ_NAME.
     * 
     * @param ustKz
     *     A Short instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement UST_KZ.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstKz", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<Short> createHaushaltsBuchung0205UstKz(Short ustKz) {
        return new JAXBElement<Short>(UST_KZ_NAME, Short.class, HaushaltsBuchung0205 .class, ustKz);
    }

    /**
     * Create a JAXBElement for UST_PROZENT_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement UST_PROZENT.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstProzent", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205UstProzent(BigDecimal value) {
        return new JAXBElement<BigDecimal>(UST_PROZENT_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for ZAHLUNG_BRUTTO_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement ZAHLUNG_BRUTTO.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ZahlungBrutto", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205ZahlungBrutto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(ZAHLUNG_BRUTTO_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for ZAHLUNG_NETTO_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement ZAHLUNG_NETTO.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ZahlungNetto", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205ZahlungNetto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(ZAHLUNG_NETTO_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for ZAHLUNG_UST_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement ZAHLUNG_UST.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ZahlungUst", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205ZahlungUst(BigDecimal value) {
        return new JAXBElement<BigDecimal>(ZAHLUNG_UST_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for ZAHLUNGSWEG_QNAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement ZAHLUNGSWEG.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zahlungsweg", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<String> createHaushaltsBuchung0205Zahlungsweg(String value) {
        return new JAXBElement<String>(ZAHLUNGSWEG_QNAME, String.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for HAUSHALTSKONTEN_QNAME.
     * 
     * @param value
     *     An ArrayOfHaushaltskonto0205 instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement HAUSHALTSKONTEN.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Haushaltskonten", scope = FindHaushaltskontenByKriterienResp0205 .class)
    public JAXBElement<ArrayOfHaushaltskonto0205> createFindHaushaltskontenByKriterienResp0205Haushaltskonten(ArrayOfHaushaltskonto0205 value) {
        return new JAXBElement<ArrayOfHaushaltskonto0205>(HAUSHALTSKONTEN_QNAME, ArrayOfHaushaltskonto0205 .class, FindHaushaltskontenByKriterienResp0205 .class, value);
    }

    /**
     * Create a JAXBElement for ABTEILUNG_BEZ_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement ABTEILUNG_BEZ.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AbteilungBez", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203AbteilungBez(String value) {
        return new JAXBElement<String>(ABTEILUNG_BEZ_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for ABTEILUNG_KZ_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement ABTEILUNG_KZ.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AbteilungKz", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203AbteilungKz(String value) {
        return new JAXBElement<String>(ABTEILUNG_KZ_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for ANORDNUNGS_BEFUGTER_BEZ_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement ANORDNUNGS_BEFUGTER_BEZ.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugterBez", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203AnordnungsBefugterBez(String value) {
        return new JAXBElement<String>(ANORDNUNGS_BEFUGTER_BEZ_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for ANORDNUNGS_BEFUGTER_KZ_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement ANORDNUNGS_BEFUGTER_KZ.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugterKz", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203AnordnungsBefugterKz(String value) {
        return new JAXBElement<String>(ANORDNUNGS_BEFUGTER_KZ_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for ANSATZ_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement ANSATZ.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Ansatz", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203Ansatz(String value) {
        return new JAXBElement<String>(ANSATZ_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for ANSATZ_BEZEICHNUNG_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement ANSATZ_BEZEICHNUNG.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnsatzBezeichnung", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203AnsatzBezeichnung(String value) {
        return new JAXBElement<String>(ANSATZ_BEZEICHNUNG_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for BESTELLUNGEN_NAME.
     * 
     * @param value
     *     An ArrayOfHaushaltBestellung0112 instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement BESTELLUNGEN.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bestellungen", scope = Haushaltskonto0203 .class)
    public JAXBElement<ArrayOfHaushaltBestellung0112> createHaushaltskonto0203Bestellungen(ArrayOfHaushaltBestellung0112 value) {
        return new JAXBElement<ArrayOfHaushaltBestellung0112>(BESTELLUNGEN_NAME, ArrayOfHaushaltBestellung0112 .class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for BUCHUNGEN_NAME.
     * 
     * @param value
     *     An ArrayOfHaushaltsBuchung0112 instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement BUCHUNGEN.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Buchungen", scope = Haushaltskonto0203 .class)
    public JAXBElement<ArrayOfHaushaltsBuchung0112> createHaushaltskonto0203Buchungen(ArrayOfHaushaltsBuchung0112 value) {
        return new JAXBElement<ArrayOfHaushaltsBuchung0112>(BUCHUNGEN_NAME, ArrayOfHaushaltsBuchung0112 .class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for DECKUNGS_KREIS_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement DECKUNGS_KREIS.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "DeckungsKreis", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203DeckungsKreis(String value) {
        return new JAXBElement<String>(DECKUNGS_KREIS_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for GENEHMIGTER_VORANSCHLAG_NAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement GENEHMIGTER_VORANSCHLAG.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GenehmigterVoranschlag", scope = Haushaltskonto0203 .class)
    public JAXBElement<BigDecimal> createHaushaltskonto0203GenehmigterVoranschlag(BigDecimal value) {
        return new JAXBElement<BigDecimal>(GENEHMIGTER_VORANSCHLAG_NAME, BigDecimal.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for HAUSHALTSKONTO_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement HAUSHALTSKONTO.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Haushaltskonto", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203Haushaltskonto(String value) {
        return new JAXBElement<String>(HAUSHALTSKONTO_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for HINWEIS_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement HINWEIS.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Hinweis", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203Hinweis(String value) {
        return new JAXBElement<String>(HINWEIS_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for KREDIT_REST_NAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement KREDIT_REST.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "KreditRest", scope = Haushaltskonto0203 .class)
    public JAXBElement<BigDecimal> createHaushaltskonto0203KreditRest(BigDecimal value) {
        return new JAXBElement<BigDecimal>(KREDIT_REST_NAME, BigDecimal.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for POLITISCHER_REFERENT_BEZ_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement POLITISCHER_REFERENT_BEZ.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PolitischerReferentBez", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203PolitischerReferentBez(String value) {
        return new JAXBElement<String>(POLITISCHER_REFERENT_BEZ_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for POLITISCHER_REFERENT_KZ_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement POLITISCHER_REFERENT_KZ.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PolitischerReferentKz", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203PolitischerReferentKz(String value) {
        return new JAXBElement<String>(POLITISCHER_REFERENT_KZ_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for POST_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement POST.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Post", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203Post(String value) {
        return new JAXBElement<String>(POST_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for POST_BEZEICHNUNG_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement POST_BEZEICHNUNG.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PostBezeichnung", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203PostBezeichnung(String value) {
        return new JAXBElement<String>(POST_BEZEICHNUNG_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for RECHNUNGEN_NAME.
     * 
     * @param value
     *     An ArrayOfHaushaltEingangsRechnung0112 instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement RECHNUNGEN.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Rechnungen", scope = Haushaltskonto0203 .class)
    public JAXBElement<ArrayOfHaushaltEingangsRechnung0112> createHaushaltskonto0203Rechnungen(ArrayOfHaushaltEingangsRechnung0112 value) {
        return new JAXBElement<ArrayOfHaushaltEingangsRechnung0112>(RECHNUNGEN_NAME, ArrayOfHaushaltEingangsRechnung0112 .class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for SUMME_HABEN_NAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement SUMME_HABEN.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SummeHaben", scope = Haushaltskonto0203 .class)
    public JAXBElement<BigDecimal> createHaushaltskonto0203SummeHaben(BigDecimal value) {
        return new JAXBElement<BigDecimal>(SUMME_HABEN_NAME, BigDecimal.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for SUMME_IST_NAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement SUMME_IST.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SummeIst", scope = Haushaltskonto0203 .class)
    public JAXBElement<BigDecimal> createHaushaltskonto0203SummeIst(BigDecimal value) {
        return new JAXBElement<BigDecimal>(SUMME_IST_NAME, BigDecimal.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for UNTERGLIEDERUNG_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement UNTERGLIEDERUNG.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Untergliederung", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203Untergliederung(String value) {
        return new JAXBElement<String>(UNTERGLIEDERUNG_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for UST_KZ_NAME.
     * 
     * @param value
     *     An Integer instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement UST_KZ.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstKz", scope = Haushaltskonto0203 .class)
    public JAXBElement<Integer> createHaushaltskonto0203UstKz(Integer value) {
        return new JAXBElement<Integer>(UST_KZ_NAME, Integer.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for UST_PROZ_NAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement UST_PROZ.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstProz", scope = Haushaltskonto0203 .class)
    public JAXBElement<BigDecimal> createHaushaltskonto0203UstProz(BigDecimal value) {
        return new JAXBElement<BigDecimal>(UST_PROZ_NAME, BigDecimal.class, Haushaltskonto0203 .class, value);
    }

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


    private static final QName _FindKoreDatenByKriterienRequest0110_GruppenBezeichnung_QNAME = new QName("http://www.k-5.at/publicservices/search", "GruppenBezeichnung");
    private static final QName _FindKoreDatenByKriterienRequest0110_Nummer_QNAME = new QName("http://www.k-5.at/publicservices/search", "Nummer");
    private static final QName _FindKoreDatenByKriterienRequest0110_PolitischerReferent_QNAME = new QName("http://www.k-5.at/publicservices/search", "PolitischerReferent");
    private static final QName _HaushaltEingangsRechnung0112_Beleg_QNAME = new QName("http://www.k-5.at/publicservices/search", "Beleg");
    private static final QName _HaushaltEingangsRechnung0112_LieferantName_QNAME = new QName("http://www.k-5.at/publicservices/search", "LieferantName");
    private static final QName _HaushaltEingangsRechnung0112_PositionsText_QNAME = new QName("http://www.k-5.at/publicservices/search", "PositionsText");
    private static final QName _HaushaltEingangsRechnung0112_RechnungsNr_QNAME = new QName("http://www.k-5.at/publicservices/search", "RechnungsNr");
    private static final QName _HaushaltEingangsRechnung0112_UstArt_QNAME = new QName("http://www.k-5.at/publicservices/search", "UstArt");
    private static final QName _HaushaltEingangsRechnung0112_UstKz_QNAME = new QName("http://www.k-5.at/publicservices/search", "UstKz");
    private static final QName _HaushaltEingangsRechnung0112_UstProzent_QNAME = new QName("http://www.k-5.at/publicservices/search", "UstProzent");
    private static final QName _HaushaltEingangsRechnung0112_VstAbzugProzent_QNAME = new QName("http://www.k-5.at/publicservices/search", "VstAbzugProzent");
    private static final QName _HaushaltsBuchung0112_Benutzer_QNAME = new QName("http://www.k-5.at/publicservices/search", "Benutzer");
    private static final QName _HaushaltsBuchung0112_BuchungsText_QNAME = new QName("http://www.k-5.at/publicservices/search", "BuchungsText");
    private static final QName _HaushaltsBuchung0112_Buchungsart_QNAME = new QName("http://www.k-5.at/publicservices/search", "Buchungsart");
    private static final QName _HaushaltsBuchung0112_FaelligkeitsDatum_QNAME = new QName("http://www.k-5.at/publicservices/search", "FaelligkeitsDatum");
    private static final QName _HaushaltsBuchung0112_HabenBrutto_QNAME = new QName("http://www.k-5.at/publicservices/search", "HabenBrutto");
    private static final QName _HaushaltsBuchung0112_HabenNetto_QNAME = new QName("http://www.k-5.at/publicservices/search", "HabenNetto");
    private static final QName _HaushaltsBuchung0112_HabenUst_QNAME = new QName("http://www.k-5.at/publicservices/search", "HabenUst");
    private static final QName _HaushaltsBuchung0112_IstBrutto_QNAME = new QName("http://www.k-5.at/publicservices/search", "IstBrutto");
    private static final QName _HaushaltsBuchung0112_IstNetto_QNAME = new QName("http://www.k-5.at/publicservices/search", "IstNetto");
    private static final QName _HaushaltsBuchung0112_IstUst_QNAME = new QName("http://www.k-5.at/publicservices/search", "IstUst");
    private static final QName _HaushaltsBuchung0112_Zahlungsweg_QNAME = new QName("http://www.k-5.at/publicservices/search", "Zahlungsweg");
    private static final QName _HaushaltBestellung0112_Fuer_QNAME = new QName("http://www.k-5.at/publicservices/search", "Fuer");
    private static final QName _HaushaltBestellung0112_LieferantNr_QNAME = new QName("http://www.k-5.at/publicservices/search", "LieferantNr");
    private static final QName _HaushaltsKonto_Abteilung_QNAME = new QName("http://www.k-5.at/publicservices/search", "Abteilung");
    private static final QName _HaushaltsKonto_AnordnungsBefugter_QNAME = new QName("http://www.k-5.at/publicservices/search", "AnordnungsBefugter");
    private static final QName _HaushaltsKonto_Ansatz_QNAME = new QName("http://www.k-5.at/publicservices/search", "Ansatz");
    private static final QName _HaushaltsKonto_AnsatzBezeichnung_QNAME = new QName("http://www.k-5.at/publicservices/search", "AnsatzBezeichnung");
    private static final QName _HaushaltsKonto_DeckungsKreis_QNAME = new QName("http://www.k-5.at/publicservices/search", "DeckungsKreis");
    private static final QName _HaushaltsKonto_GenehmigterVoranschlag_QNAME = new QName("http://www.k-5.at/publicservices/search", "GenehmigterVoranschlag");
    private static final QName _HaushaltsKonto_Haushaltskonto_QNAME = new QName("http://www.k-5.at/publicservices/search", "Haushaltskonto");
    private static final QName _HaushaltsKonto_Hinweis_QNAME = new QName("http://www.k-5.at/publicservices/search", "Hinweis");
    private static final QName _HaushaltsKonto_KreditRest_QNAME = new QName("http://www.k-5.at/publicservices/search", "KreditRest");
    private static final QName _HaushaltsKonto_Post_QNAME = new QName("http://www.k-5.at/publicservices/search", "Post");
    private static final QName _HaushaltsKonto_PostBezeichnung_QNAME = new QName("http://www.k-5.at/publicservices/search", "PostBezeichnung");
    private static final QName _HaushaltsKonto_Untergliederung_QNAME = new QName("http://www.k-5.at/publicservices/search", "Untergliederung");
    private static final QName _HaushaltsKonto_UstProz_QNAME = new QName("http://www.k-5.at/publicservices/search", "UstProz");
    private static final QName _HaushaltsKonto_VaRaQuerschnitt_QNAME = new QName("http://www.k-5.at/publicservices/search", "VaRaQuerschnitt");
    private static final QName _HaushaltsKonto_VerfuegbarerVoranschlag_QNAME = new QName("http://www.k-5.at/publicservices/search", "VerfuegbarerVoranschlag");
    private static final QName _HaushaltsKonto_VerguetungsKennzeichen_QNAME = new QName("http://www.k-5.at/publicservices/search", "VerguetungsKennzeichen");
    private static final QName _Haushaltskonto0112_Bestellungen_QNAME = new QName("http://www.k-5.at/publicservices/search", "Bestellungen");

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GruppenBezeichnung", scope = FindKoreDatenByKriterienRequest0110.class)
    public JAXBElement<String> createFindKoreDatenByKriterienRequest0110GruppenBezeichnung(String value) {
        return new JAXBElement<String>(_FindKoreDatenByKriterienRequest0110_GruppenBezeichnung_QNAME, String.class, FindKoreDatenByKriterienRequest0110.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Nummer", scope = FindKoreDatenByKriterienRequest0110.class)
    public JAXBElement<String> createFindKoreDatenByKriterienRequest0110Nummer(String value) {
        return new JAXBElement<String>(_FindKoreDatenByKriterienRequest0110_Nummer_QNAME, String.class, FindKoreDatenByKriterienRequest0110.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PolitischerReferent", scope = FindKoreDatenByKriterienRequest0110.class)
    public JAXBElement<String> createFindKoreDatenByKriterienRequest0110PolitischerReferent(String value) {
        return new JAXBElement<String>(_FindKoreDatenByKriterienRequest0110_PolitischerReferent_QNAME, String.class, FindKoreDatenByKriterienRequest0110.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Beleg", scope = HaushaltEingangsRechnung0112.class)
    public JAXBElement<String> createHaushaltEingangsRechnung0112Beleg(String value) {
        return new JAXBElement<String>(_HaushaltEingangsRechnung0112_Beleg_QNAME, String.class, HaushaltEingangsRechnung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "LieferantName", scope = HaushaltEingangsRechnung0112.class)
    public JAXBElement<String> createHaushaltEingangsRechnung0112LieferantName(String value) {
        return new JAXBElement<String>(_HaushaltEingangsRechnung0112_LieferantName_QNAME, String.class, HaushaltEingangsRechnung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PositionsText", scope = HaushaltEingangsRechnung0112.class)
    public JAXBElement<String> createHaushaltEingangsRechnung0112PositionsText(String value) {
        return new JAXBElement<String>(_HaushaltEingangsRechnung0112_PositionsText_QNAME, String.class, HaushaltEingangsRechnung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "RechnungsNr", scope = HaushaltEingangsRechnung0112.class)
    public JAXBElement<String> createHaushaltEingangsRechnung0112RechnungsNr(String value) {
        return new JAXBElement<String>(_HaushaltEingangsRechnung0112_RechnungsNr_QNAME, String.class, HaushaltEingangsRechnung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstArt", scope = HaushaltEingangsRechnung0112.class)
    public JAXBElement<String> createHaushaltEingangsRechnung0112UstArt(String value) {
        return new JAXBElement<String>(_HaushaltEingangsRechnung0112_UstArt_QNAME, String.class, HaushaltEingangsRechnung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstKz", scope = HaushaltEingangsRechnung0112.class)
    public JAXBElement<Short> createHaushaltEingangsRechnung0112UstKz(Short value) {
        return new JAXBElement<Short>(_HaushaltEingangsRechnung0112_UstKz_QNAME, Short.class, HaushaltEingangsRechnung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstProzent", scope = HaushaltEingangsRechnung0112.class)
    public JAXBElement<BigDecimal> createHaushaltEingangsRechnung0112UstProzent(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_HaushaltEingangsRechnung0112_UstProzent_QNAME, BigDecimal.class, HaushaltEingangsRechnung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VstAbzugProzent", scope = HaushaltEingangsRechnung0112.class)
    public JAXBElement<BigDecimal> createHaushaltEingangsRechnung0112VstAbzugProzent(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_HaushaltEingangsRechnung0112_VstAbzugProzent_QNAME, BigDecimal.class, HaushaltEingangsRechnung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Beleg", scope = HaushaltsBuchung0112.class)
    public JAXBElement<String> createHaushaltsBuchung0112Beleg(String value) {
        return new JAXBElement<String>(_HaushaltEingangsRechnung0112_Beleg_QNAME, String.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Benutzer", scope = HaushaltsBuchung0112.class)
    public JAXBElement<String> createHaushaltsBuchung0112Benutzer(String value) {
        return new JAXBElement<String>(_HaushaltsBuchung0112_Benutzer_QNAME, String.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BuchungsText", scope = HaushaltsBuchung0112.class)
    public JAXBElement<String> createHaushaltsBuchung0112BuchungsText(String value) {
        return new JAXBElement<String>(_HaushaltsBuchung0112_BuchungsText_QNAME, String.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Buchungsart", scope = HaushaltsBuchung0112.class)
    public JAXBElement<String> createHaushaltsBuchung0112Buchungsart(String value) {
        return new JAXBElement<String>(_HaushaltsBuchung0112_Buchungsart_QNAME, String.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FaelligkeitsDatum", scope = HaushaltsBuchung0112.class)
    public JAXBElement<XMLGregorianCalendar> createHaushaltsBuchung0112FaelligkeitsDatum(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_HaushaltsBuchung0112_FaelligkeitsDatum_QNAME, XMLGregorianCalendar.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "HabenBrutto", scope = HaushaltsBuchung0112.class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0112HabenBrutto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_HaushaltsBuchung0112_HabenBrutto_QNAME, BigDecimal.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "HabenNetto", scope = HaushaltsBuchung0112.class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0112HabenNetto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_HaushaltsBuchung0112_HabenNetto_QNAME, BigDecimal.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "HabenUst", scope = HaushaltsBuchung0112.class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0112HabenUst(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_HaushaltsBuchung0112_HabenUst_QNAME, BigDecimal.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "IstBrutto", scope = HaushaltsBuchung0112.class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0112IstBrutto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_HaushaltsBuchung0112_IstBrutto_QNAME, BigDecimal.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "IstNetto", scope = HaushaltsBuchung0112.class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0112IstNetto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_HaushaltsBuchung0112_IstNetto_QNAME, BigDecimal.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "IstUst", scope = HaushaltsBuchung0112.class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0112IstUst(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_HaushaltsBuchung0112_IstUst_QNAME, BigDecimal.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "LieferantName", scope = HaushaltsBuchung0112.class)
    public JAXBElement<String> createHaushaltsBuchung0112LieferantName(String value) {
        return new JAXBElement<String>(_HaushaltEingangsRechnung0112_LieferantName_QNAME, String.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstArt", scope = HaushaltsBuchung0112.class)
    public JAXBElement<String> createHaushaltsBuchung0112UstArt(String value) {
        return new JAXBElement<String>(_HaushaltEingangsRechnung0112_UstArt_QNAME, String.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstKz", scope = HaushaltsBuchung0112.class)
    public JAXBElement<Short> createHaushaltsBuchung0112UstKz(Short value) {
        return new JAXBElement<Short>(_HaushaltEingangsRechnung0112_UstKz_QNAME, Short.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstProzent", scope = HaushaltsBuchung0112.class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0112UstProzent(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_HaushaltEingangsRechnung0112_UstProzent_QNAME, BigDecimal.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zahlungsweg", scope = HaushaltsBuchung0112.class)
    public JAXBElement<String> createHaushaltsBuchung0112Zahlungsweg(String value) {
        return new JAXBElement<String>(_HaushaltsBuchung0112_Zahlungsweg_QNAME, String.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Beleg", scope = HaushaltBestellung0112.class)
    public JAXBElement<String> createHaushaltBestellung0112Beleg(String value) {
        return new JAXBElement<String>(_HaushaltEingangsRechnung0112_Beleg_QNAME, String.class, HaushaltBestellung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Fuer", scope = HaushaltBestellung0112.class)
    public JAXBElement<String> createHaushaltBestellung0112Fuer(String value) {
        return new JAXBElement<String>(_HaushaltBestellung0112_Fuer_QNAME, String.class, HaushaltBestellung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "LieferantName", scope = HaushaltBestellung0112.class)
    public JAXBElement<String> createHaushaltBestellung0112LieferantName(String value) {
        return new JAXBElement<String>(_HaushaltEingangsRechnung0112_LieferantName_QNAME, String.class, HaushaltBestellung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "LieferantNr", scope = HaushaltBestellung0112.class)
    public JAXBElement<Integer> createHaushaltBestellung0112LieferantNr(Integer value) {
        return new JAXBElement<Integer>(_HaushaltBestellung0112_LieferantNr_QNAME, Integer.class, HaushaltBestellung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PositionsText", scope = HaushaltBestellung0112.class)
    public JAXBElement<String> createHaushaltBestellung0112PositionsText(String value) {
        return new JAXBElement<String>(_HaushaltEingangsRechnung0112_PositionsText_QNAME, String.class, HaushaltBestellung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abteilung", scope = HaushaltsKonto.class)
    public JAXBElement<String> createHaushaltsKontoAbteilung(String value) {
        return new JAXBElement<String>(_HaushaltsKonto_Abteilung_QNAME, String.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugter", scope = HaushaltsKonto.class)
    public JAXBElement<String> createHaushaltsKontoAnordnungsBefugter(String value) {
        return new JAXBElement<String>(_HaushaltsKonto_AnordnungsBefugter_QNAME, String.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Ansatz", scope = HaushaltsKonto.class)
    public JAXBElement<String> createHaushaltsKontoAnsatz(String value) {
        return new JAXBElement<String>(_HaushaltsKonto_Ansatz_QNAME, String.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnsatzBezeichnung", scope = HaushaltsKonto.class)
    public JAXBElement<String> createHaushaltsKontoAnsatzBezeichnung(String value) {
        return new JAXBElement<String>(_HaushaltsKonto_AnsatzBezeichnung_QNAME, String.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "DeckungsKreis", scope = HaushaltsKonto.class)
    public JAXBElement<String> createHaushaltsKontoDeckungsKreis(String value) {
        return new JAXBElement<String>(_HaushaltsKonto_DeckungsKreis_QNAME, String.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GenehmigterVoranschlag", scope = HaushaltsKonto.class)
    public JAXBElement<BigDecimal> createHaushaltsKontoGenehmigterVoranschlag(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_HaushaltsKonto_GenehmigterVoranschlag_QNAME, BigDecimal.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Haushaltskonto", scope = HaushaltsKonto.class)
    public JAXBElement<String> createHaushaltsKontoHaushaltskonto(String value) {
        return new JAXBElement<String>(_HaushaltsKonto_Haushaltskonto_QNAME, String.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Hinweis", scope = HaushaltsKonto.class)
    public JAXBElement<String> createHaushaltsKontoHinweis(String value) {
        return new JAXBElement<String>(_HaushaltsKonto_Hinweis_QNAME, String.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "KreditRest", scope = HaushaltsKonto.class)
    public JAXBElement<BigDecimal> createHaushaltsKontoKreditRest(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_HaushaltsKonto_KreditRest_QNAME, BigDecimal.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PolitischerReferent", scope = HaushaltsKonto.class)
    public JAXBElement<String> createHaushaltsKontoPolitischerReferent(String value) {
        return new JAXBElement<String>(_FindKoreDatenByKriterienRequest0110_PolitischerReferent_QNAME, String.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Post", scope = HaushaltsKonto.class)
    public JAXBElement<String> createHaushaltsKontoPost(String value) {
        return new JAXBElement<String>(_HaushaltsKonto_Post_QNAME, String.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PostBezeichnung", scope = HaushaltsKonto.class)
    public JAXBElement<String> createHaushaltsKontoPostBezeichnung(String value) {
        return new JAXBElement<String>(_HaushaltsKonto_PostBezeichnung_QNAME, String.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Untergliederung", scope = HaushaltsKonto.class)
    public JAXBElement<String> createHaushaltsKontoUntergliederung(String value) {
        return new JAXBElement<String>(_HaushaltsKonto_Untergliederung_QNAME, String.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstKz", scope = HaushaltsKonto.class)
    public JAXBElement<Integer> createHaushaltsKontoUstKz(Integer value) {
        return new JAXBElement<Integer>(_HaushaltEingangsRechnung0112_UstKz_QNAME, Integer.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstProz", scope = HaushaltsKonto.class)
    public JAXBElement<BigDecimal> createHaushaltsKontoUstProz(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_HaushaltsKonto_UstProz_QNAME, BigDecimal.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VaRaQuerschnitt", scope = HaushaltsKonto.class)
    public JAXBElement<String> createHaushaltsKontoVaRaQuerschnitt(String value) {
        return new JAXBElement<String>(_HaushaltsKonto_VaRaQuerschnitt_QNAME, String.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VerfuegbarerVoranschlag", scope = HaushaltsKonto.class)
    public JAXBElement<BigDecimal> createHaushaltsKontoVerfuegbarerVoranschlag(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_HaushaltsKonto_VerfuegbarerVoranschlag_QNAME, BigDecimal.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VerguetungsKennzeichen", scope = HaushaltsKonto.class)
    public JAXBElement<String> createHaushaltsKontoVerguetungsKennzeichen(String value) {
        return new JAXBElement<String>(_HaushaltsKonto_VerguetungsKennzeichen_QNAME, String.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bestellungen", scope = Haushaltskonto0112.class)
    public JAXBElement<ArrayOfHaushaltBestellung0112> createHaushaltskonto0112Bestellungen(ArrayOfHaushaltBestellung0112 value) {
        return new JAXBElement<ArrayOfHaushaltBestellung0112>(_Haushaltskonto0112_Bestellungen_QNAME, ArrayOfHaushaltBestellung0112.class, Haushaltskonto0112.class, value);
    }


    /**
     * This object contains factory methods for each 
     * Java content interface and Java element interface 
     * generated in this package. 
     * <p>An ObjectFactory allows you to programatically 
     * construct new instances of the Java representation 
     * for XML content. The Java representation of XML 
     * content can consist of schema derived interfaces 
     * and classes representing the binding of schema 
     * type definitions, element declarations and model 
     * groups. Factory methods for each of these are 
     * provided in this class.
     * 
     */
	private static final QName zaehlernummerName = new QName("http://www.k-5.at/publicservices/search", "Zaehlernummer");

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfHaushaltsBuchung0112 }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Buchungen", scope = Haushaltskonto0112 .class)
	public JAXBElement<ArrayOfHaushaltsBuchung0112> createHaushaltskonto0112Buchungen(ArrayOfHaushaltsBuchung0112 value) {
		return new JAXBElement<ArrayOfHaushaltsBuchung0112>(buchungenName, ArrayOfHaushaltsBuchung0112.class, Haushaltskonto0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfHaushaltEingangsRechnung0112 }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Rechnungen", scope = Haushaltskonto0112 .class)
	public JAXBElement<ArrayOfHaushaltEingangsRechnung0112> createHaushaltskonto0112Rechnungen(ArrayOfHaushaltEingangsRechnung0112 value) {
		return new JAXBElement<ArrayOfHaushaltEingangsRechnung0112>(rechnungenName, ArrayOfHaushaltEingangsRechnung0112.class, Haushaltskonto0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SummeHaben", scope = Haushaltskonto0112 .class)
	public JAXBElement<BigDecimal> createHaushaltskonto0112SummeHaben(BigDecimal value) {
		return new JAXBElement<BigDecimal>(summeHabenName, BigDecimal.class, Haushaltskonto0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SummeIst", scope = Haushaltskonto0112 .class)
	public JAXBElement<BigDecimal> createHaushaltskonto0112SummeIst(BigDecimal value) {
		return new JAXBElement<BigDecimal>(summeIstName, BigDecimal.class, Haushaltskonto0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "WirksamBisDatum", scope = Haushaltskonto0112 .class)
	public JAXBElement<XMLGregorianCalendar> createHaushaltskonto0112WirksamBisDatum(XMLGregorianCalendar value) {
		return new JAXBElement<XMLGregorianCalendar>(wirksamBisDatumName, XMLGregorianCalendar.class, Haushaltskonto0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfHaushaltskonto0112 }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Haushaltskonten", scope = FindHaushaltskontenByKriterienResp0112 .class)
	public JAXBElement<ArrayOfHaushaltskonto0112> createFindHaushaltskontenByKriterienResp0112Haushaltskonten(ArrayOfHaushaltskonto0112 value) {
		return new JAXBElement<ArrayOfHaushaltskonto0112>(haushaltskontenName, ArrayOfHaushaltskonto0112.class, FindHaushaltskontenByKriterienResp0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abteilung", scope = FindHaushaltskontenByKriterienReq.class)
	public JAXBElement<String> createFindHaushaltskontenByKriterienReqAbteilung(String value) {
		return new JAXBElement<String>(abteilungName, String.class, FindHaushaltskontenByKriterienReq.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugter", scope = FindHaushaltskontenByKriterienReq.class)
	public JAXBElement<String> createFindHaushaltskontenByKriterienReqAnordnungsBefugter(String value) {
		return new JAXBElement<String>(anordnungsBefugterName, String.class, FindHaushaltskontenByKriterienReq.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Ansatz", scope = FindHaushaltskontenByKriterienReq.class)
	public JAXBElement<String> createFindHaushaltskontenByKriterienReqAnsatz(String value) {
		return new JAXBElement<String>(ansatzName, String.class, FindHaushaltskontenByKriterienReq.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnsatzBezeichnung", scope = FindHaushaltskontenByKriterienReq.class)
	public JAXBElement<String> createFindHaushaltskontenByKriterienReqAnsatzBezeichnung(String value) {
		return new JAXBElement<String>(ansatzBezeichnungName, String.class, FindHaushaltskontenByKriterienReq.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "DeckungsKreis", scope = FindHaushaltskontenByKriterienReq.class)
	public JAXBElement<String> createFindHaushaltskontenByKriterienReqDeckungsKreis(String value) {
		return new JAXBElement<String>(deckungsKreisName, String.class, FindHaushaltskontenByKriterienReq.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Hinweis", scope = FindHaushaltskontenByKriterienReq.class)
	public JAXBElement<String> createFindHaushaltskontenByKriterienReqHinweis(String value) {
		return new JAXBElement<String>(hinweisName, String.class, FindHaushaltskontenByKriterienReq.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PolitischerReferent", scope = FindHaushaltskontenByKriterienReq.class)
	public JAXBElement<String> createFindHaushaltskontenByKriterienReqPolitischerReferent(String value) {
		return new JAXBElement<String>(politischerReferentName, String.class, FindHaushaltskontenByKriterienReq.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Post", scope = FindHaushaltskontenByKriterienReq.class)
	public JAXBElement<String> createFindHaushaltskontenByKriterienReqPost(String value) {
		return new JAXBElement<String>(postName, String.class, FindHaushaltskontenByKriterienReq.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PostBezeichnung", scope = FindHaushaltskontenByKriterienReq.class)
	public JAXBElement<String> createFindHaushaltskontenByKriterienReqPostBezeichnung(String value) {
		return new JAXBElement<String>(postBezeichnungName, String.class, FindHaushaltskontenByKriterienReq.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Untergliederung", scope = FindHaushaltskontenByKriterienReq.class)
	public JAXBElement<String> createFindHaushaltskontenByKriterienReqUntergliederung(String value) {
		return new JAXBElement<String>(untergliederungName, String.class, FindHaushaltskontenByKriterienReq.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VaRaQuerschnitt", scope = FindHaushaltskontenByKriterienReq.class)
	public JAXBElement<String> createFindHaushaltskontenByKriterienReqVaRaQuerschnitt(String value) {
		return new JAXBElement<String>(vaRaQuerschnittName, String.class, FindHaushaltskontenByKriterienReq.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VerguetungsKennzeichen", scope = FindHaushaltskontenByKriterienReq.class)
	public JAXBElement<String> createFindHaushaltskontenByKriterienReqVerguetungsKennzeichen(String value) {
		return new JAXBElement<String>(verguetungsKennzeichenQName, String.class, FindHaushaltskontenByKriterienReq.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BetragBis", scope = FindHaushaltskontenByKriterienReq0112 .class)
	public JAXBElement<BigDecimal> createFindHaushaltskontenByKriterienReq0112BetragBis(BigDecimal value) {
		return new JAXBElement<BigDecimal>(betragBisQName, BigDecimal.class, FindHaushaltskontenByKriterienReq0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BetragVon", scope = FindHaushaltskontenByKriterienReq0112 .class)
	public JAXBElement<BigDecimal> createFindHaushaltskontenByKriterienReq0112BetragVon(BigDecimal value) {
		return new JAXBElement<BigDecimal>(betragVonQName, BigDecimal.class, FindHaushaltskontenByKriterienReq0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BuchungsDatumBis", scope = FindHaushaltskontenByKriterienReq0112 .class)
	public JAXBElement<XMLGregorianCalendar> createFindHaushaltskontenByKriterienReq0112BuchungsDatumBis(XMLGregorianCalendar value) {
		return new JAXBElement<XMLGregorianCalendar>(buchungsDatumBisQName, XMLGregorianCalendar.class, FindHaushaltskontenByKriterienReq0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BuchungsDatumVon", scope = FindHaushaltskontenByKriterienReq0112 .class)
	public JAXBElement<XMLGregorianCalendar> createFindHaushaltskontenByKriterienReq0112BuchungsDatumVon(XMLGregorianCalendar value) {
		return new JAXBElement<XMLGregorianCalendar>(buchungsDatumVonQName, XMLGregorianCalendar.class, FindHaushaltskontenByKriterienReq0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Buchungstext", scope = FindHaushaltskontenByKriterienReq0112 .class)
	public JAXBElement<String> createFindHaushaltskontenByKriterienReq0112Buchungstext(String value) {
		return new JAXBElement<String>(buchungstextQName, String.class, FindHaushaltskontenByKriterienReq0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Ablesekennzeichen", scope = Zaehlerstand0112 .class)
	public JAXBElement<String> createZaehlerstand0112Ablesekennzeichen(String value) {
		return new JAXBElement<String>(ablesekennzeichenName, String.class, Zaehlerstand0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "EndstandsDatum", scope = Zaehlerstand0112 .class)
	public JAXBElement<XMLGregorianCalendar> createZaehlerstand0112EndstandsDatum(XMLGregorianCalendar value) {
		return new JAXBElement<XMLGregorianCalendar>(endstandsDatumName, XMLGregorianCalendar.class, Zaehlerstand0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zaehlernummer", scope = Zaehlerstand0112 .class)
	public JAXBElement<String> createZaehlerstand0112Zaehlernummer(String value) {
		return new JAXBElement<String>(zaehlernummerName, String.class, Zaehlerstand0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zeitraum", scope = Zaehlerstand0112 .class)
	public JAXBElement<String> createZaehlerstand0112Zeitraum(String value) {
		return new JAXBElement<String>(zeitraumName, String.class, Zaehlerstand0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ZwischenAblesung", scope = Zaehlerstand0112 .class)
	public JAXBElement<String> createZaehlerstand0112ZwischenAblesung(String value) {
		return new JAXBElement<String>(zwischenAblesungName, String.class, Zaehlerstand0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Fabrikat", scope = Wasser.class)
	public JAXBElement<String> createWasserFabrikat(String value) {
		return new JAXBElement<String>(fabrikatName, String.class, Wasser.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Versorgerkreis", scope = Wasser.class)
	public JAXBElement<String> createWasserVersorgerkreis(String value) {
		return new JAXBElement<String>(versorgerkreisName, String.class, Wasser.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "WasseranschlussDatum", scope = Wasser.class)
	public JAXBElement<XMLGregorianCalendar> createWasserWasseranschlussDatum(XMLGregorianCalendar value) {
		return new JAXBElement<XMLGregorianCalendar>(wasseranschlussDatumName, XMLGregorianCalendar.class, Wasser.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Wassergenossenschaft", scope = Wasser.class)
	public JAXBElement<String> createWasserWassergenossenschaft(String value) {
		return new JAXBElement<String>(wassergenossenschaftName, String.class, Wasser.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zaehlernummer", scope = Wasser.class)
	public JAXBElement<String> createWasserZaehlernummer(String value) {
		return new JAXBElement<String>(zaehlernummerName, String.class, Wasser.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfZaehlerstand0112 }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zaehlerverbraeuche", scope = Wasser.class)
	public JAXBElement<ArrayOfZaehlerstand0112> createWasserZaehlerverbraeuche(ArrayOfZaehlerstand0112 value) {
		return new JAXBElement<ArrayOfZaehlerstand0112>(zaehlerverbraeucheName, ArrayOfZaehlerstand0112.class, Wasser.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ZahlerEinbauDatum", scope = Wasser.class)
	public JAXBElement<XMLGregorianCalendar> createWasserZahlerEinbauDatum(XMLGregorianCalendar value) {
		return new JAXBElement<XMLGregorianCalendar>(zahlerEinbauDatumName, XMLGregorianCalendar.class, Wasser.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "NamensErgaenzung", scope = SteuerobjektBase0109.class)
	public JAXBElement<String> createSteuerobjektBase0109NamensErgaenzung(String value) {
		return new JAXBElement<String>(namensErgaenzungName, String.class, SteuerobjektBase0109.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Adresse0109 }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ObjektAdresse", scope = SteuerobjektBase0109.class)
	public JAXBElement<Adresse0109> createSteuerobjektBase0109ObjektAdresse(Adresse0109 value) {
		return new JAXBElement<Adresse0109>(objektAdresseName, Adresse0109.class, SteuerobjektBase0109.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ObjektBezeichnung", scope = SteuerobjektBase0109.class)
	public JAXBElement<String> createSteuerobjektBase0109ObjektBezeichnung(String value) {
		return new JAXBElement<String>(objektBezeichnungName, String.class, SteuerobjektBase0109.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Person0109 }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zustellbevollmaechtigter", scope = SteuerobjektBase0109.class)
	public JAXBElement<Person0109> createSteuerobjektBase0109Zustellbevollmaechtigter(Person0109 value) {
		return new JAXBElement<Person0109>(zustellbevollmaechtigterName, Person0109.class, SteuerobjektBase0109.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfAbgabe0112 }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abgaben", scope = Steuerobjekt0112 .class)
	public JAXBElement<ArrayOfAbgabe0112> createSteuerobjekt0112Abgaben(ArrayOfAbgabe0112 value) {
		return new JAXBElement<ArrayOfAbgabe0112>(abgabenName, ArrayOfAbgabe0112.class, Steuerobjekt0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Person0109 }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kunde", scope = SteuerobjektResult0112 .class)
	public JAXBElement<Person0109> createSteuerobjektResult0112Kunde(Person0109 value) {
		return new JAXBElement<Person0109>(kundeName, Person0109.class, SteuerobjektResult0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjekt0112 }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekte", scope = SteuerobjektResult0112 .class)
	public JAXBElement<ArrayOfSteuerobjekt0112> createSteuerobjektResult0112Steuerobjekte(ArrayOfSteuerobjekt0112 value) {
		return new JAXBElement<ArrayOfSteuerobjekt0112>(steuerobjekteName, ArrayOfSteuerobjekt0112.class, SteuerobjektResult0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjektResult0112 }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResultList", scope = FindSteuerobjektAbgabenByKriterienResp0112 .class)
	public JAXBElement<ArrayOfSteuerobjektResult0112> createFindSteuerobjektAbgabenByKriterienResp0112SteuerobjektResultList(ArrayOfSteuerobjektResult0112 value) {
		return new JAXBElement<ArrayOfSteuerobjektResult0112>(steuerobjektResultListName, ArrayOfSteuerobjektResult0112.class, FindSteuerobjektAbgabenByKriterienResp0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abteilung", scope = KoreDaten0110 .class)
	public JAXBElement<String> createKoreDaten0110Abteilung(String value) {
		return new JAXBElement<String>(abteilungName, String.class, KoreDaten0110 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugter", scope = KoreDaten0110 .class)
	public JAXBElement<String> createKoreDaten0110AnordnungsBefugter(String value) {
		return new JAXBElement<String>(anordnungsBefugterName, String.class, KoreDaten0110 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Art", scope = KoreDaten0110 .class)
	public JAXBElement<String> createKoreDaten0110Art(String value) {
		return new JAXBElement<String>(artName, String.class, KoreDaten0110 .class, value);
	}


    private final static QName grab = new QName("http://www.k-5.at/publicservices/search", "Grab");
    private final static QName adressenName = new QName("http://www.k-5.at/publicservices/search", "Adressen");
    private final static QName akademischerGradHintenName = new QName("http://www.k-5.at/publicservices/search", "AkademischerGradHinten");
    private final static QName akademischerGradVorneName = new QName("http://www.k-5.at/publicservices/search", "AkademischerGradVorne");
    private final static QName ansicht1Name = new QName("http://www.k-5.at/publicservices/search", "Ansicht1");
    private final static QName ansicht2Name = new QName("http://www.k-5.at/publicservices/search", "Ansicht2");
    private final static QName duZuMailadresseName = new QName("http://www.k-5.at/publicservices/search", "DuZuMailadresse");
    private final static QName duZuRegIdName = new QName("http://www.k-5.at/publicservices/search", "DuZuRegId");
    private final static QName firmenBuchNrName = new QName("http://www.k-5.at/publicservices/search", "FirmenBuchNr");
    private final static QName geburtsDatumName = new QName("http://www.k-5.at/publicservices/search", "GeburtsDatum");
    private final static QName nachnameName = new QName("http://www.k-5.at/publicservices/search", "Nachname");
    private final static QName personenArtName = new QName("http://www.k-5.at/publicservices/search", "PersonenArt");
    private final static QName vornameName = new QName("http://www.k-5.at/publicservices/search", "Vorname");
    private final static QName abgabenBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "AbgabenBezeichnung");
    private final static QName abrechnungskennzifferName = new QName("http://www.k-5.at/publicservices/search", "Abrechnungskennziffer");
    private final static QName betriebNummerName = new QName("http://www.k-5.at/publicservices/search", "BetriebNummer");
    private final static QName grabDetailsName = new QName("http://www.k-5.at/publicservices/search", "GrabDetails");
    private final static QName grundsteuerDetailsName = new QName("http://www.k-5.at/publicservices/search", "GrundsteuerDetails");
    private final static QName tarifNummerName = new QName("http://www.k-5.at/publicservices/search", "TarifNummer");

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bemerkung", scope = KoreDaten0110.class)
    public JAXBElement<String> createKoreDaten0110Bemerkung(String value) {
        return new JAXBElement<String>(bemerkungName, String.class, KoreDaten0110.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bezeichnung", scope = KoreDaten0110.class)
    public JAXBElement<String> createKoreDaten0110Bezeichnung(String value) {
        return new JAXBElement<String>(bezeichnungName, String.class, KoreDaten0110.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Gruppe", scope = KoreDaten0110.class)
    public JAXBElement<String> createKoreDaten0110Gruppe(String value) {
        return new JAXBElement<String>(gruppeName, String.class, KoreDaten0110.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GruppenBezeichnung", scope = KoreDaten0110.class)
    public JAXBElement<String> createKoreDaten0110GruppenBezeichnung(String value) {
        return new JAXBElement<String>(gruppenBezeichnungName, String.class, KoreDaten0110.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Mengeneinheit", scope = KoreDaten0110.class)
    public JAXBElement<String> createKoreDaten0110Mengeneinheit(String value) {
        return new JAXBElement<String>(mengeneinheitName, String.class, KoreDaten0110.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PolitischerReferent", scope = KoreDaten0110.class)
    public JAXBElement<String> createKoreDaten0110PolitischerReferent(String value) {
        return new JAXBElement<String>(politischerReferentName, String.class, KoreDaten0110.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "KoreDaten", scope = FindKoreDatenByKriterienResp0110.class)
    public JAXBElement<ArrayOfKoreDaten0110> createFindKoreDatenByKriterienResp0110KoreDaten(ArrayOfKoreDaten0110 value) {
        return new JAXBElement<ArrayOfKoreDaten0110>(koreDatenName, ArrayOfKoreDaten0110.class, FindKoreDatenByKriterienResp0110.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GrabDaten", scope = FindGraeberByKriterienResp0109.class)
    public JAXBElement<SteuerobjektResult0109> createFindGraeberByKriterienResp0109GrabDaten(SteuerobjektResult0109 value) {
        return new JAXBElement<SteuerobjektResult0109>(grabDatenName, SteuerobjektResult0109.class, FindGraeberByKriterienResp0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Friedhof", scope = GrabNummer.class)
    public JAXBElement<String> createGrabNummerFriedhof(String value) {
        return new JAXBElement<String>(friedhofName, String.class, GrabNummer.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Grab", scope = GrabNummer.class)
    public JAXBElement<String> createGrabNummerGrab(String value) {
        return new JAXBElement<String>(grab, String.class, GrabNummer.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Grabart", scope = GrabNummer.class)
    public JAXBElement<String> createGrabNummerGrabart(String value) {
        return new JAXBElement<String>(grabartName, String.class, GrabNummer.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Gruppe", scope = GrabNummer.class)
    public JAXBElement<String> createGrabNummerGruppe(String value) {
        return new JAXBElement<String>(gruppeName, String.class, GrabNummer.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Reihe", scope = GrabNummer.class)
    public JAXBElement<String> createGrabNummerReihe(String value) {
        return new JAXBElement<String>(reiheName, String.class, GrabNummer.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Verstorbene", scope = GrabNummer.class)
    public JAXBElement<ArrayOfVerstorbener> createGrabNummerVerstorbene(ArrayOfVerstorbener value) {
        return new JAXBElement<ArrayOfVerstorbener>(verstorbeneName, ArrayOfVerstorbener.class, GrabNummer.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AblaufDatum", scope = Grab0109.class)
    public JAXBElement<XMLGregorianCalendar> createGrab0109AblaufDatum(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(ablaufDatumName, XMLGregorianCalendar.class, Grab0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GrabNummern", scope = Grab0109.class)
    public JAXBElement<ArrayOfGrabNummer0109> createGrab0109GrabNummern(ArrayOfGrabNummer0109 value) {
        return new JAXBElement<ArrayOfGrabNummer0109>(grabNummernName, ArrayOfGrabNummer0109 .class, Grab0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GrabStatus", scope = Grab0109.class)
    public JAXBElement<String> createGrab0109GrabStatus(String value) {
        return new JAXBElement<String>(grabStatusName, String.class, Grab0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abgaben", scope = Steuerobjekt0109.class)
    public JAXBElement<ArrayOfAbgabe0109> createSteuerobjekt0109Abgaben(ArrayOfAbgabe0109 value) {
        return new JAXBElement<ArrayOfAbgabe0109>(abgabenName, ArrayOfAbgabe0109 .class, Steuerobjekt0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kunde", scope = SteuerobjektResult0109.class)
    public JAXBElement<Person0109> createSteuerobjektResult0109Kunde(Person0109 value) {
        return new JAXBElement<Person0109>(kundeName, Person0109 .class, SteuerobjektResult0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekte", scope = SteuerobjektResult0109.class)
    public JAXBElement<ArrayOfSteuerobjekt0109> createSteuerobjektResult0109Steuerobjekte(ArrayOfSteuerobjekt0109 value) {
        return new JAXBElement<ArrayOfSteuerobjekt0109>(steuerobjekteName, ArrayOfSteuerobjekt0109 .class, SteuerobjektResult0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResultList", scope = FindSteuerobjektAbgabenByKriterienResp0109.class)
    public JAXBElement<ArrayOfSteuerobjektResult0109> createFindSteuerobjektAbgabenByKriterienResp0109SteuerobjektResultList(ArrayOfSteuerobjektResult0109 value) {
        return new JAXBElement<ArrayOfSteuerobjektResult0109>(steuerobjektResultListName, ArrayOfSteuerobjektResult0109 .class, FindSteuerobjektAbgabenByKriterienResp0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Adressen", scope = Person0109.class)
    public JAXBElement<ArrayOfAdresse0109> createPerson0109Adressen(ArrayOfAdresse0109 value) {
        return new JAXBElement<ArrayOfAdresse0109>(adressenName, ArrayOfAdresse0109 .class, Person0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AkademischerGradHinten", scope = Person0109.class)
    public JAXBElement<String> createPerson0109AkademischerGradHinten(String value) {
        return new JAXBElement<String>(akademischerGradHintenName, String.class, Person0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AkademischerGradVorne", scope = Person0109.class)
    public JAXBElement<String> createPerson0109AkademischerGradVorne(String value) {
        return new JAXBElement<String>(akademischerGradVorneName, String.class, Person0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Ansicht1", scope = Person0109.class)
    public JAXBElement<String> createPerson0109Ansicht1(String value) {
        return new JAXBElement<String>(ansicht1Name, String.class, Person0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Ansicht2", scope = Person0109.class)
    public JAXBElement<String> createPerson0109Ansicht2(String value) {
        return new JAXBElement<String>(ansicht2Name, String.class, Person0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "DuZuMailadresse", scope = Person0109.class)
    public JAXBElement<String> createPerson0109DuZuMailadresse(String value) {
        return new JAXBElement<String>(duZuMailadresseName, String.class, Person0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "DuZuRegId", scope = Person0109.class)
    public JAXBElement<String> createPerson0109DuZuRegId(String value) {
        return new JAXBElement<String>(duZuRegIdName, String.class, Person0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FirmenBuchNr", scope = Person0109.class)
    public JAXBElement<String> createPerson0109FirmenBuchNr(String value) {
        return new JAXBElement<String>(firmenBuchNrName, String.class, Person0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GeburtsDatum", scope = Person0109.class)
    public JAXBElement<XMLGregorianCalendar> createPerson0109GeburtsDatum(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(geburtsDatumName, XMLGregorianCalendar.class, Person0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Nachname", scope = Person0109.class)
    public JAXBElement<String> createPerson0109Nachname(String value) {
        return new JAXBElement<String>(nachnameName, String.class, Person0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PersonenArt", scope = Person0109.class)
    public JAXBElement<String> createPerson0109PersonenArt(String value) {
        return new JAXBElement<String>(personenArtName, String.class, Person0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UIDNummer", scope = Person0109.class)
    public JAXBElement<String> createPerson0109UIDNummer(String value) {
        return new JAXBElement<String>(uidNummerName, String.class, Person0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vorname", scope = Person0109.class)
    public JAXBElement<String> createPerson0109Vorname(String value) {
        return new JAXBElement<String>(vornameName, String.class, Person0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Personen", scope = FindPersonenByKriterienResp0109.class)
    public JAXBElement<ArrayOfPerson0109> createFindPersonenByKriterienResp0109Personen(ArrayOfPerson0109 value) {
        return new JAXBElement<ArrayOfPerson0109>(personenName, ArrayOfPerson0109 .class, FindPersonenByKriterienResp0109.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BuchungsAbschlussNummer", scope = FindZWSummenAktuellOrByBuAbschlussReq.class)
    public JAXBElement<Integer> createFindZWSummenAktuellOrByBuAbschlussReqBuchungsAbschlussNummer(Integer value) {
        return new JAXBElement<Integer>(buchungsAbschlussNummerName, Integer.class, FindZWSummenAktuellOrByBuAbschlussReq.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Datum", scope = FindZWSummenAktuellOrByBuAbschlussReq.class)
    public JAXBElement<XMLGregorianCalendar> createFindZWSummenAktuellOrByBuAbschlussReqDatum(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(datumName, XMLGregorianCalendar.class, FindZWSummenAktuellOrByBuAbschlussReq.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GrabDaten", scope = FindGraeberByKriterienWithBetrNrTarifNrResp.class)
    public JAXBElement<SteuerobjektResult1> createFindGraeberByKriterienWithBetrNrTarifNrRespGrabDaten(SteuerobjektResult1 value) {
        return new JAXBElement<SteuerobjektResult1>(grabDatenName, SteuerobjektResult1 .class, FindGraeberByKriterienWithBetrNrTarifNrResp.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AbgabenBezeichnung", scope = Abgabe.class)
    public JAXBElement<String> createAbgabeAbgabenBezeichnung(String value) {
        return new JAXBElement<String>(abgabenBezeichnungName, String.class, Abgabe.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abrechnungskennziffer", scope = Abgabe.class)
    public JAXBElement<String> createAbgabeAbrechnungskennziffer(String value) {
        return new JAXBElement<String>(abrechnungskennzifferName, String.class, Abgabe.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GrabDetails", scope = Abgabe.class)
    public JAXBElement<Grab> createAbgabeGrabDetails(Grab value) {
        return new JAXBElement<Grab>(grabDetailsName, Grab.class, Abgabe.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GrundsteuerDetails", scope = Abgabe.class)
    public JAXBElement<Grundsteuer> createAbgabeGrundsteuerDetails(Grundsteuer value) {
        return new JAXBElement<Grundsteuer>(grundsteuerDetailsName, Grundsteuer.class, Abgabe.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "TarifBezeichnung", scope = Abgabe.class)
    public JAXBElement<String> createAbgabeTarifBezeichnung(String value) {
        return new JAXBElement<String>(tarifBezeichnungName, String.class, Abgabe.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BetriebNummer", scope = Abgabe1 .class)
    public JAXBElement<Short> createAbgabe1BetriebNummer(Short value) {
        return new JAXBElement<Short>(betriebNummerName, Short.class, Abgabe1 .class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "TarifNummer", scope = Abgabe1 .class)
    public JAXBElement<Short> createAbgabe1TarifNummer(Short value) {
        return new JAXBElement<Short>(tarifNummerName, Short.class, Abgabe1 .class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abgaben", scope = Steuerobjekt1 .class)
    public JAXBElement<ArrayOfAbgabe1> createSteuerobjekt1Abgaben(ArrayOfAbgabe1 value) {
        return new JAXBElement<ArrayOfAbgabe1>(abgabenName, ArrayOfAbgabe1 .class, Steuerobjekt1 .class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "NamensErgaenzung", scope = Steuerobjekt1 .class)
    public JAXBElement<String> createSteuerobjekt1NamensErgaenzung(String value) {
        return new JAXBElement<String>(namensErgaenzungName, String.class, Steuerobjekt1 .class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ObjektAdresse", scope = Steuerobjekt1 .class)
    public JAXBElement<Adresse> createSteuerobjekt1ObjektAdresse(Adresse value) {
        return new JAXBElement<Adresse>(objektAdresseName, Adresse.class, Steuerobjekt1 .class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ObjektBezeichnung", scope = Steuerobjekt1 .class)
    public JAXBElement<String> createSteuerobjekt1ObjektBezeichnung(String value) {
        return new JAXBElement<String>(objektBezeichnungName, String.class, Steuerobjekt1 .class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zustellbevollmaechtigter", scope = Steuerobjekt1 .class)
    public JAXBElement<Person> createSteuerobjekt1Zustellbevollmaechtigter(Person value) {
        return new JAXBElement<Person>(zustellbevollmaechtigterName, Person.class, Steuerobjekt1 .class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kunde", scope = SteuerobjektResult1 .class)
    public JAXBElement<Person> createSteuerobjektResult1Kunde(Person value) {
        return new JAXBElement<Person>(kundeName, Person.class, SteuerobjektResult1 .class, value);
    }


    /**
     * This object contains factory methods for the XML elements of the search service.
     * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation
     * for XML content. Factory methods for the element declarations are provided in this class.
     */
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
    private final static QName _Adressen_QNAME;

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
        _Adressen_QNAME = new QName("http://www.k-5.at/publicservices/search", "Adressen");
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
