/*
 * Declares, through JAX-WS annotations, the client-side view of a remote SOAP service. A
 * runtime-generated proxy turns each Java call into one document/literal wrapped request and
 * unwraps the reply into the declared return type. The request and response bodies come from the
 * classes named in each @RequestWrapper and @ResponseWrapper. Each child element is named by its
 * @WebParam, and all of them sit in the one shared namespace. The interface has no fields, so no
 * state is kept between calls: each operation carries its own credentials (sUser/sPassword, or
 * sKey), and a few carry none at all.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import java.math.BigDecimal;

@WebService(targetNamespace = "http://www.myagda1.at/", name = "AGDA_x0020__x0028_Web2_x0029__x0020_WebserviceSoap")
@XmlSeeAlso({
    // @XmlSeeAlso adds ObjectFactory to the JAXB context built for this interface. Any element
    // declarations or types reachable only through its factory methods are then known when
    // requests are marshalled and responses unmarshalled. Removing it can make replies that
    // contain such elements fail to unmarshal, even though the method signatures still compile.
    ObjectFactory.class
})
public interface AGDAX0020X0028Web2X0029X0020WebserviceSoap {


    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lOrdnerNummer
     * @param sSuchbeschraenkung
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektGesamtRes
     */
    @WebMethod(operationName = "ObjektListe", action = "http://www.myagda1.at/ObjektListe")
    @WebResult(name = "ObjektListeResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "ObjektListe", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektListe")
    @ResponseWrapper(localName = "ObjektListeResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektListeResponse")
    public ObjektGesamtRes objektListe(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lOrdnerNummer", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNummer,
        @WebParam(name = "sSuchbeschraenkung", targetNamespace = "http://www.myagda1.at/")
        String sSuchbeschraenkung);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sObjektBezeichnung
     * @param lOrdnerNr
     * @param lKG
     * @param lEZ
     * @param sGSTNR
     * @param sBeschraenkung
     * @param bGdbNeu
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektNeuRes
     */
    @WebMethod(operationName = "Objekt_GDB_EZ_Speichern", action = "http://www.myagda1.at/Objekt_GDB_EZ_Speichern")
    @WebResult(name = "Objekt_GDB_EZ_SpeichernResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "Objekt_GDB_EZ_Speichern", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektGDBEZSpeichern")
    @ResponseWrapper(localName = "Objekt_GDB_EZ_SpeichernResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektGDBEZSpeichernResponse")
    public ObjektNeuRes objektGDBEZSpeichern(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sObjektBezeichnung", targetNamespace = "http://www.myagda1.at/")
        String sObjektBezeichnung,
        @WebParam(name = "lOrdnerNr", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNr,
        @WebParam(name = "lKG", targetNamespace = "http://www.myagda1.at/")
        long lKG,
        @WebParam(name = "lEZ", targetNamespace = "http://www.myagda1.at/")
        long lEZ,
        @WebParam(name = "sGSTNR", targetNamespace = "http://www.myagda1.at/")
        String sGSTNR,
        @WebParam(name = "sBeschraenkung", targetNamespace = "http://www.myagda1.at/")
        String sBeschraenkung,
        @WebParam(name = "bGdbNeu", targetNamespace = "http://www.myagda1.at/")
        boolean bGdbNeu);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sObjektBezeichnung
     * @param lOrdnerNr
     * @param sFirNummer
     * @param lStichtag
     * @param lVariante
     * @param sPerson1
     * @param sPerson2
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektNeuRes
     */
    @WebMethod(operationName = "Objekt_FIR_NUM_Speichern", action = "http://www.myagda1.at/Objekt_FIR_NUM_Speichern")
    @WebResult(name = "Objekt_FIR_NUM_SpeichernResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "Objekt_FIR_NUM_Speichern", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektFIRNUMSpeichern")
    @ResponseWrapper(localName = "Objekt_FIR_NUM_SpeichernResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektFIRNUMSpeichernResponse")
    public ObjektNeuRes objektFIRNUMSpeichern(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sObjektBezeichnung", targetNamespace = "http://www.myagda1.at/")
        String sObjektBezeichnung,
        @WebParam(name = "lOrdnerNr", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNr,
        @WebParam(name = "sFirNummer", targetNamespace = "http://www.myagda1.at/")
        String sFirNummer,
        @WebParam(name = "lStichtag", targetNamespace = "http://www.myagda1.at/")
        long lStichtag,
        @WebParam(name = "lVariante", targetNamespace = "http://www.myagda1.at/")
        long lVariante,
        @WebParam(name = "sPerson1", targetNamespace = "http://www.myagda1.at/")
        String sPerson1,
        @WebParam(name = "sPerson2", targetNamespace = "http://www.myagda1.at/")
        String sPerson2);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sObjektBezeichnung
     * @param lOrdnerNr
     * @param sFirBez
     * @param lSuchbereich
     * @param lHandelsgericht
     * @param sRechtsform
     * @param lRechtseigenschaft
     * @param lBundesland
     * @param bBestaetigungBeiNichtGefunden
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektNeuRes
     */
    @WebMethod(operationName = "Objekt_FIR_BEZ_Speichern", action = "http://www.myagda1.at/Objekt_FIR_BEZ_Speichern")
    @WebResult(name = "Objekt_FIR_BEZ_SpeichernResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "Objekt_FIR_BEZ_Speichern", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektFIRBEZSpeichern")
    @ResponseWrapper(localName = "Objekt_FIR_BEZ_SpeichernResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektFIRBEZSpeichernResponse")
    public ObjektNeuRes objektFIRBEZSpeichern(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sObjektBezeichnung", targetNamespace = "http://www.myagda1.at/")
        String sObjektBezeichnung,
        @WebParam(name = "lOrdnerNr", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNr,
        @WebParam(name = "sFirBez", targetNamespace = "http://www.myagda1.at/")
        String sFirBez,
        @WebParam(name = "lSuchbereich", targetNamespace = "http://www.myagda1.at/")
        long lSuchbereich,
        @WebParam(name = "lHandelsgericht", targetNamespace = "http://www.myagda1.at/")
        long lHandelsgericht,
        @WebParam(name = "sRechtsform", targetNamespace = "http://www.myagda1.at/")
        String sRechtsform,
        @WebParam(name = "lRechtseigenschaft", targetNamespace = "http://www.myagda1.at/")
        long lRechtseigenschaft,
        @WebParam(name = "lBundesland", targetNamespace = "http://www.myagda1.at/")
        long lBundesland,
        @WebParam(name = "bBestaetigungBeiNichtGefunden", targetNamespace = "http://www.myagda1.at/")
        boolean bBestaetigungBeiNichtGefunden);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sObjektBezeichnung
     * @param lOrdnerNr
     * @param sFirBez
     * @param sFirNummer
     * @param sZuname
     * @param sVorname
     * @param lVariante
     * @param bBestaetigungBeiNichtGefunden
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektNeuRes
     */
    @WebMethod(operationName = "Objekt_FIR_PER_Speichern", action = "http://www.myagda1.at/Objekt_FIR_PER_Speichern")
    @WebResult(name = "Objekt_FIR_PER_SpeichernResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "Objekt_FIR_PER_Speichern", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektFIRPERSpeichern")
    @ResponseWrapper(localName = "Objekt_FIR_PER_SpeichernResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektFIRPERSpeichernResponse")
    public ObjektNeuRes objektFIRPERSpeichern(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sObjektBezeichnung", targetNamespace = "http://www.myagda1.at/")
        String sObjektBezeichnung,
        @WebParam(name = "lOrdnerNr", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNr,
        @WebParam(name = "sFirBez", targetNamespace = "http://www.myagda1.at/")
        String sFirBez,
        @WebParam(name = "sFirNummer", targetNamespace = "http://www.myagda1.at/")
        String sFirNummer,
        @WebParam(name = "sZuname", targetNamespace = "http://www.myagda1.at/")
        String sZuname,
        @WebParam(name = "sVorname", targetNamespace = "http://www.myagda1.at/")
        String sVorname,
        @WebParam(name = "lVariante", targetNamespace = "http://www.myagda1.at/")
        long lVariante,
        @WebParam(name = "bBestaetigungBeiNichtGefunden", targetNamespace = "http://www.myagda1.at/")
        boolean bBestaetigungBeiNichtGefunden);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sObjektBezeichnung
     * @param lOrdnerNr
     * @param sFirNummer
     * @param lVariante
     * @param lBezirksgericht
     * @param sAbteilung
     * @param sFrA
     * @param sFrB
     * @param sFrC
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektNeuRes
     */
    @WebMethod(operationName = "Objekt_FIR_UKS_Speichern", action = "http://www.myagda1.at/Objekt_FIR_UKS_Speichern")
    @WebResult(name = "Objekt_FIR_UKS_SpeichernResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "Objekt_FIR_UKS_Speichern", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektFIRUKSSpeichern")
    @ResponseWrapper(localName = "Objekt_FIR_UKS_SpeichernResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektFIRUKSSpeichernResponse")
    public ObjektNeuRes objektFIRUKSSpeichern(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sObjektBezeichnung", targetNamespace = "http://www.myagda1.at/")
        String sObjektBezeichnung,
        @WebParam(name = "lOrdnerNr", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNr,
        @WebParam(name = "sFirNummer", targetNamespace = "http://www.myagda1.at/")
        String sFirNummer,
        @WebParam(name = "lVariante", targetNamespace = "http://www.myagda1.at/")
        long lVariante,
        @WebParam(name = "lBezirksgericht", targetNamespace = "http://www.myagda1.at/")
        long lBezirksgericht,
        @WebParam(name = "sAbteilung", targetNamespace = "http://www.myagda1.at/")
        String sAbteilung,
        @WebParam(name = "sFrA", targetNamespace = "http://www.myagda1.at/")
        String sFrA,
        @WebParam(name = "sFrB", targetNamespace = "http://www.myagda1.at/")
        String sFrB,
        @WebParam(name = "sFrC", targetNamespace = "http://www.myagda1.at/")
        String sFrC);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sObjektBezeichnung
     * @param lOrdnerNr
     * @param sDokID
     * @param bSignatur
     * @param lGroesseInKB
     * @param sDoktype
     * @param sDatum
     * @param sStatus
     * @param sFirNummerPlus
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektNeuRes
     */
    @WebMethod(operationName = "Objekt_FIR_UKP_Speichern", action = "http://www.myagda1.at/Objekt_FIR_UKP_Speichern")
    @WebResult(name = "Objekt_FIR_UKP_SpeichernResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "Objekt_FIR_UKP_Speichern", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektFIRUKPSpeichern")
    @ResponseWrapper(localName = "Objekt_FIR_UKP_SpeichernResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektFIRUKPSpeichernResponse")
    public ObjektNeuRes objektFIRUKPSpeichern(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sObjektBezeichnung", targetNamespace = "http://www.myagda1.at/")
        String sObjektBezeichnung,
        @WebParam(name = "lOrdnerNr", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNr,
        @WebParam(name = "sDokID", targetNamespace = "http://www.myagda1.at/")
        String sDokID,
        @WebParam(name = "bSignatur", targetNamespace = "http://www.myagda1.at/")
        boolean bSignatur,
        @WebParam(name = "lGroesseInKB", targetNamespace = "http://www.myagda1.at/")
        long lGroesseInKB,
        @WebParam(name = "sDoktype", targetNamespace = "http://www.myagda1.at/")
        String sDoktype,
        @WebParam(name = "sDatum", targetNamespace = "http://www.myagda1.at/")
        String sDatum,
        @WebParam(name = "sStatus", targetNamespace = "http://www.myagda1.at/")
        String sStatus,
        @WebParam(name = "sFirNummerPlus", targetNamespace = "http://www.myagda1.at/")
        String sFirNummerPlus);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sObjektBezeichnung
     * @param lOrdnerNr
     * @param lKG
     * @param sGstNr
     * @param lEigentuemer
     * @param lSortierung
     * @param bFlaechenSummen
     * @param bGdbNeu
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektNeuRes
     */
    @WebMethod(operationName = "Objekt_GDB_GST_Speichern", action = "http://www.myagda1.at/Objekt_GDB_GST_Speichern")
    @WebResult(name = "Objekt_GDB_GST_SpeichernResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "Objekt_GDB_GST_Speichern", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektGDBGSTSpeichern")
    @ResponseWrapper(localName = "Objekt_GDB_GST_SpeichernResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektGDBGSTSpeichernResponse")
    public ObjektNeuRes objektGDBGSTSpeichern(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sObjektBezeichnung", targetNamespace = "http://www.myagda1.at/")
        String sObjektBezeichnung,
        @WebParam(name = "lOrdnerNr", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNr,
        @WebParam(name = "lKG", targetNamespace = "http://www.myagda1.at/")
        long lKG,
        @WebParam(name = "sGstNr", targetNamespace = "http://www.myagda1.at/")
        String sGstNr,
        @WebParam(name = "lEigentuemer", targetNamespace = "http://www.myagda1.at/")
        long lEigentuemer,
        @WebParam(name = "lSortierung", targetNamespace = "http://www.myagda1.at/")
        long lSortierung,
        @WebParam(name = "bFlaechenSummen", targetNamespace = "http://www.myagda1.at/")
        boolean bFlaechenSummen,
        @WebParam(name = "bGdbNeu", targetNamespace = "http://www.myagda1.at/")
        boolean bGdbNeu);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sObjektBezeichnung
     * @param lOrdnerNr
     * @param lBezirksgericht
     * @param lTagebuchzahl
     * @param lJahr
     * @param lLNr
     * @param lGroesse
     * @param sTypeBezeichnung
     * @param sDatum
     * @param bBestaetigung
     * @param bGdbNeu
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektNeuRes
     */
    @WebMethod(operationName = "Objekt_GDB_UKP_Speichern", action = "http://www.myagda1.at/Objekt_GDB_UKP_Speichern")
    @WebResult(name = "Objekt_GDB_UKP_SpeichernResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "Objekt_GDB_UKP_Speichern", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektGDBUKPSpeichern")
    @ResponseWrapper(localName = "Objekt_GDB_UKP_SpeichernResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektGDBUKPSpeichernResponse")
    public ObjektNeuRes objektGDBUKPSpeichern(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sObjektBezeichnung", targetNamespace = "http://www.myagda1.at/")
        String sObjektBezeichnung,
        @WebParam(name = "lOrdnerNr", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNr,
        @WebParam(name = "lBezirksgericht", targetNamespace = "http://www.myagda1.at/")
        long lBezirksgericht,
        @WebParam(name = "lTagebuchzahl", targetNamespace = "http://www.myagda1.at/")
        long lTagebuchzahl,
        @WebParam(name = "lJahr", targetNamespace = "http://www.myagda1.at/")
        long lJahr,
        @WebParam(name = "lLNr", targetNamespace = "http://www.myagda1.at/")
        long lLNr,
        @WebParam(name = "lGroesse", targetNamespace = "http://www.myagda1.at/")
        long lGroesse,
        @WebParam(name = "sTypeBezeichnung", targetNamespace = "http://www.myagda1.at/")
        String sTypeBezeichnung,
        @WebParam(name = "sDatum", targetNamespace = "http://www.myagda1.at/")
        String sDatum,
        @WebParam(name = "bBestaetigung", targetNamespace = "http://www.myagda1.at/")
        boolean bBestaetigung,
        @WebParam(name = "bGdbNeu", targetNamespace = "http://www.myagda1.at/")
        boolean bGdbNeu);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sObjektBezeichnung
     * @param lOrdnerNr
     * @param lBezirksgericht
     * @param lTagebuchzahl
     * @param lJahr
     * @param bGdbNeu
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektNeuRes
     */
    @WebMethod(operationName = "Objekt_GDB_UKS_Speichern", action = "http://www.myagda1.at/Objekt_GDB_UKS_Speichern")
    @WebResult(name = "Objekt_GDB_UKS_SpeichernResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "Objekt_GDB_UKS_Speichern", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektGDBUKSSpeichern")
    @ResponseWrapper(localName = "Objekt_GDB_UKS_SpeichernResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektGDBUKSSpeichernResponse")
    public ObjektNeuRes objektGDBUKSSpeichern(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sObjektBezeichnung", targetNamespace = "http://www.myagda1.at/")
        String sObjektBezeichnung,
        @WebParam(name = "lOrdnerNr", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNr,
        @WebParam(name = "lBezirksgericht", targetNamespace = "http://www.myagda1.at/")
        long lBezirksgericht,
        @WebParam(name = "lTagebuchzahl", targetNamespace = "http://www.myagda1.at/")
        long lTagebuchzahl,
        @WebParam(name = "lJahr", targetNamespace = "http://www.myagda1.at/")
        long lJahr,
        @WebParam(name = "bGdbNeu", targetNamespace = "http://www.myagda1.at/")
        boolean bGdbNeu);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sObjektBezeichnung
     * @param lOrdnerNr
     * @param lBezirksgericht
     * @param lKG
     * @param sArt
     * @param bWohnEigentum
     * @param lDatum
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektNeuRes
     */
    @WebMethod(operationName = "Objekt_GDB_DS_Speichern", action = "http://www.myagda1.at/Objekt_GDB_DS_Speichern")
    @WebResult(name = "Objekt_GDB_DS_SpeichernResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "Objekt_GDB_DS_Speichern", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektGDBDSSpeichern")
    @ResponseWrapper(localName = "Objekt_GDB_DS_SpeichernResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektGDBDSSpeichernResponse")
    public ObjektNeuRes objektGDBDSSpeichern(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sObjektBezeichnung", targetNamespace = "http://www.myagda1.at/")
        String sObjektBezeichnung,
        @WebParam(name = "lOrdnerNr", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNr,
        @WebParam(name = "lBezirksgericht", targetNamespace = "http://www.myagda1.at/")
        long lBezirksgericht,
        @WebParam(name = "lKG", targetNamespace = "http://www.myagda1.at/")
        long lKG,
        @WebParam(name = "sArt", targetNamespace = "http://www.myagda1.at/")
        String sArt,
        @WebParam(name = "bWohnEigentum", targetNamespace = "http://www.myagda1.at/")
        boolean bWohnEigentum,
        @WebParam(name = "lDatum", targetNamespace = "http://www.myagda1.at/")
        long lDatum);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param bVektor
     * @param sObjektBezeichnung
     * @param lOrdnerNr
     * @param lKG
     * @param sGstNr
     * @param lAusschnittGroesse
     * @param lAusschnittGroesseX
     * @param bGdbNeu
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektNeuRes
     */
    @WebMethod(operationName = "Objekt_GDB_DKM_GSTSpeichern", action = "http://www.myagda1.at/Objekt_GDB_DKM_GSTSpeichern")
    @WebResult(name = "Objekt_GDB_DKM_GSTSpeichernResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "Objekt_GDB_DKM_GSTSpeichern", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektGDBDKMGSTSpeichern")
    @ResponseWrapper(localName = "Objekt_GDB_DKM_GSTSpeichernResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektGDBDKMGSTSpeichernResponse")
    public ObjektNeuRes objektGDBDKMGSTSpeichern(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "bVektor", targetNamespace = "http://www.myagda1.at/")
        boolean bVektor,
        @WebParam(name = "sObjektBezeichnung", targetNamespace = "http://www.myagda1.at/")
        String sObjektBezeichnung,
        @WebParam(name = "lOrdnerNr", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNr,
        @WebParam(name = "lKG", targetNamespace = "http://www.myagda1.at/")
        long lKG,
        @WebParam(name = "sGstNr", targetNamespace = "http://www.myagda1.at/")
        String sGstNr,
        @WebParam(name = "lAusschnittGroesse", targetNamespace = "http://www.myagda1.at/")
        long lAusschnittGroesse,
        @WebParam(name = "lAusschnittGroesseX", targetNamespace = "http://www.myagda1.at/")
        long lAusschnittGroesseX,
        @WebParam(name = "bGdbNeu", targetNamespace = "http://www.myagda1.at/")
        boolean bGdbNeu);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ResultStatusBevCsv2016Neu
     */
    @WebMethod(operationName = "Lese_BEV_CSV_Neu2016", action = "http://www.myagda1.at/Lese_BEV_CSV_Neu2016")
    @WebResult(name = "Lese_BEV_CSV_Neu2016Result", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "Lese_BEV_CSV_Neu2016", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.LeseBEVCSVNeu2016")
    @ResponseWrapper(localName = "Lese_BEV_CSV_Neu2016Response", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.LeseBEVCSVNeu2016Response")
    public ResultStatusBevCsv2016Neu leseBEVCSVNeu2016(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param bAktiv
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ResultStatusBevCsv2016Neu
     */
    @WebMethod(operationName = "Setze_BEV_CSV_Neu2016", action = "http://www.myagda1.at/Setze_BEV_CSV_Neu2016")
    @WebResult(name = "Setze_BEV_CSV_Neu2016Result", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "Setze_BEV_CSV_Neu2016", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.SetzeBEVCSVNeu2016")
    @ResponseWrapper(localName = "Setze_BEV_CSV_Neu2016Response", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.SetzeBEVCSVNeu2016Response")
    public ResultStatusBevCsv2016Neu setzeBEVCSVNeu2016(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "bAktiv", targetNamespace = "http://www.myagda1.at/")
        boolean bAktiv);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param bVektor
     * @param sObjektBezeichnung
     * @param lOrdnerNr
     * @param lMeridian
     * @param sX
     * @param sY
     * @param lAusschnittGroesse
     * @param lAusschnittGroesseX
     * @param bGdbNeu
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektNeuRes
     */
    @WebMethod(operationName = "Objekt_GDB_DKM_KOORDSpeichern", action = "http://www.myagda1.at/Objekt_GDB_DKM_KOORDSpeichern")
    @WebResult(name = "Objekt_GDB_DKM_KOORDSpeichernResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "Objekt_GDB_DKM_KOORDSpeichern", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektGDBDKMKOORDSpeichern")
    @ResponseWrapper(localName = "Objekt_GDB_DKM_KOORDSpeichernResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektGDBDKMKOORDSpeichernResponse")
    public ObjektNeuRes objektGDBDKMKOORDSpeichern(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "bVektor", targetNamespace = "http://www.myagda1.at/")
        boolean bVektor,
        @WebParam(name = "sObjektBezeichnung", targetNamespace = "http://www.myagda1.at/")
        String sObjektBezeichnung,
        @WebParam(name = "lOrdnerNr", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNr,
        @WebParam(name = "lMeridian", targetNamespace = "http://www.myagda1.at/")
        long lMeridian,
        @WebParam(name = "sX", targetNamespace = "http://www.myagda1.at/")
        String sX,
        @WebParam(name = "sY", targetNamespace = "http://www.myagda1.at/")
        String sY,
        @WebParam(name = "lAusschnittGroesse", targetNamespace = "http://www.myagda1.at/")
        long lAusschnittGroesse,
        @WebParam(name = "lAusschnittGroesseX", targetNamespace = "http://www.myagda1.at/")
        long lAusschnittGroesseX,
        @WebParam(name = "bGdbNeu", targetNamespace = "http://www.myagda1.at/")
        boolean bGdbNeu);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sObjektBezeichnung
     * @param lOrdnerNr
     * @param lKG
     * @param sGstNr
     * @param lNachbarGrundStueckeEinbeziehen
     * @param lProdukte
     * @param lZielProjektion
     * @param bBestellen
     * @param bGdbNeu
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektNeuRes
     */
    @WebMethod(operationName = "Objekt_BEV_GDB_GST_Speichern", action = "http://www.myagda1.at/Objekt_BEV_GDB_GST_Speichern")
    @WebResult(name = "Objekt_BEV_GDB_GST_SpeichernResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "Objekt_BEV_GDB_GST_Speichern", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektBEVGDBGSTSpeichern")
    @ResponseWrapper(localName = "Objekt_BEV_GDB_GST_SpeichernResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektBEVGDBGSTSpeichernResponse")
    public ObjektNeuRes objektBEVGDBGSTSpeichern(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sObjektBezeichnung", targetNamespace = "http://www.myagda1.at/")
        String sObjektBezeichnung,
        @WebParam(name = "lOrdnerNr", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNr,
        @WebParam(name = "lKG", targetNamespace = "http://www.myagda1.at/")
        long lKG,
        @WebParam(name = "sGstNr", targetNamespace = "http://www.myagda1.at/")
        String sGstNr,
        @WebParam(name = "lNachbarGrundStueckeEinbeziehen", targetNamespace = "http://www.myagda1.at/")
        long lNachbarGrundStueckeEinbeziehen,
        @WebParam(name = "lProdukte", targetNamespace = "http://www.myagda1.at/")
        long lProdukte,
        @WebParam(name = "lZielProjektion", targetNamespace = "http://www.myagda1.at/")
        long lZielProjektion,
        @WebParam(name = "bBestellen", targetNamespace = "http://www.myagda1.at/")
        boolean bBestellen,
        @WebParam(name = "bGdbNeu", targetNamespace = "http://www.myagda1.at/")
        boolean bGdbNeu);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sObjektBezeichnung
     * @param lOrdnerNr
     * @param lGrundbuchNr
     * @param sEZ
     * @param lNachbarGrundStueckeEinbeziehen
     * @param lProdukte
     * @param lZielProjektion
     * @param bBestellen
     * @param bGdbNeu
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektNeuRes
     */
    @WebMethod(operationName = "Objekt_BEV_GDB_EZ_Speichern", action = "http://www.myagda1.at/Objekt_BEV_GDB_EZ_Speichern")
    @WebResult(name = "Objekt_BEV_GDB_EZ_SpeichernResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "Objekt_BEV_GDB_EZ_Speichern", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektBEVGDBEZSpeichern")
    @ResponseWrapper(localName = "Objekt_BEV_GDB_EZ_SpeichernResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektBEVGDBEZSpeichernResponse")
    public ObjektNeuRes objektBEVGDBEZSpeichern(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sObjektBezeichnung", targetNamespace = "http://www.myagda1.at/")
        String sObjektBezeichnung,
        @WebParam(name = "lOrdnerNr", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNr,
        @WebParam(name = "lGrundbuchNr", targetNamespace = "http://www.myagda1.at/")
        long lGrundbuchNr,
        @WebParam(name = "sEZ", targetNamespace = "http://www.myagda1.at/")
        String sEZ,
        @WebParam(name = "lNachbarGrundStueckeEinbeziehen", targetNamespace = "http://www.myagda1.at/")
        long lNachbarGrundStueckeEinbeziehen,
        @WebParam(name = "lProdukte", targetNamespace = "http://www.myagda1.at/")
        long lProdukte,
        @WebParam(name = "lZielProjektion", targetNamespace = "http://www.myagda1.at/")
        long lZielProjektion,
        @WebParam(name = "bBestellen", targetNamespace = "http://www.myagda1.at/")
        boolean bBestellen,
        @WebParam(name = "bGdbNeu", targetNamespace = "http://www.myagda1.at/")
        boolean bGdbNeu);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sObjektBezeichnung
     * @param lOrdnerNr
     * @param lPG
     * @param sOrt
     * @param sStrasse
     * @param sHausnummer
     * @param lNachbarGrundStueckeEinbeziehen
     * @param lProdukte
     * @param lZielProjektion
     * @param bBestellen
     * @param bGdbNeu
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektNeuRes
     */
    @WebMethod(operationName = "Objekt_BEV_GDB_ADR_Speichern", action = "http://www.myagda1.at/Objekt_BEV_GDB_ADR_Speichern")
    @WebResult(name = "Objekt_BEV_GDB_ADR_SpeichernResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "Objekt_BEV_GDB_ADR_Speichern", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektBEVGDBADRSpeichern")
    @ResponseWrapper(localName = "Objekt_BEV_GDB_ADR_SpeichernResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektBEVGDBADRSpeichernResponse")
    public ObjektNeuRes objektBEVGDBADRSpeichern(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sObjektBezeichnung", targetNamespace = "http://www.myagda1.at/")
        String sObjektBezeichnung,
        @WebParam(name = "lOrdnerNr", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNr,
        @WebParam(name = "lPG", targetNamespace = "http://www.myagda1.at/")
        long lPG,
        @WebParam(name = "sOrt", targetNamespace = "http://www.myagda1.at/")
        String sOrt,
        @WebParam(name = "sStrasse", targetNamespace = "http://www.myagda1.at/")
        String sStrasse,
        @WebParam(name = "sHausnummer", targetNamespace = "http://www.myagda1.at/")
        String sHausnummer,
        @WebParam(name = "lNachbarGrundStueckeEinbeziehen", targetNamespace = "http://www.myagda1.at/")
        long lNachbarGrundStueckeEinbeziehen,
        @WebParam(name = "lProdukte", targetNamespace = "http://www.myagda1.at/")
        long lProdukte,
        @WebParam(name = "lZielProjektion", targetNamespace = "http://www.myagda1.at/")
        long lZielProjektion,
        @WebParam(name = "bBestellen", targetNamespace = "http://www.myagda1.at/")
        boolean bBestellen,
        @WebParam(name = "bGdbNeu", targetNamespace = "http://www.myagda1.at/")
        boolean bGdbNeu);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sObjektBezeichnung
     * @param lOrdnerNr
     * @param lPG
     * @param sOrt
     * @param sStrasse
     * @param sHausnummer
     * @param bGdbNeu
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektNeuRes
     */
    @WebMethod(operationName = "Objekt_GDB_ADR_Speichern", action = "http://www.myagda1.at/Objekt_GDB_ADR_Speichern")
    @WebResult(name = "Objekt_GDB_ADR_SpeichernResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "Objekt_GDB_ADR_Speichern", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektGDBADRSpeichern")
    @ResponseWrapper(localName = "Objekt_GDB_ADR_SpeichernResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektGDBADRSpeichernResponse")
    public ObjektNeuRes objektGDBADRSpeichern(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sObjektBezeichnung", targetNamespace = "http://www.myagda1.at/")
        String sObjektBezeichnung,
        @WebParam(name = "lOrdnerNr", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNr,
        @WebParam(name = "lPG", targetNamespace = "http://www.myagda1.at/")
        long lPG,
        @WebParam(name = "sOrt", targetNamespace = "http://www.myagda1.at/")
        String sOrt,
        @WebParam(name = "sStrasse", targetNamespace = "http://www.myagda1.at/")
        String sStrasse,
        @WebParam(name = "sHausnummer", targetNamespace = "http://www.myagda1.at/")
        String sHausnummer,
        @WebParam(name = "bGdbNeu", targetNamespace = "http://www.myagda1.at/")
        boolean bGdbNeu);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sBEVUser
     * @param sBEVPassword
     * @param sObjektBezeichnung
     * @param lOrdnerNr
     * @param lProjektion
     * @param sPunkte
     * @param lRadius
     * @param lProdukte
     * @param bBestellen
     * @param bGdbNeu
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektNeuRes
     */
    @WebMethod(operationName = "Objekt_BEV_Mobile_Speichern", action = "http://www.myagda1.at/Objekt_BEV_Mobile_Speichern")
    @WebResult(name = "Objekt_BEV_Mobile_SpeichernResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "Objekt_BEV_Mobile_Speichern", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektBEVMobileSpeichern")
    @ResponseWrapper(localName = "Objekt_BEV_Mobile_SpeichernResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektBEVMobileSpeichernResponse")
    public ObjektNeuRes objektBEVMobileSpeichern(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sBEVUser", targetNamespace = "http://www.myagda1.at/")
        String sBEVUser,
        @WebParam(name = "sBEVPassword", targetNamespace = "http://www.myagda1.at/")
        String sBEVPassword,
        @WebParam(name = "sObjektBezeichnung", targetNamespace = "http://www.myagda1.at/")
        String sObjektBezeichnung,
        @WebParam(name = "lOrdnerNr", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNr,
        @WebParam(name = "lProjektion", targetNamespace = "http://www.myagda1.at/")
        long lProjektion,
        @WebParam(name = "sPunkte", targetNamespace = "http://www.myagda1.at/")
        String sPunkte,
        @WebParam(name = "lRadius", targetNamespace = "http://www.myagda1.at/")
        long lRadius,
        @WebParam(name = "lProdukte", targetNamespace = "http://www.myagda1.at/")
        long lProdukte,
        @WebParam(name = "bBestellen", targetNamespace = "http://www.myagda1.at/")
        boolean bBestellen,
        @WebParam(name = "bGdbNeu", targetNamespace = "http://www.myagda1.at/")
        boolean bGdbNeu);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sObjektBezeichnung
     * @param lOrdnerNr
     * @param lProjektion
     * @param sPunkte
     * @param lRadius
     * @param lProdukte
     * @param lZielProjektion
     * @param bBestellen
     * @param bGdbNeu
     * @param bMobile
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektNeuRes
     */
    @WebMethod(operationName = "Objekt_BEV_GDB_POS_Speichern", action = "http://www.myagda1.at/Objekt_BEV_GDB_POS_Speichern")
    @WebResult(name = "Objekt_BEV_GDB_POS_SpeichernResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "Objekt_BEV_GDB_POS_Speichern", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektBEVGDBPOSSpeichern")
    @ResponseWrapper(localName = "Objekt_BEV_GDB_POS_SpeichernResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektBEVGDBPOSSpeichernResponse")
    public ObjektNeuRes objektBEVGDBPOSSpeichern(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sObjektBezeichnung", targetNamespace = "http://www.myagda1.at/")
        String sObjektBezeichnung,
        @WebParam(name = "lOrdnerNr", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNr,
        @WebParam(name = "lProjektion", targetNamespace = "http://www.myagda1.at/")
        long lProjektion,
        @WebParam(name = "sPunkte", targetNamespace = "http://www.myagda1.at/")
        String sPunkte,
        @WebParam(name = "lRadius", targetNamespace = "http://www.myagda1.at/")
        long lRadius,
        @WebParam(name = "lProdukte", targetNamespace = "http://www.myagda1.at/")
        long lProdukte,
        @WebParam(name = "lZielProjektion", targetNamespace = "http://www.myagda1.at/")
        long lZielProjektion,
        @WebParam(name = "bBestellen", targetNamespace = "http://www.myagda1.at/")
        boolean bBestellen,
        @WebParam(name = "bGdbNeu", targetNamespace = "http://www.myagda1.at/")
        boolean bGdbNeu,
        @WebParam(name = "bMobile", targetNamespace = "http://www.myagda1.at/")
        boolean bMobile);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sOrdnerBezeichnung
     * @return
     *     returns long
     */
    @WebMethod(operationName = "SucheOrdnerNummer", action = "http://www.myagda1.at/SucheOrdnerNummer")
    @WebResult(name = "SucheOrdnerNummerResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "SucheOrdnerNummer", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.SucheOrdnerNummer")
    @ResponseWrapper(localName = "SucheOrdnerNummerResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.SucheOrdnerNummerResponse")
    public long sucheOrdnerNummer(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sOrdnerBezeichnung", targetNamespace = "http://www.myagda1.at/")
        String sOrdnerBezeichnung);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lOrdnerNummer
     * @param lKG
     * @param lEZ
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektDeatilFullRes
     */
    @WebMethod(operationName = "SucheEinlage", action = "http://www.myagda1.at/SucheEinlage")
    @WebResult(name = "SucheEinlageResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "SucheEinlage", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.SucheEinlage")
    @ResponseWrapper(localName = "SucheEinlageResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.SucheEinlageResponse")
    public ObjektDeatilFullRes sucheEinlage(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lOrdnerNummer", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNummer,
        @WebParam(name = "lKG", targetNamespace = "http://www.myagda1.at/")
        long lKG,
        @WebParam(name = "lEZ", targetNamespace = "http://www.myagda1.at/")
        long lEZ);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sOrt
     * @param lHtml
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "SuchePG", action = "http://www.myagda1.at/SuchePG")
    @WebResult(name = "SuchePGResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "SuchePG", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.SuchePG")
    @ResponseWrapper(localName = "SuchePGResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.SuchePGResponse")
    public String suchePG(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sOrt", targetNamespace = "http://www.myagda1.at/")
        String sOrt,
        @WebParam(name = "lHtml", targetNamespace = "http://www.myagda1.at/")
        long lHtml);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sOrt
     * @param lHtml
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "SucheKG", action = "http://www.myagda1.at/SucheKG")
    @WebResult(name = "SucheKGResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "SucheKG", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.SucheKG")
    @ResponseWrapper(localName = "SucheKGResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.SucheKGResponse")
    public String sucheKG(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sOrt", targetNamespace = "http://www.myagda1.at/")
        String sOrt,
        @WebParam(name = "lHtml", targetNamespace = "http://www.myagda1.at/")
        long lHtml);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lPolGem
     * @param sStrasse
     * @param lHtml
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "SucheStrasse", action = "http://www.myagda1.at/SucheStrasse")
    @WebResult(name = "SucheStrasseResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "SucheStrasse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.SucheStrasse")
    @ResponseWrapper(localName = "SucheStrasseResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.SucheStrasseResponse")
    public String sucheStrasse(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lPolGem", targetNamespace = "http://www.myagda1.at/")
        long lPolGem,
        @WebParam(name = "sStrasse", targetNamespace = "http://www.myagda1.at/")
        String sStrasse,
        @WebParam(name = "lHtml", targetNamespace = "http://www.myagda1.at/")
        long lHtml);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lObjektNummer
     * @param lAuszugsType
     * @param sHtmlNachricht
     * @return
     *     returns long
     */
    @WebMethod(operationName = "VersendeEmailMitAnhang", action = "http://www.myagda1.at/VersendeEmailMitAnhang")
    @WebResult(name = "VersendeEmailMitAnhangResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "VersendeEmailMitAnhang", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.VersendeEmailMitAnhang")
    @ResponseWrapper(localName = "VersendeEmailMitAnhangResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.VersendeEmailMitAnhangResponse")
    public long versendeEmailMitAnhang(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lObjektNummer", targetNamespace = "http://www.myagda1.at/")
        long lObjektNummer,
        @WebParam(name = "lAuszugsType", targetNamespace = "http://www.myagda1.at/")
        long lAuszugsType,
        @WebParam(name = "sHtmlNachricht", targetNamespace = "http://www.myagda1.at/")
        String sHtmlNachricht);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lObjektNummer
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ZielDokumenteNeuResponse.ZielDokumenteNeuResult
     */
    @WebMethod(operationName = "ZielDokumenteNeu", action = "http://www.myagda1.at/ZielDokumenteNeu")
    @WebResult(name = "ZielDokumenteNeuResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "ZielDokumenteNeu", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ZielDokumenteNeu")
    @ResponseWrapper(localName = "ZielDokumenteNeuResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ZielDokumenteNeuResponse")
    public ZielDokumenteNeuResponse.ZielDokumenteNeuResult zielDokumenteNeu(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lObjektNummer", targetNamespace = "http://www.myagda1.at/")
        long lObjektNummer);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lObjektNummer
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektDeatilRes
     */
    @WebMethod(operationName = "ObjektEinholen", action = "http://www.myagda1.at/ObjektEinholen")
    @WebResult(name = "ObjektEinholenResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "ObjektEinholen", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektEinholen")
    @ResponseWrapper(localName = "ObjektEinholenResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektEinholenResponse")
    public ObjektDeatilRes objektEinholen(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lObjektNummer", targetNamespace = "http://www.myagda1.at/")
        long lObjektNummer);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lObjektNummer
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektDeatilRes
     */
    @WebMethod(operationName = "ObjektEinholenKosten", action = "http://www.myagda1.at/ObjektEinholenKosten")
    @WebResult(name = "ObjektEinholenKostenResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "ObjektEinholenKosten", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektEinholenKosten")
    @ResponseWrapper(localName = "ObjektEinholenKostenResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektEinholenKostenResponse")
    public ObjektDeatilRes objektEinholenKosten(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lObjektNummer", targetNamespace = "http://www.myagda1.at/")
        long lObjektNummer);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lObjektNummer
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ResultStatus
     */
    @WebMethod(operationName = "ObjektEinholenKostenThread", action = "http://www.myagda1.at/ObjektEinholenKostenThread")
    @WebResult(name = "ObjektEinholenKostenThreadResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "ObjektEinholenKostenThread", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektEinholenKostenThread")
    @ResponseWrapper(localName = "ObjektEinholenKostenThreadResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektEinholenKostenThreadResponse")
    public ResultStatus objektEinholenKostenThread(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lObjektNummer", targetNamespace = "http://www.myagda1.at/")
        long lObjektNummer);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lObjektNummer
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ResultStatus
     */
    @WebMethod(operationName = "ObjektEinholenThread", action = "http://www.myagda1.at/ObjektEinholenThread")
    @WebResult(name = "ObjektEinholenThreadResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "ObjektEinholenThread", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektEinholenThread")
    @ResponseWrapper(localName = "ObjektEinholenThreadResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektEinholenThreadResponse")
    public ResultStatus objektEinholenThread(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lObjektNummer", targetNamespace = "http://www.myagda1.at/")
        long lObjektNummer);

    /**
     * 
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ResultStatus
     */
    @WebMethod(operationName = "MySoapIdentTest", action = "http://www.myagda1.at/MySoapIdentTest")
    @WebResult(name = "MySoapIdentTestResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "MySoapIdentTest", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.MySoapIdentTest")
    @ResponseWrapper(localName = "MySoapIdentTestResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.MySoapIdentTestResponse")
    public ResultStatus mySoapIdentTest();

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sSuchOrdnerBez
     * @param lBenutzer
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.OrdnerGesamtRes
     */
    @WebMethod(operationName = "OrdnerListe", action = "http://www.myagda1.at/OrdnerListe")
    @WebResult(name = "OrdnerListeResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "OrdnerListe", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.OrdnerListe")
    @ResponseWrapper(localName = "OrdnerListeResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.OrdnerListeResponse")
    public OrdnerGesamtRes ordnerListe(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sSuchOrdnerBez", targetNamespace = "http://www.myagda1.at/")
        String sSuchOrdnerBez,
        @WebParam(name = "lBenutzer", targetNamespace = "http://www.myagda1.at/")
        long lBenutzer);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lObjektNummer
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ResultStatus
     */
    @WebMethod(operationName = "ObjektLoeschen", action = "http://www.myagda1.at/ObjektLoeschen")
    @WebResult(name = "ObjektLoeschenResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "ObjektLoeschen", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektLoeschen")
    @ResponseWrapper(localName = "ObjektLoeschenResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektLoeschenResponse")
    public ResultStatus objektLoeschen(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lObjektNummer", targetNamespace = "http://www.myagda1.at/")
        long lObjektNummer);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lObjektNummer
     * @param lZielOrdnerNummer
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ResultStatus
     */
    @WebMethod(operationName = "ObjektVerschieben", action = "http://www.myagda1.at/ObjektVerschieben")
    @WebResult(name = "ObjektVerschiebenResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "ObjektVerschieben", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektVerschieben")
    @ResponseWrapper(localName = "ObjektVerschiebenResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektVerschiebenResponse")
    public ResultStatus objektVerschieben(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lObjektNummer", targetNamespace = "http://www.myagda1.at/")
        long lObjektNummer,
        @WebParam(name = "lZielOrdnerNummer", targetNamespace = "http://www.myagda1.at/")
        long lZielOrdnerNummer);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lOrdnerNr
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.OrdnerUndObjektNeuRes
     */
    @WebMethod(operationName = "GeneriereBevEzNachlustrierungsObjekt", action = "http://www.myagda1.at/GeneriereBevEzNachlustrierungsObjekt")
    @WebResult(name = "GeneriereBevEzNachlustrierungsObjektResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "GeneriereBevEzNachlustrierungsObjekt", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.GeneriereBevEzNachlustrierungsObjekt")
    @ResponseWrapper(localName = "GeneriereBevEzNachlustrierungsObjektResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.GeneriereBevEzNachlustrierungsObjektResponse")
    public OrdnerUndObjektNeuRes generiereBevEzNachlustrierungsObjekt(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lOrdnerNr", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNr);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lObjektNummer
     * @param bAktiv
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ResultStatus
     */
    @WebMethod(operationName = "SetzeObjektNachlustrierungsFlag", action = "http://www.myagda1.at/SetzeObjektNachlustrierungsFlag")
    @WebResult(name = "SetzeObjektNachlustrierungsFlagResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "SetzeObjektNachlustrierungsFlag", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.SetzeObjektNachlustrierungsFlag")
    @ResponseWrapper(localName = "SetzeObjektNachlustrierungsFlagResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.SetzeObjektNachlustrierungsFlagResponse")
    public ResultStatus setzeObjektNachlustrierungsFlag(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lObjektNummer", targetNamespace = "http://www.myagda1.at/")
        long lObjektNummer,
        @WebParam(name = "bAktiv", targetNamespace = "http://www.myagda1.at/")
        boolean bAktiv);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sOrdnerName
     * @param sHerkunft
     * @param sGZ
     * @param lLoeschdatum
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.OrdnerNeuRes
     */
    @WebMethod(operationName = "OrdnerNeu", action = "http://www.myagda1.at/OrdnerNeu")
    @WebResult(name = "OrdnerNeuResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "OrdnerNeu", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.OrdnerNeu")
    @ResponseWrapper(localName = "OrdnerNeuResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.OrdnerNeuResponse")
    public OrdnerNeuRes ordnerNeu(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sOrdnerName", targetNamespace = "http://www.myagda1.at/")
        String sOrdnerName,
        @WebParam(name = "sHerkunft", targetNamespace = "http://www.myagda1.at/")
        String sHerkunft,
        @WebParam(name = "sGZ", targetNamespace = "http://www.myagda1.at/")
        String sGZ,
        @WebParam(name = "lLoeschdatum", targetNamespace = "http://www.myagda1.at/")
        long lLoeschdatum);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lOrdnerNummer
     * @param bMitObjekten
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ResultStatus
     */
    @WebMethod(operationName = "OrdnerLoeschen", action = "http://www.myagda1.at/OrdnerLoeschen")
    @WebResult(name = "OrdnerLoeschenResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "OrdnerLoeschen", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.OrdnerLoeschen")
    @ResponseWrapper(localName = "OrdnerLoeschenResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.OrdnerLoeschenResponse")
    public ResultStatus ordnerLoeschen(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lOrdnerNummer", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNummer,
        @WebParam(name = "bMitObjekten", targetNamespace = "http://www.myagda1.at/")
        boolean bMitObjekten);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lOrdnerNummer
     * @param sNameNeu
     * @param sHerkunftNeu
     * @param sGZNeu
     * @param lLoeschdatumNeu
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ResultStatus
     */
    @WebMethod(operationName = "OrdnerAendern", action = "http://www.myagda1.at/OrdnerAendern")
    @WebResult(name = "OrdnerAendernResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "OrdnerAendern", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.OrdnerAendern")
    @ResponseWrapper(localName = "OrdnerAendernResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.OrdnerAendernResponse")
    public ResultStatus ordnerAendern(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lOrdnerNummer", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNummer,
        @WebParam(name = "sNameNeu", targetNamespace = "http://www.myagda1.at/")
        String sNameNeu,
        @WebParam(name = "sHerkunftNeu", targetNamespace = "http://www.myagda1.at/")
        String sHerkunftNeu,
        @WebParam(name = "sGZNeu", targetNamespace = "http://www.myagda1.at/")
        String sGZNeu,
        @WebParam(name = "lLoeschdatumNeu", targetNamespace = "http://www.myagda1.at/")
        long lLoeschdatumNeu);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.BenutzerlisteRes
     */
    @WebMethod(operationName = "Benutzerliste", action = "http://www.myagda1.at/Benutzerliste")
    @WebResult(name = "BenutzerlisteResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "Benutzerliste", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.Benutzerliste")
    @ResponseWrapper(localName = "BenutzerlisteResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.BenutzerlisteResponse")
    public BenutzerlisteRes benutzerliste(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lOrdnerNummer
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.OrdnerStatusRes
     */
    @WebMethod(operationName = "OrdnerStatus", action = "http://www.myagda1.at/OrdnerStatus")
    @WebResult(name = "OrdnerStatusResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "OrdnerStatus", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.OrdnerStatus")
    @ResponseWrapper(localName = "OrdnerStatusResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.OrdnerStatusResponse")
    public OrdnerStatusRes ordnerStatus(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lOrdnerNummer", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNummer);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lObjektNummer
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektDeatilRes
     */
    @WebMethod(operationName = "ObjektStatus", action = "http://www.myagda1.at/ObjektStatus")
    @WebResult(name = "ObjektStatusResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "ObjektStatus", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektStatus")
    @ResponseWrapper(localName = "ObjektStatusResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektStatusResponse")
    public ObjektDeatilRes objektStatus(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lObjektNummer", targetNamespace = "http://www.myagda1.at/")
        long lObjektNummer);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lOrdnerNummer
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektDeatilFullRes
     */
    @WebMethod(operationName = "ObjektStatusVonOrdner", action = "http://www.myagda1.at/ObjektStatusVonOrdner")
    @WebResult(name = "ObjektStatusVonOrdnerResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "ObjektStatusVonOrdner", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektStatusVonOrdner")
    @ResponseWrapper(localName = "ObjektStatusVonOrdnerResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektStatusVonOrdnerResponse")
    public ObjektDeatilFullRes objektStatusVonOrdner(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lOrdnerNummer", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNummer);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lOrdnerNummer
     * @param lObjektNummer
     * @param lType
     * @param lAuszugsType
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ArrayOfDateiRet
     */
    @WebMethod(operationName = "DateienStatusVonOrdner", action = "http://www.myagda1.at/DateienStatusVonOrdner")
    @WebResult(name = "DateienStatusVonOrdnerResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "DateienStatusVonOrdner", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.DateienStatusVonOrdner")
    @ResponseWrapper(localName = "DateienStatusVonOrdnerResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.DateienStatusVonOrdnerResponse")
    public ArrayOfDateiRet dateienStatusVonOrdner(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lOrdnerNummer", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNummer,
        @WebParam(name = "lObjektNummer", targetNamespace = "http://www.myagda1.at/")
        long lObjektNummer,
        @WebParam(name = "lType", targetNamespace = "http://www.myagda1.at/")
        long lType,
        @WebParam(name = "lAuszugsType", targetNamespace = "http://www.myagda1.at/")
        long lAuszugsType);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lOrdnerNummer
     * @param lAuszugsType
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektDeatilFullDatRes
     */
    @WebMethod(operationName = "ObjektStatusVonOrdnerMitDateiStatus", action = "http://www.myagda1.at/ObjektStatusVonOrdnerMitDateiStatus")
    @WebResult(name = "ObjektStatusVonOrdnerMitDateiStatusResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "ObjektStatusVonOrdnerMitDateiStatus", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektStatusVonOrdnerMitDateiStatus")
    @ResponseWrapper(localName = "ObjektStatusVonOrdnerMitDateiStatusResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektStatusVonOrdnerMitDateiStatusResponse")
    public ObjektDeatilFullDatRes objektStatusVonOrdnerMitDateiStatus(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lOrdnerNummer", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNummer,
        @WebParam(name = "lAuszugsType", targetNamespace = "http://www.myagda1.at/")
        long lAuszugsType);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lObjektNummer
     * @param lAuszugsType
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektDeatilAuszugRes
     */
    @WebMethod(operationName = "ObjektAuszug", action = "http://www.myagda1.at/ObjektAuszug")
    @WebResult(name = "ObjektAuszugResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "ObjektAuszug", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektAuszug")
    @ResponseWrapper(localName = "ObjektAuszugResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektAuszugResponse")
    public ObjektDeatilAuszugRes objektAuszug(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lObjektNummer", targetNamespace = "http://www.myagda1.at/")
        long lObjektNummer,
        @WebParam(name = "lAuszugsType", targetNamespace = "http://www.myagda1.at/")
        long lAuszugsType);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lObjektNummer
     * @param lAuszugsType
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektDeatilTextAuszugRes
     */
    @WebMethod(operationName = "ObjektAuszugText", action = "http://www.myagda1.at/ObjektAuszugText")
    @WebResult(name = "ObjektAuszugTextResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "ObjektAuszugText", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektAuszugText")
    @ResponseWrapper(localName = "ObjektAuszugTextResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjektAuszugTextResponse")
    public ObjektDeatilTextAuszugRes objektAuszugText(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lObjektNummer", targetNamespace = "http://www.myagda1.at/")
        long lObjektNummer,
        @WebParam(name = "lAuszugsType", targetNamespace = "http://www.myagda1.at/")
        long lAuszugsType);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lOrdnerNummer
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.OrdnerGesamtRes
     */
    @WebMethod(operationName = "OrdnerZurFreigabe", action = "http://www.myagda1.at/OrdnerZurFreigabe")
    @WebResult(name = "OrdnerZurFreigabeResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "OrdnerZurFreigabe", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.OrdnerZurFreigabe")
    @ResponseWrapper(localName = "OrdnerZurFreigabeResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.OrdnerZurFreigabeResponse")
    public OrdnerGesamtRes ordnerZurFreigabe(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lOrdnerNummer", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNummer);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.BenutzerPParameterRes
     */
    @WebMethod(operationName = "BenutzerPParameter", action = "http://www.myagda1.at/BenutzerPParameter")
    @WebResult(name = "BenutzerPParameterResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "BenutzerPParameter", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.BenutzerPParameter")
    @ResponseWrapper(localName = "BenutzerPParameterResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.BenutzerPParameterResponse")
    public BenutzerPParameterRes benutzerPParameter(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.BEVKontoRes
     */
    @WebMethod(operationName = "BEVKonto", action = "http://www.myagda1.at/BEVKonto")
    @WebResult(name = "BEVKontoResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "BEVKonto", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.BEVKonto")
    @ResponseWrapper(localName = "BEVKontoResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.BEVKontoResponse")
    public BEVKontoRes bevKonto(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.JustizKontoRes
     */
    @WebMethod(operationName = "JustizKonto", action = "http://www.myagda1.at/JustizKonto")
    @WebResult(name = "JustizKontoResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "JustizKonto", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.JustizKonto")
    @ResponseWrapper(localName = "JustizKontoResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.JustizKontoResponse")
    public JustizKontoRes justizKonto(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword);

    /**
     * 
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ArrayOfResultStatus
     */
    @WebMethod(operationName = "StatusCodes", action = "http://www.myagda1.at/StatusCodes")
    @WebResult(name = "StatusCodesResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "StatusCodes", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.StatusCodes")
    @ResponseWrapper(localName = "StatusCodesResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.StatusCodesResponse")
    public ArrayOfResultStatus statusCodes();

    /**
     * 
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ArrayOfAuszugsTypenStatus
     */
    @WebMethod(operationName = "StatusAuszugsTypen", action = "http://www.myagda1.at/StatusAuszugsTypen")
    @WebResult(name = "StatusAuszugsTypenResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "StatusAuszugsTypen", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.StatusAuszugsTypen")
    @ResponseWrapper(localName = "StatusAuszugsTypenResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.StatusAuszugsTypenResponse")
    public ArrayOfAuszugsTypenStatus statusAuszugsTypen();

    /**
     * 
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ArrayOfInhalteStatus
     */
    @WebMethod(operationName = "StatusProdukte", action = "http://www.myagda1.at/StatusProdukte")
    @WebResult(name = "StatusProdukteResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "StatusProdukte", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.StatusProdukte")
    @ResponseWrapper(localName = "StatusProdukteResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.StatusProdukteResponse")
    public ArrayOfInhalteStatus statusProdukte();

    /**
     * 
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.VersionsInfo
     */
    @WebMethod(operationName = "Version", action = "http://www.myagda1.at/Version")
    @WebResult(name = "VersionResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "Version", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.Version")
    @ResponseWrapper(localName = "VersionResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.VersionResponse")
    public VersionsInfo version();

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lType
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.FavoritenGesamtRes
     */
    @WebMethod(operationName = "FavoritenGesamt", action = "http://www.myagda1.at/FavoritenGesamt")
    @WebResult(name = "FavoritenGesamtResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "FavoritenGesamt", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.FavoritenGesamt")
    @ResponseWrapper(localName = "FavoritenGesamtResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.FavoritenGesamtResponse")
    public FavoritenGesamtRes favoritenGesamt(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lType", targetNamespace = "http://www.myagda1.at/")
        long lType);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ResultStatusMitOrdner
     */
    @WebMethod(operationName = "GesperrterOrdner", action = "http://www.myagda1.at/GesperrterOrdner")
    @WebResult(name = "GesperrterOrdnerResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "GesperrterOrdner", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.GesperrterOrdner")
    @ResponseWrapper(localName = "GesperrterOrdnerResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.GesperrterOrdnerResponse")
    public ResultStatusMitOrdner gesperrterOrdner(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lType
     * @param lNummer
     * @param sText
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ResultStatus
     */
    @WebMethod(operationName = "FavoritenSpeichern", action = "http://www.myagda1.at/FavoritenSpeichern")
    @WebResult(name = "FavoritenSpeichernResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "FavoritenSpeichern", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.FavoritenSpeichern")
    @ResponseWrapper(localName = "FavoritenSpeichernResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.FavoritenSpeichernResponse")
    public ResultStatus favoritenSpeichern(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lType", targetNamespace = "http://www.myagda1.at/")
        long lType,
        @WebParam(name = "lNummer", targetNamespace = "http://www.myagda1.at/")
        long lNummer,
        @WebParam(name = "sText", targetNamespace = "http://www.myagda1.at/")
        String sText);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lType
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ResultStatus
     */
    @WebMethod(operationName = "FavoritenLoescheAlle", action = "http://www.myagda1.at/FavoritenLoescheAlle")
    @WebResult(name = "FavoritenLoescheAlleResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "FavoritenLoescheAlle", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.FavoritenLoescheAlle")
    @ResponseWrapper(localName = "FavoritenLoescheAlleResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.FavoritenLoescheAlleResponse")
    public ResultStatus favoritenLoescheAlle(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lType", targetNamespace = "http://www.myagda1.at/")
        long lType);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lVerrechnugsstellenID
     * @param sVerrUser
     * @param sVerrPassword
     * @param bGdbTest
     * @return
     *     returns boolean
     */
    @WebMethod(operationName = "VerrStelleSetzeUser", action = "http://www.myagda1.at/VerrStelleSetzeUser")
    @WebResult(name = "VerrStelleSetzeUserResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "VerrStelleSetzeUser", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.VerrStelleSetzeUser")
    @ResponseWrapper(localName = "VerrStelleSetzeUserResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.VerrStelleSetzeUserResponse")
    public boolean verrStelleSetzeUser(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lVerrechnugsstellenID", targetNamespace = "http://www.myagda1.at/")
        long lVerrechnugsstellenID,
        @WebParam(name = "sVerrUser", targetNamespace = "http://www.myagda1.at/")
        String sVerrUser,
        @WebParam(name = "sVerrPassword", targetNamespace = "http://www.myagda1.at/")
        String sVerrPassword,
        @WebParam(name = "bGdbTest", targetNamespace = "http://www.myagda1.at/")
        boolean bGdbTest);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sBreitenGrad
     * @param sLaengenGrad
     * @param lBreite
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "MobileGetOSM", action = "http://www.myagda1.at/MobileGetOSM")
    @WebResult(name = "MobileGetOSMResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "MobileGetOSM", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.MobileGetOSM")
    @ResponseWrapper(localName = "MobileGetOSMResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.MobileGetOSMResponse")
    public String mobileGetOSM(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sBreitenGrad", targetNamespace = "http://www.myagda1.at/")
        String sBreitenGrad,
        @WebParam(name = "sLaengenGrad", targetNamespace = "http://www.myagda1.at/")
        String sLaengenGrad,
        @WebParam(name = "lBreite", targetNamespace = "http://www.myagda1.at/")
        long lBreite);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lOrdnerNummer
     * @param lType
     * @param lMax
     * @param lHtml
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektDeatilFullRes
     */
    @WebMethod(operationName = "ObjekteAuflisten", action = "http://www.myagda1.at/ObjekteAuflisten")
    @WebResult(name = "ObjekteAuflistenResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "ObjekteAuflisten", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjekteAuflisten")
    @ResponseWrapper(localName = "ObjekteAuflistenResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ObjekteAuflistenResponse")
    public ObjektDeatilFullRes objekteAuflisten(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lOrdnerNummer", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNummer,
        @WebParam(name = "lType", targetNamespace = "http://www.myagda1.at/")
        long lType,
        @WebParam(name = "lMax", targetNamespace = "http://www.myagda1.at/")
        long lMax,
        @WebParam(name = "lHtml", targetNamespace = "http://www.myagda1.at/")
        long lHtml);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lOrdnerNummer
     * @param lType
     * @param lMax
     * @param lHtml
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ObjektDeatilFullRes
     */
    @WebMethod(operationName = "EigentumHomepage", action = "http://www.myagda1.at/EigentumHomepage")
    @WebResult(name = "EigentumHomepageResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "EigentumHomepage", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.EigentumHomepage")
    @ResponseWrapper(localName = "EigentumHomepageResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.EigentumHomepageResponse")
    public ObjektDeatilFullRes eigentumHomepage(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lOrdnerNummer", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNummer,
        @WebParam(name = "lType", targetNamespace = "http://www.myagda1.at/")
        long lType,
        @WebParam(name = "lMax", targetNamespace = "http://www.myagda1.at/")
        long lMax,
        @WebParam(name = "lHtml", targetNamespace = "http://www.myagda1.at/")
        long lHtml);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lConvertType
     * @param lMeridian
     * @param dRechtsBreiten
     * @param dHochLaengen
     * @param sAndere
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ConvDetailRes
     */
    @WebMethod(operationName = "ConvertProjektion", action = "http://www.myagda1.at/ConvertProjektion")
    @WebResult(name = "ConvertProjektionResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "ConvertProjektion", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ConvertProjektion")
    @ResponseWrapper(localName = "ConvertProjektionResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.ConvertProjektionResponse")
    public ConvDetailRes convertProjektion(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lConvertType", targetNamespace = "http://www.myagda1.at/")
        long lConvertType,
        @WebParam(name = "lMeridian", targetNamespace = "http://www.myagda1.at/")
        long lMeridian,
        @WebParam(name = "dRechtsBreiten", targetNamespace = "http://www.myagda1.at/")
        BigDecimal dRechtsBreiten,
        @WebParam(name = "dHochLaengen", targetNamespace = "http://www.myagda1.at/")
        BigDecimal dHochLaengen,
        @WebParam(name = "sAndere", targetNamespace = "http://www.myagda1.at/")
        String sAndere);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lProjektion
     * @param sPunkte
     * @param lKG
     * @param lGrundbuchNr
     * @param lRadius
     * @param lMeterNachNorden
     * @param lMeterNachOsten
     * @param dZoom
     * @param bZoomAoi
     * @param bZoomSel
     * @param lImageBreite
     * @param lImageHoehe
     * @param bLocatorImage
     * @param bMarkieren
     * @param bGdbNeu
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.VorschauGesRes
     */
    @WebMethod(operationName = "BEV_Vorschau", action = "http://www.myagda1.at/BEV_Vorschau")
    @WebResult(name = "BEV_VorschauResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "BEV_Vorschau", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.BEVVorschau")
    @ResponseWrapper(localName = "BEV_VorschauResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.BEVVorschauResponse")
    public VorschauGesRes bevVorschau(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lProjektion", targetNamespace = "http://www.myagda1.at/")
        long lProjektion,
        @WebParam(name = "sPunkte", targetNamespace = "http://www.myagda1.at/")
        String sPunkte,
        @WebParam(name = "lKG", targetNamespace = "http://www.myagda1.at/")
        long lKG,
        @WebParam(name = "lGrundbuchNr", targetNamespace = "http://www.myagda1.at/")
        long lGrundbuchNr,
        @WebParam(name = "lRadius", targetNamespace = "http://www.myagda1.at/")
        long lRadius,
        @WebParam(name = "lMeterNachNorden", targetNamespace = "http://www.myagda1.at/")
        long lMeterNachNorden,
        @WebParam(name = "lMeterNachOsten", targetNamespace = "http://www.myagda1.at/")
        long lMeterNachOsten,
        @WebParam(name = "dZoom", targetNamespace = "http://www.myagda1.at/")
        BigDecimal dZoom,
        @WebParam(name = "bZoomAoi", targetNamespace = "http://www.myagda1.at/")
        boolean bZoomAoi,
        @WebParam(name = "bZoomSel", targetNamespace = "http://www.myagda1.at/")
        boolean bZoomSel,
        @WebParam(name = "lImageBreite", targetNamespace = "http://www.myagda1.at/")
        long lImageBreite,
        @WebParam(name = "lImageHoehe", targetNamespace = "http://www.myagda1.at/")
        long lImageHoehe,
        @WebParam(name = "bLocatorImage", targetNamespace = "http://www.myagda1.at/")
        boolean bLocatorImage,
        @WebParam(name = "bMarkieren", targetNamespace = "http://www.myagda1.at/")
        boolean bMarkieren,
        @WebParam(name = "bGdbNeu", targetNamespace = "http://www.myagda1.at/")
        boolean bGdbNeu);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sGstDaten
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.BEVsearchFullRes
     */
    @WebMethod(operationName = "BEVsearchGST", action = "http://www.myagda1.at/BEVsearchGST")
    @WebResult(name = "BEVsearchGSTResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "BEVsearchGST", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.BEVsearchGST")
    @ResponseWrapper(localName = "BEVsearchGSTResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.BEVsearchGSTResponse")
    public BEVsearchFullRes beVsearchGST(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sGstDaten", targetNamespace = "http://www.myagda1.at/")
        String sGstDaten);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lKG
     * @param lEZ
     * @param sGSTNR
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ResultPositionStatus
     */
    @WebMethod(operationName = "BEVsearchPosition", action = "http://www.myagda1.at/BEVsearchPosition")
    @WebResult(name = "BEVsearchPositionResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "BEVsearchPosition", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.BEVsearchPosition")
    @ResponseWrapper(localName = "BEVsearchPositionResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.BEVsearchPositionResponse")
    public ResultPositionStatus beVsearchPosition(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lKG", targetNamespace = "http://www.myagda1.at/")
        long lKG,
        @WebParam(name = "lEZ", targetNamespace = "http://www.myagda1.at/")
        long lEZ,
        @WebParam(name = "sGSTNR", targetNamespace = "http://www.myagda1.at/")
        String sGSTNR);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lBG
     * @param lJahr
     * @param lLFNR
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.BEVsearchTZRes
     */
    @WebMethod(operationName = "BEVsearchTZ", action = "http://www.myagda1.at/BEVsearchTZ")
    @WebResult(name = "BEVsearchTZResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "BEVsearchTZ", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.BEVsearchTZ")
    @ResponseWrapper(localName = "BEVsearchTZResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.BEVsearchTZResponse")
    public BEVsearchTZRes beVsearchTZ(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lBG", targetNamespace = "http://www.myagda1.at/")
        long lBG,
        @WebParam(name = "lJahr", targetNamespace = "http://www.myagda1.at/")
        long lJahr,
        @WebParam(name = "lLFNR", targetNamespace = "http://www.myagda1.at/")
        long lLFNR);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sEZDaten
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.BEVsearchFullRes
     */
    @WebMethod(operationName = "BEVsearchEZ", action = "http://www.myagda1.at/BEVsearchEZ")
    @WebResult(name = "BEVsearchEZResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "BEVsearchEZ", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.BEVsearchEZ")
    @ResponseWrapper(localName = "BEVsearchEZResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.BEVsearchEZResponse")
    public BEVsearchFullRes beVsearchEZ(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sEZDaten", targetNamespace = "http://www.myagda1.at/")
        String sEZDaten);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sEZDaten
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.JsonTest
     */
    @WebMethod(operationName = "ui_BEVsearchEZ", action = "http://www.myagda1.at/ui_BEVsearchEZ")
    @WebResult(name = "ui_BEVsearchEZResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "ui_BEVsearchEZ", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.UiBEVsearchEZ")
    @ResponseWrapper(localName = "ui_BEVsearchEZResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.UiBEVsearchEZResponse")
    public JsonTest uiBEVsearchEZ(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sEZDaten", targetNamespace = "http://www.myagda1.at/")
        String sEZDaten);

    /**
     * 
     * @param sKey
     * @param lWaAdrId
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.JsonTest
     */
    @WebMethod(action = "http://www.myagda1.at/aaTageBuchZahlUpdate")
    @WebResult(name = "aaTageBuchZahlUpdateResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "aaTageBuchZahlUpdate", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.AaTageBuchZahlUpdate")
    @ResponseWrapper(localName = "aaTageBuchZahlUpdateResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.AaTageBuchZahlUpdateResponse")
    public JsonTest aaTageBuchZahlUpdate(
        @WebParam(name = "sKey", targetNamespace = "http://www.myagda1.at/")
        String sKey,
        @WebParam(name = "lWaAdrId", targetNamespace = "http://www.myagda1.at/")
        long lWaAdrId);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lOrdnerNr
     * @param lKG
     * @param lEZ
     * @param lNeueTZ
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ResultStatus
     */
    @WebMethod(action = "http://www.myagda1.at/aaTageBuchZahlUpdateXX")
    @WebResult(name = "aaTageBuchZahlUpdateXXResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "aaTageBuchZahlUpdateXX", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.AaTageBuchZahlUpdateXX")
    @ResponseWrapper(localName = "aaTageBuchZahlUpdateXXResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.AaTageBuchZahlUpdateXXResponse")
    public ResultStatus aaTageBuchZahlUpdateXX(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lOrdnerNr", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNr,
        @WebParam(name = "lKG", targetNamespace = "http://www.myagda1.at/")
        long lKG,
        @WebParam(name = "lEZ", targetNamespace = "http://www.myagda1.at/")
        long lEZ,
        @WebParam(name = "lNeueTZ", targetNamespace = "http://www.myagda1.at/")
        long lNeueTZ);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sBreitengrad
     * @param sLaengengrad
     * @param lPixelbreite
     * @param lPixelhoehe
     * @param lMeterbreite
     * @param lMeterhoehe
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.BEVVorschauImageInfoRes
     */
    @WebMethod(operationName = "BevVorschauImageInfo", action = "http://www.myagda1.at/BevVorschauImageInfo")
    @WebResult(name = "BevVorschauImageInfoResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "BevVorschauImageInfo", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.BevVorschauImageInfo")
    @ResponseWrapper(localName = "BevVorschauImageInfoResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.BevVorschauImageInfoResponse")
    public BEVVorschauImageInfoRes bevVorschauImageInfo(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sBreitengrad", targetNamespace = "http://www.myagda1.at/")
        String sBreitengrad,
        @WebParam(name = "sLaengengrad", targetNamespace = "http://www.myagda1.at/")
        String sLaengengrad,
        @WebParam(name = "lPixelbreite", targetNamespace = "http://www.myagda1.at/")
        long lPixelbreite,
        @WebParam(name = "lPixelhoehe", targetNamespace = "http://www.myagda1.at/")
        long lPixelhoehe,
        @WebParam(name = "lMeterbreite", targetNamespace = "http://www.myagda1.at/")
        long lMeterbreite,
        @WebParam(name = "lMeterhoehe", targetNamespace = "http://www.myagda1.at/")
        long lMeterhoehe);

    /**
     * 
     * @param sDatei
     */
    @WebMethod(operationName = "BevVorschauImage", action = "http://www.myagda1.at/BevVorschauImage")
    @RequestWrapper(localName = "BevVorschauImage", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.BevVorschauImage")
    @ResponseWrapper(localName = "BevVorschauImageResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.BevVorschauImageResponse")
    public void bevVorschauImage(
        @WebParam(name = "sDatei", targetNamespace = "http://www.myagda1.at/")
        String sDatei);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lOrdnerNr
     * @param sObjekte
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.InsertMarkierteObjekteRes
     */
    @WebMethod(operationName = "MarkierteObjekteSetzen", action = "http://www.myagda1.at/MarkierteObjekteSetzen")
    @WebResult(name = "MarkierteObjekteSetzenResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "MarkierteObjekteSetzen", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.MarkierteObjekteSetzen")
    @ResponseWrapper(localName = "MarkierteObjekteSetzenResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.MarkierteObjekteSetzenResponse")
    public InsertMarkierteObjekteRes markierteObjekteSetzen(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lOrdnerNr", targetNamespace = "http://www.myagda1.at/")
        long lOrdnerNr,
        @WebParam(name = "sObjekte", targetNamespace = "http://www.myagda1.at/")
        String sObjekte);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lID
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.MarkierteObjekteRes
     */
    @WebMethod(operationName = "MarkierteObjekteLesen", action = "http://www.myagda1.at/MarkierteObjekteLesen")
    @WebResult(name = "MarkierteObjekteLesenResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "MarkierteObjekteLesen", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.MarkierteObjekteLesen")
    @ResponseWrapper(localName = "MarkierteObjekteLesenResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.MarkierteObjekteLesenResponse")
    public MarkierteObjekteRes markierteObjekteLesen(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lID", targetNamespace = "http://www.myagda1.at/")
        long lID);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param lKG
     * @param sGSTNR
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.AdressenKgGst
     */
    @WebMethod(operationName = "AdresseStichtagsDatenSucheNachKGundGSTNR", action = "http://www.myagda1.at/AdresseStichtagsDatenSucheNachKGundGSTNR")
    @WebResult(name = "AdresseStichtagsDatenSucheNachKGundGSTNRResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "AdresseStichtagsDatenSucheNachKGundGSTNR", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.AdresseStichtagsDatenSucheNachKGundGSTNR")
    @ResponseWrapper(localName = "AdresseStichtagsDatenSucheNachKGundGSTNRResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.AdresseStichtagsDatenSucheNachKGundGSTNRResponse")
    public AdressenKgGst adresseStichtagsDatenSucheNachKGundGSTNR(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "lKG", targetNamespace = "http://www.myagda1.at/")
        long lKG,
        @WebParam(name = "sGSTNR", targetNamespace = "http://www.myagda1.at/")
        String sGSTNR);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sKey
     * @param sBreitenGrad
     * @param sLaengenGrad
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.AdressenPos
     */
    @WebMethod(operationName = "AdresseStichtagsDatenSucheNachPosition", action = "http://www.myagda1.at/AdresseStichtagsDatenSucheNachPosition")
    @WebResult(name = "AdresseStichtagsDatenSucheNachPositionResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "AdresseStichtagsDatenSucheNachPosition", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.AdresseStichtagsDatenSucheNachPosition")
    @ResponseWrapper(localName = "AdresseStichtagsDatenSucheNachPositionResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.AdresseStichtagsDatenSucheNachPositionResponse")
    public AdressenPos adresseStichtagsDatenSucheNachPosition(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sKey", targetNamespace = "http://www.myagda1.at/")
        String sKey,
        @WebParam(name = "sBreitenGrad", targetNamespace = "http://www.myagda1.at/")
        String sBreitenGrad,
        @WebParam(name = "sLaengenGrad", targetNamespace = "http://www.myagda1.at/")
        String sLaengenGrad);

    /**
     * 
     * @param sKey
     * @param sZuname
     * @param sVorname
     * @param sFirma
     * @param sStrasseHnr
     * @param lPlz
     * @param sOrt
     * @param sEmail
     * @param sPW
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.OrdnerNeuBenutzerRes
     */
    @WebMethod(operationName = "NeuRegistrierungMyInterestA1", action = "http://www.myagda1.at/NeuRegistrierungMyInterestA1")
    @WebResult(name = "NeuRegistrierungMyInterestA1Result", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "NeuRegistrierungMyInterestA1", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.NeuRegistrierungMyInterestA1")
    @ResponseWrapper(localName = "NeuRegistrierungMyInterestA1Response", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.NeuRegistrierungMyInterestA1Response")
    public OrdnerNeuBenutzerRes neuRegistrierungMyInterestA1(
        @WebParam(name = "sKey", targetNamespace = "http://www.myagda1.at/")
        String sKey,
        @WebParam(name = "sZuname", targetNamespace = "http://www.myagda1.at/")
        String sZuname,
        @WebParam(name = "sVorname", targetNamespace = "http://www.myagda1.at/")
        String sVorname,
        @WebParam(name = "sFirma", targetNamespace = "http://www.myagda1.at/")
        String sFirma,
        @WebParam(name = "sStrasseHnr", targetNamespace = "http://www.myagda1.at/")
        String sStrasseHnr,
        @WebParam(name = "lPlz", targetNamespace = "http://www.myagda1.at/")
        long lPlz,
        @WebParam(name = "sOrt", targetNamespace = "http://www.myagda1.at/")
        String sOrt,
        @WebParam(name = "sEmail", targetNamespace = "http://www.myagda1.at/")
        String sEmail,
        @WebParam(name = "sPW", targetNamespace = "http://www.myagda1.at/")
        String sPW);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @param sKey
     * @param sSuchtext
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.AdressenMitGst
     */
    @WebMethod(operationName = "AdresseStichtagsDatenSucheNachOrtUndStrasse", action = "http://www.myagda1.at/AdresseStichtagsDatenSucheNachOrtUndStrasse")
    @WebResult(name = "AdresseStichtagsDatenSucheNachOrtUndStrasseResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "AdresseStichtagsDatenSucheNachOrtUndStrasse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.AdresseStichtagsDatenSucheNachOrtUndStrasse")
    @ResponseWrapper(localName = "AdresseStichtagsDatenSucheNachOrtUndStrasseResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.AdresseStichtagsDatenSucheNachOrtUndStrasseResponse")
    public AdressenMitGst adresseStichtagsDatenSucheNachOrtUndStrasse(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword,
        @WebParam(name = "sKey", targetNamespace = "http://www.myagda1.at/")
        String sKey,
        @WebParam(name = "sSuchtext", targetNamespace = "http://www.myagda1.at/")
        String sSuchtext);

    /**
     * 
     * @param sKey
     * @param sGruppe
     * @param sMitteilung
     * @param bNurGB
     * @param bNurFB
     * @param bNurBEV
     * @return
     *     returns long
     */
    @WebMethod(operationName = "WebSocketSendeMitteilung", action = "http://www.myagda1.at/WebSocketSendeMitteilung")
    @WebResult(name = "WebSocketSendeMitteilungResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "WebSocketSendeMitteilung", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.WebSocketSendeMitteilung")
    @ResponseWrapper(localName = "WebSocketSendeMitteilungResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.WebSocketSendeMitteilungResponse")
    public long webSocketSendeMitteilung(
        @WebParam(name = "sKey", targetNamespace = "http://www.myagda1.at/")
        String sKey,
        @WebParam(name = "sGruppe", targetNamespace = "http://www.myagda1.at/")
        String sGruppe,
        @WebParam(name = "sMitteilung", targetNamespace = "http://www.myagda1.at/")
        String sMitteilung,
        @WebParam(name = "bNurGB", targetNamespace = "http://www.myagda1.at/")
        boolean bNurGB,
        @WebParam(name = "bNurFB", targetNamespace = "http://www.myagda1.at/")
        boolean bNurFB,
        @WebParam(name = "bNurBEV", targetNamespace = "http://www.myagda1.at/")
        boolean bNurBEV);

    /**
     * 
     * @param sKey
     * @param lWaAdrId
     * @param lBenutzerId
     * @param lBenutzerLnr
     * @param sWebSocketId
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.ResultStatus
     */
    @WebMethod(operationName = "WebSocketSetzeId", action = "http://www.myagda1.at/WebSocketSetzeId")
    @WebResult(name = "WebSocketSetzeIdResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "WebSocketSetzeId", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.WebSocketSetzeId")
    @ResponseWrapper(localName = "WebSocketSetzeIdResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.WebSocketSetzeIdResponse")
    public ResultStatus webSocketSetzeId(
        @WebParam(name = "sKey", targetNamespace = "http://www.myagda1.at/")
        String sKey,
        @WebParam(name = "lWaAdrId", targetNamespace = "http://www.myagda1.at/")
        long lWaAdrId,
        @WebParam(name = "lBenutzerId", targetNamespace = "http://www.myagda1.at/")
        long lBenutzerId,
        @WebParam(name = "lBenutzerLnr", targetNamespace = "http://www.myagda1.at/")
        long lBenutzerLnr,
        @WebParam(name = "sWebSocketId", targetNamespace = "http://www.myagda1.at/")
        String sWebSocketId);

    /**
     * 
     * @param sUser
     * @param sPassword
     * @return
     *     returns com.tormerel.functions.impl.geooffice.agda.soap.VerrechnungsstellenStatusRes
     */
    @WebMethod(operationName = "VerrechnungsstellenStatus", action = "http://www.myagda1.at/VerrechnungsstellenStatus")
    @WebResult(name = "VerrechnungsstellenStatusResult", targetNamespace = "http://www.myagda1.at/")
    @RequestWrapper(localName = "VerrechnungsstellenStatus", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.VerrechnungsstellenStatus")
    @ResponseWrapper(localName = "VerrechnungsstellenStatusResponse", targetNamespace = "http://www.myagda1.at/", className = "com.tormerel.functions.impl.geooffice.agda.soap.VerrechnungsstellenStatusResponse")
    public VerrechnungsstellenStatusRes verrechnungsstellenStatus(
        @WebParam(name = "sUser", targetNamespace = "http://www.myagda1.at/")
        String sUser,
        @WebParam(name = "sPassword", targetNamespace = "http://www.myagda1.at/")
        String sPassword);

}
