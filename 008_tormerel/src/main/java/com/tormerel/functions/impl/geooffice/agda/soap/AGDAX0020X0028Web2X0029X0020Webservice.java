/*
 * Implements a JAX-WS client for a SOAP service on top of jakarta.xml.ws.Service. A static
 * initializer turns a fixed file URL into WSDL_LOCATION; if the URL is malformed, it stores a
 * WebServiceException instead of failing class loading. The constructors without a URL read the
 * location through __getWsdlLocation, which rethrows that stored exception, while the other
 * constructors take a caller-supplied WSDL URL and, optionally, a service name. The getters ask
 * the base Service for typed proxies of four ports: Soap and Soap12 share one interface, plus one
 * HttpGet and one HttpPost port, each optionally configured with WebServiceFeature values.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

/**
 * The wsdlLocation here repeats the string parsed in the static block, so changing one without the
 * other makes the annotation and the default constructors point to different files.
 */
@WebServiceClient(name = "AGDA_x0020__x0028_Web2_x0029__x0020_Webservice",
        targetNamespace = "http://www.myagda1.at/",
        wsdlLocation = "file:/C:/wO-Release-MGMT/WebOffice_Codebase/Mastercodebase/application_server/src/main/resources/xjc/schemas/soap/agda/SoapService1.asmx.wsdl")
public class AGDAX0020X0028Web2X0029X0020Webservice
        extends Service {

    /**
     * Exactly one of WSDL_LOCATION and WSDL_EXCEPTION is non-null after the static block: the URL
     * on success, the exception on a malformed string.
     */
    private static final URL WSDL_LOCATION;

    private static final WebServiceException WSDL_EXCEPTION;

    /**
     * Used by every constructor except the two that take their own QName.
     */
    private static final QName SERVICE_NAME = new QName("http://www.myagda1.at/", "AGDA_x0020__x0028_Web2_x0029__x0020_Webservice");

    static {
        // The values are held in locals and assigned once at the end, because each static final
        // field must be definitely assigned exactly once, whichever branch runs.
        URL url = null;
        WebServiceException e = null;
        try {
            // new URL only checks the syntax and does not open the file; a missing file surfaces
            // only when a constructor hands the URL to Service.
            url = new URL("file:/C:/wO-Release-MGMT/WebOffice_Codebase/Mastercodebase/application_server/src/main/resources/xjc/schemas/soap/agda/SoapService1.asmx.wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        WSDL_LOCATION = url;
        WSDL_EXCEPTION = e;
    }

    /**
     * Uses the built-in location, so it throws the stored WebServiceException whenever the static
     * URL failed to parse.
     */
    public AGDAX0020X0028Web2X0029X0020Webservice() {
        super(__getWsdlLocation(), SERVICE_NAME);
    }

    public AGDAX0020X0028Web2X0029X0020Webservice(WebServiceFeature... features) {
        super(__getWsdlLocation(), SERVICE_NAME, features);
    }

    /**
     * Bypasses the built-in location entirely, so it still works when WSDL_EXCEPTION is set.
     */
    public AGDAX0020X0028Web2X0029X0020Webservice(URL wsdlLocation) {
        super(wsdlLocation, SERVICE_NAME);
    }

    public AGDAX0020X0028Web2X0029X0020Webservice(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SERVICE_NAME, features);
    }

    /**
     * Lets callers replace both the WSDL and the service name; SERVICE_NAME is not used on this
     * path.
     */
    public AGDAX0020X0028Web2X0029X0020Webservice(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public AGDAX0020X0028Web2X0029X0020Webservice(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * @return returns AGDAX0020X0028Web2X0029X0020WebserviceSoap
     */
    @WebEndpoint(name = "AGDA_x0020__x0028_Web2_x0029__x0020_WebserviceSoap")
    public AGDAX0020X0028Web2X0029X0020WebserviceSoap getAGDAX0020X0028Web2X0029X0020WebserviceSoap() {
        // Each call builds a fresh QName and asks the base Service for a new proxy; the Soap and
        // Soap12 getters return the same interface and differ only in the port name.
        return super.getPort(new QName("http://www.myagda1.at/", "AGDA_x0020__x0028_Web2_x0029__x0020_WebserviceSoap"), AGDAX0020X0028Web2X0029X0020WebserviceSoap.class);
    }

    /**
     *
     * @param features
     *     A list of {@link WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return returns AGDAX0020X0028Web2X0029X0020WebserviceSoap
     */
    @WebEndpoint(name = "AGDA_x0020__x0028_Web2_x0029__x0020_WebserviceSoap")
    public AGDAX0020X0028Web2X0029X0020WebserviceSoap getAGDAX0020X0028Web2X0029X0020WebserviceSoap(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.myagda1.at/", "AGDA_x0020__x0028_Web2_x0029__x0020_WebserviceSoap"), AGDAX0020X0028Web2X0029X0020WebserviceSoap.class, features);
    }

    /**
     * @return returns AGDAX0020X0028Web2X0029X0020WebserviceSoap
     */
    @WebEndpoint(name = "AGDA_x0020__x0028_Web2_x0029__x0020_WebserviceSoap12")
    public AGDAX0020X0028Web2X0029X0020WebserviceSoap getAGDAX0020X0028Web2X0029X0020WebserviceSoap12() {
        // Same interface as the Soap getter, bound to the Soap12 port name instead.
        return super.getPort(new QName("http://www.myagda1.at/", "AGDA_x0020__x0028_Web2_x0029__x0020_WebserviceSoap12"), AGDAX0020X0028Web2X0029X0020WebserviceSoap.class);
    }

    /**
     *
     * @param features
     *     A list of {@link WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return returns AGDAX0020X0028Web2X0029X0020WebserviceSoap
     */
    @WebEndpoint(name = "AGDA_x0020__x0028_Web2_x0029__x0020_WebserviceSoap12")
    public AGDAX0020X0028Web2X0029X0020WebserviceSoap getAGDAX0020X0028Web2X0029X0020WebserviceSoap12(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.myagda1.at/", "AGDA_x0020__x0028_Web2_x0029__x0020_WebserviceSoap12"), AGDAX0020X0028Web2X0029X0020WebserviceSoap.class, features);
    }

    /**
     * @return returns AGDAX0020X0028Web2X0029X0020WebserviceHttpGet
     */
    @WebEndpoint(name = "AGDA_x0020__x0028_Web2_x0029__x0020_WebserviceHttpGet")
    public AGDAX0020X0028Web2X0029X0020WebserviceHttpGet getAGDAX0020X0028Web2X0029X0020WebserviceHttpGet() {
        // Returns the HttpGet interface, a different proxy type from the two Soap getters.
        return super.getPort(new QName("http://www.myagda1.at/", "AGDA_x0020__x0028_Web2_x0029__x0020_WebserviceHttpGet"), AGDAX0020X0028Web2X0029X0020WebserviceHttpGet.class);
    }

    /**
     *
     * @param features
     *     A list of {@link WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return returns AGDAX0020X0028Web2X0029X0020WebserviceHttpGet
     */
    @WebEndpoint(name = "AGDA_x0020__x0028_Web2_x0029__x0020_WebserviceHttpGet")
    public AGDAX0020X0028Web2X0029X0020WebserviceHttpGet getAGDAX0020X0028Web2X0029X0020WebserviceHttpGet(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.myagda1.at/", "AGDA_x0020__x0028_Web2_x0029__x0020_WebserviceHttpGet"), AGDAX0020X0028Web2X0029X0020WebserviceHttpGet.class, features);
    }

    /**
     * @return returns AGDAX0020X0028Web2X0029X0020WebserviceHttpPost
     */
    @WebEndpoint(name = "AGDA_x0020__x0028_Web2_x0029__x0020_WebserviceHttpPost")
    public AGDAX0020X0028Web2X0029X0020WebserviceHttpPost getAGDAX0020X0028Web2X0029X0020WebserviceHttpPost() {
        // Returns the HttpPost interface for its own port name.
        return super.getPort(new QName("http://www.myagda1.at/", "AGDA_x0020__x0028_Web2_x0029__x0020_WebserviceHttpPost"), AGDAX0020X0028Web2X0029X0020WebserviceHttpPost.class);
    }

    /**
     *
     * @param features
     *     A list of {@link WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return returns AGDAX0020X0028Web2X0029X0020WebserviceHttpPost
     */
    @WebEndpoint(name = "AGDA_x0020__x0028_Web2_x0029__x0020_WebserviceHttpPost")
    public AGDAX0020X0028Web2X0029X0020WebserviceHttpPost getAGDAX0020X0028Web2X0029X0020WebserviceHttpPost(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.myagda1.at/", "AGDA_x0020__x0028_Web2_x0029__x0020_WebserviceHttpPost"), AGDAX0020X0028Web2X0029X0020WebserviceHttpPost.class, features);
    }

    /**
     * It runs as a super argument, before Service is built, so a malformed static URL makes each
     * call of the no-URL constructors throw the same stored exception instance.
     */
    private static URL __getWsdlLocation() {
        if (WSDL_EXCEPTION!= null) {
            throw WSDL_EXCEPTION;
        }
        return WSDL_LOCATION;
    }

}
