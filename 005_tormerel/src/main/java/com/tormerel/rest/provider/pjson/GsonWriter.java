/*
 * Writes any response entity negotiated as application/pjson as pretty-printed Gson JSON.
 * JerseyLink values are reduced to an object holding only their href. isWriteable accepts every
 * type, so the writer is chosen purely by the media type. The declared Content-Type is switched to
 * application/json with UTF-8, and the body is encoded to match.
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
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyWriter;
import javax.ws.rs.ext.Provider;

import org.glassfish.jersey.message.internal.JerseyLink;

@Provider
@Produces("application/pjson")
@Singleton
public class GsonWriter<T> implements MessageBodyWriter<T> {

    @Override
    public boolean isWriteable(final Class<?> aClass, final Type type, final Annotation[] annotations, final MediaType mediaType) {
        return true;
    }

    @Override
    public long getSize(final T t, final Class<?> aClass, final Type type, final Annotation[] annotations, final MediaType mediaType) {
        // Returning -1 tells JAX-RS the length is unknown, so no Content-Length is computed in
        // advance.
        return -1;
    }

    @Override
    public void writeTo(final T t, final Class<?> aClass, final Type type, final Annotation[] annotations, final MediaType mediaType, final MultivaluedMap<String, Object> multivaluedMap, final OutputStream outputStream) throws IOException {
        // A new Gson instance is built for each response, which keeps the singleton writer free of
        // shared mutable state.
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(JerseyLink.class, new JerseyLinkSerializer())
                .setPrettyPrinting()
                .create();
        // Map.replace only changes an existing entry. If no Content-Type is present in the
        // headers, none is added here.
        multivaluedMap.replace("Content-Type", Arrays.asList(new Object[]{MediaType.APPLICATION_JSON + ";charset=UTF-8"}));
        outputStream.write(gson.toJson(t).getBytes("UTF-8"));
    }

    @SuppressWarnings("rawtypes")
    public class JerseyLinkSerializer implements JsonSerializer<JerseyLink> {
        @Override
        public JsonElement serialize(final JerseyLink jerseyLink, final Type type, final JsonSerializationContext jsonSerializationContext) {
            final JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("href", jerseyLink.getUri().toString());
            return jsonObject;
        }
    }

}
