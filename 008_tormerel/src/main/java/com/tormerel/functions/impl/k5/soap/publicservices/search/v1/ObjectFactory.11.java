package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Builds the JAXB elements for the search service's request and response wrappers,
 * one factory method per operation.
 */
@XmlRegistry
public class ObjectFactory {

    private static final QName _Kriterien_QNAME = new QName("http://www.k-5.at/publicservices/search", "kriterien");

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
}
