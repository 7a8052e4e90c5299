/*
 * Writes HtmlResponseWrapper entities as text/html by marshalling them with JAXB into the response
 * stream. The output is an XML fragment encoded as US-ASCII. A custom escape handler turns every
 * character above 127 into a decimal numeric character reference. As a result, the bytes stay
 * ASCII while still carrying any Unicode text.
 */
package com.tormerel.rest.api.flexjs.html;

import com.google.inject.Singleton;
import com.sun.xml.bind.marshaller.CharacterEscapeHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyWriter;
import javax.ws.rs.ext.Provider;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

@Provider
@Produces(MediaType.TEXT_HTML)
@Singleton
public class HtmlMessageBodyHandler implements MessageBodyWriter<HtmlResponseWrapper> {

    @Override
    public boolean isWriteable(final Class<?> type, final Type genericType, final Annotation[] annotations, final MediaType mediaType) {
        // this implementation serializes only HtmlResponseWrapper instances
        return true;
    }

    @Override
    public long getSize(final HtmlResponseWrapper t, final Class<?> type, final Type genericType, final Annotation[] annotations,
            final MediaType mediaType) {
        // -1 tells the runtime that the length is unknown until the body is written.
        return -1;
    }

    @Override
    public void writeTo(final HtmlResponseWrapper t, final Class<?> type, final Type genericType, final Annotation[] annotations,
            final MediaType mediaType, final MultivaluedMap<String, Object> httpHeaders, final OutputStream entityStream) throws IOException {

        try {
            // A new JAXBContext and Marshaller are built on every call.
            final Marshaller marshaller = JAXBContext.newInstance(HtmlResponseWrapper.class).createMarshaller();
            // Fragment mode leaves out the XML declaration, so the body starts directly with the
            // wrapper's element.
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
            marshaller.setProperty(Marshaller.JAXB_ENCODING, "US-ASCII");
            // This is a JAXB RI-specific property that swaps in the escaping below; other JAXB
            // implementations may reject it.
            marshaller.setProperty("com.sun.xml.bind.characterEscapeHandler", new JaxbCharacterEscapeHandler());
            marshaller.marshal(t, entityStream);
        } catch (JAXBException ex) {
            // JAXBException is wrapped unchecked because writeTo may only throw IOException.
            throw new RuntimeException("Error serializing a XHTML Wrapper to the Output Stream", ex);
        }
    }

    /**
     * Writes characters up to 127 unchanged and replaces each code point above 127 with a numeric
     * reference. The boolean argument is not used.
     */
    protected static class JaxbCharacterEscapeHandler implements CharacterEscapeHandler {

        @Override
        public void escape(final char[] cb, final int start, final int len, final boolean b, final Writer out) throws IOException {
            for (int i = start; i < start + len; i++) {
                if (cb[i] > 127) {
                    // Reading a full code point joins a surrogate pair. For example, U+1F600
                    // stored as two chars becomes "&#128512;", and 'é' becomes "&#233;".
                    int cp = Character.codePointAt(cb, i, start + len);
                    out.write("&#" + cp + ";");
                    // For a surrogate pair, charCount is 2, so i moves one extra place and the low
                    // surrogate is not written again.
                    i += Character.charCount(cp) - 1;
                } else {
                    out.write(cb[i]);
                }
            }
        }
    }
}
