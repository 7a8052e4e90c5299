/*
 * Writes any response object as indented, multi-line JSON when application/pjson was negotiated,
 * which the request filter selects for "f=pjson" without a "browsable" parameter. Every type is
 * accepted, and the size is left unknown by returning -1. Each write builds a pretty-printing Gson
 * that renders Jersey links as an object holding only "href", relabels the Content-Type as
 * application/json with UTF-8, and writes the full JSON string's UTF-8 bytes in one call.
 */
package com.tormerel.rest.provider.pjson;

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
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyWriter;
import javax.ws.rs.ext.Provider;

import org.glassfish.jersey.message.internal.JerseyLink;

@Provider
@Produces({ "application/pjson" })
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
	public void writeTo(T obj, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType, MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream)
			throws IOException, WebApplicationException {
		
		Gson gson = new GsonBuilder().registerTypeAdapter(JerseyLink.class, new JerseyLinkSerializer()).setPrettyPrinting().create();
		
		// replace acts only when a Content-Type entry already exists, so the client then sees
		// plain JSON rather than the pjson type that exists only to pick this writer.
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
			
			jsonLink.addProperty("href", src.getUri().toString());
			
			return jsonLink;
		}
	}

}
