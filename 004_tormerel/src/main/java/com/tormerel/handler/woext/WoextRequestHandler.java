package com.tormerel.handler.woext;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.ssc.Type_Error_Woext;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext;
import com.tormerel.comm.util.EWoextResponseCode;
import com.tormerel.comm.xml.ENamespace;
import com.tormerel.handler.BaseHandler;
import com.tormerel.handler.ESoeProperty;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.util.XmlSocketRequest;
import com.tormerel.util.XmlSocketResponse;

/**
 * Superclass for request handlers using WoExt internal communication.
 */
public abstract class WoextRequestHandler extends BaseHandler {
    /**
     * Creates a new woext request handler.
     *
     * @param subrequest  request holding subrequest arguments
     * @param subresponse response for storing errors during processing in a comprehensible manner
     * @param context     context providing generic functionality to be used for processing,
     *                    will be updated for specific workspaces etc.
     */
    protected WoextRequestHandler(final Type_Subrequest_Woext subrequest, final Type_Subresponse_Woext subresponse,
                                  final ISoeContext context) {
        super(subrequest, subresponse, context);
    }

    /**
     * Extracts error from woext response.
     *
     * @param response (jaxb) response object to extract error from, if any
     * @return the error, if any, null otherwise
     */
    protected abstract Type_Error_Woext extractError(AJAXBBean response);

    /**
     * Retrieves the XML namespace to use for requests and responses.
     *
     * @return the namespace, never null
     */
    protected abstract ENamespace getNamespace();

    /**
     * Creates the request to send to the external woext component.
     *
     * @param ip        IP address of the machine running the component
     * @param port      port of the socket where the component is listening
     * @param arguments (JAXB) object to send to WO_EXT
     * @return the request when successful
     */
    protected XmlSocketRequest createRequest(final String ip, final int port, final Object arguments) {
        return new XmlSocketRequest(ip, port, arguments, getContext(), null);
    }

    /**
     * Sends the given arguments to the woext component and processes its response.
     *
     * @param subresponse the response to the subrequest
     * @param arguments   the (JAXB) object to send to WO_EXT
     * @return the response
     */
    protected final AJAXBBean sendRequest(final Type_Subresponse_Woext subresponse, final AJAXBBean arguments) {
        final String ip = getContext().getSoePropertyValue(ESoeProperty.COMIP);
        // A missing or non-numeric port property fails here, before the outer handler, with a
        // NumberFormatException.
        final int port = Integer.parseInt(getContext().getSoePropertyValue(ESoeProperty.COMPORT));
        try {
            getLog2().debug(ELogCategory.COM_32, "woExt request...");

            // attempt with proper woext namespace
            try {
                final XmlSocketRequest request1 = createRequest(ip, port, arguments);
                getLog2().debug(ELogCategory.COM_32, "processing WO_EXT request (with namespaces)...");
                final AJAXBBean withNamespaces =
                        (AJAXBBean) request1.process(getContext()).getRootResponse();
                final Type_Error_Woext withError = extractError(withNamespaces);
                if (withError == null) {
                    getLog2().debug(ELogCategory.COM_32, "woExt response received.");
                    return withNamespaces;
                }
                // informational and warning levels are not treated as failures
                if (withError.getLevel() != null) {
                    switch (withError.getLevel()) {
                        case INFO:
                        case WARN:
                            getLog2().debug(ELogCategory.COM_32, "woExt response received.");
                            final EWoextResponseCode respCode = EWoextResponseCode.get(withError.getError_Id());
                            // The issue detail is logged only for known response codes; either way
                            // the response counts as success.
                            if (respCode != null) {
                                getLog2().debug(ELogCategory.COM_32,
                                        String.format("woExt issue :: %s :: id: %s :: message: %s", withError.getLevel(), withError.getError_Id(), withError.getErrormsg()));
                            }
                            return withNamespaces;
                        default:
                            break;
                    }
                }
                // This error ID is accepted as success, and the error object is not recorded in
                // the subresponse.
                if ("EX1302".equals(withError.getError_Id())) {
                    return withNamespaces;
                }
                // The error field is chosen from the runtime class name of the subresponse.
                if (subresponse.getClass().getName().contains("Woext")) {
                    subresponse.setError_Woext(withError);
                } else {
                    subresponse.setError_Com32(withError);
                }

                final RuntimeException e = getContext().getUncheckedException(null,
                        ELogCode.ERROR_EXTERNAL_COMPONENT, String.format(
                                "error was discovered in response from WO_EXT component :: errorId: %s :: errorMsg: %s",
                                withError.getError_Id(), withError.getErrormsg()));
                getLog2().severe(ELogCategory.COM_32, e);
                // This throw is caught just below and starts the fallback attempt, so an error
                // reported by the component leads to a second request.
                throw e;

            } catch (final Exception e1) {
                try {
                    getLog2().debug(ELogCategory.COM_32,
                            "failed :: processing WO_EXT fallback request (without namespaces)...");
                    final XmlSocketRequest request2 = new XmlSocketRequest(ip, port, arguments, getContext(), getNamespace());
                    final AJAXBBean withoutNamespaces =
                            (AJAXBBean) request2.process(getContext()).getRootResponse();
                    final Type_Error_Woext withoutError = extractError(withoutNamespaces);
                    if (withoutError != null) {
                        final RuntimeException f = getContext().getUncheckedException(null,
                                ELogCode.ERROR_EXTERNAL_COMPONENT, String.format(
                                        "fallback :: error was discovered in response from WO_EXT component :: errorId: %s :: errorMsg: %s",
                                        withoutError.getError_Id(), withoutError.getErrormsg()));
                        getLog2().severe(ELogCategory.COM_32, f);
                        throw f;
                    }
                    // A successful fallback clears any error stored during the first attempt.
                    subresponse.setError_Woext(null);
                    getLog2().debug(ELogCategory.COM_32, "fallback :: WO_EXT response received.");
                    // ignore original exceptions, we got an alternative to succeed with
                    return withoutNamespaces;
                } catch (final Exception e2) {
                    getLog2().severe(ELogCategory.COM_32, e2);
                    // When the fallback also fails, its exception is only logged; the first
                    // attempt's exception is rethrown and wrapped below.
                    throw e1;
                }
            }
        } catch (final Exception e3) {
            // Every failure leaves this method as one external-component exception wrapping the
            // first cause.
            throw getContext().getUncheckedException(e3, ELogCode.ERROR_EXTERNAL_COMPONENT,
                    "failed to process WO_EXT request");
        }
    }
}
