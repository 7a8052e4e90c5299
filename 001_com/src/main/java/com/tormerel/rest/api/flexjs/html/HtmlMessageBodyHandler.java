/*
 * Writes HtmlResponseWrapper entities as text/html by marshalling them with JAXB into an XML
 * fragment in US-ASCII. The nested escape handler writes every non-ASCII character as a numeric
 * character reference. ASCII characters, markup such as <, > and & included, pass through
 * unchanged, so HTML held in the wrapper's content string reaches the client as markup. Nothing is
 * cached between calls: each write builds its own JAXB context and marshaller.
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
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyWriter;
import javax.ws.rs.ext.Provider;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * This class is used to serialize server-side objects to XML to display in XHTML format.
 */
@Singleton
@Provider
@Produces(MediaType.TEXT_HTML)
public class HtmlMessageBodyHandler implements MessageBodyWriter<HtmlResponseWrapper> {

    /*****************************************
     * Class constructor *
     *****************************************/
    public HtmlMessageBodyHandler() {
    }

    /*********************************************
     * {@inheritDoc} *
     * @see javax.ws.rs.ext.MessageBodyWriter#isWriteable(java.lang.Class, java.lang.reflect.Type,
     * java.lang.annotation.Annotation[], javax.ws.rs.core.MediaType) *
     *********************************************/
    @Override
    public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
        // Accepts every type; the runtime still matches this writer through its
        // HtmlResponseWrapper type parameter and the text/html @Produces.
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
    public long getSize(HtmlResponseWrapper s, Class<?> type, Type genericType, Annotation[] annotations,
        MediaType mediaType) {
        // -1 tells JAX-RS the length is unknown in advance, so it is not taken from this writer.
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
    public void writeTo(HtmlResponseWrapper t, Class<?> type, Type genericType, Annotation[] annotations,
        MediaType mediaType, MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream)
        throws IOException, WebApplicationException {

        try {
            // Only HtmlResponseWrapper is bound here; JAXB reaches the nested head, body and link
            // classes through its annotated fields.
            JAXBContext context = JAXBContext.newInstance(HtmlResponseWrapper.class);
            Marshaller marshaller = context.createMarshaller();
            // A fragment has no leading XML declaration, so output starts directly at the html
            // element.
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
            // US-ASCII matches the escape handler below, which writes any character above 127 as a
            // reference instead of raw bytes.
            marshaller.setProperty(Marshaller.JAXB_ENCODING, "US-ASCII");
            // This property replaces the default escaping of the JAXB reference implementation; if
            // it is rejected, the JAXBException lands in the catch below.
            marshaller.setProperty("com.sun.xml.bind.characterEscapeHandler", new JaxbCharacterEscapeHandler());
            marshaller.marshal(t, entityStream);
        } catch (JAXBException je) {
            // Wrapped as unchecked because writeTo may only throw IOException or
            // WebApplicationException.
            throw new RuntimeException("Error serializing a XHTML Wrapper to the Output Stream", je);
        }

    }

    /**************************************************************
     * This class writes ASCII characters as they are, without *
     * escaping (others as numeric character references), so that HTML content is passed through *
     **************************************************************/
    class JaxbCharacterEscapeHandler implements CharacterEscapeHandler {
        @Override
        public void escape(char[] buf, int start, int len, boolean isAttVal, Writer out) throws IOException {
            // Walks the slice from start up to, but not including, start + len.
            for (int i = start; i < start + len; i++) {
                // For example, 'é' (233) is written as "&#233;".
                if (buf[i] > 127) {
                    // The limit start + len keeps a surrogate pair from being read past the slice;
                    // a high surrogate at its last index yields just its own value.
                    int cp = Character.codePointAt(buf, i, start + len);
                    out.write("&#" + cp + ";");
                    // Skips the low surrogate of a pair, so U+1F600, stored as two chars, is
                    // written once as "&#128512;"; single chars give charCount 1 and no skip.
                    i += Character.charCount(cp) - 1;
                } else {
                    // ASCII is written unescaped whether or not isAttVal is set, so quotes inside
                    // attributes are not escaped either.
                    out.write(buf[i]);
                }
            }
        }
    }

}
