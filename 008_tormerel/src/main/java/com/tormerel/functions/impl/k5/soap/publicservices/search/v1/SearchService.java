/*
 * Declares the JAX-WS service endpoint interface for a SOAP search service, with one method per
 * SOAP operation. The JAX-WS runtime turns each call into a request message and each reply into
 * the return object; no code here does that work. All 56 operations use the document/literal
 * wrapped style: the single argument becomes a named child element inside a request wrapper bean,
 * and the result is read from a named child of a response wrapper bean. Operations fall into
 * contract groups, visible as the segment after the namespace in each action URI. Later groups
 * often reuse request or response beans from earlier groups, so editing one bean class can change
 * the XML of several operations at once. The interface holds no state and imposes no call order.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.ws.Action;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://www.k-5.at/publicservices/search", name = "SearchService")
@XmlSeeAlso({ObjectFactory.class})
public interface SearchService {

    // First operation of the SearchServiceContract0 group. On a call, the runtime builds a
    // FindPersonenByKriterien wrapper and places the argument in it as the child element
    // kriterien. It sends the message with the SOAPAction given in @WebMethod, which is the same
    // URI as the @Action input; the output action is that URI with Response appended. The reply is
    // unwrapped from FindPersonenByKriterienResponse by taking its FindPersonenByKriterienResult
    // child. Every one of these strings is part of the wire contract, so renaming one changes the
    // XML exchanged, not only the Java side.
    @WebMethod(operationName = "FindPersonenByKriterien", action = "http://www.k-5.at/publicservices/search/SearchServiceContract0/FindPersonenByKriterien")
    @RequestWrapper(localName = "FindPersonenByKriterien", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindPersonenByKriterien")
    @ResponseWrapper(localName = "FindPersonenByKriterienResponse", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindPersonenByKriterienResponse")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract0/FindPersonenByKriterien", output = "http://www.k-5.at/publicservices/search/SearchServiceContract0/FindPersonenByKriterienResponse")
    @WebResult(name = "FindPersonenByKriterienResult", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindPersonenByKriterienResp findPersonenByKriterien(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindPersonenByKriterienReq kriterien
    );

    // Takes and returns exactly the same bean types as findPersonenByKriterien. Only the operation
    // name, the wrapper element names and the action URIs tell the two operations apart on the
    // wire. FindPersonenByKriterienReq is the parameter type of six operations: the three in this
    // group and the three _01_09 variants further down. A field added to that bean therefore
    // appears in the XML of all six requests.
    @WebMethod(operationName = "FindLieferantenByKriterien", action = "http://www.k-5.at/publicservices/search/SearchServiceContract0/FindLieferantenByKriterien")
    @RequestWrapper(localName = "FindLieferantenByKriterien", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindLieferantenByKriterien")
    @ResponseWrapper(localName = "FindLieferantenByKriterienResponse", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindLieferantenByKriterienResponse")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract0/FindLieferantenByKriterien", output = "http://www.k-5.at/publicservices/search/SearchServiceContract0/FindLieferantenByKriterienResponse")
    @WebResult(name = "FindLieferantenByKriterienResult", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindPersonenByKriterienResp findLieferantenByKriterien(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindPersonenByKriterienReq kriterien
    );

    // Third operation in this group with the FindPersonenByKriterienReq /
    // FindPersonenByKriterienResp signature. Because all three share both types, the compiler
    // cannot catch a caller that invokes the wrong one of them. Only the method chosen decides
    // which wrapper element and SOAPAction reach the service, so callers must pick the method that
    // matches the intended operation.
    @WebMethod(operationName = "FindKundenByKriterien", action = "http://www.k-5.at/publicservices/search/SearchServiceContract0/FindKundenByKriterien")
    @RequestWrapper(localName = "FindKundenByKriterien", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindKundenByKriterien")
    @ResponseWrapper(localName = "FindKundenByKriterienResponse", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindKundenByKriterienResponse")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract0/FindKundenByKriterien", output = "http://www.k-5.at/publicservices/search/SearchServiceContract0/FindKundenByKriterienResponse")
    @WebResult(name = "FindKundenByKriterienResult", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindPersonenByKriterienResp findKundenByKriterien(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindPersonenByKriterienReq kriterien
    );

    // Takes FindSteuerobjekteByKriterienReq, which findSteuerobjekteByKriterien0109 also takes. It
    // returns FindSteuerobjektAbgabenByKriterienResp, the same response bean as
    // findAbgabenByKriterien. The two operations thus read their results into one class, from
    // result elements with different names. A change to that response bean alters how both replies
    // are unmarshalled.
    @WebMethod(operationName = "FindSteuerobjekteByKriterien", action = "http://www.k-5.at/publicservices/search/SearchServiceContract0/FindSteuerobjekteByKriterien")
    @RequestWrapper(localName = "FindSteuerobjekteByKriterien", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindSteuerobjekteByKriterien")
    @ResponseWrapper(localName = "FindSteuerobjekteByKriterienResponse", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindSteuerobjekteByKriterienResponse")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract0/FindSteuerobjekteByKriterien", output = "http://www.k-5.at/publicservices/search/SearchServiceContract0/FindSteuerobjekteByKriterienResponse")
    @WebResult(name = "FindSteuerobjekteByKriterienResult", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindSteuerobjektAbgabenByKriterienResp findSteuerobjekteByKriterien(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindSteuerobjekteByKriterienReq kriterien
    );

    // The parameter bean FindAbgabenByKriterienReq is shared by three operations: this one,
    // findAbgabenByKriterienWithBetrNrTarifNr and findAbgabenByKriterien0109. Each of the three
    // returns a different response type. The request XML of all three is shaped by the same class,
    // with only the outer wrapper element differing.
    @WebMethod(operationName = "FindAbgabenByKriterien", action = "http://www.k-5.at/publicservices/search/SearchServiceContract0/FindAbgabenByKriterien")
    @RequestWrapper(localName = "FindAbgabenByKriterien", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindAbgabenByKriterien")
    @ResponseWrapper(localName = "FindAbgabenByKriterienResponse", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindAbgabenByKriterienResponse")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract0/FindAbgabenByKriterien", output = "http://www.k-5.at/publicservices/search/SearchServiceContract0/FindAbgabenByKriterienResponse")
    @WebResult(name = "FindAbgabenByKriterienResult", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindSteuerobjektAbgabenByKriterienResp findAbgabenByKriterien(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindAbgabenByKriterienReq kriterien
    );

    // FindGraeberByKriterienReq is the request bean here and also for
    // findGraeberByKriterienWithBetrNrTarifNr and findGraeberByKriterien0109. This operation is
    // the only one that returns FindGraeberByKriterienResp. Each later Graeber operation declares
    // its own response class.
    @WebMethod(operationName = "FindGraeberByKriterien", action = "http://www.k-5.at/publicservices/search/SearchServiceContract0/FindGraeberByKriterien")
    @RequestWrapper(localName = "FindGraeberByKriterien", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindGraeberByKriterien")
    @ResponseWrapper(localName = "FindGraeberByKriterienResponse", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindGraeberByKriterienResponse")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract0/FindGraeberByKriterien", output = "http://www.k-5.at/publicservices/search/SearchServiceContract0/FindGraeberByKriterienResponse")
    @WebResult(name = "FindGraeberByKriterienResult", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindGraeberByKriterienResp findGraeberByKriterien(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindGraeberByKriterienReq kriterien
    );

    // The FindHaushaltskontenByKriterienReq / FindHaushaltskontenByKriterienResp pair is used by
    // this operation alone. The later Haushaltskonten operations (_01_12, _02_03, _02_05, _02_24)
    // each have their own suffixed pair. A change to these two beans therefore affects only this
    // operation.
    @WebMethod(operationName = "FindHaushaltskontenByKriterien", action = "http://www.k-5.at/publicservices/search/SearchServiceContract0/FindHaushaltskontenByKriterien")
    @RequestWrapper(localName = "FindHaushaltskontenByKriterien", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindHaushaltskontenByKriterien")
    @ResponseWrapper(localName = "FindHaushaltskontenByKriterienResponse", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindHaushaltskontenByKriterienResponse")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract0/FindHaushaltskontenByKriterien", output = "http://www.k-5.at/publicservices/search/SearchServiceContract0/FindHaushaltskontenByKriterienResponse")
    @WebResult(name = "FindHaushaltskontenByKriterienResult", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindHaushaltskontenByKriterienResp findHaushaltskontenByKriterien(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindHaushaltskontenByKriterienReq kriterien
    );

    // Last operation of the SearchServiceContract0 group. The Java class names
    // FindZWSummenByBuAbschlussKritReq and FindZWSummenByBuAbschlussKritResp are shorter than the
    // operation and element names. The runtime takes the wire names from the annotation strings,
    // not from the class names. The response bean is also the return type of
    // findZahlungswegSummenAktuellOrByBuchungsAbschluss.
    @WebMethod(operationName = "FindZahlungswegSummenByBuchungsAbschlussKriterien", action = "http://www.k-5.at/publicservices/search/SearchServiceContract0/FindZahlungswegSummenByBuchungsAbschlussKriterien")
    @RequestWrapper(localName = "FindZahlungswegSummenByBuchungsAbschlussKriterien", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindZahlungswegSummenByBuchungsAbschlussKriterien")
    @ResponseWrapper(localName = "FindZahlungswegSummenByBuchungsAbschlussKriterienResponse", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindZahlungswegSummenByBuchungsAbschlussKriterienResponse")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract0/FindZahlungswegSummenByBuchungsAbschlussKriterien", output = "http://www.k-5.at/publicservices/search/SearchServiceContract0/FindZahlungswegSummenByBuchungsAbschlussKriterienResponse")
    @WebResult(name = "FindZahlungswegSummenByBuchungsAbschlussKriterienResult", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindZWSummenByBuAbschlussKritResp findZahlungswegSummenByBuchungsAbschlussKriterien(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindZWSummenByBuAbschlussKritReq kriterien
    );

    // Opens the SearchServiceContract1 group, whose action URIs carry a different contract segment
    // from group 0. Moving an operation between groups means changing the @WebMethod action and
    // both @Action URIs together, or the SOAPAction and addressing headers will disagree. The
    // request is the same FindAbgabenByKriterienReq that findAbgabenByKriterien sends, but the
    // reply comes back as the separate FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp
    // class.
    @WebMethod(operationName = "FindAbgabenByKriterienWithBetrNrTarifNr", action = "http://www.k-5.at/publicservices/search/SearchServiceContract1/FindAbgabenByKriterienWithBetrNrTarifNr")
    @RequestWrapper(localName = "FindAbgabenByKriterienWithBetrNrTarifNr", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindAbgabenByKriterienWithBetrNrTarifNr")
    @ResponseWrapper(localName = "FindAbgabenByKriterienWithBetrNrTarifNrResponse", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindAbgabenByKriterienWithBetrNrTarifNrResponse")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract1/FindAbgabenByKriterienWithBetrNrTarifNr", output = "http://www.k-5.at/publicservices/search/SearchServiceContract1/FindAbgabenByKriterienWithBetrNrTarifNrResponse")
    @WebResult(name = "FindAbgabenByKriterienWithBetrNrTarifNrResult", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp findAbgabenByKriterienWithBetrNrTarifNr(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindAbgabenByKriterienReq kriterien
    );

    // Sends the same FindGraeberByKriterienReq bean as findGraeberByKriterien. It reads the reply
    // into FindGraeberByKriterienWithBetrNrTarifNrResp, which no other method returns. Callers
    // that already build a FindGraeberByKriterienReq for the group-0 call can pass the same object
    // here and receive the different response shape.
    @WebMethod(operationName = "FindGraeberByKriterienWithBetrNrTarifNr", action = "http://www.k-5.at/publicservices/search/SearchServiceContract1/FindGraeberByKriterienWithBetrNrTarifNr")
    @RequestWrapper(localName = "FindGraeberByKriterienWithBetrNrTarifNr", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindGraeberByKriterienWithBetrNrTarifNr")
    @ResponseWrapper(localName = "FindGraeberByKriterienWithBetrNrTarifNrResponse", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindGraeberByKriterienWithBetrNrTarifNrResponse")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract1/FindGraeberByKriterienWithBetrNrTarifNr", output = "http://www.k-5.at/publicservices/search/SearchServiceContract1/FindGraeberByKriterienWithBetrNrTarifNrResponse")
    @WebResult(name = "FindGraeberByKriterienWithBetrNrTarifNrResult", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindGraeberByKriterienWithBetrNrTarifNrResp findGraeberByKriterienWithBetrNrTarifNr(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindGraeberByKriterienReq kriterien
    );

    // Uses its own request bean, FindZWSummenAktuellOrByBuAbschlussReq, but returns the
    // FindZWSummenByBuAbschlussKritResp class from the group-0 operation. The result element is
    // named FindZahlungswegSummenAktuellOrByBuchungsAbschlussResult, so the same Java class is
    // unmarshalled from a differently named element. Each of the two operations depends on its own
    // @WebResult name matching what the service sends.
    @WebMethod(operationName = "FindZahlungswegSummenAktuellOrByBuchungsAbschluss", action = "http://www.k-5.at/publicservices/search/SearchServiceContract1/FindZahlungswegSummenAktuellOrByBuchungsAbschluss")
    @RequestWrapper(localName = "FindZahlungswegSummenAktuellOrByBuchungsAbschluss", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindZahlungswegSummenAktuellOrByBuchungsAbschluss")
    @ResponseWrapper(localName = "FindZahlungswegSummenAktuellOrByBuchungsAbschlussResponse", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindZahlungswegSummenAktuellOrByBuchungsAbschlussResponse")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract1/FindZahlungswegSummenAktuellOrByBuchungsAbschluss", output = "http://www.k-5.at/publicservices/search/SearchServiceContract1/FindZahlungswegSummenAktuellOrByBuchungsAbschlussResponse")
    @WebResult(name = "FindZahlungswegSummenAktuellOrByBuchungsAbschlussResult", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindZWSummenByBuAbschlussKritResp findZahlungswegSummenAktuellOrByBuchungsAbschluss(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindZWSummenAktuellOrByBuAbschlussReq kriterien
    );

    // First operation of the _01_09 contract group. The operation name and wrapper localName keep
    // the underscores, while the Java method and wrapper class names drop them
    // (FindPersonenByKriterien0109). This works because the runtime uses localName, not the class
    // name, for the XML element. The request is still the group-0 FindPersonenByKriterienReq; only
    // the response moves to FindPersonenByKriterienResp0109.
    @WebMethod(operationName = "FindPersonenByKriterien_01_09", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_01_09/FindPersonenByKriterien_01_09")
    @RequestWrapper(localName = "FindPersonenByKriterien_01_09", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindPersonenByKriterien0109")
    @ResponseWrapper(localName = "FindPersonenByKriterien_01_09Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindPersonenByKriterien0109Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_01_09/FindPersonenByKriterien_01_09", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_01_09/FindPersonenByKriterien_01_09Response")
    @WebResult(name = "FindPersonenByKriterien_01_09Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindPersonenByKriterienResp0109 findPersonenByKriterien0109(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindPersonenByKriterienReq kriterien
    );

    // Mirrors findPersonenByKriterien0109 type for type. FindPersonenByKriterienResp0109 is the
    // return type of all three person-style operations in this group. They differ on the wire only
    // in their wrapper and result element names and action URIs.
    @WebMethod(operationName = "FindLieferantenByKriterien_01_09", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_01_09/FindLieferantenByKriterien_01_09")
    @RequestWrapper(localName = "FindLieferantenByKriterien_01_09", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindLieferantenByKriterien0109")
    @ResponseWrapper(localName = "FindLieferantenByKriterien_01_09Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindLieferantenByKriterien0109Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_01_09/FindLieferantenByKriterien_01_09", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_01_09/FindLieferantenByKriterien_01_09Response")
    @WebResult(name = "FindLieferantenByKriterien_01_09Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindPersonenByKriterienResp0109 findLieferantenByKriterien0109(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindPersonenByKriterienReq kriterien
    );

    // Completes the _01_09 trio that pairs the group-0 request bean with
    // FindPersonenByKriterienResp0109. A caller moving from findKundenByKriterien to this method
    // keeps its request object unchanged and only adapts to the new response class.
    @WebMethod(operationName = "FindKundenByKriterien_01_09", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_01_09/FindKundenByKriterien_01_09")
    @RequestWrapper(localName = "FindKundenByKriterien_01_09", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindKundenByKriterien0109")
    @ResponseWrapper(localName = "FindKundenByKriterien_01_09Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindKundenByKriterien0109Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_01_09/FindKundenByKriterien_01_09", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_01_09/FindKundenByKriterien_01_09Response")
    @WebResult(name = "FindKundenByKriterien_01_09Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindPersonenByKriterienResp0109 findKundenByKriterien0109(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindPersonenByKriterienReq kriterien
    );

    // Sends FindSteuerobjekteByKriterienReq, the same bean as the group-0
    // findSteuerobjekteByKriterien. It returns FindSteuerobjektAbgabenByKriterienResp0109, which
    // is shared with findAbgabenByKriterien0109. As in group 0, the Steuerobjekte and Abgaben
    // operations of this group read into one response class from differently named result
    // elements.
    @WebMethod(operationName = "FindSteuerobjekteByKriterien_01_09", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_01_09/FindSteuerobjekteByKriterien_01_09")
    @RequestWrapper(localName = "FindSteuerobjekteByKriterien_01_09", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindSteuerobjekteByKriterien0109")
    @ResponseWrapper(localName = "FindSteuerobjekteByKriterien_01_09Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindSteuerobjekteByKriterien0109Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_01_09/FindSteuerobjekteByKriterien_01_09", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_01_09/FindSteuerobjekteByKriterien_01_09Response")
    @WebResult(name = "FindSteuerobjekteByKriterien_01_09Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindSteuerobjektAbgabenByKriterienResp0109 findSteuerobjekteByKriterien0109(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindSteuerobjekteByKriterienReq kriterien
    );

    // Third and last operation to take FindAbgabenByKriterienReq. It returns the _01_09 response
    // bean it shares with findSteuerobjekteByKriterien0109. From the next group onward, the
    // Abgaben operations use suffixed request classes instead of this one.
    @WebMethod(operationName = "FindAbgabenByKriterien_01_09", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_01_09/FindAbgabenByKriterien_01_09")
    @RequestWrapper(localName = "FindAbgabenByKriterien_01_09", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindAbgabenByKriterien0109")
    @ResponseWrapper(localName = "FindAbgabenByKriterien_01_09Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindAbgabenByKriterien0109Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_01_09/FindAbgabenByKriterien_01_09", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_01_09/FindAbgabenByKriterien_01_09Response")
    @WebResult(name = "FindAbgabenByKriterien_01_09Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindSteuerobjektAbgabenByKriterienResp0109 findAbgabenByKriterien0109(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindAbgabenByKriterienReq kriterien
    );

    // Last operation of the _01_09 group and the third to send FindGraeberByKriterienReq. The
    // reply is unmarshalled into FindGraeberByKriterienResp0109 from the
    // FindGraeberByKriterien_01_09Result element. The suffixed wrapper classes named in the
    // annotations must exist on the classpath under exactly those names, or the runtime cannot
    // build the message.
    @WebMethod(operationName = "FindGraeberByKriterien_01_09", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_01_09/FindGraeberByKriterien_01_09")
    @RequestWrapper(localName = "FindGraeberByKriterien_01_09", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindGraeberByKriterien0109")
    @ResponseWrapper(localName = "FindGraeberByKriterien_01_09Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindGraeberByKriterien0109Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_01_09/FindGraeberByKriterien_01_09", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_01_09/FindGraeberByKriterien_01_09Response")
    @WebResult(name = "FindGraeberByKriterien_01_09Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindGraeberByKriterienResp0109 findGraeberByKriterien0109(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindGraeberByKriterienReq kriterien
    );

    // Sole operation of the _01_10 contract group. Its parameter class is spelled
    // FindKoreDatenByKriterienRequest0110, with Request rather than the Req used by most earlier
    // parameter classes. Type names in this interface do not follow one pattern, so related beans
    // are best found by the class named in each signature rather than by a naming rule.
    @WebMethod(operationName = "FindKoreDatenByKriterien_01_10", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_01_10/FindKoreDatenByKriterien_01_10")
    @RequestWrapper(localName = "FindKoreDatenByKriterien_01_10", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindKoreDatenByKriterien0110")
    @ResponseWrapper(localName = "FindKoreDatenByKriterien_01_10Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindKoreDatenByKriterien0110Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_01_10/FindKoreDatenByKriterien_01_10", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_01_10/FindKoreDatenByKriterien_01_10Response")
    @WebResult(name = "FindKoreDatenByKriterien_01_10Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindKoreDatenByKriterienResp0110 findKoreDatenByKriterien0110(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindKoreDatenByKriterienRequest0110 kriterien
    );

    // Both beans are new in the _01_12 group: FindAbgabenByKriterienReq0112 is sent only here, and
    // FindSteuerobjektAbgabenByKriterienResp0112 is returned only here. Changing either class
    // affects no other operation.
    @WebMethod(operationName = "FindAbgabenByKriterien_01_12", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_01_12/FindAbgabenByKriterien_01_12")
    @RequestWrapper(localName = "FindAbgabenByKriterien_01_12", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindAbgabenByKriterien0112")
    @ResponseWrapper(localName = "FindAbgabenByKriterien_01_12Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindAbgabenByKriterien0112Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_01_12/FindAbgabenByKriterien_01_12", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_01_12/FindAbgabenByKriterien_01_12Response")
    @WebResult(name = "FindAbgabenByKriterien_01_12Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindSteuerobjektAbgabenByKriterienResp0112 findAbgabenByKriterien0112(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindAbgabenByKriterienReq0112 kriterien
    );

    // Second operation of the _01_12 group, with its own FindHaushaltskontenByKriterienReq0112 /
    // FindHaushaltskontenByKriterienResp0112 pair. It shares nothing with the group-0
    // Haushaltskonten operation except the operation base name.
    @WebMethod(operationName = "FindHaushaltskontenByKriterien_01_12", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_01_12/FindHaushaltskontenByKriterien_01_12")
    @RequestWrapper(localName = "FindHaushaltskontenByKriterien_01_12", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindHaushaltskontenByKriterien0112")
    @ResponseWrapper(localName = "FindHaushaltskontenByKriterien_01_12Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindHaushaltskontenByKriterien0112Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_01_12/FindHaushaltskontenByKriterien_01_12", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_01_12/FindHaushaltskontenByKriterien_01_12Response")
    @WebResult(name = "FindHaushaltskontenByKriterien_01_12Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindHaushaltskontenByKriterienResp0112 findHaushaltskontenByKriterien0112(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindHaushaltskontenByKriterienReq0112 kriterien
    );

    // Sole operation of the _02_01 group. It uses its own FindKoreDatenByKriterienRequest0201 and
    // FindKoreDatenByKriterienResp0201 instead of reusing the _01_10 types. The two KoreDaten
    // operations therefore evolve independently.
    @WebMethod(operationName = "FindKoreDatenByKriterien_02_01", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_01/FindKoreDatenByKriterien_02_01")
    @RequestWrapper(localName = "FindKoreDatenByKriterien_02_01", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindKoreDatenByKriterien0201")
    @ResponseWrapper(localName = "FindKoreDatenByKriterien_02_01Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindKoreDatenByKriterien0201Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_01/FindKoreDatenByKriterien_02_01", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_01/FindKoreDatenByKriterien_02_01Response")
    @WebResult(name = "FindKoreDatenByKriterien_02_01Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindKoreDatenByKriterienResp0201 findKoreDatenByKriterien0201(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindKoreDatenByKriterienRequest0201 kriterien
    );

    // Opens the _02_02 group. The return class FindPersonenByKriterienResponse0202 differs from
    // the response wrapper class FindPersonenByKriterien0202Response named in @ResponseWrapper:
    // the first is the payload, the second is the outer element the runtime unwraps. Both names
    // end in similar text, so they are easily confused when editing. The request and response pair
    // is shared with the Lieferanten and Kunden operations of this group.
    @WebMethod(operationName = "FindPersonenByKriterien_02_02", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_02/FindPersonenByKriterien_02_02")
    @RequestWrapper(localName = "FindPersonenByKriterien_02_02", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindPersonenByKriterien0202")
    @ResponseWrapper(localName = "FindPersonenByKriterien_02_02Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindPersonenByKriterien0202Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_02/FindPersonenByKriterien_02_02", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_02/FindPersonenByKriterien_02_02Response")
    @WebResult(name = "FindPersonenByKriterien_02_02Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindPersonenByKriterienResponse0202 findPersonenByKriterien0202(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindPersonenByKriterienRequest0202 kriterien
    );

    // Same signature as findPersonenByKriterien0202. The runtime distinguishes the two only by the
    // FindLieferantenByKriterien_02_02 wrapper element and its action URI. A change to
    // FindPersonenByKriterienRequest0202 alters the request XML of all three _02_02 person-style
    // operations.
    @WebMethod(operationName = "FindLieferantenByKriterien_02_02", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_02/FindLieferantenByKriterien_02_02")
    @RequestWrapper(localName = "FindLieferantenByKriterien_02_02", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindLieferantenByKriterien0202")
    @ResponseWrapper(localName = "FindLieferantenByKriterien_02_02Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindLieferantenByKriterien0202Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_02/FindLieferantenByKriterien_02_02", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_02/FindLieferantenByKriterien_02_02Response")
    @WebResult(name = "FindLieferantenByKriterien_02_02Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindPersonenByKriterienResponse0202 findLieferantenByKriterien0202(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindPersonenByKriterienRequest0202 kriterien
    );

    // Third operation sharing the _02_02 person request and response beans. Like the earlier
    // trios, the three cannot be told apart by Java types, only by which method is invoked.
    @WebMethod(operationName = "FindKundenByKriterien_02_02", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_02/FindKundenByKriterien_02_02")
    @RequestWrapper(localName = "FindKundenByKriterien_02_02", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindKundenByKriterien0202")
    @ResponseWrapper(localName = "FindKundenByKriterien_02_02Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindKundenByKriterien0202Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_02/FindKundenByKriterien_02_02", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_02/FindKundenByKriterien_02_02Response")
    @WebResult(name = "FindKundenByKriterien_02_02Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindPersonenByKriterienResponse0202 findKundenByKriterien0202(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindPersonenByKriterienRequest0202 kriterien
    );

    // Takes FindSteuerobjekteByKriterienRequest0202 and returns
    // FindSteuerobjektAbgabenByKriterienResp0202. That return type is shared with
    // findAbgabenByKriterien0202, continuing the pairing of the Steuerobjekte and Abgaben
    // responses seen in the earlier groups.
    @WebMethod(operationName = "FindSteuerobjekteByKriterien_02_02", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_02/FindSteuerobjekteByKriterien_02_02")
    @RequestWrapper(localName = "FindSteuerobjekteByKriterien_02_02", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindSteuerobjekteByKriterien0202")
    @ResponseWrapper(localName = "FindSteuerobjekteByKriterien_02_02Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindSteuerobjekteByKriterien0202Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_02/FindSteuerobjekteByKriterien_02_02", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_02/FindSteuerobjekteByKriterien_02_02Response")
    @WebResult(name = "FindSteuerobjekteByKriterien_02_02Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindSteuerobjektAbgabenByKriterienResp0202 findSteuerobjekteByKriterien0202(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindSteuerobjekteByKriterienRequest0202 kriterien
    );

    // The request bean FindAbgabenByKriterienRequest0202 is used only here. The response bean is
    // the one also returned by findSteuerobjekteByKriterien0202, read from this operation's own
    // FindAbgabenByKriterien_02_02Result element.
    @WebMethod(operationName = "FindAbgabenByKriterien_02_02", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_02/FindAbgabenByKriterien_02_02")
    @RequestWrapper(localName = "FindAbgabenByKriterien_02_02", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindAbgabenByKriterien0202")
    @ResponseWrapper(localName = "FindAbgabenByKriterien_02_02Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindAbgabenByKriterien0202Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_02/FindAbgabenByKriterien_02_02", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_02/FindAbgabenByKriterien_02_02Response")
    @WebResult(name = "FindAbgabenByKriterien_02_02Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindSteuerobjektAbgabenByKriterienResp0202 findAbgabenByKriterien0202(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindAbgabenByKriterienRequest0202 kriterien
    );

    // FindGraeberByKriterienRequest0202 is the request bean for four operations: this one,
    // findGraeberByKriterien0220, findGraeberByKriterien0303 and findGraeberByKriterien0304. Each
    // returns a different response class. Editing this bean changes the request XML of all four,
    // even though they belong to three different contract groups.
    @WebMethod(operationName = "FindGraeberByKriterien_02_02", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_02/FindGraeberByKriterien_02_02")
    @RequestWrapper(localName = "FindGraeberByKriterien_02_02", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindGraeberByKriterien0202")
    @ResponseWrapper(localName = "FindGraeberByKriterien_02_02Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindGraeberByKriterien0202Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_02/FindGraeberByKriterien_02_02", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_02/FindGraeberByKriterien_02_02Response")
    @WebResult(name = "FindGraeberByKriterien_02_02Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindGraeberByKriterienResp0202 findGraeberByKriterien0202(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindGraeberByKriterienRequest0202 kriterien
    );

    // Sole operation of the _02_03 group, with its own FindHaushaltskontenByKriterienReq0203 /
    // FindHaushaltskontenByKriterienResp0203 pair, unused elsewhere.
    @WebMethod(operationName = "FindHaushaltskontenByKriterien_02_03", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_03/FindHaushaltskontenByKriterien_02_03")
    @RequestWrapper(localName = "FindHaushaltskontenByKriterien_02_03", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindHaushaltskontenByKriterien0203")
    @ResponseWrapper(localName = "FindHaushaltskontenByKriterien_02_03Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindHaushaltskontenByKriterien0203Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_03/FindHaushaltskontenByKriterien_02_03", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_03/FindHaushaltskontenByKriterien_02_03Response")
    @WebResult(name = "FindHaushaltskontenByKriterien_02_03Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindHaushaltskontenByKriterienResp0203 findHaushaltskontenByKriterien0203(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindHaushaltskontenByKriterienReq0203 kriterien
    );

    // One of two operations in the _02_05 group. Its Req0205 and Resp0205 beans are distinct from
    // the _02_03 ones, so the Haushaltskonten request shape can differ between these two adjacent
    // contract groups.
    @WebMethod(operationName = "FindHaushaltskontenByKriterien_02_05", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_05/FindHaushaltskontenByKriterien_02_05")
    @RequestWrapper(localName = "FindHaushaltskontenByKriterien_02_05", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindHaushaltskontenByKriterien0205")
    @ResponseWrapper(localName = "FindHaushaltskontenByKriterien_02_05Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindHaushaltskontenByKriterien0205Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_05/FindHaushaltskontenByKriterien_02_05", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_05/FindHaushaltskontenByKriterien_02_05Response")
    @WebResult(name = "FindHaushaltskontenByKriterien_02_05Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindHaushaltskontenByKriterienResp0205 findHaushaltskontenByKriterien0205(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindHaushaltskontenByKriterienReq0205 kriterien
    );

    // The only FibuKennzeichen operation in the interface. It is placed in the _02_05 group
    // alongside findHaushaltskontenByKriterien0205 and uses its own
    // FindFibuKennzeichenByKriterienReq0205 / FindFibuKennzeichenByKriterienResp0205 pair.
    @WebMethod(operationName = "FindFibuKennzeichenByKriterien_02_05", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_05/FindFibuKennzeichenByKriterien_02_05")
    @RequestWrapper(localName = "FindFibuKennzeichenByKriterien_02_05", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindFibuKennzeichenByKriterien0205")
    @ResponseWrapper(localName = "FindFibuKennzeichenByKriterien_02_05Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindFibuKennzeichenByKriterien0205Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_05/FindFibuKennzeichenByKriterien_02_05", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_05/FindFibuKennzeichenByKriterien_02_05Response")
    @WebResult(name = "FindFibuKennzeichenByKriterien_02_05Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindFibuKennzeichenByKriterienResp0205 findFibuKennzeichenByKriterien0205(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindFibuKennzeichenByKriterienReq0205 kriterien
    );

    // First Vermoegenskonten operation. Its response class FindVermoegenskontenByKriterienResp0212
    // is also the return type of findVermoegenskontenByKriterien0220, so changes to that bean
    // affect the replies of both groups.
    @WebMethod(operationName = "FindVermoegenskontenByKriterien_02_12", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_12/FindVermoegenskontenByKriterien_02_12")
    @RequestWrapper(localName = "FindVermoegenskontenByKriterien_02_12", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindVermoegenskontenByKriterien0212")
    @ResponseWrapper(localName = "FindVermoegenskontenByKriterien_02_12Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindVermoegenskontenByKriterien0212Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_12/FindVermoegenskontenByKriterien_02_12", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_12/FindVermoegenskontenByKriterien_02_12Response")
    @WebResult(name = "FindVermoegenskontenByKriterien_02_12Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindVermoegenskontenByKriterienResp0212 findVermoegenskontenByKriterien0212(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindVermoegenskontenByKriterienReq0212 kriterien
    );

    // First operation whose parameter element is named request rather than kriterien. The XML
    // child name comes from @WebParam, not from the Java parameter name, so renaming the Java
    // parameter alone changes nothing on the wire. FindVorhabenByKriterienReq0212 is sent again by
    // findVorhabenByKriterien0224.
    @WebMethod(operationName = "FindVorhabenByKriterien_02_12", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_12/FindVorhabenByKriterien_02_12")
    @RequestWrapper(localName = "FindVorhabenByKriterien_02_12", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindVorhabenByKriterien0212")
    @ResponseWrapper(localName = "FindVorhabenByKriterien_02_12Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindVorhabenByKriterien0212Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_12/FindVorhabenByKriterien_02_12", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_12/FindVorhabenByKriterien_02_12Response")
    @WebResult(name = "FindVorhabenByKriterien_02_12Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindVorhabenByKriterienResp0212 findVorhabenByKriterien0212(
        @WebParam(name = "request", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindVorhabenByKriterienReq0212 request
    );

    // Opens the _02_20 group with a fresh FindPersonenByKriterienRequest0220 /
    // FindPersonenByKriterienResponse0220 pair. The pair is shared with the Lieferanten and Kunden
    // operations of the same group, as in _02_02.
    @WebMethod(operationName = "FindPersonenByKriterien_02_20", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_20/FindPersonenByKriterien_02_20")
    @RequestWrapper(localName = "FindPersonenByKriterien_02_20", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindPersonenByKriterien0220")
    @ResponseWrapper(localName = "FindPersonenByKriterien_02_20Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindPersonenByKriterien0220Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_20/FindPersonenByKriterien_02_20", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_20/FindPersonenByKriterien_02_20Response")
    @WebResult(name = "FindPersonenByKriterien_02_20Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindPersonenByKriterienResponse0220 findPersonenByKriterien0220(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindPersonenByKriterienRequest0220 kriterien
    );

    // Same request and response classes as findPersonenByKriterien0220. Only the
    // FindLieferantenByKriterien_02_20 wrapper, its result element name and its action URIs are
    // specific to this operation.
    @WebMethod(operationName = "FindLieferantenByKriterien_02_20", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_20/FindLieferantenByKriterien_02_20")
    @RequestWrapper(localName = "FindLieferantenByKriterien_02_20", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindLieferantenByKriterien0220")
    @ResponseWrapper(localName = "FindLieferantenByKriterien_02_20Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindLieferantenByKriterien0220Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_20/FindLieferantenByKriterien_02_20", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_20/FindLieferantenByKriterien_02_20Response")
    @WebResult(name = "FindLieferantenByKriterien_02_20Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindPersonenByKriterienResponse0220 findLieferantenByKriterien0220(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindPersonenByKriterienRequest0220 kriterien
    );

    // Third of the _02_20 person-style operations. All three send the same request bean under the
    // element kriterien, so a request object built for one can be passed unchanged to the others.
    @WebMethod(operationName = "FindKundenByKriterien_02_20", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_20/FindKundenByKriterien_02_20")
    @RequestWrapper(localName = "FindKundenByKriterien_02_20", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindKundenByKriterien0220")
    @ResponseWrapper(localName = "FindKundenByKriterien_02_20Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindKundenByKriterien0220Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_20/FindKundenByKriterien_02_20", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_20/FindKundenByKriterien_02_20Response")
    @WebResult(name = "FindKundenByKriterien_02_20Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindPersonenByKriterienResponse0220 findKundenByKriterien0220(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindPersonenByKriterienRequest0220 kriterien
    );

    // Sends FindSteuerobjekteByKriterienRequest0220 and returns
    // FindSteuerobjektAbgabenByKriterienResp0220, which findAbgabenByKriterien0220 also returns.
    @WebMethod(operationName = "FindSteuerobjekteByKriterien_02_20", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_20/FindSteuerobjekteByKriterien_02_20")
    @RequestWrapper(localName = "FindSteuerobjekteByKriterien_02_20", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindSteuerobjekteByKriterien0220")
    @ResponseWrapper(localName = "FindSteuerobjekteByKriterien_02_20Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindSteuerobjekteByKriterien0220Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_20/FindSteuerobjekteByKriterien_02_20", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_20/FindSteuerobjekteByKriterien_02_20Response")
    @WebResult(name = "FindSteuerobjekteByKriterien_02_20Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindSteuerobjektAbgabenByKriterienResp0220 findSteuerobjekteByKriterien0220(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindSteuerobjekteByKriterienRequest0220 kriterien
    );

    // FindAbgabenByKriterienRequest0220 is used only here. The response bean is shared with
    // findSteuerobjekteByKriterien0220 and read from this operation's
    // FindAbgabenByKriterien_02_20Result element.
    @WebMethod(operationName = "FindAbgabenByKriterien_02_20", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_20/FindAbgabenByKriterien_02_20")
    @RequestWrapper(localName = "FindAbgabenByKriterien_02_20", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindAbgabenByKriterien0220")
    @ResponseWrapper(localName = "FindAbgabenByKriterien_02_20Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindAbgabenByKriterien0220Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_20/FindAbgabenByKriterien_02_20", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_20/FindAbgabenByKriterien_02_20Response")
    @WebResult(name = "FindAbgabenByKriterien_02_20Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindSteuerobjektAbgabenByKriterienResp0220 findAbgabenByKriterien0220(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindAbgabenByKriterienRequest0220 kriterien
    );

    // Declares a new response class, FindGraeberByKriterienResp0220, but keeps the
    // FindGraeberByKriterienRequest0202 request bean from _02_02. Here that bean is again sent
    // under the element name kriterien.
    @WebMethod(operationName = "FindGraeberByKriterien_02_20", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_20/FindGraeberByKriterien_02_20")
    @RequestWrapper(localName = "FindGraeberByKriterien_02_20", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindGraeberByKriterien0220")
    @ResponseWrapper(localName = "FindGraeberByKriterien_02_20Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindGraeberByKriterien0220Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_20/FindGraeberByKriterien_02_20", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_20/FindGraeberByKriterien_02_20Response")
    @WebResult(name = "FindGraeberByKriterien_02_20Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindGraeberByKriterienResp0220 findGraeberByKriterien0220(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindGraeberByKriterienRequest0202 kriterien
    );

    // Uses the new request bean FindVermoegenskontenByKriterienReq0220 but returns
    // FindVermoegenskontenByKriterienResp0212, the class declared for the _02_12 operation. The
    // result is taken from the FindVermoegenskontenByKriterien_02_20Result element, so this reply
    // must match the structure of that shared class.
    @WebMethod(operationName = "FindVermoegenskontenByKriterien_02_20", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_20/FindVermoegenskontenByKriterien_02_20")
    @RequestWrapper(localName = "FindVermoegenskontenByKriterien_02_20", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindVermoegenskontenByKriterien0220")
    @ResponseWrapper(localName = "FindVermoegenskontenByKriterien_02_20Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindVermoegenskontenByKriterien0220Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_20/FindVermoegenskontenByKriterien_02_20", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_20/FindVermoegenskontenByKriterien_02_20Response")
    @WebResult(name = "FindVermoegenskontenByKriterien_02_20Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindVermoegenskontenByKriterienResp0212 findVermoegenskontenByKriterien0220(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindVermoegenskontenByKriterienReq0220 kriterien
    );

    // Sole operation of the _02_21 group. Its response class
    // FindSteuerobjektAbgabenByKriterienResp0221 is also returned by findAbgabenByKriterien0300,
    // while FindAbgabenByKriterienRequest0221 is sent only here.
    @WebMethod(operationName = "FindAbgabenByKriterien_02_21", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_21/FindAbgabenByKriterien_02_21")
    @RequestWrapper(localName = "FindAbgabenByKriterien_02_21", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindAbgabenByKriterien0221")
    @ResponseWrapper(localName = "FindAbgabenByKriterien_02_21Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindAbgabenByKriterien0221Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_21/FindAbgabenByKriterien_02_21", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_21/FindAbgabenByKriterien_02_21Response")
    @WebResult(name = "FindAbgabenByKriterien_02_21Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindSteuerobjektAbgabenByKriterienResp0221 findAbgabenByKriterien0221(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindAbgabenByKriterienRequest0221 kriterien
    );

    // Opens the _02_23 group. FindPersonenByKriterienRequest0223 is the request bean for six
    // operations: the three here and the three _03_04 person-style operations.
    // FindPersonenByKriterienResponse0223 is returned only by this group.
    @WebMethod(operationName = "FindPersonenByKriterien_02_23", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_23/FindPersonenByKriterien_02_23")
    @RequestWrapper(localName = "FindPersonenByKriterien_02_23", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindPersonenByKriterien0223")
    @ResponseWrapper(localName = "FindPersonenByKriterien_02_23Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindPersonenByKriterien0223Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_23/FindPersonenByKriterien_02_23", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_23/FindPersonenByKriterien_02_23Response")
    @WebResult(name = "FindPersonenByKriterien_02_23Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindPersonenByKriterienResponse0223 findPersonenByKriterien0223(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindPersonenByKriterienRequest0223 kriterien
    );

    // Same request and response types as findPersonenByKriterien0223, with its own wrapper element
    // and action URIs. Changes to the shared request bean also reach the _03_04 Lieferanten
    // operation.
    @WebMethod(operationName = "FindLieferantenByKriterien_02_23", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_23/FindLieferantenByKriterien_02_23")
    @RequestWrapper(localName = "FindLieferantenByKriterien_02_23", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindLieferantenByKriterien0223")
    @ResponseWrapper(localName = "FindLieferantenByKriterien_02_23Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindLieferantenByKriterien0223Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_23/FindLieferantenByKriterien_02_23", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_23/FindLieferantenByKriterien_02_23Response")
    @WebResult(name = "FindLieferantenByKriterien_02_23Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindPersonenByKriterienResponse0223 findLieferantenByKriterien0223(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindPersonenByKriterienRequest0223 kriterien
    );

    // Completes the _02_23 trio. A caller upgrading to findKundenByKriterien0304 can keep the same
    // request object, since both take FindPersonenByKriterienRequest0223 under the element name
    // kriterien.
    @WebMethod(operationName = "FindKundenByKriterien_02_23", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_23/FindKundenByKriterien_02_23")
    @RequestWrapper(localName = "FindKundenByKriterien_02_23", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindKundenByKriterien0223")
    @ResponseWrapper(localName = "FindKundenByKriterien_02_23Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindKundenByKriterien0223Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_23/FindKundenByKriterien_02_23", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_23/FindKundenByKriterien_02_23Response")
    @WebResult(name = "FindKundenByKriterien_02_23Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindPersonenByKriterienResponse0223 findKundenByKriterien0223(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindPersonenByKriterienRequest0223 kriterien
    );

    // Last Haushaltskonten operation, alone in its group apart from findVorhabenByKriterien0224.
    // It has its own Req0224 / Resp0224 pair, so each of the five Haushaltskonten operations has a
    // request bean of its own.
    @WebMethod(operationName = "FindHaushaltskontenByKriterien_02_24", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_24/FindHaushaltskontenByKriterien_02_24")
    @RequestWrapper(localName = "FindHaushaltskontenByKriterien_02_24", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindHaushaltskontenByKriterien0224")
    @ResponseWrapper(localName = "FindHaushaltskontenByKriterien_02_24Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindHaushaltskontenByKriterien0224Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_24/FindHaushaltskontenByKriterien_02_24", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_24/FindHaushaltskontenByKriterien_02_24Response")
    @WebResult(name = "FindHaushaltskontenByKriterien_02_24Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindHaushaltskontenByKriterienResp0224 findHaushaltskontenByKriterien0224(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindHaushaltskontenByKriterienReq0224 kriterien
    );

    // Keeps the FindVorhabenByKriterienReq0212 request bean and the element name request from
    // findVorhabenByKriterien0212. It reads the reply into the new
    // FindVorhabenByKriterienResp0224. The two Vorhaben operations send identical request payloads
    // inside differently named wrappers.
    @WebMethod(operationName = "FindVorhabenByKriterien_02_24", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_24/FindVorhabenByKriterien_02_24")
    @RequestWrapper(localName = "FindVorhabenByKriterien_02_24", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindVorhabenByKriterien0224")
    @ResponseWrapper(localName = "FindVorhabenByKriterien_02_24Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindVorhabenByKriterien0224Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_24/FindVorhabenByKriterien_02_24", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_02_24/FindVorhabenByKriterien_02_24Response")
    @WebResult(name = "FindVorhabenByKriterien_02_24Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindVorhabenByKriterienResp0224 findVorhabenByKriterien0224(
        @WebParam(name = "request", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindVorhabenByKriterienReq0212 request
    );

    // Sole operation of the _03_00 group. It introduces FindAbgabenByKriterienRequest0300, which
    // is also sent by the _03_01, _03_03 and _03_04 Abgaben operations, and it returns the _02_21
    // response class. Unlike findAbgabenByKriterien0221, the argument is sent under the element
    // name request. Sharing the response class does not mean the request XML matches.
    @WebMethod(operationName = "FindAbgabenByKriterien_03_00", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_00/FindAbgabenByKriterien_03_00")
    @RequestWrapper(localName = "FindAbgabenByKriterien_03_00", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindAbgabenByKriterien0300")
    @ResponseWrapper(localName = "FindAbgabenByKriterien_03_00Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindAbgabenByKriterien0300Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_00/FindAbgabenByKriterien_03_00", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_00/FindAbgabenByKriterien_03_00Response")
    @WebResult(name = "FindAbgabenByKriterien_03_00Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindSteuerobjektAbgabenByKriterienResp0221 findAbgabenByKriterien0300(
        @WebParam(name = "request", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindAbgabenByKriterienRequest0300 request
    );

    // Sole operation of the _03_01 group. It sends the same FindAbgabenByKriterienRequest0300 as
    // findAbgabenByKriterien0300 and differs on the Java side only in returning the new
    // FindSteuerobjektAbgabenByKriterienResp0301.
    @WebMethod(operationName = "FindAbgabenByKriterien_03_01", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_01/FindAbgabenByKriterien_03_01")
    @RequestWrapper(localName = "FindAbgabenByKriterien_03_01", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindAbgabenByKriterien0301")
    @ResponseWrapper(localName = "FindAbgabenByKriterien_03_01Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindAbgabenByKriterien0301Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_01/FindAbgabenByKriterien_03_01", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_01/FindAbgabenByKriterien_03_01Response")
    @WebResult(name = "FindAbgabenByKriterien_03_01Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindSteuerobjektAbgabenByKriterienResp0301 findAbgabenByKriterien0301(
        @WebParam(name = "request", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindAbgabenByKriterienRequest0300 request
    );

    // Sends FindGraeberByKriterienRequest0202 under the element name request. The _02_02 and
    // _02_20 operations send that same bean under kriterien. One Java class thus appears under two
    // different child element names depending on the operation, and each @WebParam name must match
    // what the service expects for that operation.
    @WebMethod(operationName = "FindGraeberByKriterien_03_03", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_03/FindGraeberByKriterien_03_03")
    @RequestWrapper(localName = "FindGraeberByKriterien_03_03", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindGraeberByKriterien0303")
    @ResponseWrapper(localName = "FindGraeberByKriterien_03_03Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindGraeberByKriterien0303Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_03/FindGraeberByKriterien_03_03", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_03/FindGraeberByKriterien_03_03Response")
    @WebResult(name = "FindGraeberByKriterien_03_03Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindGraeberByKriterienResp0303 findGraeberByKriterien0303(
        @WebParam(name = "request", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindGraeberByKriterienRequest0202 request
    );

    // FindSteuerobjekteByKriterienRequest0303 is sent here and by
    // findSteuerobjekteByKriterien0304. The response class
    // FindSteuerobjektAbgabenByKriterienResp0303 is shared with findAbgabenByKriterien0303.
    @WebMethod(operationName = "FindSteuerobjekteByKriterien_03_03", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_03/FindSteuerobjekteByKriterien_03_03")
    @RequestWrapper(localName = "FindSteuerobjekteByKriterien_03_03", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindSteuerobjekteByKriterien0303")
    @ResponseWrapper(localName = "FindSteuerobjekteByKriterien_03_03Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindSteuerobjekteByKriterien0303Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_03/FindSteuerobjekteByKriterien_03_03", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_03/FindSteuerobjekteByKriterien_03_03Response")
    @WebResult(name = "FindSteuerobjekteByKriterien_03_03Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindSteuerobjektAbgabenByKriterienResp0303 findSteuerobjekteByKriterien0303(
        @WebParam(name = "request", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindSteuerobjekteByKriterienRequest0303 request
    );

    // Third operation to send FindAbgabenByKriterienRequest0300 under the element name request. It
    // returns the _03_03 response class shared with findSteuerobjekteByKriterien0303.
    @WebMethod(operationName = "FindAbgabenByKriterien_03_03", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_03/FindAbgabenByKriterien_03_03")
    @RequestWrapper(localName = "FindAbgabenByKriterien_03_03", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindAbgabenByKriterien0303")
    @ResponseWrapper(localName = "FindAbgabenByKriterien_03_03Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindAbgabenByKriterien0303Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_03/FindAbgabenByKriterien_03_03", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_03/FindAbgabenByKriterien_03_03Response")
    @WebResult(name = "FindAbgabenByKriterien_03_03Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindSteuerobjektAbgabenByKriterienResp0303 findAbgabenByKriterien0303(
        @WebParam(name = "request", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindAbgabenByKriterienRequest0300 request
    );

    // Opens the _03_04 group. It reuses FindPersonenByKriterienRequest0223 under the element name
    // kriterien and returns the new FindPersonenByKriterienResponse0304, which the Lieferanten and
    // Kunden operations of this group also return.
    @WebMethod(operationName = "FindPersonenByKriterien_03_04", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_04/FindPersonenByKriterien_03_04")
    @RequestWrapper(localName = "FindPersonenByKriterien_03_04", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindPersonenByKriterien0304")
    @ResponseWrapper(localName = "FindPersonenByKriterien_03_04Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindPersonenByKriterien0304Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_04/FindPersonenByKriterien_03_04", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_04/FindPersonenByKriterien_03_04Response")
    @WebResult(name = "FindPersonenByKriterien_03_04Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindPersonenByKriterienResponse0304 findPersonenByKriterien0304(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindPersonenByKriterienRequest0223 kriterien
    );

    // Same signature as findPersonenByKriterien0304. The _03_04 wrapper elements and action URIs
    // are what route the request to the Lieferanten operation.
    @WebMethod(operationName = "FindLieferantenByKriterien_03_04", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_04/FindLieferantenByKriterien_03_04")
    @RequestWrapper(localName = "FindLieferantenByKriterien_03_04", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindLieferantenByKriterien0304")
    @ResponseWrapper(localName = "FindLieferantenByKriterien_03_04Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindLieferantenByKriterien0304Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_04/FindLieferantenByKriterien_03_04", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_04/FindLieferantenByKriterien_03_04Response")
    @WebResult(name = "FindLieferantenByKriterien_03_04Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindPersonenByKriterienResponse0304 findLieferantenByKriterien0304(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindPersonenByKriterienRequest0223 kriterien
    );

    // Third _03_04 person-style operation. It shares its request bean with the _02_23 group and
    // its response bean with the two operations above.
    @WebMethod(operationName = "FindKundenByKriterien_03_04", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_04/FindKundenByKriterien_03_04")
    @RequestWrapper(localName = "FindKundenByKriterien_03_04", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindKundenByKriterien0304")
    @ResponseWrapper(localName = "FindKundenByKriterien_03_04Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindKundenByKriterien0304Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_04/FindKundenByKriterien_03_04", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_04/FindKundenByKriterien_03_04Response")
    @WebResult(name = "FindKundenByKriterien_03_04Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindPersonenByKriterienResponse0304 findKundenByKriterien0304(
        @WebParam(name = "kriterien", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindPersonenByKriterienRequest0223 kriterien
    );

    // Fourth operation to send FindGraeberByKriterienRequest0202, here under the element name
    // request as in _03_03. It returns FindGraeberByKriterienResp0304, which no other method
    // returns.
    @WebMethod(operationName = "FindGraeberByKriterien_03_04", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_04/FindGraeberByKriterien_03_04")
    @RequestWrapper(localName = "FindGraeberByKriterien_03_04", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindGraeberByKriterien0304")
    @ResponseWrapper(localName = "FindGraeberByKriterien_03_04Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindGraeberByKriterien0304Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_04/FindGraeberByKriterien_03_04", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_04/FindGraeberByKriterien_03_04Response")
    @WebResult(name = "FindGraeberByKriterien_03_04Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindGraeberByKriterienResp0304 findGraeberByKriterien0304(
        @WebParam(name = "request", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindGraeberByKriterienRequest0202 request
    );

    // Reuses FindSteuerobjekteByKriterienRequest0303 from _03_03. It returns
    // FindSteuerobjektAbgabenByKriterienResp0304, the response class it shares with
    // findAbgabenByKriterien0304.
    @WebMethod(operationName = "FindSteuerobjekteByKriterien_03_04", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_04/FindSteuerobjekteByKriterien_03_04")
    @RequestWrapper(localName = "FindSteuerobjekteByKriterien_03_04", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindSteuerobjekteByKriterien0304")
    @ResponseWrapper(localName = "FindSteuerobjekteByKriterien_03_04Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindSteuerobjekteByKriterien0304Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_04/FindSteuerobjekteByKriterien_03_04", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_04/FindSteuerobjekteByKriterien_03_04Response")
    @WebResult(name = "FindSteuerobjekteByKriterien_03_04Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindSteuerobjektAbgabenByKriterienResp0304 findSteuerobjekteByKriterien0304(
        @WebParam(name = "request", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindSteuerobjekteByKriterienRequest0303 request
    );

    // Last operation in the interface and the fourth to send FindAbgabenByKriterienRequest0300,
    // alongside the _03_00, _03_01 and _03_03 Abgaben operations. The reply is read from
    // FindAbgabenByKriterien_03_04Result into the _03_04 response class shared with
    // findSteuerobjekteByKriterien0304.
    @WebMethod(operationName = "FindAbgabenByKriterien_03_04", action = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_04/FindAbgabenByKriterien_03_04")
    @RequestWrapper(localName = "FindAbgabenByKriterien_03_04", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindAbgabenByKriterien0304")
    @ResponseWrapper(localName = "FindAbgabenByKriterien_03_04Response", targetNamespace = "http://www.k-5.at/publicservices/search", className = "com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindAbgabenByKriterien0304Response")
    @Action(input = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_04/FindAbgabenByKriterien_03_04", output = "http://www.k-5.at/publicservices/search/SearchServiceContract_03_04/FindAbgabenByKriterien_03_04Response")
    @WebResult(name = "FindAbgabenByKriterien_03_04Result", targetNamespace = "http://www.k-5.at/publicservices/search")
    public FindSteuerobjektAbgabenByKriterienResp0304 findAbgabenByKriterien0304(
        @WebParam(name = "request", targetNamespace = "http://www.k-5.at/publicservices/search")
        FindAbgabenByKriterienRequest0300 request
    );
}
