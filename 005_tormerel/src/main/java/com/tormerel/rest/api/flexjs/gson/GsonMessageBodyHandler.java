/*
 * Serves as the JAX-RS reader and writer for JSON bodies, converting request and response entities
 * with one Gson instance. Gson is built on first use by getGson and reused afterwards. That
 * instance only handles fields marked @Expose, prints with indentation and has a dedicated
 * serializer for RestResourceCollectionOk. readFrom and writeTo both choose the generic type when
 * it differs from the raw class, so parameterized entities keep their element types.
 */
package com.tormerel.rest.api.flexjs.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.inject.Singleton;
import com.tormerel.rest.api.flexjs.resource.RestResourceCollectionOk;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.ws.rs.Consumes;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.MessageBodyWriter;
import javax.ws.rs.ext.Provider;

@Provider
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Singleton
public class GsonMessageBodyHandler implements MessageBodyReader<Object>, MessageBodyWriter<Object> {

    /**
     * Used for both directions, so bodies are always decoded and encoded as UTF-8 whatever charset
     * the request or media type names.
     */
    private static final String CHARSET_NAME = "UTF-8";

    /**
     * Null until the first readFrom or writeTo call, then kept for the life of this singleton.
     */
    private Gson gson;

    GsonMessageBodyHandler() {
    }

    @Override
    public boolean isReadable(final Class<?> type, final Type genericType, final Annotation[] annotations,
            final MediaType mediaType) {
        // Accepts every entity type; the @Consumes annotation already limits this reader to JSON.
        return true;
    }

    @Override
    public Object readFrom(final Class<Object> type, final Type genericType, final Annotation[] annotations, final MediaType mediaType,
            final MultivaluedMap<String, String> httpHeaders, final InputStream entityStream) throws IOException {

        // Closing the reader at the end of the try block also closes the entity stream.
        try (InputStreamReader streamReader = new InputStreamReader(entityStream, CHARSET_NAME)) {
            Type jsonType;
            // For a parameter declared as List<Foo> the raw class is List but genericType is
            // List<Foo>, so genericType is passed and Gson builds Foo elements instead of maps.
            if (type.equals(genericType)) {
                jsonType = type;
            } else {
                jsonType = genericType;
            }
            return getGson().fromJson(streamReader, jsonType);
        }
    }

    @Override
    public boolean isWriteable(final Class<?> type, final Type genericType, final Annotation[] annotations, final MediaType mediaType) {
        return true;
    }

    @Override
    public long getSize(final Object t, final Class<?> type, final Type genericType, final Annotation[] annotations,
            final MediaType mediaType) {
        // size not known in advance
        return -1;
    }

    @Override
    public void writeTo(final Object t, final Class<?> type, final Type genericType, final Annotation[] annotations, final MediaType mediaType,
            final MultivaluedMap<String, Object> httpHeaders, final OutputStream entityStream) throws IOException {

        // Closing the writer flushes the buffered JSON to the entity stream before it is closed.
        try (OutputStreamWriter streamWriter = new OutputStreamWriter(entityStream, CHARSET_NAME)) {
            Type jsonType;
            if (type.equals(genericType)) {
                jsonType = type;
            } else {
              jsonType = genericType;
            }
            getGson().toJson(t, jsonType, streamWriter);
        }
    }

    private Gson getGson() {
        if (gson == null) {
            final GsonBuilder builder = new GsonBuilder();
            // Any RestResourceCollectionOk entity is written through
            // RestResourceCollectionSerializer instead of by reflection.
            builder.registerTypeAdapter(RestResourceCollectionOk.class, new RestResourceCollectionSerializer());
            // With excludeFieldsWithoutExposeAnnotation, fields without @Expose are neither read
            // nor written.
            gson = builder
                    .excludeFieldsWithoutExposeAnnotation()
                    .setPrettyPrinting()
                    .create();
        }

        return gson;
    }

}
