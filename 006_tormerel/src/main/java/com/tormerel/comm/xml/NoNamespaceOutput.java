/*
 * Receives SAX events from the JAXB marshaller in XMLBinder.unbindType and appends text to the
 * caller's StringWriter, which the caller reads afterwards. The namespace URI is fixed at
 * construction, and start and end tags use the same test, so the tags of kept elements stay
 * balanced.
 */
package com.tormerel.comm.xml;

import com.tormerel.util.StringUtil;

import java.io.StringWriter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that rewrites only the elements in the given namespace as unprefixed XML; elements
 * in other namespaces are dropped, and character content is written escaped.
 */
public class NoNamespaceOutput extends DefaultHandler {

	private final StringWriter writer;
	private final String uri;

	public NoNamespaceOutput(StringWriter writer, ENamespace ens) {
		this.writer = writer;
		this.uri = ens.getNamespaceURI();
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes attributes) throws SAXException {
		if (uri.equals(namespaceURI)) {
			writer.write("<");
			writer.write(localName);

			int length = attributes.getLength();
			for (int i = 0; i < length; i++) {
				writer.write(" ");
				// Attributes are written by local name, so any prefix is lost; the values are
				// escaped, but the names are not.
				writer.write(attributes.getLocalName(i));
				writer.write("=");
				writer.write("\"");
				writer.write(StringUtil.escapeXml(attributes.getValue(i)));
				writer.write("\"");
			}
			writer.write(">");
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		if (uri.equals(namespaceURI)) {
			writer.write("<");
			writer.write("/");
			writer.write(localName);
			writer.write(">");
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// Text is written whatever namespace encloses it, so the content of dropped elements still
		// appears in the output.
		writer.write(StringUtil.escapeXml(new String(ch, start, length)));
	}

	@Override
	public void startDocument() throws SAXException {
		writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
	}

}
