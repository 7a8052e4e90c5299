/*
 * Base for single-use SOAP calls. It holds the ServiceConfig and creates a port for the configured
 * endpoint. It also wraps port invocations so a JAX-WS WebServiceException becomes a checked
 * RemoteException, and writes request and response XML to the debug log. Subclasses fill a request
 * bean, invoke the port through execute, pass bean and response to logExchange, and then check the
 * status.
 */
package com.tormerel.functions.impl.geooffice.agda.request;

import com.tormerel.core.security.auth.SensitiveDataMasker;
import com.tormerel.core.shared.support.XmlLogFormatter;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.geooffice.agda.core.ServiceConfig;
import com.tormerel.functions.impl.geooffice.agda.soap.AGDAX0020X0028Web2X0029X0020WebserviceSoap;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.ws.WebServiceException;

import java.io.StringWriter;
import java.rmi.RemoteException;
import java.util.function.Supplier;

public abstract class AbstractSoapCall implements SoapCall {
    private final ServiceConfig config;

    public AbstractSoapCall(final ServiceConfig config) {
        this.config = config;
    }

    @Override
    public ServiceConfig getConfig() {
        return this.config;
    }

    /**
     * Only WebServiceException is translated, keeping the original as the cause. Other runtime
     * exceptions from the supplier pass through unchanged.
     */
    protected static <T> T execute(final Supplier<T> supplier) throws RemoteException {
        try {
            return supplier.get();
        } catch (final WebServiceException ex) {
            throw new RemoteException(ex.getMessage(), ex);
        }
    }

    /**
     * Marshalling is costly, so it runs only when debug logging is enabled. The request object
     * holds the cleartext password, which is masked before it reaches this log output.
     */
    protected static void logExchange(final Object requestObject, final Object responseObject) {
        if (Logs.BRIDGE.isDebugEnabled()) {
            // The request XML passes through both masker methods one after the other before
            // formatting. The response XML is formatted directly.
            Logs.BRIDGE.debug(
                    "comm_app2agda :: request document ::" + System.lineSeparator() + "---------------------------------------------------------------------"
                            + System.lineSeparator() + XmlLogFormatter.formatRequest(SensitiveDataMasker.maskPasswortElement(SensitiveDataMasker.maskPasswordElement(marshal(requestObject)))) + System.lineSeparator()
                            + ":: response document ::" + System.lineSeparator() + "---------------------------------------------------------------------"
                            + System.lineSeparator() + XmlLogFormatter.formatResponse(marshal(responseObject)));
        }
    }

    /**
     * Builds a new JAXBContext for the object's runtime class on each call. If marshalling fails
     * with a JAXBException, it falls back to the object's toString, so logging does not propagate
     * that exception.
     */
    private static String marshal(final Object object) {
        try {
            final StringWriter writer = new StringWriter();
            final Marshaller m = JAXBContext.newInstance(object.getClass()).createMarshaller();
            m.marshal(object, writer);

            return writer.toString();
        } catch (final JAXBException ex) {
            return String.valueOf(object);
        }
    }

    @Override
    public AGDAX0020X0028Web2X0029X0020WebserviceSoap getPort() {
        // Creates a new port on every invocation, using the config's service URL as the endpoint.
        return SoapPortFactory.createPort(this.getConfig().getServiceUrl());
    }
}
