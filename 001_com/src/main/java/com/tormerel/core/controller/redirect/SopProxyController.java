/*
 * Proxies an incoming request to a target system, optionally trying several HTTP methods in turn,
 * and writes back the body of the first response that qualifies. The methods come from an internal
 * attribute or a parameter as a ';'-separated list, with POST as the default. When several methods
 * are given, an expected response type is required. A response qualifies when it is non-null and,
 * if a type was requested, its MIME type name equals that type. If no response qualifies, nothing
 * is written.
 */
package com.tormerel.core.controller.redirect;

import com.tormerel.core.controller.BaseController;
import com.tormerel.core.controller.EInternalRequestAttribute;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.modelandview.ViewResult;
import com.tormerel.core.util.http.servlet.HttpParam;
import com.tormerel.core.util.http.servlet.HttpResponseOperations;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.UrlCommunicator;
import com.tormerel.core.util.net.connector.UrlUtils;
import com.tormerel.core.util.net.parse.RequestMethod;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.AnyResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.ServletOutputStream;

import org.apache.commons.lang3.StringUtils;

/**
 * Returns null on every path. Any output goes straight to the servlet response stream.
 */
public class SopProxyController extends BaseController {

    @Override
    public ViewResult processRequest(IHttpRequestWrapper request, HttpResponseOperations response) throws IOException {
        List<String> redirectMethods = getRedirectMethods(request);
        String expectedResponseType = getExpectedResponseType(request);

        // Without an expected type there is no way to choose among several responses. The call is
        // therefore dropped with only a warning and an empty response.
        if (redirectMethods.size() > 1 && StringUtils.isBlank(expectedResponseType)) {
            final String errorMessage = "More then one request Method was sent to the Proxy but no expected response "
                    + "type was defined!";
            Logs.CONTROLLER.warn(errorMessage);
            return null;
        }

        sendFirstMatchingResponse(request, response, redirectMethods, expectedResponseType);
        return null;
    }

    private static void sendFirstMatchingResponse(IHttpRequestWrapper request, HttpResponseOperations response,
            List<String> redirectMethods, String expectedResponseType) throws IOException {

        for (String rmString : redirectMethods) {
            // Entries that cannot be parsed are logged and skipped, so 'GET;FOO' still tries GET.
            RequestMethod redirectMethod = RequestMethod.parse(rmString);
            if (redirectMethod == null) {
                final String errorMessage = "The requestMethod: " + rmString + " could not be parsed! The call has an "
                        + "illegal value in the 'redirect_method' parameter.";
                Logs.CONTROLLER.warn(errorMessage);
                continue;
            }

            /*
             * Create a new redirectRequest from the original request using the given redirect method.
             * 
             * This redirectRequest will be send to the redirect target URL and the http response (AnyReposnse) 
             * which we get from the call will be send by THIS call to the caller.
             */
            RedirectRequest redirectRequest = new RedirectRequestContext(request.getServletRequest(),
                    redirectMethod);
            // Each method sends a separate request to the target, so 'GET;POST' reaches it twice
            // when the first answer does not qualify.
            AnyResponse httpResponse = (AnyResponse) UrlCommunicator.execute(redirectRequest, AUrlResponse.RESPONSE_TYPE.ANY);

            // The comparison uses the MimeType name with case-sensitive equals, not the header
            // string. A response without a MIME type qualifies only when no type was expected. The
            // first qualifying response is written, and the loop stops there.
            if (httpResponse != null && (StringUtils.isBlank(expectedResponseType)
                    || (httpResponse.getMimeType() != null
                            && expectedResponseType.equals(httpResponse.getMimeType().name())))) {
                writeResponse(response, httpResponse);
                break;
            }
        }
    }

    private static String getExpectedResponseType(IHttpRequestWrapper request) {
        HttpParam param = request.getParameter(PARAM.expected_response_type);
        // Requires a parameter with a non-blank name. Its value is returned as is and may be
        // blank, which then counts as no expected type.
        if (param != null && StringUtils.isNotBlank(param.getName())) {
            return param.getValue();
        }

        return null;
    }

    private static List<String> getRedirectMethods(IHttpRequestWrapper request) {
        List<String> redirectMethods = new ArrayList<>();
        String redirectMethod = request.getAttributeValue(EInternalRequestAttribute.redirect_method);
        // The internal attribute takes precedence. The request parameter is consulted only when
        // the attribute is blank.
        if (StringUtils.isBlank(redirectMethod)) {
            redirectMethod = request.getParameterValue(PARAM.redirect_method);
        }

        if (StringUtils.isNotBlank(redirectMethod)) {
            // Example: 'GET;POST' yields GET then POST, tried in that order. The entries are not
            // trimmed before parsing.
            redirectMethods.addAll(Arrays.asList(redirectMethod.split(";")));
        } else {
            redirectMethods.add(RequestMethod.POST.name());
        }

        return redirectMethods;
    }

    private static void writeResponse(HttpResponseOperations response, AnyResponse httpResponse)
            throws IOException {
        byte[] originalResponseBytes = httpResponse.getContent().getBytes();
        final InputStream byteStream = new ByteArrayInputStream(originalResponseBytes);
        // The servlet output stream is closed by try-with-resources once the full body has been
        // written.
        try (final InputStream data = byteStream;
                final ServletOutputStream out = response.getResponse().getOutputStream()) {

            out.write(UrlUtils.readAllBytes(data, originalResponseBytes.length).getBytes());
        }
    }

}
