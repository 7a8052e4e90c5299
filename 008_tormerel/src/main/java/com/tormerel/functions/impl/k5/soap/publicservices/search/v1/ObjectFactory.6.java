package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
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
        return new JAXBElement<FindHaushaltskontenByKriterienReq0203>(findHaushaltskontenByKriterienReq0203QName, FindHaushaltskontenByKriterienReq0203.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindHaushaltskontenByKriterienResp_02_03")
    public JAXBElement<FindHaushaltskontenByKriterienResp0203> createFindHaushaltskontenByKriterienResp0203(FindHaushaltskontenByKriterienResp0203 value) {
        return new JAXBElement<FindHaushaltskontenByKriterienResp0203>(findHaushaltskontenByKriterienResp0203QName, FindHaushaltskontenByKriterienResp0203.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfHaushaltskonto_02_03")
    public JAXBElement<ArrayOfHaushaltskonto0203> createArrayOfHaushaltskonto0203(ArrayOfHaushaltskonto0203 value) {
        return new JAXBElement<ArrayOfHaushaltskonto0203>(arrayOfHaushaltskonto0203QName, ArrayOfHaushaltskonto0203.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Haushaltskonto_02_03")
    public JAXBElement<Haushaltskonto0203> createHaushaltskonto0203(Haushaltskonto0203 value) {
        return new JAXBElement<Haushaltskonto0203>(haushaltskonto0203QName, Haushaltskonto0203.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindHaushaltskontenByKriterienReq_02_05")
    public JAXBElement<FindHaushaltskontenByKriterienReq0205> createFindHaushaltskontenByKriterienReq0205(FindHaushaltskontenByKriterienReq0205 value) {
        return new JAXBElement<FindHaushaltskontenByKriterienReq0205>(findHaushaltskontenByKriterienReq0205QName, FindHaushaltskontenByKriterienReq0205.class, null, value);
    }
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindHaushaltskontenByKriterienResp_02_05")
    public JAXBElement<FindHaushaltskontenByKriterienResp0205> createFindHaushaltskontenByKriterienResp0205(FindHaushaltskontenByKriterienResp0205 value) {
        return new JAXBElement<FindHaushaltskontenByKriterienResp0205>(findHaushaltskontenByKriterienResp0205QName, FindHaushaltskontenByKriterienResp0205.class, null, value);
    }
}
