/*
 * Wraps a parsed DOM reply from an OGC service so callers can read its version attribute, check
 * whether the root element is an exception report, and turn such a report into an
 * OgcServerException. getServiceException first calls isServiceException, then builds a multi-line
 * message from each child element's code and locator attributes and its text. It then appends the
 * request method, the password-masked URL and, for POST requests, the request body. The service
 * name given to the constructor only labels that message.
 */
package com.tormerel.functions.geoserver.ogc.request;

import com.tormerel.core.authorization.credentials.PasswordMasker;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.parse.HttpRequest;
import com.tormerel.core.util.net.parse.RequestMethod;
import com.tormerel.core.util.net.response.DomResponse;
import com.tormerel.core.util.net.response.ResponseCode;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Element;

/**
 * D.h. der parsed XML-Response wird hier verarbeitet und bei Bekanntheit ein
 * Versionshinweis zurückgeliefert
 **/
public class ServiceExceptionResponse extends DomResponse {

    /**
     * Root names matched case-insensitively by isServiceException; a reply whose root has any of
     * these names counts as an exception report.
     */
    private static final String[] exceptionRootNames = new String[] { "ServiceExceptionReport", "ServiceException", "ExceptionReport" };

    private static final String versionKey = "version";
    private static final String locatorKey = "locator";
    private static final String codeKey = "code";

    /**
     * The OGC service name
     **/
    private final String serviceName;

    public ServiceExceptionResponse(ResponseCode responseCode, DomResponse response, final String name) {
        super(responseCode, response);
        serviceName = name;
    }

    /**
     * @return the version attribute of the response, <code>null</code> if it
     *         is blank
     **/
    public VersionNumberMisc getVersion() {

        // A null, empty or whitespace-only version never reaches the parser and yields null, so
        // callers must null-check before comparing versions.
        final String version = getAttribute3(versionKey);

        if (StringUtils.isNotBlank(version)) {
            return VersionNumberMisc.parse(version);
        }

        return null;
    }

    /**
     * @return <code>true</code> if the server has responded an exception
     **/
    public boolean isServiceException() {
        // A null root name matches no entry, because equalsIgnoreCase returns false for null, so
        // the result is then false.
        final String name = getRootName();

        for (String root : exceptionRootNames) {
            if (root.equalsIgnoreCase(name)) {
                return true;
            }
        }

        return false;
    }

    /**
     * @return The exception part of the OGC response - NULL if no exception was
     *         reported
     **/
    public OgcServerException getServiceException() {
        if (!isServiceException()) {
            return null;
        }

        final StringBuilder sb = new StringBuilder(String.format("The following Exceptions are reported from the OGC Service '%s' :: (root: %s)%n", serviceName, getRootName()));
        final List<Element> allExceptions = getChildElements(getRootElement());

        // A report root without child elements would otherwise add nothing after the header, so
        // the raw XML text is appended instead.
        if (CollectionUtils.isEmpty(allExceptions)) {
            sb.append(String.format("%s%n", getXmlText()));
        }

        for (Element exception : allExceptions) {

            final String code = getAttributeValue(exception, codeKey);
            final String locator = getAttributeValue(exception, locatorKey);

            // A missing or blank code or locator is written as n/a, so each exception element
            // always adds both lines.
            sb.append(String.format("%s: %s%n", codeKey, StringUtils.isBlank(code) ? "n/a" : code));
            sb.append(String.format("%s: %s%n", locatorKey, StringUtils.isBlank(locator) ? "n/a" : locator));

            String error = getTextOrCdata(exception);

            // When the exception element has no direct text, the text or CDATA of its first child
            // element is used; any further children are ignored.
            if (StringUtils.isBlank(error)) {
                final List<Element> exceptionTexts = getChildElements(exception);
                if (CollectionUtils.isNotEmpty(exceptionTexts)) {
                    error = getTextOrCdata(exceptionTexts.get(0));
                }
            }

            sb.append(String.format("description: %s", StringUtils.isBlank(error) ? "n/a" : error));
        }

        final HttpRequest request = getContext();
        final RequestMethod requestMethod = request.getRequestMethod();

        // Passwords in the URL are masked before it enters the message.
        sb.append(String.format("%n%n%s Request :: %s", requestMethod, PasswordMasker.maskPasswords(request.getUrlWorker()
                                                                                                                 .getUrl())));
        try {
            if (requestMethod == RequestMethod.POST) {

                // The body is appended directly after the URL with no separator and is decoded as
                // UTF-8.
                sb.append(new String(request.getPostBody()
                                            .getBytes(),
                        TextEncoding.UTF_8.getCharsetName()));
            }
        } catch (Exception e) {
            // A failure while reading the body is logged and swallowed, so the exception is still
            // returned, just without the body.
            ThrowableUtil.create("Can not log the request content", e, LOG_ERROR_CODE.FAILOVER)
                         .log();
        }

        return new OgcServerException(sb.toString());
    }
}
