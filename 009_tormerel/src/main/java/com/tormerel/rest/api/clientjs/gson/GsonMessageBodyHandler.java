/*
 * JAX-RS reader and writer that converts any entity to and from UTF-8 JSON through one lazily
 * built Gson instance. That Gson serializes only fields marked @Expose, pretty-prints its output
 * and uses RestResourceCollectionSerializer for RestResourceCollectionOk. readFrom and writeTo
 * both pass the generic type to Gson when it differs from the raw class, so parameterized types
 * keep their element types.
 */
package com.tormerel.rest.api.clientjs.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.inject.Singleton;
import com.tormerel.rest.api.clientjs.resource.RestResourceCollectionOk;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.MultivaluedMap;
import jakarta.ws.rs.ext.MessageBodyReader;
import jakarta.ws.rs.ext.MessageBodyWriter;
import jakarta.ws.rs.ext.Provider;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * Provides support for reading and writing objects to the input and output streams using the
 * Gson library.
 *
 */
@Singleton
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Provider
public class GsonMessageBodyHandler implements MessageBodyReader<Object>, MessageBodyWriter<Object>
{
  private static final String charsetName = StandardCharsets.UTF_8.name();
  /**
   * The instance is built on first use by getGson and then reused for every read and write.
   */
  private Gson gson;

  private Gson getGson()
  {
    if (gson == null)
    {
      final GsonBuilder builder = new GsonBuilder();
      
      builder.registerTypeAdapter(RestResourceCollectionOk.class, new RestResourceCollectionSerializer());
      
      // only fields annotated with @Expose are serialized
      gson = builder.excludeFieldsWithoutExposeAnnotation().setPrettyPrinting().create();
    }
    return gson;
  }

  @Override
  public boolean isReadable(Class<?> type, Type genType, Annotation[] annotations, MediaType mediaType)
  {
    // accepts any type
    return true;
  }

  @Override
  public Object readFrom(Class<Object> type, Type genType, Annotation[] annotations, MediaType mediaType,
      MultivaluedMap<String, String> headers, InputStream in)
      throws IOException
  {
    // Closing the reader in try-with-resources also closes the request stream it wraps.
    try (final InputStreamReader reader = new InputStreamReader(in, charsetName))
    {
      Type realType = null;
      // Example: for a List<Foo> parameter, type is the raw List and genType is List<Foo>. Because
      // they differ, genType is passed on and Gson builds Foo elements instead of its default
      // maps.
      if (type.equals(genType))
      {
        realType = type;
      }
      else
      {
        realType = genType;
      }
      return getGson().fromJson(reader, realType);
    }
  }

  @Override
  public boolean isWriteable(Class<?> type, Type genType, Annotation[] annotations, MediaType mediaType)
  {
    // accepts any type
    return true;
  }

  @Override
  public long getSize(Object t, Class<?> type, Type genType, Annotation[] annot, MediaType mediaType)
  {
    // size unknown upfront
    return -1;
  }

  @Override
  public void writeTo(Object instance, Class<?> type, Type genType, Annotation[] annot, MediaType mediaType,
      MultivaluedMap<String, Object> httpHeaders, OutputStream out)
      throws IOException
  {
    // The writer encodes in UTF-8, and closing it flushes the buffered JSON and closes the
    // response stream.
    try (final OutputStreamWriter writer = new OutputStreamWriter(out, charsetName))
    {
      Type realType = null;
      if (type.equals(genType))
      {
        realType = type;
      }
      else
      {
        realType = genType;
      }
      getGson().toJson(instance, realType, writer);
    }
  }
}
