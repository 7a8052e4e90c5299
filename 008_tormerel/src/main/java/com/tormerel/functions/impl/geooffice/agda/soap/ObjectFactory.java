/*
 * Registers the payload classes of one XML namespace with JAXB and offers two kinds of factory
 * methods for them. The no-argument create methods each return a new, default-constructed request,
 * response, result, list or item object; they hold no state and need no call order. The
 * one-argument create methods carry @XmlElementDecl and wrap a given value in a JAXBElement under
 * a fixed global element name. Each of these takes its name from one of the static QName constants
 * at the top. When a JAXB context is built over this package or class, JAXB reads these
 * declarations to learn which element name maps to which Java type for root elements.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private static final QName authHeaderName = new QName("http://www.myagda1.at/", "AuthHeader");
    private static final QName objektGesamtResName = new QName("http://www.myagda1.at/", "ObjektGesamtRes");
    private static final QName objektNeuResName = new QName("http://www.myagda1.at/", "ObjektNeuRes");
    private static final QName resultStatusBevCsv2016NeuName = new QName("http://www.myagda1.at/",
            "ResultStatusBevCsv2016Neu");
    /**
     * Besides the structured result types, three constants name elements that carry a bare value:
     * long here, string and boolean further down. Their wrapper factories use the boxed types
     * Long, String and Boolean, which the standard JAXB mapping binds to the XML Schema long,
     * string and boolean types.
     */
    private static final QName longName = new QName("http://www.myagda1.at/", "long");
    /**
     * The local part is used exactly as spelled, because element names are compared character by
     * character when reading and writing; renaming the Java constant is harmless, changing the
     * string is not.
     */
    private static final QName objektDeatilFullResName = new QName("http://www.myagda1.at/", "ObjektDeatilFullRes");
    private static final QName stringName = new QName("http://www.myagda1.at/", "string");
    private static final QName objektDeatilResName = new QName("http://www.myagda1.at/", "ObjektDeatilRes");
    private static final QName resultStatusName = new QName("http://www.myagda1.at/", "ResultStatus");
    private static final QName ordnerGesamtResName = new QName("http://www.myagda1.at/", "OrdnerGesamtRes");
    private static final QName ordnerUndObjektNeuResName = new QName("http://www.myagda1.at/", "OrdnerUndObjektNeuRes");
    private static final QName ordnerNeuResName = new QName("http://www.myagda1.at/", "OrdnerNeuRes");
    private static final QName benutzerlisteResName = new QName("http://www.myagda1.at/", "BenutzerlisteRes");
    private static final QName ordnerStatusResName = new QName("http://www.myagda1.at/", "OrdnerStatusRes");
    /**
     * ArrayOfDateiRet is a wrapper class around a list of DateiRet items, and it is the wrapper,
     * not the item, that gets its own global element name here.
     */
    private static final QName arrayOfDateiRetName = new QName("http://www.myagda1.at/", "ArrayOfDateiRet");
    private static final QName objektDeatilFullDatResName = new QName("http://www.myagda1.at/", "ObjektDeatilFullDatRes");
    private static final QName objektDeatilAuszugResName = new QName("http://www.myagda1.at/", "ObjektDeatilAuszugRes");
    private static final QName objektDeatilTextAuszugResName = new QName("http://www.myagda1.at/",
            "ObjektDeatilTextAuszugRes");
    private static final QName benutzerPParameterResName = new QName("http://www.myagda1.at/", "BenutzerPParameterRes");
    private static final QName bevKontoResName = new QName("http://www.myagda1.at/", "BEVKontoRes");
    private static final QName justizKontoResName = new QName("http://www.myagda1.at/", "JustizKontoRes");
    /**
     * Single and list results get separate element names: ResultStatus names one status object,
     * while ArrayOfResultStatus names the list wrapper, so the two cannot be swapped when reading
     * or writing a root element.
     */
    private static final QName arrayOfResultStatusName = new QName("http://www.myagda1.at/", "ArrayOfResultStatus");
    private static final QName arrayOfAuszugsTypenStatusName = new QName("http://www.myagda1.at/",
            "ArrayOfAuszugsTypenStatus");
    private static final QName arrayOfInhalteStatusName = new QName("http://www.myagda1.at/", "ArrayOfInhalteStatus");
    private static final QName versionsInfoName = new QName("http://www.myagda1.at/", "VersionsInfo");
    private static final QName favoritenGesamtResName = new QName("http://www.myagda1.at/", "FavoritenGesamtRes");
    private static final QName resultStatusMitOrdnerName = new QName("http://www.myagda1.at/", "ResultStatusMitOrdner");
    /**
     * Together with the long and string constants, this name lets plain scalar values travel as
     * root elements in the namespace without a dedicated wrapper class.
     */
    private static final QName booleanName = new QName("http://www.myagda1.at/", "boolean");
    private static final QName convDetailResName = new QName("http://www.myagda1.at/", "ConvDetailRes");
    private static final QName vorschauGesResName = new QName("http://www.myagda1.at/", "VorschauGesRes");
    private static final QName bevSearchFullResName = new QName("http://www.myagda1.at/", "BEVsearchFullRes");
    private static final QName resultPositionStatusName = new QName("http://www.myagda1.at/", "ResultPositionStatus");
    private static final QName bevSearchTZResName = new QName("http://www.myagda1.at/", "BEVsearchTZRes");
    private static final QName jsonTestName = new QName("http://www.myagda1.at/", "JsonTest");
    private static final QName bevVorschauImageInfoResName = new QName("http://www.myagda1.at/",
            "BEVVorschauImageInfoRes");
    private static final QName insertMarkierteObjekteResName = new QName("http://www.myagda1.at/",
            "InsertMarkierteObjekteRes");
    private static final QName markierteObjekteResName = new QName("http://www.myagda1.at/", "MarkierteObjekteRes");
    private static final QName adressenKgGstName = new QName("http://www.myagda1.at/", "AdressenKgGst");
    private static final QName adressenPosName = new QName("http://www.myagda1.at/", "AdressenPos");
    private static final QName ordnerNeuBenutzerResName = new QName("http://www.myagda1.at/", "OrdnerNeuBenutzerRes");
    private static final QName adressenMitGstName = new QName("http://www.myagda1.at/", "AdressenMitGst");
    private static final QName verrechnungsstellenStatusResName = new QName("http://www.myagda1.at/",
            "VerrechnungsstellenStatusRes");

    /**
     * JAXB creates the registry reflectively to call its element factories, so a public
     * no-argument constructor has to remain; the class keeps no instance state, so any instance
     * behaves like any other.
     */
    public ObjectFactory() {
    }

    /**
     * Each no-argument factory calls the target class's own no-argument constructor, so every call
     * yields a separate object and nothing is cached or shared between calls. Whatever initial
     * field values the object has come from that class, not from this factory.
     */
    public ZielDokumenteNeuResponse createZielDokumenteNeuResponse() {
        return new ZielDokumenteNeuResponse();
    }

    /**
     * Operations appear as pairs of classes named X and XResponse, as ObjektListe and
     * ObjektListeResponse here. Their factories only construct empty objects; filling the request
     * fields and reading the response fields happens on the returned objects themselves.
     */
    public ObjektListe createObjektListe() {
        return new ObjektListe();
    }

    public ObjektListeResponse createObjektListeResponse() {
        return new ObjektListeResponse();
    }

    /**
     * This factory has an overload of the same name further down that takes an ObjektGesamtRes and
     * wraps it as a global element. Java picks between the two by argument list, so the usual
     * order is to build the object here, fill it, then pass it to the overload when it must be
     * written as a root element.
     */
    public ObjektGesamtRes createObjektGesamtRes() {
        return new ObjektGesamtRes();
    }

    /**
     * The Speichern request and response pairs from here on differ only in their class names and
     * types; each factory is independent, and adding or removing one pair affects no other method.
     */
    public ObjektGDBEZSpeichern createObjektGDBEZSpeichern() {
        return new ObjektGDBEZSpeichern();
    }

    public ObjektGDBEZSpeichernResponse createObjektGDBEZSpeichernResponse() {
        return new ObjektGDBEZSpeichernResponse();
    }

    /**
     * Like ObjektGesamtRes above, ObjektNeuRes has a second factory below that wraps a filled
     * instance under the ObjektNeuRes element name.
     */
    public ObjektNeuRes createObjektNeuRes() {
        return new ObjektNeuRes();
    }

    public ObjektFIRNUMSpeichern createObjektFIRNUMSpeichern() {
        return new ObjektFIRNUMSpeichern();
    }

    public ObjektFIRNUMSpeichernResponse createObjektFIRNUMSpeichernResponse() {
        return new ObjektFIRNUMSpeichernResponse();
    }

    public ObjektFIRBEZSpeichern createObjektFIRBEZSpeichern() {
        return new ObjektFIRBEZSpeichern();
    }

    public ObjektFIRBEZSpeichernResponse createObjektFIRBEZSpeichernResponse() {
        return new ObjektFIRBEZSpeichernResponse();
    }

    public ObjektFIRPERSpeichern createObjektFIRPERSpeichern() {
        return new ObjektFIRPERSpeichern();
    }

    public ObjektFIRPERSpeichernResponse createObjektFIRPERSpeichernResponse() {
        return new ObjektFIRPERSpeichernResponse();
    }

    public ObjektFIRUKSSpeichern createObjektFIRUKSSpeichern() {
        return new ObjektFIRUKSSpeichern();
    }

    public ObjektFIRUKSSpeichernResponse createObjektFIRUKSSpeichernResponse() {
        return new ObjektFIRUKSSpeichernResponse();
    }

    public ObjektFIRUKPSpeichern createObjektFIRUKPSpeichern() {
        return new ObjektFIRUKPSpeichern();
    }

    public ObjektFIRUKPSpeichernResponse createObjektFIRUKPSpeichernResponse() {
        return new ObjektFIRUKPSpeichernResponse();
    }

    public ObjektGDBGSTSpeichern createObjektGDBGSTSpeichern() {
        return new ObjektGDBGSTSpeichern();
    }

    public ObjektGDBGSTSpeichernResponse createObjektGDBGSTSpeichernResponse() {
        return new ObjektGDBGSTSpeichernResponse();
    }

    public ObjektGDBUKPSpeichern createObjektGDBUKPSpeichern() {
        return new ObjektGDBUKPSpeichern();
    }

    public ObjektGDBUKPSpeichernResponse createObjektGDBUKPSpeichernResponse() {
        return new ObjektGDBUKPSpeichernResponse();
    }

    public ObjektGDBUKSSpeichern createObjektGDBUKSSpeichern() {
        return new ObjektGDBUKSSpeichern();
    }

    public ObjektGDBUKSSpeichernResponse createObjektGDBUKSSpeichernResponse() {
        return new ObjektGDBUKSSpeichernResponse();
    }

    public ObjektGDBDSSpeichern createObjektGDBDSSpeichern() {
        return new ObjektGDBDSSpeichern();
    }

    public ObjektGDBDSSpeichernResponse createObjektGDBDSSpeichernResponse() {
        return new ObjektGDBDSSpeichernResponse();
    }

    public ObjektGDBDKMGSTSpeichern createObjektGDBDKMGSTSpeichern() {
        return new ObjektGDBDKMGSTSpeichern();
    }

    public ObjektGDBDKMGSTSpeichernResponse createObjektGDBDKMGSTSpeichernResponse() {
        return new ObjektGDBDKMGSTSpeichernResponse();
    }

    /**
     * The factory names keep the digits and letter case of the class names verbatim; JAXB does not
     * derive anything from these method names, so they only need to be unique within the class.
     */
    public LeseBEVCSVNeu2016 createLeseBEVCSVNeu2016() {
        return new LeseBEVCSVNeu2016();
    }

    public LeseBEVCSVNeu2016Response createLeseBEVCSVNeu2016Response() {
        return new LeseBEVCSVNeu2016Response();
    }

    /**
     * ResultStatusBevCsv2016Neu is one of the types with a matching element declaration below,
     * which uses the same spelling in its QName local part.
     */
    public ResultStatusBevCsv2016Neu createResultStatusBevCsv2016Neu() {
        return new ResultStatusBevCsv2016Neu();
    }

    public SetzeBEVCSVNeu2016 createSetzeBEVCSVNeu2016() {
        return new SetzeBEVCSVNeu2016();
    }

    public SetzeBEVCSVNeu2016Response createSetzeBEVCSVNeu2016Response() {
        return new SetzeBEVCSVNeu2016Response();
    }

    public ObjektGDBDKMKOORDSpeichern createObjektGDBDKMKOORDSpeichern() {
        return new ObjektGDBDKMKOORDSpeichern();
    }

    public ObjektGDBDKMKOORDSpeichernResponse createObjektGDBDKMKOORDSpeichernResponse() {
        return new ObjektGDBDKMKOORDSpeichernResponse();
    }

    public ObjektBEVGDBGSTSpeichern createObjektBEVGDBGSTSpeichern() {
        return new ObjektBEVGDBGSTSpeichern();
    }

    public ObjektBEVGDBGSTSpeichernResponse createObjektBEVGDBGSTSpeichernResponse() {
        return new ObjektBEVGDBGSTSpeichernResponse();
    }

    public ObjektBEVGDBEZSpeichern createObjektBEVGDBEZSpeichern() {
        return new ObjektBEVGDBEZSpeichern();
    }

    public ObjektBEVGDBEZSpeichernResponse createObjektBEVGDBEZSpeichernResponse() {
        return new ObjektBEVGDBEZSpeichernResponse();
    }

    public ObjektBEVGDBADRSpeichern createObjektBEVGDBADRSpeichern() {
        return new ObjektBEVGDBADRSpeichern();
    }

    public ObjektBEVGDBADRSpeichernResponse createObjektBEVGDBADRSpeichernResponse() {
        return new ObjektBEVGDBADRSpeichernResponse();
    }

    public ObjektGDBADRSpeichern createObjektGDBADRSpeichern() {
        return new ObjektGDBADRSpeichern();
    }

    public ObjektGDBADRSpeichernResponse createObjektGDBADRSpeichernResponse() {
        return new ObjektGDBADRSpeichernResponse();
    }

    public ObjektBEVMobileSpeichern createObjektBEVMobileSpeichern() {
        return new ObjektBEVMobileSpeichern();
    }

    public ObjektBEVMobileSpeichernResponse createObjektBEVMobileSpeichernResponse() {
        return new ObjektBEVMobileSpeichernResponse();
    }

    public ObjektBEVGDBPOSSpeichern createObjektBEVGDBPOSSpeichern() {
        return new ObjektBEVGDBPOSSpeichern();
    }

    public ObjektBEVGDBPOSSpeichernResponse createObjektBEVGDBPOSSpeichernResponse() {
        return new ObjektBEVGDBPOSSpeichernResponse();
    }

    /**
     * The Suche request and response classes follow the same pattern: one factory per class, each
     * returning a fresh object with no arguments to validate.
     */
    public SucheOrdnerNummer createSucheOrdnerNummer() {
        return new SucheOrdnerNummer();
    }

    public SucheOrdnerNummerResponse createSucheOrdnerNummerResponse() {
        return new SucheOrdnerNummerResponse();
    }

    public SucheEinlage createSucheEinlage() {
        return new SucheEinlage();
    }

    public SucheEinlageResponse createSucheEinlageResponse() {
        return new SucheEinlageResponse();
    }

    /**
     * ObjektDeatilFullRes is built here empty; to send or read it as a root element, pass the
     * filled object to the one-argument createObjektDeatilFullRes below, which pairs it with the
     * ObjektDeatilFullRes QName.
     */
    public ObjektDeatilFullRes createObjektDeatilFullRes() {
        return new ObjektDeatilFullRes();
    }

    public SuchePG createSuchePG() {
        return new SuchePG();
    }

    public SuchePGResponse createSuchePGResponse() {
        return new SuchePGResponse();
    }

    public SucheKG createSucheKG() {
        return new SucheKG();
    }

    public SucheKGResponse createSucheKGResponse() {
        return new SucheKGResponse();
    }

    public SucheStrasse createSucheStrasse() {
        return new SucheStrasse();
    }

    public SucheStrasseResponse createSucheStrasseResponse() {
        return new SucheStrasseResponse();
    }

    public VersendeEmailMitAnhang createVersendeEmailMitAnhang() {
        return new VersendeEmailMitAnhang();
    }

    public VersendeEmailMitAnhangResponse createVersendeEmailMitAnhangResponse() {
        return new VersendeEmailMitAnhangResponse();
    }

    public ZielDokumenteNeu createZielDokumenteNeu() {
        return new ZielDokumenteNeu();
    }

    /**
     * The method name joins the outer and inner class names so it cannot clash with a factory for
     * another class called ZielDokumenteNeuResult. The expression new
     * ZielDokumenteNeuResponse.ZielDokumenteNeuResult() compiles without an outer instance only
     * because the nested class is static; a non-static inner class would need an existing
     * ZielDokumenteNeuResponse to be created from.
     */
    public ZielDokumenteNeuResponse.ZielDokumenteNeuResult createZielDokumenteNeuResponseZielDokumenteNeuResult() {
        return new ZielDokumenteNeuResponse.ZielDokumenteNeuResult();
    }

    public ObjektEinholen createObjektEinholen() {
        return new ObjektEinholen();
    }

    public ObjektEinholenResponse createObjektEinholenResponse() {
        return new ObjektEinholenResponse();
    }

    public ObjektDeatilRes createObjektDeatilRes() {
        return new ObjektDeatilRes();
    }

    public ObjektEinholenKosten createObjektEinholenKosten() {
        return new ObjektEinholenKosten();
    }

    public ObjektEinholenKostenResponse createObjektEinholenKostenResponse() {
        return new ObjektEinholenKostenResponse();
    }

    /**
     * The Thread variants of ObjektEinholen and ObjektEinholenKosten are distinct classes with
     * their own response types, so each gets its own pair of factories rather than sharing one
     * with the plain variant.
     */
    public ObjektEinholenKostenThread createObjektEinholenKostenThread() {
        return new ObjektEinholenKostenThread();
    }

    public ObjektEinholenKostenThreadResponse createObjektEinholenKostenThreadResponse() {
        return new ObjektEinholenKostenThreadResponse();
    }

    /**
     * This no-argument factory and the one-argument createResultStatus near the end share a name.
     * Calling it with no argument gives a bare ResultStatus; calling it with an instance gives
     * that instance wrapped under the ResultStatus element name.
     */
    public ResultStatus createResultStatus() {
        return new ResultStatus();
    }

    public ObjektEinholenThread createObjektEinholenThread() {
        return new ObjektEinholenThread();
    }

    public ObjektEinholenThreadResponse createObjektEinholenThreadResponse() {
        return new ObjektEinholenThreadResponse();
    }

    public MySoapIdentTest createMySoapIdentTest() {
        return new MySoapIdentTest();
    }

    public MySoapIdentTestResponse createMySoapIdentTestResponse() {
        return new MySoapIdentTestResponse();
    }

    /**
     * AuthHeader also has an element declaration below, so an instance built here can be wrapped
     * and marshalled on its own, outside any request object.
     */
    public AuthHeader createAuthHeader() {
        return new AuthHeader();
    }

    public OrdnerListe createOrdnerListe() {
        return new OrdnerListe();
    }

    public OrdnerListeResponse createOrdnerListeResponse() {
        return new OrdnerListeResponse();
    }

    /**
     * OrdnerGesamtRes, OrdnerNeuRes and the other Ordner result types each have a matching wrapper
     * factory below; the no-argument versions here only produce the bare objects to fill.
     */
    public OrdnerGesamtRes createOrdnerGesamtRes() {
        return new OrdnerGesamtRes();
    }

    public ObjektLoeschen createObjektLoeschen() {
        return new ObjektLoeschen();
    }

    public ObjektLoeschenResponse createObjektLoeschenResponse() {
        return new ObjektLoeschenResponse();
    }

    public ObjektVerschieben createObjektVerschieben() {
        return new ObjektVerschieben();
    }

    public ObjektVerschiebenResponse createObjektVerschiebenResponse() {
        return new ObjektVerschiebenResponse();
    }

    public GeneriereBevEzNachlustrierungsObjekt createGeneriereBevEzNachlustrierungsObjekt() {
        return new GeneriereBevEzNachlustrierungsObjekt();
    }

    public GeneriereBevEzNachlustrierungsObjektResponse createGeneriereBevEzNachlustrierungsObjektResponse() {
        return new GeneriereBevEzNachlustrierungsObjektResponse();
    }

    /**
     * OrdnerUndObjektNeuRes sits between the Nachlustrierung pairs but is a standalone result type
     * with its own global element name below.
     */
    public OrdnerUndObjektNeuRes createOrdnerUndObjektNeuRes() {
        return new OrdnerUndObjektNeuRes();
    }

    public SetzeObjektNachlustrierungsFlag createSetzeObjektNachlustrierungsFlag() {
        return new SetzeObjektNachlustrierungsFlag();
    }

    public SetzeObjektNachlustrierungsFlagResponse createSetzeObjektNachlustrierungsFlagResponse() {
        return new SetzeObjektNachlustrierungsFlagResponse();
    }

    public OrdnerNeu createOrdnerNeu() {
        return new OrdnerNeu();
    }

    public OrdnerNeuResponse createOrdnerNeuResponse() {
        return new OrdnerNeuResponse();
    }

    public OrdnerNeuRes createOrdnerNeuRes() {
        return new OrdnerNeuRes();
    }

    public OrdnerLoeschen createOrdnerLoeschen() {
        return new OrdnerLoeschen();
    }

    public OrdnerLoeschenResponse createOrdnerLoeschenResponse() {
        return new OrdnerLoeschenResponse();
    }

    public OrdnerAendern createOrdnerAendern() {
        return new OrdnerAendern();
    }

    public OrdnerAendernResponse createOrdnerAendernResponse() {
        return new OrdnerAendernResponse();
    }

    public Benutzerliste createBenutzerliste() {
        return new Benutzerliste();
    }

    public BenutzerlisteResponse createBenutzerlisteResponse() {
        return new BenutzerlisteResponse();
    }

    /**
     * Each of these Res types has an element declaration below, which the bare request and
     * response classes around them do not.
     */
    public BenutzerlisteRes createBenutzerlisteRes() {
        return new BenutzerlisteRes();
    }

    public OrdnerStatus createOrdnerStatus() {
        return new OrdnerStatus();
    }

    public OrdnerStatusResponse createOrdnerStatusResponse() {
        return new OrdnerStatusResponse();
    }

    public OrdnerStatusRes createOrdnerStatusRes() {
        return new OrdnerStatusRes();
    }

    public ObjektStatus createObjektStatus() {
        return new ObjektStatus();
    }

    public ObjektStatusResponse createObjektStatusResponse() {
        return new ObjektStatusResponse();
    }

    public ObjektStatusVonOrdner createObjektStatusVonOrdner() {
        return new ObjektStatusVonOrdner();
    }

    public ObjektStatusVonOrdnerResponse createObjektStatusVonOrdnerResponse() {
        return new ObjektStatusVonOrdnerResponse();
    }

    public DateienStatusVonOrdner createDateienStatusVonOrdner() {
        return new DateienStatusVonOrdner();
    }

    public DateienStatusVonOrdnerResponse createDateienStatusVonOrdnerResponse() {
        return new DateienStatusVonOrdnerResponse();
    }

    /**
     * List wrapper factories such as this one return an empty wrapper; its item objects come from
     * separate factories near the end, createDateiRet in this case, and are added to the wrapper
     * by the caller.
     */
    public ArrayOfDateiRet createArrayOfDateiRet() {
        return new ArrayOfDateiRet();
    }

    public ObjektStatusVonOrdnerMitDateiStatus createObjektStatusVonOrdnerMitDateiStatus() {
        return new ObjektStatusVonOrdnerMitDateiStatus();
    }

    public ObjektStatusVonOrdnerMitDateiStatusResponse createObjektStatusVonOrdnerMitDateiStatusResponse() {
        return new ObjektStatusVonOrdnerMitDateiStatusResponse();
    }

    /**
     * ObjektDeatilFullDatRes, ObjektDeatilAuszugRes and ObjektDeatilTextAuszugRes are three
     * separate classes with three separate element names below; filling one does not affect the
     * others.
     */
    public ObjektDeatilFullDatRes createObjektDeatilFullDatRes() {
        return new ObjektDeatilFullDatRes();
    }

    public ObjektAuszug createObjektAuszug() {
        return new ObjektAuszug();
    }

    public ObjektAuszugResponse createObjektAuszugResponse() {
        return new ObjektAuszugResponse();
    }

    public ObjektDeatilAuszugRes createObjektDeatilAuszugRes() {
        return new ObjektDeatilAuszugRes();
    }

    public ObjektAuszugText createObjektAuszugText() {
        return new ObjektAuszugText();
    }

    public ObjektAuszugTextResponse createObjektAuszugTextResponse() {
        return new ObjektAuszugTextResponse();
    }

    public ObjektDeatilTextAuszugRes createObjektDeatilTextAuszugRes() {
        return new ObjektDeatilTextAuszugRes();
    }

    public OrdnerZurFreigabe createOrdnerZurFreigabe() {
        return new OrdnerZurFreigabe();
    }

    public OrdnerZurFreigabeResponse createOrdnerZurFreigabeResponse() {
        return new OrdnerZurFreigabeResponse();
    }

    public BenutzerPParameter createBenutzerPParameter() {
        return new BenutzerPParameter();
    }

    public BenutzerPParameterResponse createBenutzerPParameterResponse() {
        return new BenutzerPParameterResponse();
    }

    public BenutzerPParameterRes createBenutzerPParameterRes() {
        return new BenutzerPParameterRes();
    }

    public BEVKonto createBEVKonto() {
        return new BEVKonto();
    }

    public BEVKontoResponse createBEVKontoResponse() {
        return new BEVKontoResponse();
    }

    public BEVKontoRes createBEVKontoRes() {
        return new BEVKontoRes();
    }

    public JustizKonto createJustizKonto() {
        return new JustizKonto();
    }

    public JustizKontoResponse createJustizKontoResponse() {
        return new JustizKontoResponse();
    }

    public JustizKontoRes createJustizKontoRes() {
        return new JustizKontoRes();
    }

    /**
     * StatusCodes, StatusAuszugsTypen and StatusProdukte each come as a request and response pair,
     * and the list wrappers created right after them also have global element names below.
     */
    public StatusCodes createStatusCodes() {
        return new StatusCodes();
    }

    public StatusCodesResponse createStatusCodesResponse() {
        return new StatusCodesResponse();
    }

    public ArrayOfResultStatus createArrayOfResultStatus() {
        return new ArrayOfResultStatus();
    }

    public StatusAuszugsTypen createStatusAuszugsTypen() {
        return new StatusAuszugsTypen();
    }

    public StatusAuszugsTypenResponse createStatusAuszugsTypenResponse() {
        return new StatusAuszugsTypenResponse();
    }

    public ArrayOfAuszugsTypenStatus createArrayOfAuszugsTypenStatus() {
        return new ArrayOfAuszugsTypenStatus();
    }

    public StatusProdukte createStatusProdukte() {
        return new StatusProdukte();
    }

    public StatusProdukteResponse createStatusProdukteResponse() {
        return new StatusProdukteResponse();
    }

    public ArrayOfInhalteStatus createArrayOfInhalteStatus() {
        return new ArrayOfInhalteStatus();
    }

    /**
     * Version and VersionResponse form a request and response pair, while VersionsInfo is a
     * separate class that also has a global element name below.
     */
    public Version createVersion() {
        return new Version();
    }

    public VersionResponse createVersionResponse() {
        return new VersionResponse();
    }

    public VersionsInfo createVersionsInfo() {
        return new VersionsInfo();
    }

    public FavoritenGesamt createFavoritenGesamt() {
        return new FavoritenGesamt();
    }

    public FavoritenGesamtResponse createFavoritenGesamtResponse() {
        return new FavoritenGesamtResponse();
    }

    public FavoritenGesamtRes createFavoritenGesamtRes() {
        return new FavoritenGesamtRes();
    }

    public GesperrterOrdner createGesperrterOrdner() {
        return new GesperrterOrdner();
    }

    public GesperrterOrdnerResponse createGesperrterOrdnerResponse() {
        return new GesperrterOrdnerResponse();
    }

    /**
     * ResultStatusMitOrdner is a class of its own rather than a subclass chosen at runtime;
     * wrapping it uses its own QName, so it is written under a different element name from plain
     * ResultStatus.
     */
    public ResultStatusMitOrdner createResultStatusMitOrdner() {
        return new ResultStatusMitOrdner();
    }

    public FavoritenSpeichern createFavoritenSpeichern() {
        return new FavoritenSpeichern();
    }

    public FavoritenSpeichernResponse createFavoritenSpeichernResponse() {
        return new FavoritenSpeichernResponse();
    }

    public FavoritenLoescheAlle createFavoritenLoescheAlle() {
        return new FavoritenLoescheAlle();
    }

    public FavoritenLoescheAlleResponse createFavoritenLoescheAlleResponse() {
        return new FavoritenLoescheAlleResponse();
    }

    public VerrStelleSetzeUser createVerrStelleSetzeUser() {
        return new VerrStelleSetzeUser();
    }

    public VerrStelleSetzeUserResponse createVerrStelleSetzeUserResponse() {
        return new VerrStelleSetzeUserResponse();
    }

    public MobileGetOSM createMobileGetOSM() {
        return new MobileGetOSM();
    }

    public MobileGetOSMResponse createMobileGetOSMResponse() {
        return new MobileGetOSMResponse();
    }

    public ObjekteAuflisten createObjekteAuflisten() {
        return new ObjekteAuflisten();
    }

    public ObjekteAuflistenResponse createObjekteAuflistenResponse() {
        return new ObjekteAuflistenResponse();
    }

    public EigentumHomepage createEigentumHomepage() {
        return new EigentumHomepage();
    }

    public EigentumHomepageResponse createEigentumHomepageResponse() {
        return new EigentumHomepageResponse();
    }

    public ConvertProjektion createConvertProjektion() {
        return new ConvertProjektion();
    }

    public ConvertProjektionResponse createConvertProjektionResponse() {
        return new ConvertProjektionResponse();
    }

    /**
     * ConvDetailRes gets a wrapper factory below, while ConvType, created near the end, does not
     * get one in this class.
     */
    public ConvDetailRes createConvDetailRes() {
        return new ConvDetailRes();
    }

    public BEVVorschau createBEVVorschau() {
        return new BEVVorschau();
    }

    public BEVVorschauResponse createBEVVorschauResponse() {
        return new BEVVorschauResponse();
    }

    public VorschauGesRes createVorschauGesRes() {
        return new VorschauGesRes();
    }

    /**
     * The BEVsearch request classes here and below each have a response partner; BEVsearchFullRes,
     * ResultPositionStatus and BEVsearchTZRes also get element declarations at the end.
     */
    public BEVsearchGST createBEVsearchGST() {
        return new BEVsearchGST();
    }

    public BEVsearchGSTResponse createBEVsearchGSTResponse() {
        return new BEVsearchGSTResponse();
    }

    public BEVsearchFullRes createBEVsearchFullRes() {
        return new BEVsearchFullRes();
    }

    public BEVsearchPosition createBEVsearchPosition() {
        return new BEVsearchPosition();
    }

    public BEVsearchPositionResponse createBEVsearchPositionResponse() {
        return new BEVsearchPositionResponse();
    }

    public ResultPositionStatus createResultPositionStatus() {
        return new ResultPositionStatus();
    }

    public BEVsearchTZ createBEVsearchTZ() {
        return new BEVsearchTZ();
    }

    public BEVsearchTZResponse createBEVsearchTZResponse() {
        return new BEVsearchTZResponse();
    }

    public BEVsearchTZRes createBEVsearchTZRes() {
        return new BEVsearchTZRes();
    }

    public BEVsearchEZ createBEVsearchEZ() {
        return new BEVsearchEZ();
    }

    public BEVsearchEZResponse createBEVsearchEZResponse() {
        return new BEVsearchEZResponse();
    }

    public UiBEVsearchEZ createUiBEVsearchEZ() {
        return new UiBEVsearchEZ();
    }

    public UiBEVsearchEZResponse createUiBEVsearchEZResponse() {
        return new UiBEVsearchEZResponse();
    }

    /**
     * JsonTest gets a bare factory and an element declaration below, but no response factory is
     * declared for it in this class.
     */
    public JsonTest createJsonTest() {
        return new JsonTest();
    }

    public AaTageBuchZahlUpdate createAaTageBuchZahlUpdate() {
        return new AaTageBuchZahlUpdate();
    }

    public AaTageBuchZahlUpdateResponse createAaTageBuchZahlUpdateResponse() {
        return new AaTageBuchZahlUpdateResponse();
    }

    public AaTageBuchZahlUpdateXX createAaTageBuchZahlUpdateXX() {
        return new AaTageBuchZahlUpdateXX();
    }

    public AaTageBuchZahlUpdateXXResponse createAaTageBuchZahlUpdateXXResponse() {
        return new AaTageBuchZahlUpdateXXResponse();
    }

    /**
     * BevVorschauImageInfo and BEVVorschauImageInfoRes differ in letter case and are distinct
     * classes; Java class names are case-sensitive, so the two factories are not duplicates.
     */
    public BevVorschauImageInfo createBevVorschauImageInfo() {
        return new BevVorschauImageInfo();
    }

    public BevVorschauImageInfoResponse createBevVorschauImageInfoResponse() {
        return new BevVorschauImageInfoResponse();
    }

    public BEVVorschauImageInfoRes createBEVVorschauImageInfoRes() {
        return new BEVVorschauImageInfoRes();
    }

    public BevVorschauImage createBevVorschauImage() {
        return new BevVorschauImage();
    }

    public BevVorschauImageResponse createBevVorschauImageResponse() {
        return new BevVorschauImageResponse();
    }

    public MarkierteObjekteSetzen createMarkierteObjekteSetzen() {
        return new MarkierteObjekteSetzen();
    }

    public MarkierteObjekteSetzenResponse createMarkierteObjekteSetzenResponse() {
        return new MarkierteObjekteSetzenResponse();
    }

    /**
     * InsertMarkierteObjekteRes and MarkierteObjekteRes are separate result classes with separate
     * element names, so results of the setting and the reading operation are not interchangeable
     * when wrapped.
     */
    public InsertMarkierteObjekteRes createInsertMarkierteObjekteRes() {
        return new InsertMarkierteObjekteRes();
    }

    public MarkierteObjekteLesen createMarkierteObjekteLesen() {
        return new MarkierteObjekteLesen();
    }

    public MarkierteObjekteLesenResponse createMarkierteObjekteLesenResponse() {
        return new MarkierteObjekteLesenResponse();
    }

    public MarkierteObjekteRes createMarkierteObjekteRes() {
        return new MarkierteObjekteRes();
    }

    public AdresseStichtagsDatenSucheNachKGundGSTNR createAdresseStichtagsDatenSucheNachKGundGSTNR() {
        return new AdresseStichtagsDatenSucheNachKGundGSTNR();
    }

    public AdresseStichtagsDatenSucheNachKGundGSTNRResponse createAdresseStichtagsDatenSucheNachKGundGSTNRResponse() {
        return new AdresseStichtagsDatenSucheNachKGundGSTNRResponse();
    }

    /**
     * AdressenKgGst, AdressenPos and AdressenMitGst are three distinct result types, each with its
     * own element declaration below.
     */
    public AdressenKgGst createAdressenKgGst() {
        return new AdressenKgGst();
    }

    public AdresseStichtagsDatenSucheNachPosition createAdresseStichtagsDatenSucheNachPosition() {
        return new AdresseStichtagsDatenSucheNachPosition();
    }

    public AdresseStichtagsDatenSucheNachPositionResponse createAdresseStichtagsDatenSucheNachPositionResponse() {
        return new AdresseStichtagsDatenSucheNachPositionResponse();
    }

    public AdressenPos createAdressenPos() {
        return new AdressenPos();
    }

    public NeuRegistrierungMyInterestA1 createNeuRegistrierungMyInterestA1() {
        return new NeuRegistrierungMyInterestA1();
    }

    public NeuRegistrierungMyInterestA1Response createNeuRegistrierungMyInterestA1Response() {
        return new NeuRegistrierungMyInterestA1Response();
    }

    public OrdnerNeuBenutzerRes createOrdnerNeuBenutzerRes() {
        return new OrdnerNeuBenutzerRes();
    }

    public AdresseStichtagsDatenSucheNachOrtUndStrasse createAdresseStichtagsDatenSucheNachOrtUndStrasse() {
        return new AdresseStichtagsDatenSucheNachOrtUndStrasse();
    }

    public AdresseStichtagsDatenSucheNachOrtUndStrasseResponse createAdresseStichtagsDatenSucheNachOrtUndStrasseResponse() {
        return new AdresseStichtagsDatenSucheNachOrtUndStrasseResponse();
    }

    public AdressenMitGst createAdressenMitGst() {
        return new AdressenMitGst();
    }

    public WebSocketSendeMitteilung createWebSocketSendeMitteilung() {
        return new WebSocketSendeMitteilung();
    }

    public WebSocketSendeMitteilungResponse createWebSocketSendeMitteilungResponse() {
        return new WebSocketSendeMitteilungResponse();
    }

    public WebSocketSetzeId createWebSocketSetzeId() {
        return new WebSocketSetzeId();
    }

    public WebSocketSetzeIdResponse createWebSocketSetzeIdResponse() {
        return new WebSocketSetzeIdResponse();
    }

    public VerrechnungsstellenStatus createVerrechnungsstellenStatus() {
        return new VerrechnungsstellenStatus();
    }

    public VerrechnungsstellenStatusResponse createVerrechnungsstellenStatusResponse() {
        return new VerrechnungsstellenStatusResponse();
    }

    public VerrechnungsstellenStatusRes createVerrechnungsstellenStatusRes() {
        return new VerrechnungsstellenStatusRes();
    }

    /**
     * From here to the list of element factories, the classes are the items and list wrappers used
     * inside the payloads above, each again built empty with its own no-argument constructor.
     */
    public ArrayOfObjekt createArrayOfObjekt() {
        return new ArrayOfObjekt();
    }

    public Objekt createObjekt() {
        return new Objekt();
    }

    public ArrayOfObjektDB createArrayOfObjektDB() {
        return new ArrayOfObjektDB();
    }

    public ObjektDB createObjektDB() {
        return new ObjektDB();
    }

    public ArrayOfOrdner createArrayOfOrdner() {
        return new ArrayOfOrdner();
    }

    public Ordner createOrdner() {
        return new Ordner();
    }

    public ArrayOfBenutzer createArrayOfBenutzer() {
        return new ArrayOfBenutzer();
    }

    public Benutzer createBenutzer() {
        return new Benutzer();
    }

    public OrdnerDetail createOrdnerDetail() {
        return new OrdnerDetail();
    }

    public DateiRet createDateiRet() {
        return new DateiRet();
    }

    public ArrayOfObjektDBD createArrayOfObjektDBD() {
        return new ArrayOfObjektDBD();
    }

    public ObjektDBD createObjektDBD() {
        return new ObjektDBD();
    }

    public AuszugsTypenStatus createAuszugsTypenStatus() {
        return new AuszugsTypenStatus();
    }

    public InhalteStatus createInhalteStatus() {
        return new InhalteStatus();
    }

    public ArrayOfFavoriten createArrayOfFavoriten() {
        return new ArrayOfFavoriten();
    }

    public Favoriten createFavoriten() {
        return new Favoriten();
    }

    public ConvType createConvType() {
        return new ConvType();
    }

    public VorschauRes createVorschauRes() {
        return new VorschauRes();
    }

    public BEVsearchStatusRes createBEVsearchStatusRes() {
        return new BEVsearchStatusRes();
    }

    /**
     * Search results come with two parallel list wrappers, one for items and one for errors, each
     * with its own item factory right after it.
     */
    public ArrayOfBEVsearchItem createArrayOfBEVsearchItem() {
        return new ArrayOfBEVsearchItem();
    }

    public BEVsearchItem createBEVsearchItem() {
        return new BEVsearchItem();
    }

    public ArrayOfBEVsearchError createArrayOfBEVsearchError() {
        return new ArrayOfBEVsearchError();
    }

    public BEVsearchError createBEVsearchError() {
        return new BEVsearchError();
    }

    public BEVVorschauImageInfoType createBEVVorschauImageInfoType() {
        return new BEVVorschauImageInfoType();
    }

    /**
     * ArrayOfDecimal and ArrayOfLong are list wrappers for plain numbers; unlike ArrayOfDateiRet,
     * they get no element declaration in this class.
     */
    public ArrayOfDecimal createArrayOfDecimal() {
        return new ArrayOfDecimal();
    }

    public ArrayOfLong createArrayOfLong() {
        return new ArrayOfLong();
    }

    public ArrayOfAdresseMitGst createArrayOfAdresseMitGst() {
        return new ArrayOfAdresseMitGst();
    }

    public AdresseMitGst createAdresseMitGst() {
        return new AdresseMitGst();
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "AuthHeader")
    public JAXBElement<AuthHeader> createAuthHeader(AuthHeader value) {
        // The class literal is passed explicitly because generic type arguments are erased at
        // runtime; JAXB reads the declared type from this argument to choose how to marshal the
        // value.
        return (new JAXBElement<>(authHeaderName, AuthHeader.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "ObjektGesamtRes")
    public JAXBElement<ObjektGesamtRes> createObjektGesamtRes(ObjektGesamtRes value) {
        // The annotation and the QName constant name the same element. When an ObjektGesamtRes is
        // read back as a root element, JAXB maps the ObjektGesamtRes element name to this
        // declaration and returns the object inside a JAXBElement, not bare.
        return (new JAXBElement<>(objektGesamtResName, ObjektGesamtRes.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "ObjektNeuRes")
    public JAXBElement<ObjektNeuRes> createObjektNeuRes(ObjektNeuRes value) {
        return (new JAXBElement<>(objektNeuResName, ObjektNeuRes.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "ResultStatusBevCsv2016Neu")
    public JAXBElement<ResultStatusBevCsv2016Neu> createResultStatusBevCsv2016Neu(ResultStatusBevCsv2016Neu value) {
        return (new JAXBElement<>(resultStatusBevCsv2016NeuName, ResultStatusBevCsv2016Neu.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "long")
    public JAXBElement<Long> createLong(Long value) {
        // Wraps a boxed number under the element name long; for example, createLong(42L) gives a
        // wrapper whose getValue() is 42 and which marshals as a long element with text 42. The
        // parameter is Long, not long, so a primitive argument is autoboxed before the call.
        return (new JAXBElement<>(longName, Long.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "ObjektDeatilFullRes")
    public JAXBElement<ObjektDeatilFullRes> createObjektDeatilFullRes(ObjektDeatilFullRes value) {
        return (new JAXBElement<>(objektDeatilFullResName, ObjektDeatilFullRes.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "string")
    public JAXBElement<String> createString(String value) {
        // Wraps a String under the element name string; the text is written as the element's
        // character content, with XML escaping applied by the marshaller.
        return (new JAXBElement<>(stringName, String.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "ObjektDeatilRes")
    public JAXBElement<ObjektDeatilRes> createObjektDeatilRes(ObjektDeatilRes value) {
        return (new JAXBElement<>(objektDeatilResName, ObjektDeatilRes.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "ResultStatus")
    public JAXBElement<ResultStatus> createResultStatus(ResultStatus value) {
        // Overloads the no-argument createResultStatus above. Which one runs is decided at compile
        // time by the argument list, so passing a ResultStatus here always yields a wrapper rather
        // than a new object.
        return (new JAXBElement<>(resultStatusName, ResultStatus.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "OrdnerGesamtRes")
    public JAXBElement<OrdnerGesamtRes> createOrdnerGesamtRes(OrdnerGesamtRes value) {
        return (new JAXBElement<>(ordnerGesamtResName, OrdnerGesamtRes.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "OrdnerUndObjektNeuRes")
    public JAXBElement<OrdnerUndObjektNeuRes> createOrdnerUndObjektNeuRes(OrdnerUndObjektNeuRes value) {
        return (new JAXBElement<>(ordnerUndObjektNeuResName, OrdnerUndObjektNeuRes.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "OrdnerNeuRes")
    public JAXBElement<OrdnerNeuRes> createOrdnerNeuRes(OrdnerNeuRes value) {
        return (new JAXBElement<>(ordnerNeuResName, OrdnerNeuRes.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "BenutzerlisteRes")
    public JAXBElement<BenutzerlisteRes> createBenutzerlisteRes(BenutzerlisteRes value) {
        return (new JAXBElement<>(benutzerlisteResName, BenutzerlisteRes.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "OrdnerStatusRes")
    public JAXBElement<OrdnerStatusRes> createOrdnerStatusRes(OrdnerStatusRes value) {
        return (new JAXBElement<>(ordnerStatusResName, OrdnerStatusRes.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "ArrayOfDateiRet")
    public JAXBElement<ArrayOfDateiRet> createArrayOfDateiRet(ArrayOfDateiRet value) {
        // Only the list wrapper type is declared as a global element here; a single DateiRet has
        // no QName constant of its own in this class.
        return (new JAXBElement<>(arrayOfDateiRetName, ArrayOfDateiRet.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "ObjektDeatilFullDatRes")
    public JAXBElement<ObjektDeatilFullDatRes> createObjektDeatilFullDatRes(ObjektDeatilFullDatRes value) {
        return (new JAXBElement<>(objektDeatilFullDatResName, ObjektDeatilFullDatRes.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "ObjektDeatilAuszugRes")
    public JAXBElement<ObjektDeatilAuszugRes> createObjektDeatilAuszugRes(ObjektDeatilAuszugRes value) {
        return (new JAXBElement<>(objektDeatilAuszugResName, ObjektDeatilAuszugRes.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "ObjektDeatilTextAuszugRes")
    public JAXBElement<ObjektDeatilTextAuszugRes> createObjektDeatilTextAuszugRes(ObjektDeatilTextAuszugRes value) {
        return (new JAXBElement<>(objektDeatilTextAuszugResName, ObjektDeatilTextAuszugRes.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "BenutzerPParameterRes")
    public JAXBElement<BenutzerPParameterRes> createBenutzerPParameterRes(BenutzerPParameterRes value) {
        return (new JAXBElement<>(benutzerPParameterResName, BenutzerPParameterRes.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "BEVKontoRes")
    public JAXBElement<BEVKontoRes> createBEVKontoRes(BEVKontoRes value) {
        return (new JAXBElement<>(bevKontoResName, BEVKontoRes.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "JustizKontoRes")
    public JAXBElement<JustizKontoRes> createJustizKontoRes(JustizKontoRes value) {
        return (new JAXBElement<>(justizKontoResName, JustizKontoRes.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "ArrayOfResultStatus")
    public JAXBElement<ArrayOfResultStatus> createArrayOfResultStatus(ArrayOfResultStatus value) {
        // The ArrayOfResultStatus element name differs from ResultStatus, so a reader can tell
        // from the root element alone whether it holds one status or a list of them.
        return (new JAXBElement<>(arrayOfResultStatusName, ArrayOfResultStatus.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "ArrayOfAuszugsTypenStatus")
    public JAXBElement<ArrayOfAuszugsTypenStatus> createArrayOfAuszugsTypenStatus(ArrayOfAuszugsTypenStatus value) {
        return (new JAXBElement<>(arrayOfAuszugsTypenStatusName, ArrayOfAuszugsTypenStatus.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "ArrayOfInhalteStatus")
    public JAXBElement<ArrayOfInhalteStatus> createArrayOfInhalteStatus(ArrayOfInhalteStatus value) {
        return (new JAXBElement<>(arrayOfInhalteStatusName, ArrayOfInhalteStatus.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "VersionsInfo")
    public JAXBElement<VersionsInfo> createVersionsInfo(VersionsInfo value) {
        return (new JAXBElement<>(versionsInfoName, VersionsInfo.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "FavoritenGesamtRes")
    public JAXBElement<FavoritenGesamtRes> createFavoritenGesamtRes(FavoritenGesamtRes value) {
        return (new JAXBElement<>(favoritenGesamtResName, FavoritenGesamtRes.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "ResultStatusMitOrdner")
    public JAXBElement<ResultStatusMitOrdner> createResultStatusMitOrdner(ResultStatusMitOrdner value) {
        // Uses its own QName rather than the ResultStatus one, so the two status types marshal
        // under different element names even though their factories sit side by side.
        return (new JAXBElement<>(resultStatusMitOrdnerName, ResultStatusMitOrdner.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "boolean")
    public JAXBElement<Boolean> createBoolean(Boolean value) {
        // Wraps a Boolean under the element name boolean; for example, createBoolean(Boolean.TRUE)
        // marshals as a boolean element with text true, following the XML Schema boolean mapping.
        return (new JAXBElement<>(booleanName, Boolean.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "ConvDetailRes")
    public JAXBElement<ConvDetailRes> createConvDetailRes(ConvDetailRes value) {
        return (new JAXBElement<>(convDetailResName, ConvDetailRes.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "VorschauGesRes")
    public JAXBElement<VorschauGesRes> createVorschauGesRes(VorschauGesRes value) {
        return (new JAXBElement<>(vorschauGesResName, VorschauGesRes.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "BEVsearchFullRes")
    public JAXBElement<BEVsearchFullRes> createBEVsearchFullRes(BEVsearchFullRes value) {
        // As in every wrapper factory here, the QName constant, the annotation name and the
        // declared class must all refer to the same element; changing only one of them makes
        // writing and reading disagree.
        return (new JAXBElement<>(bevSearchFullResName, BEVsearchFullRes.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "ResultPositionStatus")
    public JAXBElement<ResultPositionStatus> createResultPositionStatus(ResultPositionStatus value) {
        return (new JAXBElement<>(resultPositionStatusName, ResultPositionStatus.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "BEVsearchTZRes")
    public JAXBElement<BEVsearchTZRes> createBEVsearchTZRes(BEVsearchTZRes value) {
        return (new JAXBElement<>(bevSearchTZResName, BEVsearchTZRes.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "JsonTest")
    public JAXBElement<JsonTest> createJsonTest(JsonTest value) {
        // JsonTest is wrapped like the result types even though it has no Response partner above;
        // the wrapper depends only on the class and its QName.
        return (new JAXBElement<>(jsonTestName, JsonTest.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "BEVVorschauImageInfoRes")
    public JAXBElement<BEVVorschauImageInfoRes> createBEVVorschauImageInfoRes(BEVVorschauImageInfoRes value) {
        return (new JAXBElement<>(bevVorschauImageInfoResName, BEVVorschauImageInfoRes.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "InsertMarkierteObjekteRes")
    public JAXBElement<InsertMarkierteObjekteRes> createInsertMarkierteObjekteRes(InsertMarkierteObjekteRes value) {
        return (new JAXBElement<>(insertMarkierteObjekteResName, InsertMarkierteObjekteRes.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "MarkierteObjekteRes")
    public JAXBElement<MarkierteObjekteRes> createMarkierteObjekteRes(MarkierteObjekteRes value) {
        return (new JAXBElement<>(markierteObjekteResName, MarkierteObjekteRes.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "AdressenKgGst")
    public JAXBElement<AdressenKgGst> createAdressenKgGst(AdressenKgGst value) {
        // Each address result type keeps its own element name, so changing one QName constant here
        // leaves the other address elements untouched.
        return (new JAXBElement<>(adressenKgGstName, AdressenKgGst.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "AdressenPos")
    public JAXBElement<AdressenPos> createAdressenPos(AdressenPos value) {
        return (new JAXBElement<>(adressenPosName, AdressenPos.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "OrdnerNeuBenutzerRes")
    public JAXBElement<OrdnerNeuBenutzerRes> createOrdnerNeuBenutzerRes(OrdnerNeuBenutzerRes value) {
        return (new JAXBElement<>(ordnerNeuBenutzerResName, OrdnerNeuBenutzerRes.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "AdressenMitGst")
    public JAXBElement<AdressenMitGst> createAdressenMitGst(AdressenMitGst value) {
        return (new JAXBElement<>(adressenMitGstName, AdressenMitGst.class, null, value));
    }

    @XmlElementDecl(namespace = "http://www.myagda1.at/", name = "VerrechnungsstellenStatusRes")
    public JAXBElement<VerrechnungsstellenStatusRes> createVerrechnungsstellenStatusRes(VerrechnungsstellenStatusRes value) {
        // The declared type is VerrechnungsstellenStatusRes.class; if a subclass instance is
        // passed as the value, the generic type still accepts it, while JAXB uses the declared
        // class to decide whether a type marker is needed on output.
        return (new JAXBElement<>(verrechnungsstellenStatusResName, VerrechnungsstellenStatusRes.class, null, value));
    }

}
