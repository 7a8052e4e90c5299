/*
 * Parses an XML response body into a DOM document and gives subclasses helpers for the root
 * element's name, attributes, target namespace and text. Before parsing, the constructor strips
 * whitespace between tags. It also pairs the root's schemaLocation tokens into a
 * namespace-to-location map and removes the root's plain xmlns attribute from the parsed tree. The
 * copy constructor shares another instance's document, text, request and map under a new response
 * code, so changes to that document show through both.
 */
package com.tormerel.core.util.net.response;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;

import com.tormerel.core.util.net.parse.HttpRequest;
import com.tormerel.core.util.xml.KnownNamespace;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DomResponse extends AUrlResponse {
	
	private final Document document;
	private final String xmlText;
	private static final Pattern WHITESPACE_BETWEEN_TAGS = Pattern.compile(">\\s*<", Pattern.DOTALL);
	
	private static final String SCHEMA_LOCATION_ATTR = "schemaLocation";
	private static final String TARGET_NAMESPACE_ATTR = "targetNamespace";
	private final HashMap<String, String> schemaLocations;
	private final HttpRequest context;
	
	public DomResponse(final ResponseCode responseCode, final DocumentBuilder documentBuilder, final String xmlText, final HttpRequest req)
			throws IOException, SAXException {
		super(responseCode);
		this.xmlText = xmlText;
		this.context = req;
		// Example: "<a>\n  <b/>\n</a>" becomes "<a><b/></a>", so whitespace-only text never
		// reaches the DOM. An element holding only spaces, such as "<a>  </a>", ends up empty,
		// while text containing other characters keeps its spaces.
		final String withoutWhitespace = WHITESPACE_BETWEEN_TAGS.matcher(xmlText).replaceAll("><");
		document = documentBuilder.parse(new InputSource(new StringReader(withoutWhitespace)));
		final Element root = document.getDocumentElement();
		// Looks in the namespace KnownNamespace.XML gives first, then KnownNamespace.XSD. Only the
		// first attribute found is used.
		Attr loc = root.getAttributeNodeNS(KnownNamespace.XML.getUri(), SCHEMA_LOCATION_ATTR);
		if (loc == null) loc = root.getAttributeNodeNS(KnownNamespace.XSD.getUri(), SCHEMA_LOCATION_ATTR);
	
		schemaLocations = new HashMap<String, String>();
		if (loc != null) {
			String ns = null;
			final String value = loc.getValue();
			// Tokens alternate namespace, then location. "urn:a a.xsd urn:b b.xsd" yields urn:a to
			// a.xsd and urn:b to b.xsd. An odd trailing token is dropped, and a repeated namespace
			// keeps its last location.
			final String[] split = value.trim().split("\\s+");
			for (final String part : split) {
				if (ns == null) ns = part;
				else {
					schemaLocations.put(ns, part);
					ns = null;
				}
			}
		}
		// This edits only the parsed tree; xmlText still contains the attribute.
		root.removeAttribute("xmlns");
	}
	
	public DomResponse(final ResponseCode responseCode, final DomResponse other) {
		super(responseCode);
		this.document = other.document;
		this.xmlText = other.xmlText;
		context = other.context;
		schemaLocations = other.schemaLocations;
	}
	
	protected HttpRequest getContext() {
		return context;
	}
	
	public Document getDocument() {
		return document;
	}
	
	protected Element getRootElement() {
		return document.getDocumentElement();
	}
	
	/**
	 * Keeps only direct Element children, skipping text, comments and other node kinds. An element
	 * without element children gives an empty list.
	 */
	protected static List<Element> getChildElements(final Element parent) {
		final NodeList nodeList = parent.getChildNodes();
		final ArrayList<Element> elements = new ArrayList<Element>();
		for (int i = 0; i < nodeList.getLength(); i++) {
			final Node node = nodeList.item(i);
			if (node instanceof Element) {
				elements.add((Element) node);
			}
		}
	
		return elements;
	}
	
	protected static String getAttributeValue(final Element parent, final String attributeName) {
		// DOM getAttribute returns an empty string, not null, when the attribute is absent.
		return parent.getAttribute(attributeName);
	}
	
	protected static String getTextOrCdata(final Element tag) {
	
		// getTextContent joins all descendant text. Only when that is blank are the direct Text or
		// CDATA children scanned, with the last non-blank one winning; if none qualifies, the
		// blank text is returned.
		String text = tag.getTextContent();
		if (StringUtils.isNotBlank(text)) return text;
	
		final NodeList childNodes = tag.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			final Node candidate = childNodes.item(i);
			if (candidate instanceof Text || candidate instanceof CDATASection) {
				final String value = ((CharacterData) candidate).getData();
				if (StringUtils.isNotBlank(value)) text = value;
			}
		}
		return text;
	}	
	
	public String getXmlText() {
		return xmlText;
	}
	
	public String getAttribute3(final String attributeName) {
		return getAttributeValue(getRootElement(), attributeName);
	}
	
	public String getRootName() {
		// getLocalName is null when the parser that built the document was not namespace-aware.
		return getRootElement().getLocalName();
	}
	
	public String getTargetNamespace() {
		return getRootElement().getAttribute(TARGET_NAMESPACE_ATTR);
	}
	
	@Override
	public RESPONSE_TYPE getResponseType() {
		return RESPONSE_TYPE.DOM;
	}
	
	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		return builder.toString();
	}
	
}
