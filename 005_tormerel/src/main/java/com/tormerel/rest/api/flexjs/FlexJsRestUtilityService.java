/*
 * JAX-RS resource under /utilities that runs GeometryServer operations for a named project over
 * GET. service checks the REST API key (skipped in debug builds), loads the project and its
 * GeometryOperationsService, and reads the query parameters. It then requires a user session,
 * which is resolved from the sessionId parameter and attached to a request identified by the
 * JSESSIONID cookie. Only then does it run OpServiceGeometry with the parameters minus sessionId.
 * Every exception, including the 403 for a missing session, is turned into a response by
 * RestUtil.processException.
 */
package com.tormerel.rest.api.flexjs;

import com.tormerel.core.BuildInfo;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.project.instance.ProjectHandle;
import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.SessionId;
import com.tormerel.core.sessionmanagement.subsession.SessionFactory;
import com.tormerel.core.sessionmanagement.websession.WebSessionFactory;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.functions.controller.builder.GeometryBuilder;
import com.tormerel.functions.geoserver.geometry.GeometryOperationsService;
import com.tormerel.rest.api.RootResource;
import com.tormerel.rest.api.flexjs.dto.EFaultCode;
import com.tormerel.rest.api.flexjs.dto.ESeverity;
import com.tormerel.rest.api.flexjs.dto.FaultDto;
import com.tormerel.rest.api.flexjs.exception.OperationFailedException;
import com.tormerel.rest.api.flexjs.operation.remote.OpServiceGeometry;
import com.tormerel.rest.api.flexjs.session.RestEndpointHttpRequest;
import com.tormerel.rest.api.flexjs.util.RestUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Request;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Provides remote access to utility services such as geometry server.
 */
@Path("/utilities")
@Api(value = "flexjs")
@Consumes({ "text/plain", "application/x-www-form-urlencoded" })
public class FlexJsRestUtilityService {

	// Query parameter that carries the session id; it is removed before the parameters reach the
	// geometry operation.
	private static final String SESSION_ID_PARAM = "sessionId";

	// Cookie name matched inside the Cookie header; its value must be letters and digits only.
	private static final String SESSION_COOKIE_NAME = "JSESSIONID";

	// This field and the three below are filled by the JAX-RS runtime for the current request.
	@Context
	private UriInfo uriInfo;

	@Context
	private Request request;

	@Context
	private HttpHeaders headers;

	// May be null, in which case hasValidApiKey returns false and non-debug requests get 403.
	@Context
	private HttpServletRequest servletRequest;

	@GET
	@Path(value = "{projectName}/geometry/{operation}")
	@Produces(value = { MediaType.APPLICATION_JSON, MediaType.TEXT_HTML })
	@ApiOperation(value = "Operation", notes = "One of the supported operations of the GeometryServer")
	@ApiResponses({
			@ApiResponse(code = 200, message = "Successful operation"),
			@ApiResponse(code = 403, message = "Forbidden (user session required"),
			@ApiResponse(code = 500, message = "In case an error is detected",
					response = FaultDto.class) })
	public Response service(

			//@formatter:off
			@ApiParam(value = "Project", required = true, example = "toGeoCoordinateString") @PathParam("projectName") String projectName,

			@ApiParam(value = "Operation", required = false, example = "toGeoCoordinateString") @PathParam("operation") String operation
			//@formatter:on
	) {
		try {
			// In debug builds the key check is skipped entirely.
			if (!BuildInfo.isDebugBuild()) {
				if (!hasValidApiKey()) {
					// A missing or wrong key returns 403 with no body, before any project is
					// loaded.
					return Response.status(Response.Status.FORBIDDEN).build();
				}
			}

			// An unknown project raises an unchecked exception, which the catch below converts.
			Project project = loadProject(projectName);

			// The cast throws ClassCastException if the found operations object is of another
			// type; the catch below converts that too.
			GeometryOperationsService service = (GeometryOperationsService) GeometryBuilder.findGeometryOperations(project)
					.orElseThrow(() -> ThrowableUtil.newUncheckedException("No GeometryService found for project: "
							+ projectName));

			// Parameters are read before the session check because the session id is one of them.
			MultivaluedMap<String, String> queryParams = queryParameters();
			requireUserSession(queryParams);

			// sessionId is stripped so the operation receives only its own parameters.
			return OpServiceGeometry.newInstance(service, operation,
					stripSessionId(queryParams)).execute();

		} catch (Exception e) {
			// Exceptions of every kind end up here, so this method never throws.
			return RestUtil.processException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private void requireUserSession(MultivaluedMap<String, String> queryParams)
			throws OperationFailedException {
		// Throws the 403 fault in two cases: when no session resolves from the sessionId
		// parameter, and when attachSession returns false because there is no JSESSIONID cookie.
		// The non-empty result is discarded.
		findSession(queryParams)
				.filter(this::attachSession)
				.orElseThrow(() -> new OperationFailedException(ESeverity.WARN,
						EFaultCode.E403, "user session required"));
	}

	// Returns true whenever the cookie yields a session id; the resolved session context itself is
	// not checked here.
	private boolean attachSession(SessionContext sessionContext) {
		Optional<SessionId> sessionIdOpt = findSessionFromCookie();

		if (!sessionIdOpt.isPresent()) {
			return false;
		}

		// The request is registered with the WebSessionManager before the session context is
		// attached to it.
		RestEndpointHttpRequest httpRequest = new RestEndpointHttpRequest(sessionIdOpt.get());
		ApplicationServer.getInjector().getInstance(WebSessionManager.class).registerRequest(httpRequest);
		ApplicationServer.getInjector()
				.getInstance(WebSessionManager.class)
				.getSessionRegistry().attach(httpRequest, sessionContext);

		return true;
	}

	@SuppressWarnings("unchecked")
	private static MultivaluedMap<String, String> stripSessionId(
			MultivaluedMap<String, String> queryParams) {
		// Copies into a new map so the map obtained from uriInfo is left unchanged.
		MultivaluedMap<String, String> params = new MultivaluedHashMap();

		params.putAll(queryParams);
		// Removes every value stored under sessionId, not just the first.
		params.remove(SESSION_ID_PARAM);

		return params;
	}

	private static Optional<SessionContext> findSession(MultivaluedMap<String, String> queryParams) {
		// An empty map or a missing sessionId gives empty; a present value is resolved through
		// SessionFactory, and a null result also gives empty.
		if (queryParams.isEmpty()) {
			return Optional.empty();
		} else {
			return Optional.ofNullable(queryParams.getFirst(SESSION_ID_PARAM)).map(
					SessionFactory::resolve);
		}
	}

	private Optional<SessionId> findSessionFromCookie() {
		// Only the first "cookie" header value is examined.
		List<String> rawCookies = headers.getRequestHeaders().get("cookie");

		if (CollectionUtils.isEmpty(rawCookies)) {
			return Optional.empty();
		}

		// StringUtils.split treats both ';' and ' ' as separators and collapses runs of them, so
		// "a=1; JSESSIONID=AB12" yields "a=1" and "JSESSIONID=AB12".
		for (String rawCookie : StringUtils.split(rawCookies.get(0), "; ")) {
			// matches() must cover the whole token: "JSESSIONID=AB12" gives "AB12", while
			// "JSESSIONID=AB-12" and "XJSESSIONID=AB12" do not match. The first matching token
			// wins.
			Matcher jsessionidMatcher = Pattern
					.compile(SESSION_COOKIE_NAME + "=([0-9a-zA-Z]+)").matcher(rawCookie);

			if (jsessionidMatcher.matches()) {
				return Optional.of(WebSessionFactory.createSessionId(jsessionidMatcher.group(1)));
			}
		}

		return Optional.empty();
	}

	private MultivaluedMap<String, String> queryParameters() throws OperationFailedException {
		// When the standard parse yields no parameters, RestUtil.parseQueryParameters reads them
		// from uriInfo instead.
		MultivaluedMap<String, String> queryParameters = uriInfo.getQueryParameters();

		if (queryParameters.isEmpty())
		{
			queryParameters = RestUtil.parseQueryParameters(uriInfo);
		}

		return queryParameters;
	}

	// Rewraps the failure with the project name in the message and keeps the original exception as
	// the cause.
	private static Project loadProject(String projectName) {
		try {
			return new ProjectHandle(projectName).getProject();
		} catch (UncheckedException e) {
			throw ThrowableUtil.newUncheckedException("Project not found: " + projectName, e);
		}
	}

	// The key taken from the request must equal the string form of RootResource.REST_API_KEY
	// exactly, case included.
	private boolean hasValidApiKey() {
		return servletRequest == null ? false : HttpRequestWrapper.fromRequest(servletRequest)
				.getRestApiKey().orElse("").equals(RootResource.REST_API_KEY.toString());
	}

}
