/*
 * Creates SOAP client ports from a WSDL bundled on the classpath and redirects each port to the
 * given endpoint address. The deployed service location therefore comes from ServiceConfig rather
 * than from the WSDL.
 */
package com.tormerel.functions.impl.geooffice.agda.request;

import com.tormerel.functions.impl.geooffice.agda.soap.AGDAX0020X0028Web2X0029X0020Webservice;
import com.tormerel.functions.impl.geooffice.agda.soap.AGDAX0020X0028Web2X0029X0020WebserviceSoap;

import jakarta.xml.ws.BindingProvider;

import java.net.URL;

final class SoapPortFactory {
    /**
     * Resolved once, when the class is loaded. If the resource is absent, getResource returns null
     * and that null is what gets passed to the service constructor.
     */
    private static final URL WSDL_URL = AGDAX0020X0028Web2X0029X0020Webservice.class
            .getResource("/configuration/schemas/soap/agda/SoapService1.asmx.wsdl");

    private SoapPortFactory() {
    }

    static AGDAX0020X0028Web2X0029X0020WebserviceSoap createPort(final String endpointUrl) {
        // A new service object and port are created per call, so ports are never shared between
        // calls.
        final AGDAX0020X0028Web2X0029X0020WebserviceSoap port = new AGDAX0020X0028Web2X0029X0020Webservice(WSDL_URL)
                .getAGDAX0020X0028Web2X0029X0020WebserviceSoap();

        // the bundled WSDL is only a template; calls go to the configured endpoint
        ((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, endpointUrl);

        return port;
    }
}
