package com.tormerel.rest.api.info;

import com.tormerel.comm.beans.comm.Type_Response_Info;
import com.tormerel.rest.response.CommonResponses;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.inject.Singleton;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.Request;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

/**
 * InfoResource - service for getting information about the WebAuthor server.
 * <p>
 * Answers in JSON for the {@code application/pjson} and {@code application/gson-json} media types and in XML for
 * {@code application/xml}.
 */
@Singleton
@Path("/info")
@Tag(name = "Info")
public class InfoResource {

	/**
	 * Requests UriInfo
	 */
	@Context
	private UriInfo uriInfo;
	/**
	 * Injected by the JAX-RS runtime per request; the resource itself is a singleton, so these
	 * fields must stay container-managed proxies.
	 */
	@Context
	private Request request;

	/**
	 * Gets current version of the API.
	 * <p>
	 * @return version of the produced API
	 */
	@GET
	@Produces({ "application/pjson", "application/gson-json", "application/xml" })
	@Operation(summary = "Gets server info", description = "General information about the server")
	@ApiResponses(value = { @ApiResponse(responseCode = "200", description = "successful operation") })
	public Response getServerInfo() {
		// A fresh info object is built on every call, so nothing is shared between concurrent
		// requests.
		return CommonResponses.createResponse(createInfo());
	}

	/**
	 * Creates an info holding the server's version numbers
	 * <p>
	 * @return an info instance
	 */
	private static Type_Response_Info createInfo() {
		final Type_Response_Info info = new Type_Response_Info();
		// The current version is the full version with its dots dropped after the major part, e.g.
		// "10.8.1" becomes "10.81"; both strings must be changed together.
		info.setCurrentVersion("10.81");
		info.setFullVersion("10.8.1");
		return info;
	}
}
