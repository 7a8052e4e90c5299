/*
 * Registers the XML element names of the service namespace used by this package with JAXB, and
 * builds the objects that carry them. No-argument methods return fresh, empty instances of the
 * message and data classes. One-argument methods wrap a value in a JAXBElement tied to one of the
 * static QName constants. Global declarations pass a null scope, while scoped ones pass the
 * enclosing class, so the same local name, such as "kriterien", resolves to different Java types
 * depending on the parent element. The class keeps no instance state: every call reads only static
 * final constants and returns a new object.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.personensuchservice.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import java.math.BigDecimal;

import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private static final QName _ArrayOfSteuerobjektResult_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "ArrayOfSteuerobjektResult");
    /**
     * The local name "GrabNummer" is declared once, globally. Inside Grab the element is
     * "GrabNummern", a separate constant further down, so the singular and plural names must not
     * be swapped.
     */
    private static final QName _GrabNummer_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "GrabNummer");
    private static final QName _FindSteuerobjekteByKriterienReq_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "FindSteuerobjekteByKriterienReq");
    private static final QName _ArrayOfGrabNummer_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "ArrayOfGrabNummer");
    private static final QName _FindPersonenByKriterienResp_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "FindPersonenByKriterienResp");
    private static final QName _FindPersonenByKriterienReq_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "FindPersonenByKriterienReq");
    private static final QName _FindGraeberByKriterienReq_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "FindGraeberByKriterienReq");
    /**
     * Only the global Person declaration uses this constant. Where a Person value sits inside
     * SteuerobjektResult, it travels under the local name "Kunde" instead, through a separate
     * constant.
     */
    private static final QName _Person_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Person");
    private static final QName _FindSteuerobjektAbgabenByKriterienResp_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "FindSteuerobjektAbgabenByKriterienResp");
    private static final QName _FindByKriterienRespBase_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "FindByKriterienRespBase");
    /**
     * This local name is shared by two declarations of different types. Globally "Grab" carries a
     * Grab object. Within GrabNummer it carries a plain String, and the scope argument is what
     * tells JAXB which one applies.
     */
    private static final QName _Grab_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Grab");
    private static final QName _Steuerobjekt_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Steuerobjekt");
    private static final QName _Verstorbener_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Verstorbener");
    private static final QName _SteuerobjektResult_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "SteuerobjektResult");
    private static final QName _ArrayOfPerson_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "ArrayOfPerson");
    /**
     * The global "Adresse" element carries an Adresse object. Inside Steuerobjekt the same type
     * appears under "ObjektAdresse", and inside Person a list of addresses appears under
     * "Adressen", each with its own constant.
     */
    private static final QName _Adresse_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Adresse");
    private static final QName _Abgabe_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Abgabe");
    private static final QName _ArrayOfAbgabe_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "ArrayOfAbgabe");
    private static final QName _ArrayOfSteuerobjekt_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "ArrayOfSteuerobjekt");
    private static final QName _ArrayOfVerstorbener_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "ArrayOfVerstorbener");
    private static final QName _Grundsteuer_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Grundsteuer");
    private static final QName _FindGraeberByKriterienResp_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "FindGraeberByKriterienResp");
    private static final QName _ArrayOfAdresse_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "ArrayOfAdresse");
    private static final QName _FindAbgabenByKriterienReq_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "FindAbgabenByKriterienReq");
    /**
     * The long field name joins the local name and its scope class, but the local part is only
     * "FindSteuerobjekteByKriterienResult". That is the name that appears in XML and the one that
     * must match the annotation.
     */
    private static final QName _FindSteuerobjekteByKriterienResultFindSteuerobjekteByKriterienResponse_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "FindSteuerobjekteByKriterienResult");
    /**
     * Only the Grab scope declares this name, so an "AblaufDatum" element inside any other parent
     * has no matching declaration here.
     */
    private static final QName _GrabAblaufDatum_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "AblaufDatum");
    private static final QName _GrabGrabNummern_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "GrabNummern");
    private static final QName _GrabGrabStatus_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "GrabStatus");
    private static final QName _FindAbgabenByKriterienResultFindAbgabenByKriterienResponse_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "FindAbgabenByKriterienResult");
    /**
     * One constant serves six scoped declarations: FindGraeberByKriterien,
     * FindSteuerobjekteByKriterien, FindLieferantenByKriterien, FindAbgabenByKriterien,
     * FindPersonenByKriterien and FindKundenByKriterien. Renaming this local part changes the
     * request element name for all six operations at once.
     */
    private static final QName _FindGraeberByKriterienKriterien_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "kriterien");
    /**
     * Shared by Verstorbener and Person. Both declarations give it the type XMLGregorianCalendar,
     * so a change of type must be made in both methods.
     */
    private static final QName _VerstorbenerGeburtsDatum_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "GeburtsDatum");
    /**
     * Used by three scoped declarations: Verstorbener, FindPersonenByKriterienReq and Person. All
     * three give the element a String value.
     */
    private static final QName _VerstorbenerVorname_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Vorname");
    /**
     * The casing of this local name ("Beerdigungsdatum", lower-case d) differs from "GeburtsDatum"
     * and "TodesDatum". XML names are case-sensitive, so each spelling must match the wire format
     * exactly.
     */
    private static final QName _VerstorbenerBeerdigungsdatum_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Beerdigungsdatum");
    private static final QName _VerstorbenerTodesDatum_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "TodesDatum");
    private static final QName _VerstorbenerLage_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Lage");
    /**
     * Like the "Vorname" constant, this one is reused for Verstorbener, FindPersonenByKriterienReq
     * and Person, each time with a String value.
     */
    private static final QName _VerstorbenerNachname_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Nachname");
    /**
     * The casing is again lower-case "datum", matching "Beerdigungsdatum" rather than
     * "TodesDatum".
     */
    private static final QName _VerstorbenerExhumierungsdatum_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Exhumierungsdatum");
    private static final QName _FindPersonenByKriterienResultFindPersonenByKriterienResponse_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "FindPersonenByKriterienResult");
    private static final QName _FindGraeberByKriterienResultFindGraeberByKriterienResponse_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "FindGraeberByKriterienResult");
    /**
     * Shared by the request type FindAbgabenByKriterienReq and the data type Abgabe. In both
     * scopes it carries a String.
     */
    private static final QName _FindAbgabenByKriterienReqAbrechnungskennziffer_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Abrechnungskennziffer");
    /**
     * Also shared between FindAbgabenByKriterienReq and Abgabe, with a String value in both
     * scopes.
     */
    private static final QName _FindAbgabenByKriterienReqAbgabenBezeichnung_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "AbgabenBezeichnung");
    /**
     * Declared only for FindAbgabenByKriterienReq, where the value is a Short.
     */
    private static final QName _FindAbgabenByKriterienReqAbgabeNr_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "AbgabeNr");
    /**
     * Shared by FindPersonenByKriterienReq and Adresse. Both declarations use Short, so the same
     * numeric range limits apply in the request and in the returned address.
     */
    private static final QName _FindPersonenByKriterienReqAdrSubCd_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "AdrSubCd");
    /**
     * Spelled "Hausnummer" with a lower-case n. The Adresse scope uses the separate name
     * "HausNummer" with a capital N. Since XML names are case-sensitive, these are two distinct
     * elements, and merging the constants would break one of the two mappings.
     */
    private static final QName _FindPersonenByKriterienReqHausnummer_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Hausnummer");
    /**
     * Shared by the person search request and Adresse, in both cases carrying a String.
     */
    private static final QName _FindPersonenByKriterienReqStrasse_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Strasse");
    /**
     * Shared by FindPersonenByKriterienReq and Adresse. The value is a String in both scopes, so
     * leading zeros or letters survive marshalling unchanged.
     */
    private static final QName _FindPersonenByKriterienReqPlz_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Plz");
    /**
     * Declared only for FindPersonenByKriterienReq, with an Integer value.
     */
    private static final QName _FindPersonenByKriterienReqPersnr_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Persnr");
    /**
     * Shared by the person search request and Adresse, each time carrying a BigDecimal.
     */
    private static final QName _FindPersonenByKriterienReqAdrCd_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "AdrCd");
    private static final QName _FindPersonenByKriterienReqOrt_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Ort");
    /**
     * Shared by FindPersonenByKriterienReq and Adresse with a Short value in both scopes.
     */
    private static final QName _FindPersonenByKriterienReqNtzLfdNr_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "NtzLfdNr");
    /**
     * Declared only for FindGraeberByKriterienResp, whose "GrabDaten" element carries a
     * SteuerobjektResult rather than a grave-specific type.
     */
    private static final QName _FindGraeberByKriterienRespGrabDaten_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "GrabDaten");
    /**
     * Declared only within FindSteuerobjektAbgabenByKriterienResp, where it wraps an
     * ArrayOfSteuerobjektResult.
     */
    private static final QName _FindSteuerobjektAbgabenByKriterienRespSteuerobjektResultList_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "SteuerobjektResultList");
    private static final QName _FindLieferantenByKriterienResponseFindLieferantenByKriterienResult_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "FindLieferantenByKriterienResult");
    /**
     * Used within Steuerobjekt for its list of Abgabe entries, wrapped in ArrayOfAbgabe.
     */
    private static final QName _SteuerobjektAbgaben_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Abgaben");
    private static final QName _SteuerobjektObjektAdresse_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "ObjektAdresse");
    private static final QName _SteuerobjektObjektBezeichnung_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "ObjektBezeichnung");
    private static final QName _SteuerobjektNamensErgaenzung_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "NamensErgaenzung");
    /**
     * "Ansicht2" and "Ansicht1" are separate local names, each declared for Person with a String
     * value.
     */
    private static final QName _PersonAnsicht2_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Ansicht2");
    private static final QName _PersonAnsicht1_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Ansicht1");
    private static final QName _PersonFirmenBuchNr_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "FirmenBuchNr");
    private static final QName _PersonAkademischerGradVorne_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "AkademischerGradVorne");
    private static final QName _PersonUIDNummer_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "UIDNummer");
    /**
     * Within Person this name carries an ArrayOfAdresse, not a single Adresse.
     */
    private static final QName _PersonAdressen_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Adressen");
    private static final QName _PersonAkademischerGradHinten_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "AkademischerGradHinten");
    /**
     * Shared by GrabNummer and FindGraeberByKriterienReq, with a String value in both scopes.
     */
    private static final QName _GrabNummerGruppe_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Gruppe");
    private static final QName _GrabNummerVerstorbene_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Verstorbene");
    /**
     * Shared by GrabNummer and FindGraeberByKriterienReq, with a String value in both scopes.
     */
    private static final QName _GrabNummerFriedhof_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Friedhof");
    private static final QName _GrabNummerGrabart_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Grabart");
    /**
     * Shared by GrabNummer and FindGraeberByKriterienReq, with a String value in both scopes.
     */
    private static final QName _GrabNummerReihe_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Reihe");
    /**
     * Declared only for Grundsteuer. Despite the "Zahl" suffix here, the neighbouring "AktenZahl"
     * is carried as a String, while this one is an Integer, so the two are not interchangeable.
     */
    private static final QName _GrundsteuerEinlageZahl_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "EinlageZahl");
    private static final QName _GrundsteuerGrundstuecksArt_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "GrundstuecksArt");
    private static final QName _GrundsteuerKatastralGemeinde_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "KatastralGemeinde");
    /**
     * Declared only for Grundsteuer, with a BigDecimal value, so decimal places from the wire are
     * kept exactly rather than rounded as a double would.
     */
    private static final QName _GrundsteuerEinheitsWert_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "EinheitsWert");
    private static final QName _GrundsteuerAktenZahl_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "AktenZahl");
    private static final QName _GrundsteuerDatumLetzterEinheitsbescheid_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "DatumLetzterEinheitsbescheid");
    private static final QName _GrundsteuerGrundstuecksNummer_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "GrundstuecksNummer");
    private static final QName _FindSteuerobjekteByKriterienReqObjektnummer_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Objektnummer");
    /**
     * Declared only for FindPersonenByKriterienResp, carrying an ArrayOfPerson.
     */
    private static final QName _FindPersonenByKriterienRespPersonen_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Personen");
    private static final QName _SteuerobjektResultSteuerobjekte_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Steuerobjekte");
    /**
     * Used within SteuerobjektResult to carry a Person object under a name other than "Person".
     */
    private static final QName _SteuerobjektResultKunde_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Kunde");
    /**
     * Declared only for FindGraeberByKriterienReq, as a String.
     */
    private static final QName _FindGraeberByKriterienReqGrabNr_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "GrabNr");
    /**
     * "GrundsteuerDetails" and "GrabDetails" both belong to Abgabe. They carry a Grundsteuer and a
     * Grab object respectively.
     */
    private static final QName _AbgabeGrundsteuerDetails_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "GrundsteuerDetails");
    private static final QName _AbgabeGrabDetails_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "GrabDetails");
    private static final QName _AbgabeTarifBezeichnung_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "TarifBezeichnung");
    /**
     * Local part "FindKundenByKriterienResult", scoped to FindKundenByKriterienResponse.
     */
    private static final QName _FindKundenByKriterienResultFindKundenByKriterienResponse_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "FindKundenByKriterienResult");
    private static final QName _AdresseRestAdresse_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "RestAdresse");
    private static final QName _AdresseStaatKz_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "StaatKz");
    /**
     * "NutzungsEinheit" is a String within Adresse and is distinct from the Short-typed "NtzLfdNr"
     * that Adresse also declares.
     */
    private static final QName _AdresseNutzungsEinheit_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "NutzungsEinheit");
    /**
     * Capital-N "HausNummer" is the Adresse spelling. The person search request uses "Hausnummer"
     * through its own constant.
     */
    private static final QName _AdresseHausNummer_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "HausNummer");
    private static final QName _AdresseOrtsbezeichnung_QNAME = new QName("http://www.k-5.at/publicservices/personensuchservice/1", "Ortsbezeichnung");

    /**
     * Each no-argument factory method returns a new, empty bean for JAXB or for callers that build
     * messages by hand. Nothing is cached, so two calls never return the same instance.
     */
    public ArrayOfPerson createArrayOfPerson() {
        return new ArrayOfPerson();
    }

    public Adresse createAdresse() {
        return new Adresse();
    }

    public Steuerobjekt createSteuerobjekt() {
        return new Steuerobjekt();
    }

    public Verstorbener createVerstorbener() {
        return new Verstorbener();
    }

    public SteuerobjektResult createSteuerobjektResult() {
        return new SteuerobjektResult();
    }

    /**
     * This type gets only a no-argument factory here. It has no global JAXBElement method, but it
     * serves as the scope class for its "kriterien" declaration further down.
     */
    public FindPersonenByKriterien createFindPersonenByKriterien() {
        return new FindPersonenByKriterien();
    }

    public FindPersonenByKriterienReq createFindPersonenByKriterienReq() {
        return new FindPersonenByKriterienReq();
    }

    public Grab createGrab() {
        return new Grab();
    }

    /**
     * FindByKriterienRespBase has both a plain factory and a global element declaration, so it can
     * be marshalled on its own as a "FindByKriterienRespBase" element.
     */
    public FindByKriterienRespBase createFindByKriterienRespBase() {
        return new FindByKriterienRespBase();
    }

    /**
     * Like FindPersonenByKriterien, this type appears in the registry only as a factory and as the
     * scope of a "kriterien" declaration.
     */
    public FindKundenByKriterien createFindKundenByKriterien() {
        return new FindKundenByKriterien();
    }

    public ArrayOfVerstorbener createArrayOfVerstorbener() {
        return new ArrayOfVerstorbener();
    }

    public ArrayOfAbgabe createArrayOfAbgabe() {
        return new ArrayOfAbgabe();
    }

    public ArrayOfSteuerobjekt createArrayOfSteuerobjekt() {
        return new ArrayOfSteuerobjekt();
    }

    public FindAbgabenByKriterienReq createFindAbgabenByKriterienReq() {
        return new FindAbgabenByKriterienReq();
    }

    public Grundsteuer createGrundsteuer() {
        return new Grundsteuer();
    }

    public FindGraeberByKriterienResp createFindGraeberByKriterienResp() {
        return new FindGraeberByKriterienResp();
    }

    public ArrayOfAdresse createArrayOfAdresse() {
        return new ArrayOfAdresse();
    }

    /**
     * FindSteuerobjekteByKriterienResponse has no global declaration here. It is referenced as the
     * scope under which "FindSteuerobjekteByKriterienResult" is read.
     */
    public FindSteuerobjekteByKriterienResponse createFindSteuerobjekteByKriterienResponse() {
        return new FindSteuerobjekteByKriterienResponse();
    }

    public FindSteuerobjektAbgabenByKriterienResp createFindSteuerobjektAbgabenByKriterienResp() {
        return new FindSteuerobjektAbgabenByKriterienResp();
    }

    public FindAbgabenByKriterien createFindAbgabenByKriterien() {
        return new FindAbgabenByKriterien();
    }

    public Abgabe createAbgabe() {
        return new Abgabe();
    }

    /**
     * Used as the scope for the "FindGraeberByKriterienResult" declaration. No global JAXBElement
     * method exists for this type.
     */
    public FindGraeberByKriterienResponse createFindGraeberByKriterienResponse() {
        return new FindGraeberByKriterienResponse();
    }

    /**
     * Used as the scope for the "FindKundenByKriterienResult" declaration, whose value is a
     * FindPersonenByKriterienResp.
     */
    public FindKundenByKriterienResponse createFindKundenByKriterienResponse() {
        return new FindKundenByKriterienResponse();
    }

    public FindPersonenByKriterienResp createFindPersonenByKriterienResp() {
        return new FindPersonenByKriterienResp();
    }

    public FindSteuerobjekteByKriterienReq createFindSteuerobjekteByKriterienReq() {
        return new FindSteuerobjekteByKriterienReq();
    }

    public ArrayOfSteuerobjektResult createArrayOfSteuerobjektResult() {
        return new ArrayOfSteuerobjektResult();
    }

    public GrabNummer createGrabNummer() {
        return new GrabNummer();
    }

    /**
     * FindLieferantenByKriterien is a scope class for a "kriterien" element that carries the same
     * FindPersonenByKriterienReq type used by the person and customer searches.
     */
    public FindLieferantenByKriterien createFindLieferantenByKriterien() {
        return new FindLieferantenByKriterien();
    }

    public ArrayOfGrabNummer createArrayOfGrabNummer() {
        return new ArrayOfGrabNummer();
    }

    /**
     * Scope class for "FindAbgabenByKriterienResult", which carries a
     * FindSteuerobjektAbgabenByKriterienResp.
     */
    public FindAbgabenByKriterienResponse createFindAbgabenByKriterienResponse() {
        return new FindAbgabenByKriterienResponse();
    }

    public FindSteuerobjekteByKriterien createFindSteuerobjekteByKriterien() {
        return new FindSteuerobjekteByKriterien();
    }

    /**
     * Scope class for "FindLieferantenByKriterienResult", whose value type is
     * FindPersonenByKriterienResp.
     */
    public FindLieferantenByKriterienResponse createFindLieferantenByKriterienResponse() {
        return new FindLieferantenByKriterienResponse();
    }

    public FindPersonenByKriterienResponse createFindPersonenByKriterienResponse() {
        return new FindPersonenByKriterienResponse();
    }

    public FindGraeberByKriterien createFindGraeberByKriterien() {
        return new FindGraeberByKriterien();
    }

    public FindGraeberByKriterienReq createFindGraeberByKriterienReq() {
        return new FindGraeberByKriterienReq();
    }

    /**
     * Person shares its method name with the one-argument createPerson further down. The two
     * overloads are told apart only by arity, so adding a parameter to either would make the pair
     * ambiguous.
     */
    public Person createPerson() {
        return new Person();
    }

    /**
     * A null scope marks a global declaration: JAXBElement records it as the global scope, and the
     * element may appear at document level or wherever the schema refers to it globally. The value
     * may be null. In that case JAXBElement.isNil() reports true, which lets a holder tell an
     * element written as nil apart from one that is absent.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "ArrayOfSteuerobjektResult")
    public JAXBElement<ArrayOfSteuerobjektResult> createArrayOfSteuerobjektResult(ArrayOfSteuerobjektResult value) {
        return new JAXBElement<ArrayOfSteuerobjektResult>(_ArrayOfSteuerobjektResult_QNAME, ArrayOfSteuerobjektResult.class, null, value);
    }

    /**
     * This overload shares its name with the no-argument createGrabNummer above. One builds a bare
     * bean, the other wraps an existing bean as the global "GrabNummer" element. The same split
     * applies to every class that has both kinds of method.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "GrabNummer")
    public JAXBElement<GrabNummer> createGrabNummer(GrabNummer value) {
        return new JAXBElement<GrabNummer>(_GrabNummer_QNAME, GrabNummer.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "FindSteuerobjekteByKriterienReq")
    public JAXBElement<FindSteuerobjekteByKriterienReq> createFindSteuerobjekteByKriterienReq(FindSteuerobjekteByKriterienReq value) {
        return new JAXBElement<FindSteuerobjekteByKriterienReq>(_FindSteuerobjekteByKriterienReq_QNAME, FindSteuerobjekteByKriterienReq.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "ArrayOfGrabNummer")
    public JAXBElement<ArrayOfGrabNummer> createArrayOfGrabNummer(ArrayOfGrabNummer value) {
        return new JAXBElement<ArrayOfGrabNummer>(_ArrayOfGrabNummer_QNAME, ArrayOfGrabNummer.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "FindPersonenByKriterienResp")
    public JAXBElement<FindPersonenByKriterienResp> createFindPersonenByKriterienResp(FindPersonenByKriterienResp value) {
        return new JAXBElement<FindPersonenByKriterienResp>(_FindPersonenByKriterienResp_QNAME, FindPersonenByKriterienResp.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "FindPersonenByKriterienReq")
    public JAXBElement<FindPersonenByKriterienReq> createFindPersonenByKriterienReq(FindPersonenByKriterienReq value) {
        return new JAXBElement<FindPersonenByKriterienReq>(_FindPersonenByKriterienReq_QNAME, FindPersonenByKriterienReq.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "FindGraeberByKriterienReq")
    public JAXBElement<FindGraeberByKriterienReq> createFindGraeberByKriterienReq(FindGraeberByKriterienReq value) {
        return new JAXBElement<FindGraeberByKriterienReq>(_FindGraeberByKriterienReq_QNAME, FindGraeberByKriterienReq.class, null, value);
    }

    /**
     * The wrapper does not copy the Person passed in. Later changes to that Person show up in the
     * JAXBElement when it is marshalled.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Person")
    public JAXBElement<Person> createPerson(Person value) {
        return new JAXBElement<Person>(_Person_QNAME, Person.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "FindSteuerobjektAbgabenByKriterienResp")
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp> createFindSteuerobjektAbgabenByKriterienResp(FindSteuerobjektAbgabenByKriterienResp value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp>(_FindSteuerobjektAbgabenByKriterienResp_QNAME, FindSteuerobjektAbgabenByKriterienResp.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "FindByKriterienRespBase")
    public JAXBElement<FindByKriterienRespBase> createFindByKriterienRespBase(FindByKriterienRespBase value) {
        return new JAXBElement<FindByKriterienRespBase>(_FindByKriterienRespBase_QNAME, FindByKriterienRespBase.class, null, value);
    }

    /**
     * This global "Grab" declaration carries a Grab object. The "Grab" declaration scoped to
     * GrabNummer carries a String, and JAXB picks between them by the element's parent.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Grab")
    public JAXBElement<Grab> createGrab(Grab value) {
        return new JAXBElement<Grab>(_Grab_QNAME, Grab.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Steuerobjekt")
    public JAXBElement<Steuerobjekt> createSteuerobjekt(Steuerobjekt value) {
        return new JAXBElement<Steuerobjekt>(_Steuerobjekt_QNAME, Steuerobjekt.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Verstorbener")
    public JAXBElement<Verstorbener> createVerstorbener(Verstorbener value) {
        return new JAXBElement<Verstorbener>(_Verstorbener_QNAME, Verstorbener.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "SteuerobjektResult")
    public JAXBElement<SteuerobjektResult> createSteuerobjektResult(SteuerobjektResult value) {
        return new JAXBElement<SteuerobjektResult>(_SteuerobjektResult_QNAME, SteuerobjektResult.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "ArrayOfPerson")
    public JAXBElement<ArrayOfPerson> createArrayOfPerson(ArrayOfPerson value) {
        return new JAXBElement<ArrayOfPerson>(_ArrayOfPerson_QNAME, ArrayOfPerson.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Adresse")
    public JAXBElement<Adresse> createAdresse(Adresse value) {
        return new JAXBElement<Adresse>(_Adresse_QNAME, Adresse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Abgabe")
    public JAXBElement<Abgabe> createAbgabe(Abgabe value) {
        return new JAXBElement<Abgabe>(_Abgabe_QNAME, Abgabe.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "ArrayOfAbgabe")
    public JAXBElement<ArrayOfAbgabe> createArrayOfAbgabe(ArrayOfAbgabe value) {
        return new JAXBElement<ArrayOfAbgabe>(_ArrayOfAbgabe_QNAME, ArrayOfAbgabe.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "ArrayOfSteuerobjekt")
    public JAXBElement<ArrayOfSteuerobjekt> createArrayOfSteuerobjekt(ArrayOfSteuerobjekt value) {
        return new JAXBElement<ArrayOfSteuerobjekt>(_ArrayOfSteuerobjekt_QNAME, ArrayOfSteuerobjekt.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "ArrayOfVerstorbener")
    public JAXBElement<ArrayOfVerstorbener> createArrayOfVerstorbener(ArrayOfVerstorbener value) {
        return new JAXBElement<ArrayOfVerstorbener>(_ArrayOfVerstorbener_QNAME, ArrayOfVerstorbener.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Grundsteuer")
    public JAXBElement<Grundsteuer> createGrundsteuer(Grundsteuer value) {
        return new JAXBElement<Grundsteuer>(_Grundsteuer_QNAME, Grundsteuer.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "FindGraeberByKriterienResp")
    public JAXBElement<FindGraeberByKriterienResp> createFindGraeberByKriterienResp(FindGraeberByKriterienResp value) {
        return new JAXBElement<FindGraeberByKriterienResp>(_FindGraeberByKriterienResp_QNAME, FindGraeberByKriterienResp.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "ArrayOfAdresse")
    public JAXBElement<ArrayOfAdresse> createArrayOfAdresse(ArrayOfAdresse value) {
        return new JAXBElement<ArrayOfAdresse>(_ArrayOfAdresse_QNAME, ArrayOfAdresse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "FindAbgabenByKriterienReq")
    public JAXBElement<FindAbgabenByKriterienReq> createFindAbgabenByKriterienReq(FindAbgabenByKriterienReq value) {
        return new JAXBElement<FindAbgabenByKriterienReq>(_FindAbgabenByKriterienReq_QNAME, FindAbgabenByKriterienReq.class, null, value);
    }

    /**
     * The third constructor argument is the scope. Here a "FindSteuerobjekteByKriterienResult"
     * element is recognised only inside FindSteuerobjekteByKriterienResponse, and its content is
     * read as FindSteuerobjektAbgabenByKriterienResp. The element name and the value type come
     * from different families, so code consuming this response must expect that type.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "FindSteuerobjekteByKriterienResult", scope = FindSteuerobjekteByKriterienResponse.class)
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp> createFindSteuerobjekteByKriterienResponseFindSteuerobjekteByKriterienResult(FindSteuerobjektAbgabenByKriterienResp value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp>(_FindSteuerobjekteByKriterienResultFindSteuerobjekteByKriterienResponse_QNAME, FindSteuerobjektAbgabenByKriterienResp.class, FindSteuerobjekteByKriterienResponse.class, value);
    }

    /**
     * XMLGregorianCalendar keeps whichever date and time fields the XML supplied. A date-only
     * value stays date-only, without an invented time or time zone.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "AblaufDatum", scope = Grab.class)
    public JAXBElement<XMLGregorianCalendar> createGrabAblaufDatum(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GrabAblaufDatum_QNAME, XMLGregorianCalendar.class, Grab.class, value);
    }

    /**
     * Inside Grab the list of numbers travels as "GrabNummern", wrapped in ArrayOfGrabNummer.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "GrabNummern", scope = Grab.class)
    public JAXBElement<ArrayOfGrabNummer> createGrabGrabNummern(ArrayOfGrabNummer value) {
        return new JAXBElement<ArrayOfGrabNummer>(_GrabGrabNummern_QNAME, ArrayOfGrabNummer.class, Grab.class, value);
    }

    /**
     * GrabStatus is held as a free String. No set of allowed values is enforced at this layer.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "GrabStatus", scope = Grab.class)
    public JAXBElement<String> createGrabGrabStatus(String value) {
        return new JAXBElement<String>(_GrabGrabStatus_QNAME, String.class, Grab.class, value);
    }

    /**
     * Both the Abgaben and the Steuerobjekte search results carry the same response type,
     * FindSteuerobjektAbgabenByKriterienResp. Changing that type's structure affects both
     * operations.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "FindAbgabenByKriterienResult", scope = FindAbgabenByKriterienResponse.class)
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp> createFindAbgabenByKriterienResponseFindAbgabenByKriterienResult(FindSteuerobjektAbgabenByKriterienResp value) {
        return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp>(_FindAbgabenByKriterienResultFindAbgabenByKriterienResponse_QNAME, FindSteuerobjektAbgabenByKriterienResp.class, FindAbgabenByKriterienResponse.class, value);
    }

    /**
     * First of six "kriterien" declarations built on one QName. When JAXB reads "kriterien" inside
     * a FindGraeberByKriterien parent, this scope matches and the content becomes a
     * FindGraeberByKriterienReq. Inside FindAbgabenByKriterien the same name yields a
     * FindAbgabenByKriterienReq instead.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "kriterien", scope = FindGraeberByKriterien.class)
    public JAXBElement<FindGraeberByKriterienReq> createFindGraeberByKriterienKriterien(FindGraeberByKriterienReq value) {
        return new JAXBElement<FindGraeberByKriterienReq>(_FindGraeberByKriterienKriterien_QNAME, FindGraeberByKriterienReq.class, FindGraeberByKriterien.class, value);
    }

    /**
     * Same local name as the declaration above, but scoped to FindSteuerobjekteByKriterien. Here
     * the criteria are read as FindSteuerobjekteByKriterienReq.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "kriterien", scope = FindSteuerobjekteByKriterien.class)
    public JAXBElement<FindSteuerobjekteByKriterienReq> createFindSteuerobjekteByKriterienKriterien(FindSteuerobjekteByKriterienReq value) {
        return new JAXBElement<FindSteuerobjekteByKriterienReq>(_FindGraeberByKriterienKriterien_QNAME, FindSteuerobjekteByKriterienReq.class, FindSteuerobjekteByKriterien.class, value);
    }

    /**
     * In FindLieferantenByKriterien the criteria type is FindPersonenByKriterienReq, the same
     * request bean used by the person and customer searches. Fields added to that bean therefore
     * become available to all three operations.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "kriterien", scope = FindLieferantenByKriterien.class)
    public JAXBElement<FindPersonenByKriterienReq> createFindLieferantenByKriterienKriterien(FindPersonenByKriterienReq value) {
        return new JAXBElement<FindPersonenByKriterienReq>(_FindGraeberByKriterienKriterien_QNAME, FindPersonenByKriterienReq.class, FindLieferantenByKriterien.class, value);
    }

    /**
     * Reuses the GeburtsDatum QName that Person also uses. Only the scope class differs between
     * the two declarations.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "GeburtsDatum", scope = Verstorbener.class)
    public JAXBElement<XMLGregorianCalendar> createVerstorbenerGeburtsDatum(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_VerstorbenerGeburtsDatum_QNAME, XMLGregorianCalendar.class, Verstorbener.class, value);
    }

    /**
     * Verstorbener, FindPersonenByKriterienReq and Person all declare "Vorname" with a String
     * value through the same constant.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Vorname", scope = Verstorbener.class)
    public JAXBElement<String> createVerstorbenerVorname(String value) {
        return new JAXBElement<String>(_VerstorbenerVorname_QNAME, String.class, Verstorbener.class, value);
    }

    /**
     * A date element for Verstorbener, kept as XMLGregorianCalendar like the other dates in this
     * scope.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Beerdigungsdatum", scope = Verstorbener.class)
    public JAXBElement<XMLGregorianCalendar> createVerstorbenerBeerdigungsdatum(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_VerstorbenerBeerdigungsdatum_QNAME, XMLGregorianCalendar.class, Verstorbener.class, value);
    }

    /**
     * A date element for Verstorbener, kept as XMLGregorianCalendar.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "TodesDatum", scope = Verstorbener.class)
    public JAXBElement<XMLGregorianCalendar> createVerstorbenerTodesDatum(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_VerstorbenerTodesDatum_QNAME, XMLGregorianCalendar.class, Verstorbener.class, value);
    }

    /**
     * Declared for Verstorbener with a String value, so any location format passes through without
     * parsing.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Lage", scope = Verstorbener.class)
    public JAXBElement<String> createVerstorbenerLage(String value) {
        return new JAXBElement<String>(_VerstorbenerLage_QNAME, String.class, Verstorbener.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Nachname", scope = Verstorbener.class)
    public JAXBElement<String> createVerstorbenerNachname(String value) {
        return new JAXBElement<String>(_VerstorbenerNachname_QNAME, String.class, Verstorbener.class, value);
    }

    /**
     * The last of the four XMLGregorianCalendar elements declared for Verstorbener, alongside
     * GeburtsDatum, Beerdigungsdatum and TodesDatum.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Exhumierungsdatum", scope = Verstorbener.class)
    public JAXBElement<XMLGregorianCalendar> createVerstorbenerExhumierungsdatum(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_VerstorbenerExhumierungsdatum_QNAME, XMLGregorianCalendar.class, Verstorbener.class, value);
    }

    /**
     * The person search response carries FindPersonenByKriterienResp. The same type is also the
     * result for the customer and supplier searches.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "FindPersonenByKriterienResult", scope = FindPersonenByKriterienResponse.class)
    public JAXBElement<FindPersonenByKriterienResp> createFindPersonenByKriterienResponseFindPersonenByKriterienResult(FindPersonenByKriterienResp value) {
        return new JAXBElement<FindPersonenByKriterienResp>(_FindPersonenByKriterienResultFindPersonenByKriterienResponse_QNAME, FindPersonenByKriterienResp.class, FindPersonenByKriterienResponse.class, value);
    }

    /**
     * The grave search result carries a FindGraeberByKriterienResp. That response's own
     * "GrabDaten" element holds a SteuerobjektResult.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "FindGraeberByKriterienResult", scope = FindGraeberByKriterienResponse.class)
    public JAXBElement<FindGraeberByKriterienResp> createFindGraeberByKriterienResponseFindGraeberByKriterienResult(FindGraeberByKriterienResp value) {
        return new JAXBElement<FindGraeberByKriterienResp>(_FindGraeberByKriterienResultFindGraeberByKriterienResponse_QNAME, FindGraeberByKriterienResp.class, FindGraeberByKriterienResponse.class, value);
    }

    /**
     * String-valued criterion scoped to FindAbgabenByKriterienReq. The same QName is reused under
     * Abgabe.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Abrechnungskennziffer", scope = FindAbgabenByKriterienReq.class)
    public JAXBElement<String> createFindAbgabenByKriterienReqAbrechnungskennziffer(String value) {
        return new JAXBElement<String>(_FindAbgabenByKriterienReqAbrechnungskennziffer_QNAME, String.class, FindAbgabenByKriterienReq.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "AbgabenBezeichnung", scope = FindAbgabenByKriterienReq.class)
    public JAXBElement<String> createFindAbgabenByKriterienReqAbgabenBezeichnung(String value) {
        return new JAXBElement<String>(_FindAbgabenByKriterienReqAbgabenBezeichnung_QNAME, String.class, FindAbgabenByKriterienReq.class, value);
    }

    /**
     * Short limits AbgabeNr to -32768 through 32767. For example, a caller holding 40000 as an int
     * cannot pass it here without overflow, since a cast to short would wrap it to -25536.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "AbgabeNr", scope = FindAbgabenByKriterienReq.class)
    public JAXBElement<Short> createFindAbgabenByKriterienReqAbgabeNr(Short value) {
        return new JAXBElement<Short>(_FindAbgabenByKriterienReqAbgabeNr_QNAME, Short.class, FindAbgabenByKriterienReq.class, value);
    }

    /**
     * Fourth "kriterien" declaration. Within FindAbgabenByKriterien the content becomes a
     * FindAbgabenByKriterienReq.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "kriterien", scope = FindAbgabenByKriterien.class)
    public JAXBElement<FindAbgabenByKriterienReq> createFindAbgabenByKriterienKriterien(FindAbgabenByKriterienReq value) {
        return new JAXBElement<FindAbgabenByKriterienReq>(_FindGraeberByKriterienKriterien_QNAME, FindAbgabenByKriterienReq.class, FindAbgabenByKriterien.class, value);
    }

    /**
     * The Short type carries the same range limit as the AbgabeNr criterion above. The Adresse
     * declaration for AdrSubCd uses Short too, so values read from an address can be fed back into
     * a search without conversion.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "AdrSubCd", scope = FindPersonenByKriterienReq.class)
    public JAXBElement<Short> createFindPersonenByKriterienReqAdrSubCd(Short value) {
        return new JAXBElement<Short>(_FindPersonenByKriterienReqAdrSubCd_QNAME, Short.class, FindPersonenByKriterienReq.class, value);
    }

    /**
     * The request's "Hausnummer" is an Integer. Any non-numeric part of a house number cannot be
     * expressed in this criterion.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Hausnummer", scope = FindPersonenByKriterienReq.class)
    public JAXBElement<Integer> createFindPersonenByKriterienReqHausnummer(Integer value) {
        return new JAXBElement<Integer>(_FindPersonenByKriterienReqHausnummer_QNAME, Integer.class, FindPersonenByKriterienReq.class, value);
    }

    /**
     * Reuses the Strasse QName that Adresse also declares, with a String value in both scopes.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Strasse", scope = FindPersonenByKriterienReq.class)
    public JAXBElement<String> createFindPersonenByKriterienReqStrasse(String value) {
        return new JAXBElement<String>(_FindPersonenByKriterienReqStrasse_QNAME, String.class, FindPersonenByKriterienReq.class, value);
    }

    /**
     * Kept as String so postal codes with leading zeros or letters keep their exact text.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Plz", scope = FindPersonenByKriterienReq.class)
    public JAXBElement<String> createFindPersonenByKriterienReqPlz(String value) {
        return new JAXBElement<String>(_FindPersonenByKriterienReqPlz_QNAME, String.class, FindPersonenByKriterienReq.class, value);
    }

    /**
     * Person search criteria reuse the QName defined for the Verstorbener first name. Only the
     * scope argument separates the two mappings.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Vorname", scope = FindPersonenByKriterienReq.class)
    public JAXBElement<String> createFindPersonenByKriterienReqVorname(String value) {
        return new JAXBElement<String>(_VerstorbenerVorname_QNAME, String.class, FindPersonenByKriterienReq.class, value);
    }

    /**
     * Declared for FindPersonenByKriterienReq with an Integer value.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Persnr", scope = FindPersonenByKriterienReq.class)
    public JAXBElement<Integer> createFindPersonenByKriterienReqPersnr(Integer value) {
        return new JAXBElement<Integer>(_FindPersonenByKriterienReqPersnr_QNAME, Integer.class, FindPersonenByKriterienReq.class, value);
    }

    /**
     * The request's AdrCd is a BigDecimal, matching the AdrCd of Adresse, so a value read from an
     * address can be passed back unchanged.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "AdrCd", scope = FindPersonenByKriterienReq.class)
    public JAXBElement<BigDecimal> createFindPersonenByKriterienReqAdrCd(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_FindPersonenByKriterienReqAdrCd_QNAME, BigDecimal.class, FindPersonenByKriterienReq.class, value);
    }

    /**
     * "Ort" in the request is a String. Adresse has no "Ort" declaration here; it uses
     * "Ortsbezeichnung" instead.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Ort", scope = FindPersonenByKriterienReq.class)
    public JAXBElement<String> createFindPersonenByKriterienReqOrt(String value) {
        return new JAXBElement<String>(_FindPersonenByKriterienReqOrt_QNAME, String.class, FindPersonenByKriterienReq.class, value);
    }

    /**
     * Short value, the same type as Adresse's NtzLfdNr declaration.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "NtzLfdNr", scope = FindPersonenByKriterienReq.class)
    public JAXBElement<Short> createFindPersonenByKriterienReqNtzLfdNr(Short value) {
        return new JAXBElement<Short>(_FindPersonenByKriterienReqNtzLfdNr_QNAME, Short.class, FindPersonenByKriterienReq.class, value);
    }

    /**
     * Reuses the Nachname QName for the person search request, with a String value.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Nachname", scope = FindPersonenByKriterienReq.class)
    public JAXBElement<String> createFindPersonenByKriterienReqNachname(String value) {
        return new JAXBElement<String>(_VerstorbenerNachname_QNAME, String.class, FindPersonenByKriterienReq.class, value);
    }

    /**
     * The grave search response exposes its data through SteuerobjektResult. Code reading grave
     * results therefore navigates the same structure as tax-object results.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "GrabDaten", scope = FindGraeberByKriterienResp.class)
    public JAXBElement<SteuerobjektResult> createFindGraeberByKriterienRespGrabDaten(SteuerobjektResult value) {
        return new JAXBElement<SteuerobjektResult>(_FindGraeberByKriterienRespGrabDaten_QNAME, SteuerobjektResult.class, FindGraeberByKriterienResp.class, value);
    }

    /**
     * FindSteuerobjektAbgabenByKriterienResp holds its results under "SteuerobjektResultList" as
     * an ArrayOfSteuerobjektResult.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "SteuerobjektResultList", scope = FindSteuerobjektAbgabenByKriterienResp.class)
    public JAXBElement<ArrayOfSteuerobjektResult> createFindSteuerobjektAbgabenByKriterienRespSteuerobjektResultList(ArrayOfSteuerobjektResult value) {
        return new JAXBElement<ArrayOfSteuerobjektResult>(_FindSteuerobjektAbgabenByKriterienRespSteuerobjektResultList_QNAME, ArrayOfSteuerobjektResult.class, FindSteuerobjektAbgabenByKriterienResp.class, value);
    }

    /**
     * The supplier search returns FindPersonenByKriterienResp, the same response type as the
     * person and customer searches.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "FindLieferantenByKriterienResult", scope = FindLieferantenByKriterienResponse.class)
    public JAXBElement<FindPersonenByKriterienResp> createFindLieferantenByKriterienResponseFindLieferantenByKriterienResult(FindPersonenByKriterienResp value) {
        return new JAXBElement<FindPersonenByKriterienResp>(_FindLieferantenByKriterienResponseFindLieferantenByKriterienResult_QNAME, FindPersonenByKriterienResp.class, FindLieferantenByKriterienResponse.class, value);
    }

    /**
     * Each Steuerobjekt carries its Abgabe entries as an ArrayOfAbgabe under the name "Abgaben".
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Abgaben", scope = Steuerobjekt.class)
    public JAXBElement<ArrayOfAbgabe> createSteuerobjektAbgaben(ArrayOfAbgabe value) {
        return new JAXBElement<ArrayOfAbgabe>(_SteuerobjektAbgaben_QNAME, ArrayOfAbgabe.class, Steuerobjekt.class, value);
    }

    /**
     * Within Steuerobjekt the address appears as "ObjektAdresse" and reuses the Adresse type,
     * including all of its scoped elements.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "ObjektAdresse", scope = Steuerobjekt.class)
    public JAXBElement<Adresse> createSteuerobjektObjektAdresse(Adresse value) {
        return new JAXBElement<Adresse>(_SteuerobjektObjektAdresse_QNAME, Adresse.class, Steuerobjekt.class, value);
    }

    /**
     * Declared for Steuerobjekt with a String value.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "ObjektBezeichnung", scope = Steuerobjekt.class)
    public JAXBElement<String> createSteuerobjektObjektBezeichnung(String value) {
        return new JAXBElement<String>(_SteuerobjektObjektBezeichnung_QNAME, String.class, Steuerobjekt.class, value);
    }

    /**
     * Declared for Steuerobjekt with a String value.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "NamensErgaenzung", scope = Steuerobjekt.class)
    public JAXBElement<String> createSteuerobjektNamensErgaenzung(String value) {
        return new JAXBElement<String>(_SteuerobjektNamensErgaenzung_QNAME, String.class, Steuerobjekt.class, value);
    }

    /**
     * Person reuses the GeburtsDatum QName with an XMLGregorianCalendar value, the same as
     * Verstorbener.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "GeburtsDatum", scope = Person.class)
    public JAXBElement<XMLGregorianCalendar> createPersonGeburtsDatum(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_VerstorbenerGeburtsDatum_QNAME, XMLGregorianCalendar.class, Person.class, value);
    }

    /**
     * Declared for Person with a String value. Its counterpart "Ansicht1" is declared separately
     * just below.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Ansicht2", scope = Person.class)
    public JAXBElement<String> createPersonAnsicht2(String value) {
        return new JAXBElement<String>(_PersonAnsicht2_QNAME, String.class, Person.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Ansicht1", scope = Person.class)
    public JAXBElement<String> createPersonAnsicht1(String value) {
        return new JAXBElement<String>(_PersonAnsicht1_QNAME, String.class, Person.class, value);
    }

    /**
     * Declared for Person as a String, so its contents are not validated or parsed here.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "FirmenBuchNr", scope = Person.class)
    public JAXBElement<String> createPersonFirmenBuchNr(String value) {
        return new JAXBElement<String>(_PersonFirmenBuchNr_QNAME, String.class, Person.class, value);
    }

    /**
     * "AkademischerGradVorne" and "AkademischerGradHinten" are two separate String elements of
     * Person.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "AkademischerGradVorne", scope = Person.class)
    public JAXBElement<String> createPersonAkademischerGradVorne(String value) {
        return new JAXBElement<String>(_PersonAkademischerGradVorne_QNAME, String.class, Person.class, value);
    }

    /**
     * Person shares the Vorname QName with Verstorbener and the search request.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Vorname", scope = Person.class)
    public JAXBElement<String> createPersonVorname(String value) {
        return new JAXBElement<String>(_VerstorbenerVorname_QNAME, String.class, Person.class, value);
    }

    /**
     * Declared for Person as a String.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "UIDNummer", scope = Person.class)
    public JAXBElement<String> createPersonUIDNummer(String value) {
        return new JAXBElement<String>(_PersonUIDNummer_QNAME, String.class, Person.class, value);
    }

    /**
     * Person holds many addresses as an ArrayOfAdresse under "Adressen", unlike Steuerobjekt,
     * which holds a single "ObjektAdresse".
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Adressen", scope = Person.class)
    public JAXBElement<ArrayOfAdresse> createPersonAdressen(ArrayOfAdresse value) {
        return new JAXBElement<ArrayOfAdresse>(_PersonAdressen_QNAME, ArrayOfAdresse.class, Person.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "AkademischerGradHinten", scope = Person.class)
    public JAXBElement<String> createPersonAkademischerGradHinten(String value) {
        return new JAXBElement<String>(_PersonAkademischerGradHinten_QNAME, String.class, Person.class, value);
    }

    /**
     * Third user of the Nachname QName, here scoped to Person.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Nachname", scope = Person.class)
    public JAXBElement<String> createPersonNachname(String value) {
        return new JAXBElement<String>(_VerstorbenerNachname_QNAME, String.class, Person.class, value);
    }

    /**
     * GrabNummer's "Gruppe" shares its QName with the grave search request.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Gruppe", scope = GrabNummer.class)
    public JAXBElement<String> createGrabNummerGruppe(String value) {
        return new JAXBElement<String>(_GrabNummerGruppe_QNAME, String.class, GrabNummer.class, value);
    }

    /**
     * A GrabNummer lists the people it relates to as an ArrayOfVerstorbener under "Verstorbene".
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Verstorbene", scope = GrabNummer.class)
    public JAXBElement<ArrayOfVerstorbener> createGrabNummerVerstorbene(ArrayOfVerstorbener value) {
        return new JAXBElement<ArrayOfVerstorbener>(_GrabNummerVerstorbene_QNAME, ArrayOfVerstorbener.class, GrabNummer.class, value);
    }

    /**
     * Reuses the global Grab QName but declares String as the type. Inside GrabNummer, JAXB reads
     * "Grab" as text because this scope is more specific than the global declaration that maps
     * "Grab" to the Grab class.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Grab", scope = GrabNummer.class)
    public JAXBElement<String> createGrabNummerGrab(String value) {
        return new JAXBElement<String>(_Grab_QNAME, String.class, GrabNummer.class, value);
    }

    /**
     * Shared QName with the grave search request's "Friedhof" criterion, String in both scopes.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Friedhof", scope = GrabNummer.class)
    public JAXBElement<String> createGrabNummerFriedhof(String value) {
        return new JAXBElement<String>(_GrabNummerFriedhof_QNAME, String.class, GrabNummer.class, value);
    }

    /**
     * Declared for GrabNummer with a String value.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Grabart", scope = GrabNummer.class)
    public JAXBElement<String> createGrabNummerGrabart(String value) {
        return new JAXBElement<String>(_GrabNummerGrabart_QNAME, String.class, GrabNummer.class, value);
    }

    /**
     * Shared QName with the grave search request's "Reihe" criterion.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Reihe", scope = GrabNummer.class)
    public JAXBElement<String> createGrabNummerReihe(String value) {
        return new JAXBElement<String>(_GrabNummerReihe_QNAME, String.class, GrabNummer.class, value);
    }

    /**
     * Integer value, so EinlageZahl is limited to the int range, unlike "AktenZahl", which is a
     * String.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "EinlageZahl", scope = Grundsteuer.class)
    public JAXBElement<Integer> createGrundsteuerEinlageZahl(Integer value) {
        return new JAXBElement<Integer>(_GrundsteuerEinlageZahl_QNAME, Integer.class, Grundsteuer.class, value);
    }

    /**
     * Declared for Grundsteuer with a String value.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "GrundstuecksArt", scope = Grundsteuer.class)
    public JAXBElement<String> createGrundsteuerGrundstuecksArt(String value) {
        return new JAXBElement<String>(_GrundsteuerGrundstuecksArt_QNAME, String.class, Grundsteuer.class, value);
    }

    /**
     * Declared for Grundsteuer with a String value.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "KatastralGemeinde", scope = Grundsteuer.class)
    public JAXBElement<String> createGrundsteuerKatastralGemeinde(String value) {
        return new JAXBElement<String>(_GrundsteuerKatastralGemeinde_QNAME, String.class, Grundsteuer.class, value);
    }

    /**
     * BigDecimal keeps the exact decimal text. For example, 12345.67 is held exactly rather than
     * as a nearby binary double.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "EinheitsWert", scope = Grundsteuer.class)
    public JAXBElement<BigDecimal> createGrundsteuerEinheitsWert(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_GrundsteuerEinheitsWert_QNAME, BigDecimal.class, Grundsteuer.class, value);
    }

    /**
     * Kept as String, so any non-numeric characters in the value survive unchanged.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "AktenZahl", scope = Grundsteuer.class)
    public JAXBElement<String> createGrundsteuerAktenZahl(String value) {
        return new JAXBElement<String>(_GrundsteuerAktenZahl_QNAME, String.class, Grundsteuer.class, value);
    }

    /**
     * The date of the last Einheitsbescheid, held as XMLGregorianCalendar like the other dates in
     * this registry.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "DatumLetzterEinheitsbescheid", scope = Grundsteuer.class)
    public JAXBElement<XMLGregorianCalendar> createGrundsteuerDatumLetzterEinheitsbescheid(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GrundsteuerDatumLetzterEinheitsbescheid_QNAME, XMLGregorianCalendar.class, Grundsteuer.class, value);
    }

    /**
     * Kept as String, unlike EinlageZahl, so any formatting in the value is preserved.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "GrundstuecksNummer", scope = Grundsteuer.class)
    public JAXBElement<String> createGrundsteuerGrundstuecksNummer(String value) {
        return new JAXBElement<String>(_GrundsteuerGrundstuecksNummer_QNAME, String.class, Grundsteuer.class, value);
    }

    /**
     * The only criterion declared for FindSteuerobjekteByKriterienReq in this registry, with an
     * Integer value.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Objektnummer", scope = FindSteuerobjekteByKriterienReq.class)
    public JAXBElement<Integer> createFindSteuerobjekteByKriterienReqObjektnummer(Integer value) {
        return new JAXBElement<Integer>(_FindSteuerobjekteByKriterienReqObjektnummer_QNAME, Integer.class, FindSteuerobjekteByKriterienReq.class, value);
    }

    /**
     * The person search response carries its hits as an ArrayOfPerson under "Personen".
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Personen", scope = FindPersonenByKriterienResp.class)
    public JAXBElement<ArrayOfPerson> createFindPersonenByKriterienRespPersonen(ArrayOfPerson value) {
        return new JAXBElement<ArrayOfPerson>(_FindPersonenByKriterienRespPersonen_QNAME, ArrayOfPerson.class, FindPersonenByKriterienResp.class, value);
    }

    /**
     * SteuerobjektResult carries its objects as an ArrayOfSteuerobjekt under "Steuerobjekte".
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Steuerobjekte", scope = SteuerobjektResult.class)
    public JAXBElement<ArrayOfSteuerobjekt> createSteuerobjektResultSteuerobjekte(ArrayOfSteuerobjekt value) {
        return new JAXBElement<ArrayOfSteuerobjekt>(_SteuerobjektResultSteuerobjekte_QNAME, ArrayOfSteuerobjekt.class, SteuerobjektResult.class, value);
    }

    /**
     * Each SteuerobjektResult pairs its objects with one Person, carried as "Kunde".
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Kunde", scope = SteuerobjektResult.class)
    public JAXBElement<Person> createSteuerobjektResultKunde(Person value) {
        return new JAXBElement<Person>(_SteuerobjektResultKunde_QNAME, Person.class, SteuerobjektResult.class, value);
    }

    /**
     * The grave search request reuses the GrabNummer "Gruppe" QName, so criteria and results use
     * the same element name.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Gruppe", scope = FindGraeberByKriterienReq.class)
    public JAXBElement<String> createFindGraeberByKriterienReqGruppe(String value) {
        return new JAXBElement<String>(_GrabNummerGruppe_QNAME, String.class, FindGraeberByKriterienReq.class, value);
    }

    /**
     * "GrabNr" is the request's name for the grave identifier. Within GrabNummer the corresponding
     * text element is "Grab", not "GrabNr".
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "GrabNr", scope = FindGraeberByKriterienReq.class)
    public JAXBElement<String> createFindGraeberByKriterienReqGrabNr(String value) {
        return new JAXBElement<String>(_FindGraeberByKriterienReqGrabNr_QNAME, String.class, FindGraeberByKriterienReq.class, value);
    }

    /**
     * Shares its QName with GrabNummer's "Friedhof" element.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Friedhof", scope = FindGraeberByKriterienReq.class)
    public JAXBElement<String> createFindGraeberByKriterienReqFriedhof(String value) {
        return new JAXBElement<String>(_GrabNummerFriedhof_QNAME, String.class, FindGraeberByKriterienReq.class, value);
    }

    /**
     * Shares its QName with GrabNummer's "Reihe" element.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Reihe", scope = FindGraeberByKriterienReq.class)
    public JAXBElement<String> createFindGraeberByKriterienReqReihe(String value) {
        return new JAXBElement<String>(_GrabNummerReihe_QNAME, String.class, FindGraeberByKriterienReq.class, value);
    }

    /**
     * Abgabe reuses the request's "Abrechnungskennziffer" QName, so a value read from a result can
     * be sent back as a criterion under the same name.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Abrechnungskennziffer", scope = Abgabe.class)
    public JAXBElement<String> createAbgabeAbrechnungskennziffer(String value) {
        return new JAXBElement<String>(_FindAbgabenByKriterienReqAbrechnungskennziffer_QNAME, String.class, Abgabe.class, value);
    }

    /**
     * An Abgabe can carry Grundsteuer details here and Grab details in the next declaration. Both
     * are optional elements of the same parent.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "GrundsteuerDetails", scope = Abgabe.class)
    public JAXBElement<Grundsteuer> createAbgabeGrundsteuerDetails(Grundsteuer value) {
        return new JAXBElement<Grundsteuer>(_AbgabeGrundsteuerDetails_QNAME, Grundsteuer.class, Abgabe.class, value);
    }

    /**
     * Abgabe's "GrabDetails" reuses the full Grab type, including its AblaufDatum, GrabNummern and
     * GrabStatus elements.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "GrabDetails", scope = Abgabe.class)
    public JAXBElement<Grab> createAbgabeGrabDetails(Grab value) {
        return new JAXBElement<Grab>(_AbgabeGrabDetails_QNAME, Grab.class, Abgabe.class, value);
    }

    /**
     * Shares the "AbgabenBezeichnung" QName with the Abgaben search request.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "AbgabenBezeichnung", scope = Abgabe.class)
    public JAXBElement<String> createAbgabeAbgabenBezeichnung(String value) {
        return new JAXBElement<String>(_FindAbgabenByKriterienReqAbgabenBezeichnung_QNAME, String.class, Abgabe.class, value);
    }

    /**
     * Declared only for Abgabe, with a String value.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "TarifBezeichnung", scope = Abgabe.class)
    public JAXBElement<String> createAbgabeTarifBezeichnung(String value) {
        return new JAXBElement<String>(_AbgabeTarifBezeichnung_QNAME, String.class, Abgabe.class, value);
    }

    /**
     * Fifth "kriterien" declaration. In FindPersonenByKriterien the criteria bean is
     * FindPersonenByKriterienReq.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "kriterien", scope = FindPersonenByKriterien.class)
    public JAXBElement<FindPersonenByKriterienReq> createFindPersonenByKriterienKriterien(FindPersonenByKriterienReq value) {
        return new JAXBElement<FindPersonenByKriterienReq>(_FindGraeberByKriterienKriterien_QNAME, FindPersonenByKriterienReq.class, FindPersonenByKriterien.class, value);
    }

    /**
     * The customer search result also carries FindPersonenByKriterienResp, the same as the person
     * and supplier searches.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "FindKundenByKriterienResult", scope = FindKundenByKriterienResponse.class)
    public JAXBElement<FindPersonenByKriterienResp> createFindKundenByKriterienResponseFindKundenByKriterienResult(FindPersonenByKriterienResp value) {
        return new JAXBElement<FindPersonenByKriterienResp>(_FindKundenByKriterienResultFindKundenByKriterienResponse_QNAME, FindPersonenByKriterienResp.class, FindKundenByKriterienResponse.class, value);
    }

    /**
     * First of the Adresse-scoped declarations. Several of the following ones reuse QNames defined
     * for the person search request.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "RestAdresse", scope = Adresse.class)
    public JAXBElement<String> createAdresseRestAdresse(String value) {
        return new JAXBElement<String>(_AdresseRestAdresse_QNAME, String.class, Adresse.class, value);
    }

    /**
     * Adresse's AdrSubCd reuses the request's QName and its Short type.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "AdrSubCd", scope = Adresse.class)
    public JAXBElement<Short> createAdresseAdrSubCd(Short value) {
        return new JAXBElement<Short>(_FindPersonenByKriterienReqAdrSubCd_QNAME, Short.class, Adresse.class, value);
    }

    /**
     * Declared for Adresse with a String value.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "StaatKz", scope = Adresse.class)
    public JAXBElement<String> createAdresseStaatKz(String value) {
        return new JAXBElement<String>(_AdresseStaatKz_QNAME, String.class, Adresse.class, value);
    }

    /**
     * Reuses the request's Strasse QName with a String value.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Strasse", scope = Adresse.class)
    public JAXBElement<String> createAdresseStrasse(String value) {
        return new JAXBElement<String>(_FindPersonenByKriterienReqStrasse_QNAME, String.class, Adresse.class, value);
    }

    /**
     * Reuses the request's Plz QName. As a String it keeps leading zeros.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Plz", scope = Adresse.class)
    public JAXBElement<String> createAdressePlz(String value) {
        return new JAXBElement<String>(_FindPersonenByKriterienReqPlz_QNAME, String.class, Adresse.class, value);
    }

    /**
     * Declared for Adresse with a String value. It is separate from the Short-typed "NtzLfdNr"
     * below.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "NutzungsEinheit", scope = Adresse.class)
    public JAXBElement<String> createAdresseNutzungsEinheit(String value) {
        return new JAXBElement<String>(_AdresseNutzungsEinheit_QNAME, String.class, Adresse.class, value);
    }

    /**
     * Capital-N "HausNummer" with an Integer value, distinct on the wire from the request's
     * "Hausnummer".
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "HausNummer", scope = Adresse.class)
    public JAXBElement<Integer> createAdresseHausNummer(Integer value) {
        return new JAXBElement<Integer>(_AdresseHausNummer_QNAME, Integer.class, Adresse.class, value);
    }

    /**
     * Reuses the request's AdrCd QName and BigDecimal type.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "AdrCd", scope = Adresse.class)
    public JAXBElement<BigDecimal> createAdresseAdrCd(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_FindPersonenByKriterienReqAdrCd_QNAME, BigDecimal.class, Adresse.class, value);
    }

    /**
     * Reuses the request's NtzLfdNr QName and Short type.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "NtzLfdNr", scope = Adresse.class)
    public JAXBElement<Short> createAdresseNtzLfdNr(Short value) {
        return new JAXBElement<Short>(_FindPersonenByKriterienReqNtzLfdNr_QNAME, Short.class, Adresse.class, value);
    }

    /**
     * Adresse's place name travels as "Ortsbezeichnung", while the search request uses "Ort".
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "Ortsbezeichnung", scope = Adresse.class)
    public JAXBElement<String> createAdresseOrtsbezeichnung(String value) {
        return new JAXBElement<String>(_AdresseOrtsbezeichnung_QNAME, String.class, Adresse.class, value);
    }

    /**
     * Sixth and last "kriterien" declaration. FindKundenByKriterien takes the same
     * FindPersonenByKriterienReq as the person and supplier searches.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/personensuchservice/1", name = "kriterien", scope = FindKundenByKriterien.class)
    public JAXBElement<FindPersonenByKriterienReq> createFindKundenByKriterienKriterien(FindPersonenByKriterienReq value) {
        return new JAXBElement<FindPersonenByKriterienReq>(_FindGraeberByKriterienKriterien_QNAME, FindPersonenByKriterienReq.class, FindKundenByKriterien.class, value);
    }

}
