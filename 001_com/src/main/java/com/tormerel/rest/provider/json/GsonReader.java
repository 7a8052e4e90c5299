/*
 * Reads request bodies sent as application/gson-json or application/json into whatever Java type
 * is requested, since isReadable accepts every type. The body stream is drained into a UTF-8
 * string and closed, and then parsed by a Gson built for that call, which turns JSON objects into
 * JAX-RS Link values through their "href". readFromAgol is a separate entry point for strings that
 * have already been read. Its Gson maps item type strings to Enum_Agol_Item_Type and substitutes
 * an unsupported marker for unknown values instead of failing.
 */
package com.tormerel.rest.provider.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tormerel.comm.beans.esri_agol.Enum_Agol_Item_Type;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.logging.Logs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.inject.Singleton;
import javax.ws.rs.Consumes;
import javax.ws.rs.core.Link;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.Provider;

@Provider
@Consumes({ "application/gson-json", MediaType.APPLICATION_JSON })
@Singleton
public class GsonReader<T> implements MessageBodyReader<T> {
	
	private static final int BUFFER_SIZE = 1024;
	
	@Override
	public boolean isReadable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
		return true;
	}
	
	@Override
	public T readFrom(Class<T> type, Type genericType, Annotation[] annotations, MediaType mediaType, MultivaluedMap<String, String> httpHeaders, InputStream entityStream) throws IOException {
		String serializedObject = readStream(entityStream);
		// Building the Gson inside each call means this singleton provider holds no parser state
		// shared between concurrent requests.
		Gson gson = new GsonBuilder().registerTypeAdapter(Link.class, new JerseyLinkDeserializer()).create();
		return gson.fromJson(serializedObject, type);
	}
	
	public T readFromAgol(Class<T> type, String serializedObject) {
		Gson gson = new GsonBuilder().registerTypeAdapter(Enum_Agol_Item_Type.class, new AgolItemTypeDeserializer()).create();
		return gson.fromJson(serializedObject, type);
	}
	
	// Copies the stream into a string writer 1024 characters at a time. The stream is closed in
	// the finally block even when a read fails, and a null stream yields an empty string.
	private static String readStream(InputStream entityStream) throws IOException {
		if (null != entityStream) {
			Writer writer = new StringWriter();
			char[] buffer = new char[BUFFER_SIZE];
			try {
				Reader reader = new BufferedReader(new InputStreamReader(entityStream, "UTF-8"));
				int n;
				while ((n = reader.read(buffer)) != -1) {
					writer.write(buffer, 0, n);
				}
			} finally {
				entityStream.close();
			}
			return writer.toString();
		} else {
			return "";
		}
	}
	
	// ---------------------------------------------------------
	// Nested class JerseyLinkDeserializer
	// ---------------------------------------------------------
	public class JerseyLinkDeserializer implements JsonDeserializer<Link> {
		@Override
		public Link deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
			
			// Only the "href" member is read, so any other link attributes in the JSON are
			// dropped; a value that is not a JSON object makes getAsJsonObject throw.
			JsonObject jsonObject = json.getAsJsonObject();
			JsonElement jsonElement = jsonObject.get("href");			
			String href = context.deserialize(jsonElement, String.class);
			
			Link link = Link.fromUri(href).build();
			return link;
		}
	}
	
	// ---------------------------------------------------------
	// Nested class AgolItemTypeDeserializer
	// ---------------------------------------------------------
	public class AgolItemTypeDeserializer implements JsonDeserializer<Enum_Agol_Item_Type> {
		@Override
		public Enum_Agol_Item_Type deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
			try {
				
				JsonPrimitive jsonPrimitive = json.getAsJsonPrimitive();
				String type = context.deserialize(jsonPrimitive, String.class);
				
				// If fromValue rejects the string with an IllegalArgumentException, the value is
				// logged as a warning and passed to the error handler. It is then replaced by
				// UNSUPPORTED___AGOL___ITEM___TYPE, so one unknown item type does not fail the
				// whole parse.
				return Enum_Agol_Item_Type.fromValue(type);
			} catch (IllegalArgumentException e) {
				String warningMessage = String.format("Unsupported AGOL item type %s. Schema file ags_rest_esri_agol.xsd should be extended to support this one!", json.getAsString());
				Logs.CONTROLLER.warn(warningMessage);
				ErrorHandler2.handleThrowable(e);
				return Enum_Agol_Item_Type.UNSUPPORTED___AGOL___ITEM___TYPE;
			}
		}
	}
	
}
