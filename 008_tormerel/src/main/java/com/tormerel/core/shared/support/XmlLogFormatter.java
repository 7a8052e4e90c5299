package com.tormerel.core.shared.support;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.XMLConstants;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Formats the XML documents exchanged with an outside service for the log: indented, two spaces a
 * level, without the XML declaration.
 */
public final class XmlLogFormatter {
    private XmlLogFormatter() {
    }

    /**
     * The request document indented.
     */
    public static String formatRequest(final String xml) {
        return indent(xml);
    }

    /**
     * The response document indented.
     */
    public static String formatResponse(final String xml) {
        return indent(xml);
    }

    /**
     * Indents the document; text that is no well-formed XML comes back as it is.
     */
    static String indent(final String xml) {
        // Null and empty text come back as given, without building a transformer.
        if (xml == null || xml.isEmpty()) {
            return xml;
        }
        try {
            final TransformerFactory factory = TransformerFactory.newInstance();
            // Empty strings allow no protocol, so formatting a document never loads an external
            // DTD or stylesheet it references.
            factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_STYLESHEET, "");
            final Transformer transformer = factory.newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            // Xalan's own key. The standard INDENT property alone leaves the indent width to the
            // implementation.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            final StringWriter writer = new StringWriter();
            transformer.transform(new StreamSource(new StringReader(xml)), new StreamResult(writer));
            // trim removes leading and trailing whitespace around the indented output.
            return writer.toString().trim();
        } catch (final TransformerException | IllegalArgumentException ex) {
            // Text that cannot be parsed is logged as received, so the log line is not lost.
            return xml;
        }
    }
}
