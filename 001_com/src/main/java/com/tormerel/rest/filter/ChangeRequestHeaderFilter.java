/*
 * Runs before resource matching and rewrites each request's Accept header, so content negotiation
 * picks a body provider from the "f" query parameter rather than from the client's own header.
 * Paths starting with "services" go to a separate proxy instead. For other paths the header
 * becomes text/plain and text/html plus at most one format type: "json" (also the default) gives
 * application/gson-json, "pjson" gives application/pjson, or application/browsablepjson when a
 * "browsable" parameter is present, and "xml" gives application/xml.
 */
package com.tormerel.rest.filter;

import com.tormerel.core.util.logging.Logs;
import com.tormerel.rest.api.flexjs.ChangeRequestHeaderFilterServiceProxy;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.PreMatching;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.Provider;

import org.apache.commons.lang3.StringUtils;

@Provider
@PreMatching
public class ChangeRequestHeaderFilter implements ContainerRequestFilter {
	
	private static final String formatParam = "f";
	private static final String browsableParam = "browsable";
	
	private static final String JSON_FORMAT = "json";
	private static final String PJSON_FORMAT = "pjson";
	private static final String XML_FORMAT = "xml";
	
	/**
	 * Rewrites the Accept header according to the requested format,
	 * or delegates to the services proxy for service paths.
	 */
	@Override
	public void filter(ContainerRequestContext context) {
		if (isServicesPath(context)) {
			ChangeRequestHeaderFilterServiceProxy.filter(context);
		} else {
			
			String format = getFormat(context);
			
			// Removing first discards whatever the client sent, so only the types added below take
			// part in negotiation; an unrecognised format such as "f=csv" leaves just the two text
			// types.
			context.getHeaders().remove("Accept");
			context.getHeaders().add("Accept", "text/plain");
			context.getHeaders().add("Accept", "text/html");
			
			if (JSON_FORMAT.equalsIgnoreCase(format)) {
				context.getHeaders().add("Accept", "application/gson-json");
			} else if (PJSON_FORMAT.equalsIgnoreCase(format)) {
				if (isBrowsable(context)) {
					context.getHeaders().add("Accept", "application/browsablepjson");
				} else {
					context.getHeaders().add("Accept", "application/pjson");
				}
			} else if (XML_FORMAT.equalsIgnoreCase(format)) {
				context.getHeaders().add("Accept", "application/xml");
			}
		}
	}
	
	/**
	 * Returns the first "f" value. A missing or blank value, or a NullPointerException while
	 * reading the parameters (logged at debug level), falls back to "json"; for example "?f="
	 * gives "json".
	 */
	private static String getFormat(ContainerRequestContext context) {
		
		try {
			MultivaluedMap<String, String> queryParams = context.getUriInfo().getQueryParameters();
			String formatString = queryParams.getFirst(formatParam);
			if (!StringUtils.isBlank(formatString)) {
				return formatString;
			}
		} catch (NullPointerException e) {
			logError(e);
		}
		
		return JSON_FORMAT;
	}
	
	/**
	 * Only the parameter's presence matters, so "?browsable=false" still counts as browsable.
	 */
	private static boolean isBrowsable(ContainerRequestContext context) {
		
		try {
			MultivaluedMap<String, String> queryParams = context.getUriInfo().getQueryParameters();
			String browsable = queryParams.getFirst(browsableParam);
			if (null != browsable) {
				return true;
			}
		} catch (NullPointerException e) {
			logError(e);
		}
		
		return false;
	}
	
	private static boolean isServicesPath(ContainerRequestContext context) {
		return context.getUriInfo().getPath().startsWith("services");
	}
	
	private static void logError(Exception e) {
		Logs.CONTROLLER.debug(e);
	}
	
}
