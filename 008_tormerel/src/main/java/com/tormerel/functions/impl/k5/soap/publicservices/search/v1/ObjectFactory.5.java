package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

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
@XmlRegistry
public class ObjectFactory {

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
        return new JAXBElement<FindAbgabenByKriterienReq0112>(findAbgabenByKriterienReq1201, FindAbgabenByKriterienReq0112.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0112 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjektAbgabenByKriterienResp_01_12")
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0112> createFindSteuerobjektAbgabenByKriterienResp0112(FindSteuerobjektAbgabenByKriterienResp0112 value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp0112>(findSteuerobjektAbgabenByKriterienResp1201, FindSteuerobjektAbgabenByKriterienResp0112.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjektResult0112 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjektResult_01_12")
    public JAXBElement<ArrayOfSteuerobjektResult0112> createArrayOfSteuerobjektResult0112(ArrayOfSteuerobjektResult0112 value) {
        return new JAXBElement<ArrayOfSteuerobjektResult0112>(arrayOfSteuerobjektResult1201, ArrayOfSteuerobjektResult0112.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SteuerobjektResult0112 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResult_01_12")
    public JAXBElement<SteuerobjektResult0112> createSteuerobjektResult0112(SteuerobjektResult0112 value) {
        return new JAXBElement<SteuerobjektResult0112>(steuerobjektResult1201, SteuerobjektResult0112.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjekt0112 }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjekt_01_12")
    public JAXBElement<ArrayOfSteuerobjekt0112> createArrayOfSteuerobjekt0112(ArrayOfSteuerobjekt0112 value) {
        return new JAXBElement<ArrayOfSteuerobjekt0112>(arrayOfSteuerobjekt1201, ArrayOfSteuerobjekt0112.class, null, value);
    }

}
