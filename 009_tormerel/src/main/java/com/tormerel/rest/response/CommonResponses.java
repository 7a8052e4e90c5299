package com.tormerel.rest.response;

import jakarta.ws.rs.core.GenericEntity;
import jakarta.ws.rs.core.Response;

import java.util.List;

/**
 * Successful answers of the REST resources. The entity is written by the message body writer
 * that matches the negotiated media type (Gson for the JSON types, JAXB for XML); a list goes
 * out as a generic entity, so that the writer sees its element type.
 */
public final class CommonResponses {

	private CommonResponses() {
		// not for instance
	}

	/**
	 * @param entity the answer's body
	 * @return a 200 (OK) response carrying the entity
	 */
	public static Response ok(final Object entity) {
		if (entity instanceof List) {
			return Response.ok(new GenericEntity<List<?>>((List<?>) entity) {}).build();
		}
		return Response.ok(entity).build();
	}

	/**
	 * @param entity the answer's body
	 * @return a 200 (OK) response carrying the entity
	 */
	public static Response createResponse(final Object entity) {
		return ok(entity);
	}
}
