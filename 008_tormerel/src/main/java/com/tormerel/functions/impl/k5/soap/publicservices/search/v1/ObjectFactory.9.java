package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import java.math.BigInteger;

import javax.xml.datatype.Duration;
import javax.xml.namespace.QName;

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
@XmlRegistry
public class ObjectFactory {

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

}
