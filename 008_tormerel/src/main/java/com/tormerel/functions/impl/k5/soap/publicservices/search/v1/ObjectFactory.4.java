package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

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
@XmlRegistry
public class ObjectFactory {

    private static final QName _FindPersonenByKriterienReq_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterienReq");
    private static final QName _FindPersonenByKriterienResp_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindPersonenByKriterienResp");
    private static final QName _FindByKriterienRespBase_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindByKriterienRespBase");
    private static final QName _ArrayOfPerson_QNAME = new QName("http://www.k-5.at/publicservices/search", "ArrayOfPerson");
    private static final QName _Person_QNAME = new QName("http://www.k-5.at/publicservices/search", "Person");
    private static final QName _ArrayOfAdresse_QNAME = new QName("http://www.k-5.at/publicservices/search", "ArrayOfAdresse");
    private static final QName _Adresse_QNAME = new QName("http://www.k-5.at/publicservices/search", "Adresse");
    private static final QName _FindSteuerobjekteByKriterienReq_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjekteByKriterienReq");
    private static final QName _FindSteuerobjektAbgabenByKriterienResp_QNAME = new QName("http://www.k-5.at/publicservices/search", "FindSteuerobjektAbgabenByKriterienResp");
    private static final QName _ArrayOfSteuerobjektResult_QNAME = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjektResult");
    private static final QName _SteuerobjektResult_QNAME = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResult");
    private static final QName _ArrayOfSteuerobjekt_QNAME = new QName("http://www.k-5.at/publicservices/search", "ArrayOfSteuerobjekt");
    private static final QName _Steuerobjekt_QNAME = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekt");
    private static final QName _ArrayOfAbgabe_QNAME = new QName("http://www.k-5.at/publicservices/search", "ArrayOfAbgabe");
    private static final QName _Abgabe_QNAME = new QName("http://www.k-5.at/publicservices/search", "Abgabe");
    private static final QName _Grab_QNAME = new QName("http://www.k-5.at/publicservices/search", "Grab");
    private static final QName _ArrayOfGrabNummer_QNAME = new QName("http://www.k-5.at/publicservices/search", "ArrayOfGrabNummer");
    private static final QName _GrabNummer_QNAME = new QName("http://www.k-5.at/publicservices/search", "GrabNummer");
    private static final QName _ArrayOfVerstorbener_QNAME = new QName("http://www.k-5.at/publicservices/search", "ArrayOfVerstorbener");
    private static final QName _Verstorbener_QNAME = new QName("http://www.k-5.at/publicservices/search", "Verstorbener");
    private static final QName _Grundsteuer_QNAME = new QName("http://www.k-5.at/publicservices/search", "Grundsteuer");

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

}
