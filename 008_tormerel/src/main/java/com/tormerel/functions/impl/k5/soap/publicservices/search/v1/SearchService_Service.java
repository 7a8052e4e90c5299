/*
 * Builds JAX-WS client proxies for the search service. A static block parses the built-in WSDL
 * location once. The no-URL constructors use that location and throw the stored exception if
 * parsing failed; the others take a caller's URL and, optionally, a service name. The port getters
 * return SearchService proxies for the HTTP or HTTPS binding, with or without extra
 * WebServiceFeatures.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

/**
 * The service name and namespace here must match the service element in the WSDL for the runtime
 * to resolve ports.
 */
@WebServiceClient(name = "SearchService", targetNamespace = "http://www.k-5.at/publicservices/search", wsdlLocation = "file:/C:/wO-Release-MGMT/WebOffice_Codebase/Mastercodebase/application_server/src/main/resources/xjc/schemas/soap/k5/k5_search_service_v1_17.wsdl")
public class SearchService_Service
    extends Service
{

    private final static URL WSDLLOCATION;
    private final static WebServiceException WSDLEXCEPTION;
    /**
     * Passed by the default constructors; the runtime looks up this service in the loaded WSDL.
     */
    private final static QName SEARCHSERVICE_QNAME = new QName("http://www.k-5.at/publicservices/search", "SearchService");

    static {
        // Locals let both static finals be assigned exactly once, whether the URL parses or not.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/C:/wO-Release-MGMT/WebOffice_Codebase/Mastercodebase/application_server/src/main/resources/xjc/schemas/soap/k5/k5_search_service_v1_17.wsdl");
        } catch (MalformedURLException ex) {
            // Storing the failure instead of throwing keeps class initialisation from failing, so
            // the constructors that take an explicit URL still work.
            e = new WebServiceException(ex);
        }
        WSDLLOCATION = url;
        WSDLEXCEPTION = e;
    }

    /**
     * The JAX-WS runtime reads the WSDL from the built-in location during construction.
     */
    public SearchService_Service() {
        super(__getWsdlLocation(), SEARCHSERVICE_QNAME);
    }

    public SearchService_Service(WebServiceFeature... features) {
        super(__getWsdlLocation(), SEARCHSERVICE_QNAME, features);
    }

    /**
     * Lets callers point at a WSDL they can reach; the built-in location is not consulted.
     */
    public SearchService_Service(URL wsdlLocation) {
        super(wsdlLocation, SEARCHSERVICE_QNAME);
    }

    public SearchService_Service(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SEARCHSERVICE_QNAME, features);
    }

    public SearchService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public SearchService_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns SearchService
     */
    @WebEndpoint(name = "BasicHttpBinding_SearchService")
    public SearchService getBasicHttpBindingSearchService() {
        // The port QName selects the binding and endpoint address defined in the WSDL; a name
        // missing there makes getPort fail.
        return super.getPort(new QName("http://www.k-5.at/publicservices/search", "BasicHttpBinding_SearchService"), SearchService.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns SearchService
     */
    @WebEndpoint(name = "BasicHttpBinding_SearchService")
    public SearchService getBasicHttpBindingSearchService(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.k-5.at/publicservices/search", "BasicHttpBinding_SearchService"), SearchService.class, features);
    }

    /**
     * 
     * @return
     *     returns SearchService
     */
    @WebEndpoint(name = "BasicHttpsBinding_SearchService")
    public SearchService getBasicHttpsBindingSearchService() {
        // Same as the HTTP getter, but it selects the HTTPS binding and its endpoint from the
        // WSDL.
        return super.getPort(new QName("http://www.k-5.at/publicservices/search", "BasicHttpsBinding_SearchService"), SearchService.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns SearchService
     */
    @WebEndpoint(name = "BasicHttpsBinding_SearchService")
    public SearchService getBasicHttpsBindingSearchService(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.k-5.at/publicservices/search", "BasicHttpsBinding_SearchService"), SearchService.class, features);
    }

    /**
     * Throws the stored exception on every call if the built-in URL could not be parsed.
     */
    private static URL __getWsdlLocation() {
        if (SearchService_Service.WSDLEXCEPTION!= null) {
            throw SearchService_Service.WSDLEXCEPTION;
        }
        return SearchService_Service.WSDLLOCATION;
    }

}
