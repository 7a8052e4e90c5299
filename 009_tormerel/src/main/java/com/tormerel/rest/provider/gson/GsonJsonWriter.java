package com.tormerel.rest.provider.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.tormerel.rest.util.MyMediaType;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import jakarta.inject.Singleton;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Link;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.MultivaluedMap;
import jakarta.ws.rs.ext.MessageBodyWriter;
import jakarta.ws.rs.ext.Provider;

/**
 * Writes the entities of the jakarta REST resources as JSON for the media types application/gson-json
 * (compact) and application/pjson (pretty-printed), the jakarta twin of the javax writers
 * rest.provider.json.GsonWriter and rest.provider.pjson.GsonWriter. Both are sent as application/json.
 */
@Provider
@Produces({ MyMediaType.APPLICATION_GSON_JSON, MyMediaType.APPLICATION_PJSON })
@Singleton
public class GsonJsonWriter implements MessageBodyWriter<Object> {

	@Override
	public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
		// Every type is written; the media types in @Produces decide which answers reach this
		// writer.
		return true;
	}

	@Override
	public long getSize(Object obj, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
		// -1 leaves the content length to the container.
		return -1;
	}

	// The Content-Type header is replaced before the first byte is written, while the headers can
	// still be changed.
	@Override
	public void writeTo(Object obj, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType,
			MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream) throws IOException {

		// Links come out as {"href": ...}, as the javax writers write them.
		GsonBuilder builder = new GsonBuilder().registerTypeHierarchyAdapter(Link.class, new LinkSerializer());
		// Only type/subtype is compared, so parameters such as a charset do not prevent pretty
		// printing.
		if (mediaType != null && MyMediaType.APPLICATION_PJSON.equals(mediaType.getType() + "/" + mediaType.getSubtype())) {
			builder.setPrettyPrinting();
		}
		Gson gson = builder.create();

		// The custom media types never reach the client: the answer is standard JSON.
		httpHeaders.put("Content-Type", Arrays.asList(new Object[] { "application/json;charset=UTF-8" }));
		// The generic type keeps the element type of a list sent as a GenericEntity. The bytes are
		// UTF-8, matching the charset in the header.
		entityStream.write(gson.toJson(obj, genericType != null ? genericType : type).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Writes a link as its URI only.
	 */
	public static class LinkSerializer implements JsonSerializer<Link> {

		@Override
		public JsonElement serialize(Link src, Type typeOfSrc, JsonSerializationContext context) {
			JsonObject jsonLink = new JsonObject();
			// Only the URI is written; rel and the other link parameters are dropped.
			jsonLink.addProperty("href", src.getUri().toString());
			return jsonLink;
		}
	}
}
