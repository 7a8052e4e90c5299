/*
 * Writes any response object as compact JSON when application/gson-json was negotiated, which the
 * request filter adds for "f=json" and for the default format. isWriteable accepts every type, and
 * getSize returns -1 so the runtime treats the length as unknown. Each write builds a Gson that
 * renders Jersey links as an object holding only "href", relabels the Content-Type, and writes the
 * UTF-8 bytes of the whole JSON string in one call.
 */
package com.tormerel.rest.provider.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Arrays;

import javax.inject.Singleton;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyWriter;
import javax.ws.rs.ext.Provider;

import org.glassfish.jersey.message.internal.JerseyLink;

@Provider
@Produces({ "application/gson-json" })
@Singleton
public class GsonWriter<T> implements MessageBodyWriter<T> {
	
	// ---------------------------------------------------------
	// Methods implementing MessageBodyWriter<T>
	// ---------------------------------------------------------
	@Override
	public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
		return true;
	}

	@Override
	public long getSize(T obj, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
		return -1;
	}

	@Override
	public void writeTo(T obj, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType,
			MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream) throws IOException {

		Gson gson = new GsonBuilder().registerTypeAdapter(JerseyLink.class, new JerseyLinkSerializer()).create();
		
		// Map.replace changes the entry only if Content-Type is already present; in that case the
		// client receives standard application/json with UTF-8 rather than the internal gson-json
		// type used for negotiation.
		httpHeaders.replace("Content-Type", Arrays.asList(new Object[] {"application/json;charset=UTF-8"}));
		entityStream.write(gson.toJson(obj).getBytes("UTF-8"));
	}
	
	// ---------------------------------------------------------
	// Nested class JerseyLinkSerializer
	// ---------------------------------------------------------
	public class JerseyLinkSerializer implements JsonSerializer<JerseyLink> {
		
		@Override
		public JsonElement serialize(JerseyLink src, Type typeOfSrc, JsonSerializationContext context) {
			
			JsonObject jsonLink = new JsonObject();
			
			// Only the URI is written; rel, title and any other link parameters are left out.
			jsonLink.addProperty("href", src.getUri().toString());
			
			return jsonLink;
		}
	}

}
