/*
 * Serves GET /logged-users/{user}, which returns the extended properties of a user logged in
 * through the given session. The checks run in a fixed order: user management configured, a
 * supported authentication type, then a valid session, and each failure returns its own error
 * (400, 400, 401) before the next check runs. After them, AuthService loads the user, and an empty
 * result becomes the shared not-found response.
 */
package com.tormerel.rest.api.auth.user.resource;

import com.tormerel.core.authorization.usermgmt.UserManagement;
import com.tormerel.core.sessionmanagement.WebsessionId;
import com.tormerel.core.sessionmanagement.websession.SessionValidator;
import com.tormerel.core.sessionmanagement.websession.WebsessionIdParser;
import com.tormerel.rest.api.auth.AuthService;
import com.tormerel.rest.api.auth.user.dto.LoggedUser;
import com.tormerel.rest.response.CommonResponses;
import com.tormerel.rest.response.dto.ErrorDto;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.inject.Singleton;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.Request;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.util.Optional;

@Path("/logged-users")
@Tag(name = "authorization")
@Singleton
public class LoggedUsersResource {

	@Context
	private UriInfo uriInfo;

	@Context
	private Request request;

	@GET
	@Produces({"application/pjson", "application/gson-json", "application/xml"})
	@Path("{user}")
	@Operation(summary = "Gets extended properties of the logged user",
		description = "Only when using user management"
	)
	@ApiResponses(value = {
		@ApiResponse(responseCode = "200", description = "Successful operation"),
		@ApiResponse(responseCode = "400", description = "User management not configured or not supported type configured", content = @Content(schema = @Schema(implementation = ErrorDto.class))),
		@ApiResponse(responseCode = "401", description = "Unauthorized (invalid session identifier)", content = @Content(schema = @Schema(implementation = ErrorDto.class))),
		@ApiResponse(responseCode = "404", description = "User does not exist")
	})
	public Response getUser(@Parameter(description = "User identifier (as saved in UM)", required = true, example = "m.mustermann", in = ParameterIn.PATH) @PathParam("user") String user,
							@Parameter(description = "Session id", required = true, example = "473bd632-65d2-495b-8838-671f64c2993f", in = ParameterIn.QUERY) @QueryParam("synergis_jsessionid") String sessionId) {

		// check user management configured
		if (isUserManagementDisabled()) {
			return userManagementNotConfiguredResponse();
		}

		// check user management properties
		if (isAuthTypeMissing()) {
			// This check runs only when user management is configured, so getConfiguration is
			// never called on an unconfigured instance.
			return unsupportedAuthTypeResponse();
		}

		// check session
		if (!hasValidSession(WebsessionIdParser.parse(sessionId))) {
			return unauthorizedResponse();
		}

		return fetchUser(WebsessionIdParser.parse(sessionId), user);
	}

	private static boolean hasValidSession(WebsessionId sessionId) {
		return new SessionValidator().forSession(sessionId).isValid();
	}

	private static Response unauthorizedResponse() {
		return CommonResponses.error(Response.Status.UNAUTHORIZED,
									  new ErrorDto("unauthorized",
												   "No valid websession for the user found."));
	}

	private static boolean isAuthTypeMissing() {
		return !UserManagement.getInstance().getConfiguration().isSupportedAuthenticationType();
	}

	private static Response unsupportedAuthTypeResponse() {
		return CommonResponses.error(Response.Status.BAD_REQUEST,
									  new ErrorDto("usermanagement_not_supported_type_configured",
												   "Cannot get the user because there is no supported authentication type configure in the application."));
	}

	private static boolean isUserManagementDisabled() {
		// isConfigured is a static check, so it needs no UserManagement instance, unlike the
		// authentication-type check that follows it.
		return !UserManagement.isConfigured();
	}

	private static Response userManagementNotConfiguredResponse() {
		return CommonResponses.error(Response.Status.BAD_REQUEST,
									  new ErrorDto("usermanagement_not_configured",
												   "Cannot get the user without user management configured in the application."));
	}

	private static Response fetchUser(WebsessionId sessionId,
									  String user) {

		// AuthService wraps a null from LoggedUserOperation as an empty Optional, which becomes
		// 404; a present user is returned as a success with its id and properties.
		final Optional<LoggedUser> loggedUser = AuthService.getInstance().getLoggedUser(sessionId, user);
		if (!loggedUser.isPresent()) {
			return notFoundResponse();
		}
		return CommonResponses.success(loggedUser.get());
	}

	private static Response notFoundResponse() {
		return CommonResponses.NOT_FOUND;
	}
}
