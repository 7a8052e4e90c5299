package com.tormerel.rest.response;

import com.tormerel.rest.response.dto.ErrorDto;

import jakarta.ws.rs.core.GenericEntity;
import jakarta.ws.rs.core.Response;

import java.net.URI;
import java.util.List;

/**
 * Successful answers of the REST resources. The entity is written by the message body writer
 * that matches the negotiated media type (Gson for the JSON types, JAXB for XML); a list goes
 * out as a generic entity, so that the writer sees its element type.
 */
public final class CommonResponses {

	/** 204 (No Content): the request succeeded and there is nothing to send. */
	public static final Response NO_CONTENT = Response.status(Response.Status.NO_CONTENT).build();

	/** 404 (Not Found): the requested object does not exist. */
	public static final Response NOT_FOUND = Response.status(Response.Status.NOT_FOUND).build();

	private CommonResponses() {
		// not for instance
	}

	/**
	 * @param entity the answer's body
	 * @return a 200 (OK) response carrying the entity
	 */
	public static Response ok(final Object entity) {
		if (entity instanceof List) {
			// The anonymous subclass lets GenericEntity read its type argument; the constructor
			// without a subclass needs the type passed in.
			return Response.ok(new GenericEntity<List<?>>((List<?>) entity) {}).build();
		}
		return Response.ok(entity).build();
	}

	/**
	 * @param entity the answer's body
	 * @return a 200 (OK) response carrying the entity
	 */
	public static Response createResponse(final Object entity) {
		// Gives the same answer as ok.
		return ok(entity);
	}

	/**
	 * @param location URI of the created object
	 * @return a 201 (Created) response whose Location header names the created object
	 */
	public static Response created(final URI location) {
		// JAX-RS resolves a relative location against the application's base URI.
		return Response.created(location).build();
	}

	/**
	 * @param status the status of the answer, e.g. BAD_REQUEST
	 * @param error what went wrong
	 * @return a response with the status and the error as its body
	 */
	public static Response withStatus(final Response.Status status, final ErrorDto error) {
		// The HTTP status comes from the argument, not from the error's code, so the two can
		// differ.
		return Response.status(status).entity(error).build();
	}
}
