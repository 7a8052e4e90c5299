package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/*
 * Qualified-name constants and factory methods that build the request and response elements
 * of the search operations.
 */
@XmlRegistry
public class ObjectFactory {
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
}
