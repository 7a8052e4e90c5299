/*
 * JAX-RS writer for text/html that marshals an HtmlResponseWrapper with JAXB as an XML fragment in
 * US-ASCII. A custom escape handler passes every ASCII character through unescaped, so markup held
 * in the wrapper's string fields comes out as live HTML. Each non-ASCII character becomes a
 * decimal numeric character reference instead.
 */
package com.tormerel.rest.api.clientjs.html;

import com.google.inject.Singleton;
import com.tormerel.core.util.ThrowableUtil;

import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.MultivaluedMap;
import jakarta.ws.rs.ext.MessageBodyWriter;
import jakarta.ws.rs.ext.Provider;
import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import org.glassfish.jaxb.core.marshaller.CharacterEscapeHandler;

/**
 * Provides support for writing entities to the output stream in the form of HTML.
 *
 */
@Singleton
@Produces({MediaType.TEXT_HTML})
@Provider
public class HtmlMessageBodyHandler implements MessageBodyWriter<HtmlResponseWrapper>
{
  // Returns true for any type. The @Produces annotation on the class is what restricts this writer
  // to HTML responses.
  @Override
  public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType)
  {
    // true indicates it can try to serialize any object type
    return true;
  }

  @Override
  public long getSize(HtmlResponseWrapper entity, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType)
  {
    return -1; // size unknown
  }

  @Override
  public void writeTo(HtmlResponseWrapper entity, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType,
      MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream) throws IOException
  {
    try
    {
      // A new JAXB context and marshaller are built on every write.
      final JAXBContext jaxbContext = JAXBContext.newInstance(HtmlResponseWrapper.class);
      final Marshaller jaxbMarshaller = jaxbContext.createMarshaller();

      // Fragment mode leaves out the XML declaration, so the output starts directly with the html
      // element.
      jaxbMarshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
      jaxbMarshaller.setProperty(Marshaller.JAXB_ENCODING, StandardCharsets.US_ASCII.name());
      // This is the GlassFish JAXB runtime property for the escape handler. It replaces the
      // default escaping of characters such as &, < and >.
      jaxbMarshaller.setProperty("org.glassfish.jaxb.characterEscapeHandler", new JaxbCharacterEscapeHandler());
      jaxbMarshaller.marshal(entity, entityStream);
    } catch (JAXBException e)
    {
      throw ThrowableUtil.toUncheckedException("Error serializing a XHTML Wrapper to the Output Stream", e);
    }
  }

  /**
   * Writes ASCII characters unescaped, so that HTML content is emitted as is; others become numeric
   * character references.
   */
  protected static class JaxbCharacterEscapeHandler implements CharacterEscapeHandler
  {
    @Override
    public void escape(char[] ch, int start, int length, boolean isAttVal, final Writer out) throws IOException
    {
      for (int i = start; i < start + length; ++i)
      {
        // Example: é (233) is written as &#233;. A surrogate pair such as U+1F600 is read as one
        // code point and written as &#128512;, then charCount makes the loop skip its low
        // surrogate. The limit start + length keeps codePointAt inside the given range.
        if (ch[i] > 127)
        {
          int cp = Character.codePointAt(ch, i, start + length);
          out.write("&#" + cp + ";");
          i += Character.charCount(cp) - 1;
        }
        else
        {
          // ASCII characters, including < and &, are written unchanged.
          out.write(ch[i]);
        }
      }
    }
  }
}
