/*
 * Dumps REST request and response details at trace level to the Logs.NET log4j logger. It also
 * quietens two known Jersey warnings. Requests are logged in both the request phase and the
 * response phase, and the response filter adds status, headers, cookies and entity. Each log
 * method returns early when trace is off, so nothing is built otherwise. The constructor installs
 * java.util.logging filters on the static loggers for Jersey's WebComponent and Errors.
 */
package com.tormerel.rest.api.flexjs.log;

import com.tormerel.core.util.logging.Logs;

import java.io.IOException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.annotation.Priority;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.ext.Provider;

import org.apache.commons.collections.MapUtils;
import org.glassfish.jersey.internal.Errors;
import org.glassfish.jersey.servlet.WebComponent;

@Provider
@Priority(1) // top priority
public class LoggingFilter implements ContainerRequestFilter, ContainerResponseFilter {

    @SuppressWarnings("deprecation")
    private static final org.apache.log4j.Logger logger = Logs.NET;
    /**
     * Jersey logs through java.util.logging, so its messages are filtered here rather than through
     * log4j.
     */
    private static Logger webComponentLogger = Logger.getLogger(WebComponent.class.getName());
    private static Logger errorsLogger = Logger.getLogger(Errors.class.getName());

    public LoggingFilter() {
        // Each new instance sets the filters again on the shared static loggers, replacing
        // whatever filter they had before.
        configureFilters();
    }

    @Override
    public void filter(final ContainerRequestContext requestContext, final ContainerResponseContext responseContext) throws IOException {

        // The request is logged again here, so with trace on each request shows up twice: once
        // alone and once next to its response.
        logRequest(requestContext);
        logResponse(responseContext);
    }

    @Override
    public void filter(final ContainerRequestContext requestContext) throws IOException {
        logRequest(requestContext);
    }

    private static void logRequest(final ContainerRequestContext requestContext) {
        // Returning early skips all of the string formatting when trace is off.
        if (!logger.isTraceEnabled()) {
            return;
        }
        final StringBuilder builder = new StringBuilder(String.format("REST request ::%n"));
        builder.append(String.format("method: %s%n", requestContext.getMethod()));
        // The values copied into Properties are the header value lists, so a repeated header
        // prints as "[a, b]". Iteration follows hash order, not the order of the request.
        Properties headers = MapUtils.toProperties(requestContext.getHeaders());
        headers.forEach((k, v) -> builder.append(String.format("header: %s :: %s%n", k, v)));
        Properties cookies = MapUtils.toProperties(requestContext.getCookies());
        cookies.forEach((k, v) -> builder.append(String.format("cookie: %s :: %s%n", k, v)));
        builder.append(String.format("path: %s%n", requestContext.getUriInfo().getPath()));
        builder.append(String.format("uri: %s%n", requestContext.getUriInfo().getRequestUri()));
        Properties uriPathParams = MapUtils.toProperties(requestContext.getUriInfo().getPathParameters());
        // Path parameters use the same "path:" label as the raw path line above.
        uriPathParams.forEach((k, v) -> builder.append(String.format("path: %s :: %s%n", k, v)));
        Properties uriQueryParams = MapUtils.toProperties(requestContext.getUriInfo().getQueryParameters());
        uriQueryParams.forEach((k, v) -> builder.append(String.format("query: %s :: %s%n", k, v)));
        logger.trace(builder.toString());
    }

    private static void logResponse(final ContainerResponseContext responseContext) {
        if (!logger.isTraceEnabled()) {
            return;
        }

        final StringBuilder builder = new StringBuilder(String.format("REST response ::%n"));
        builder.append(String.format("mediatype: %s%n", responseContext.getMediaType()));
        builder.append(String.format("status: %s%n", responseContext.getStatus()));
        builder.append(String.format("status information: %s%n", responseContext.getStatusInfo()));
        Properties headers = MapUtils.toProperties(responseContext.getHeaders());
        headers.forEach((k, v) -> builder.append(String.format("header: %s :: %s%n", k, v)));
        Properties cookies = MapUtils.toProperties(responseContext.getCookies());
        cookies.forEach((k, v) -> builder.append(String.format("cookie: %s :: %s%n", k, v)));
        // The entity is printed through its toString, and this last line has no trailing newline.
        builder.append("entity: " + responseContext.getEntity());
        logger.trace(builder.toString());
    }

    private static void configureFilters() {
        // A filter that returns false drops the record, so any message containing these phrases is
        // suppressed and all others pass.
        webComponentLogger.setFilter(record -> !record.getMessage().contains("Only resource methods using @FormParam"));
        errorsLogger.setFilter(record -> !record.getMessage().contains("contains empty path annotation"));
    }
}
