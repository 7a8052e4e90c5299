package com.tormerel.rest.filter.aaa;

import com.tormerel.rest.response.dto.ErrorDto;
import com.tormerel.rest.security.SecurityUtil;

import jakarta.annotation.Priority;
import jakarta.ws.rs.Priorities;
import jakarta.ws.rs.container.ContainerRequestContext;
import jakarta.ws.rs.container.ContainerRequestFilter;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.Provider;

/**
 * Lets through to the resource methods marked {@link AccessibleFromSwaggerUi} only the calls sent
 * from the REST API's documentation (the Swagger UI under docs/rest, told by the Referer header, as
 * {@link SecurityUtil#isSecureRequest} decides for the servlet requests); any other call is answered
 * with 403 (Forbidden).
 */
@Provider
@AccessibleFromSwaggerUi
@Priority(Priorities.AUTHORIZATION)
public class SwaggerUiRequestFilter implements ContainerRequestFilter {

	/** Error type of a refused call. */
	static final String UNSECURE_CALL = "unsecure call";

	private static final String REFERER = "Referer";

	/**
	 * The name binding on the class limits this filter to the marked methods, and the
	 * AUTHORIZATION priority runs it after the authentication filters.
	 */
	@Override
	public void filter(final ContainerRequestContext requestContext) {
		// A request without a Referer header hands null to isDocsReferer. abortWith ends the
		// chain, so the resource method is not invoked.
		if (!SecurityUtil.isDocsReferer(requestContext.getHeaderString(REFERER))) {
			requestContext.abortWith(Response.status(Response.Status.FORBIDDEN)
					.entity(new ErrorDto(UNSECURE_CALL, "allowed only from the Swagger UI", Response.Status.FORBIDDEN))
					.build());
		}
	}
}
