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
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.MessageBodyWriter;
import javax.ws.rs.ext.Provider;

/**
 * This class is used to serialize server-side objects to JSON and deserialize JSON to server-side
 * objects.
 */
@Singleton
@Provider
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class GsonMessageBodyHandler implements MessageBodyReader<Object>, MessageBodyWriter<Object> {

    /**************************************************************************************
     * Text message charset name that will be used to read the JSON message payload and *
     * into objects. This can also be used for writing out the server-side objects into *
     * JSON *
     **************************************************************************************/
    private static final String charsetName = "UTF-8";

    /** Retrieves the GSON object used to handle the JSON conversion */
    private Gson gson;

    /********************************
     * Class Constructor *
     ********************************/
    public GsonMessageBodyHandler() {
    }

    /********************************************************
     * Returns the Gson object that will be used to convert *
     * JSON string values to objects and the reverse *
     * @return the {@link Gson} instance *
     ********************************************************/
    private Gson getGson() {
        // Built lazily on the first read or write. The check is not synchronized, so concurrent
        // first calls may each build an instance with the same configuration.
        if (gson == null) {
            // Only fields marked @Expose are read or written. Unmarked fields are left out of the
            // output and keep their defaults on input. The RestResourceCollectionOk adapter writes
            // its own two properties regardless of @Expose.
            GsonBuilder builder = new GsonBuilder();

            // register GSON adapters here
            builder.registerTypeAdapter(RestResourceCollectionOk.class, new RestResourceCollectionSerializer());

            // include only @Expose annotated fields and get pretty JSON
            gson = builder.excludeFieldsWithoutExposeAnnotation().setPrettyPrinting().create();
        }
        return gson;
    }

    /*********************************************
     * {@inheritDoc} *
     * @see javax.ws.rs.ext.MessageBodyReader#isReadable(java.lang.Class, java.lang.reflect.Type,
     * java.lang.annotation.Annotation[], javax.ws.rs.core.MediaType) *
     *********************************************/
    @Override
    public boolean isReadable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
        // Accepts every type; @Consumes limits this reader to JSON requests.
        return true;
    }

    /*********************************************
     * {@inheritDoc} *
     * @see
     * javax.ws.rs.ext.MessageBodyReader#readFrom(java.lang.Class,
     * java.lang.reflect.Type, java.lang.annotation.Annotation[],
     * javax.ws.rs.core.MediaType, javax.ws.rs.core.MultivaluedMap,
     * java.io.InputStream) *
     *********************************************/
    @Override
    public Object readFrom(Class<Object> type, Type genericType, Annotation[] annotations, MediaType mediaType,
        MultivaluedMap<String, String> httpHeaders, InputStream entityStream) throws IOException {
        // Always decodes as UTF-8 and ignores any charset in Content-Type. Closing the reader also
        // closes the entity stream.
        try (InputStreamReader reader = new InputStreamReader(entityStream, charsetName)) {
            Type jsonType;
            // A differing generic type keeps type arguments such as List<Foo>. Without them Gson
            // would build plain maps and lists for the elements.
            if (type.equals(genericType)) {
                jsonType = type;
            } else {
                jsonType = genericType;
            }
            // Malformed JSON throws Gson's unchecked JsonSyntaxException rather than IOException.
            return getGson().fromJson(reader, jsonType);
        }
    }

    /*********************************************
     * {@inheritDoc} *
     * @see javax.ws.rs.ext.MessageBodyWriter#isWriteable(java.lang.Class, java.lang.reflect.Type,
     * java.lang.annotation.Annotation[], javax.ws.rs.core.MediaType) *
     *********************************************/
    @Override
    public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
        return true;
    }

    /******************************************************
     * {@inheritDoc} *
     * @see javax.ws.rs.ext.MessageBodyWriter#getSize(java *
     * .lang.Object, java.lang.Class, java.lang.reflect.Type, *
     * java.lang.annotation.Annotation[], *
     * javax.ws.rs.core.MediaType) *
     ******************************************************/
    @Override
    public long getSize(Object t, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
        // -1 tells the runtime the length is unknown, so Content-Length is not taken from here.
        return -1;
    }

    /*********************************************
     * {@inheritDoc} *
     * @see
     * javax.ws.rs.ext.MessageBodyWriter#writeTo(java.lang.Object,
     * java.lang.Class, java.lang.reflect.Type,
     * java.lang.annotation.Annotation[], javax.ws.rs.core.MediaType,
     * javax.ws.rs.core.MultivaluedMap, java.io.OutputStream) *
     *********************************************/
    @Override
    public void writeTo(Object t, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType,
        MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream) throws IOException, WebApplicationException {

        // Closing the writer flushes its buffer into the entity stream. Without the close or a
        // flush, the tail of the JSON would be lost.
        try (OutputStreamWriter writer = new OutputStreamWriter(entityStream, charsetName)) {
            Type jsonType;
            // Uses the same type choice as readFrom, so generic collections are written with their
            // element types.
            if (type.equals(genericType)) {
                jsonType = type;
            } else {
                jsonType = genericType;
            }
            getGson().toJson(t, jsonType, writer);
        }
    }

}
