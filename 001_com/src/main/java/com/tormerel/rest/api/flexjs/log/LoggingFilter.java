package com.tormerel.rest.api.flexjs.log;

import com.tormerel.core.util.logging.Logs;

import java.io.IOException;
import java.util.logging.Filter;
import java.util.logging.LogRecord;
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

/**
 * This class is used to filter requests and responses and log the results along with response data
 * returned to the caller.
 */
@Provider
@Priority(1)
public class LoggingFilter implements ContainerRequestFilter, ContainerResponseFilter {

    /** Retrieves the log4j logger used to trace rest requests and responses */
    private static final org.apache.log4j.Logger logger = Logs.NET;

    /** Retrieves the jersey web component logger used to filter out unwanted messages */
    private static java.util.logging.Logger webComponentLogger = Logger.getLogger(WebComponent.class.getName());

    /** Retrieves the jersey errors debug logger used to filter out unwanted messages */
    private static java.util.logging.Logger errorsLogger = Logger.getLogger(Errors.class.getName());

    /**
     * Each instance replaces the filters on the shared static java.util.logging loggers. Any
     * filter set on them elsewhere is overwritten.
     */
    public LoggingFilter() {
        installFilters();
    }

    /*********************************************
     * {@inheritDoc} *
     * @see javax.ws.rs.container.ContainerResponseFilter#filter(javax.ws.rs
     * .container.ContainerRequestContext,
     * javax.ws.rs.container.ContainerResponseContext) *
     *********************************************/
    @Override
    public void filter(ContainerRequestContext request, ContainerResponseContext response) throws IOException {
        // The request is logged again with the response, so each request shows up twice in the
        // trace.
        logRequest(request);
        logResponse(response);
    }

    /*********************************************
     * {@inheritDoc} *
     * @see
     * javax.ws.rs.container.ContainerRequestFilter#filter(javax.ws.rs.container
     * .ContainerRequestContext) *
     *********************************************/
    @Override
    public void filter(ContainerRequestContext request) throws IOException {
        logRequest(request);
    }

    /********************************************
     * Logs the rest request information *
     * @param context the provided rest request *
     ********************************************/
    private static void logRequest(ContainerRequestContext context) {
        // Every line ends with the platform line separator through %n.
        StringBuilder sb = new StringBuilder(String.format("REST request ::%n"));
        sb.append(String.format("method: %s%n", context.getMethod()));
        // MapUtils.toProperties copies into a Properties, which is a Hashtable, so entries print
        // in no fixed order. Each header value is its list of values, for example "[a, b]".
        MapUtils.toProperties(context.getHeaders())
            .forEach((k, v) -> sb.append(String.format("header: %s :: %s%n", k, v)));
        MapUtils.toProperties(context.getCookies())
            .forEach((k, v) -> sb.append(String.format("cookie: %s :: %s%n", k, v)));
        sb.append(String.format("path: %s%n", context.getUriInfo().getPath()));
        sb.append(String.format("uri: %s%n", context.getUriInfo().getRequestUri()));
        // Path parameters share the "path:" prefix with the path line above and differ only by the
        // " :: " separator.
        MapUtils.toProperties(context.getUriInfo().getPathParameters())
            .forEach((k, v) -> sb.append(String.format("path: %s :: %s%n", k, v)));
        MapUtils.toProperties(context.getUriInfo().getQueryParameters())
            .forEach((k, v) -> sb.append(String.format("query: %s :: %s%n", k, v)));
        logger.trace(sb.toString());
    }

    /*********************************************
     * Logs the response from the server after a *
     * request was initiated *
     * @param context the generated response *
     *********************************************/
    private static void logResponse(ContainerResponseContext context) {
        StringBuilder sb = new StringBuilder(String.format("REST response ::%n"));
        sb.append(String.format("mediatype: %s%n", context.getMediaType()));
        sb.append(String.format("status: %s%n", context.getStatus()));
        sb.append(String.format("status information: %s%n", context.getStatusInfo()));
        MapUtils.toProperties(context.getHeaders())
            .forEach((k, v) -> sb.append(String.format("header: %s :: %s%n", k, v)));
        MapUtils.toProperties(context.getCookies())
            .forEach((k, v) -> sb.append(String.format("cookie: %s :: %s%n", k, v)));
        // The entity goes through its toString; with no entity this prints "null".
        sb.append("entity: " + context.getEntity());
        logger.trace(sb.toString());
    }

    /********************************************
     * Installs the filters for loggers that are *
     * generating unwanted messages *
     ********************************************/
    private static void installFilters() {
        // suppresses the jersey messages about @FormParam resource methods
        webComponentLogger.setFilter(new Filter() {
            @Override
            public boolean isLoggable(LogRecord record) {
                boolean isLoggable = true;
                // Matches the raw message text. If Jersey rewords the message, these records are
                // no longer suppressed.
                if (record.getMessage().contains("Only resource methods using @FormParam")) {
                    isLoggable = false;
                }
                return isLoggable;
            }
        });
        // Same approach for the Errors logger: only records with the matching phrase are dropped.
        errorsLogger.setFilter(new Filter() {
            @Override
            public boolean isLoggable(LogRecord record) {
                boolean isLoggable = true;
                // suppresses the jersey messages about empty path annotations
                if (record.getMessage().contains("contains empty path annotation")) {
                    isLoggable = false;
                }
                return isLoggable;
            }
        });
    }

}
