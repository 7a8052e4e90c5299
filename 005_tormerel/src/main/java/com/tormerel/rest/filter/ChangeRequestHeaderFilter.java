package com.tormerel.rest.filter;

import com.tormerel.core.util.logging.Logs;
import com.tormerel.rest.api.flexjs.ChangeRequestHeaderFilterServiceProxy;

import java.util.Optional;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.PreMatching;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.Provider;

import org.apache.commons.lang3.StringUtils;

/**
 * A filter to change the type of response (DTO) depending on the HTTP headers.<br>
 * If the user sets the <tt>f</tt> parameter (either <tt>pjson</tt>, <tt>json</tt>, or <tt>xml</tt>), the <tt>Accept</tt> 
 * header is overwritten accordingly. This enables the REST client to send the <tt>f</tt> parameter instead of an <tt>application/json</tt> 
 * or <tt>application/xml</tt> HTTP header. The user of the REST API is permitted to set both parameters <tt>f</tt>
 * and <tt>Accept</tt>. In this case, the parameter <tt>f</tt> has precedence over the HTTP header.
 */
@Provider
@PreMatching
public class ChangeRequestHeaderFilter implements ContainerRequestFilter {

    private static final String FORMAT_PARAM = "f";
    private static final String JSON_FORMAT = "json";
    private static final String PJSON_FORMAT = "pjson";
    private static final String XML_FORMAT = "xml";

    /**
     * Requests whose path starts with services are handed to a separate proxy filter and skip the
     * f/Accept handling entirely.
     */
    @Override
    public void filter(final ContainerRequestContext cReq) {
        if (isServiceRequest(cReq)) {
            ChangeRequestHeaderFilterServiceProxy.filter(cReq);
        } else {
            // Precedence is the f query parameter, then the first Accept header, then json. The
            // Accept header is always rewritten, even when the client sent none.
            final String resultOfQueryParam = getFormatFromQuery(cReq).orElse(getFormatFromAcceptHeader(cReq).orElse(getDefaultFormat()));
            setAcceptHeader(resultOfQueryParam, cReq);
        }
    }

    /**
     * The order matters: existing Accept values are cleared first, so only the chosen format plus
     * the text defaults remain.
     */
    private static void setAcceptHeader(final String format, final ContainerRequestContext context) {
        removeAcceptHeaders(context);
        addDefaultAcceptHeaders(context);
        addAcceptHeaderForFormat(format, context);
    }

    private static void removeAcceptHeaders(final ContainerRequestContext context) {
        context.getHeaders().remove("Accept");
    }

    /**
     * text/plain and text/html are always accepted so that plain responses and browser requests
     * still find a writer.
     */
    private static void addDefaultAcceptHeaders(final ContainerRequestContext context) {
        context.getHeaders().add("Accept", MediaType.TEXT_PLAIN);
        context.getHeaders().add("Accept", MediaType.TEXT_HTML); // browser
    }

    /**
     * An unknown f value adds no format-specific type, which leaves only the text defaults.
     * Matching is case-insensitive, so f=XML works.
     */
    private static void addAcceptHeaderForFormat(final String format, final ContainerRequestContext context) {
        if (JSON_FORMAT.equalsIgnoreCase(format)) {
            context.getHeaders().add("Accept", "application/gson-json");
        } else if (PJSON_FORMAT.equalsIgnoreCase(format)) {
            context.getHeaders().add("Accept", "application/pjson");
        } else if (XML_FORMAT.equalsIgnoreCase(format)) {
            context.getHeaders().add("Accept", MediaType.APPLICATION_XML);
        }
    }

    /**
     * A blank f counts as absent. A null pointer while reading the query is logged at debug level
     * and treated as no format.
     */
    private static Optional<String> getFormatFromQuery(final ContainerRequestContext context) {
        try {
            final MultivaluedMap<String, String> queryParams = context.getUriInfo().getQueryParameters();
            final String firstFormat = queryParams.getFirst(FORMAT_PARAM);
            if (StringUtils.isBlank(firstFormat)) {
                return Optional.empty();
            }
            return Optional.of(firstFormat);
        } catch (final NullPointerException e) {
            logError(e);
            return Optional.empty();
        }
    }

    /**
     * The loop returns on its first iteration, so only the first Accept value counts. For example,
     * "application/pjson, application/xml" as separate values yields pjson. A missing Accept
     * header makes get return null, which the catch turns into empty.
     */
    private static Optional<String> getFormatFromAcceptHeader(final ContainerRequestContext context) {
        try {
            // only the first Accept header is evaluated
            for (final String format : context.getHeaders().get("Accept")) {
                switch (format) {
                    case "application/gson-json":
                        return Optional.of(JSON_FORMAT);
                    case "application/pjson":
                        return Optional.of(PJSON_FORMAT);
                    case MediaType.APPLICATION_XML:
                        return Optional.of(XML_FORMAT);
                    default:
                        return Optional.empty();
                }
            }
        } catch (final NullPointerException e) {
            logError(e);
        }
        return Optional.empty();
    }

    /**
     * Returns the format used when neither the <tt>f</tt> parameter nor a known
     * <tt>Accept</tt> header is given.
     * 
     * @return format <tt>json</tt> 
     */
    private static String getDefaultFormat() {
        return JSON_FORMAT;
    }

    /**
     * The path is relative and has no leading slash, so prefix matching on services works. It
     * would also match longer names such as servicesX.
     */
    private static boolean isServiceRequest(final ContainerRequestContext context) {
        return context.getUriInfo().getPath().startsWith("services");
    }

    private static void logError(final Exception e) {
        Logs.CONTROLLER.debug(e);
    }
}
