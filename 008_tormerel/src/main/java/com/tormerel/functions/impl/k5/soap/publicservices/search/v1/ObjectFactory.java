package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;
import jakarta.xml.bind.annotation.XmlRegistry;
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
}
