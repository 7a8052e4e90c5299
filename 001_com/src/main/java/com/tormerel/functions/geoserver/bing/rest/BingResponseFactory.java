package com.tormerel.functions.geoserver.bing.rest;

import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.ByteSource;
import com.tormerel.core.util.net.MimeType;
import com.tormerel.core.util.net.parse.HttpRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.DomResponse;
import com.tormerel.core.util.net.response.ResponseCode;
import com.tormerel.core.util.net.response.XmlDocumentResponseFactory;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads the XML answers of the Bing Maps REST services (requested with output=xml). Bing reports
 * failures inside the answer: a Response whose StatusCode is not 200, with the reasons in
 * ErrorDetails. Such an answer is turned into an error instead of being handed on as a document.
 */
public class BingResponseFactory extends XmlDocumentResponseFactory {

	private static final String STATUS_CODE = "StatusCode";

	private static final String ERROR_DETAILS = "ErrorDetails";

	/**
	 * Compared as text after trimming, not as a number.
	 */
	private static final String STATUS_OK = "200";

	@Override
	public AUrlResponse parse(ResponseCode _responseCode, String _pUrl, ByteSource _inputStream, HttpRequest httpRequest, MimeType mimeType)
			throws SAXException {
		final DomResponse response = this.createDomResponse(_responseCode, _pUrl, _inputStream, httpRequest, mimeType);
		// The check runs after the DOM is built, so a failed Bing answer throws instead of being
		// returned as a document.
		checkStatus(response.getDocument(), _pUrl);
		return response;
	}

	/**
	 * An answer without a status code (e.g. a tile image request answered with XML metadata) is
	 * accepted as it is.
	 */
	private static void checkStatus(final Document document, final String url) {
		// With no document or root element there is nothing to check.
		if (document == null || document.getDocumentElement() == null) {
			return;
		}
		final String status = childText(document.getDocumentElement(), STATUS_CODE);
		// Only a missing status or "200" passes, so " 200 " passes too. Any other value throws,
		// including other 2xx codes or text.
		if (status == null || STATUS_OK.equals(status.trim())) {
			return;
		}
		// Example: status 401 with two details gives "Bing REST request failed (status 401):
		// first; second (url)". Without details, the text after the colon is empty.
		throw ThrowableUtil.create("Bing REST request failed (status " + status.trim() + "): " + String.join("; ", errorDetails(document.getDocumentElement()))
				+ " (" + url + ")", null, CLIENT_ERROR_CODE.INVALID_RESPONSE);
	}

	/**
	 * The trimmed texts of every element child of each direct ErrorDetails child of the root, in
	 * document order. Whitespace text nodes are skipped.
	 */
	private static List<String> errorDetails(final Element root) {
		final List<String> details = new ArrayList<>();
		final NodeList children = root.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			final Node child = children.item(i);
			// getLocalName is null for nodes built without namespace support; the node name is
			// compared then.
			if (child instanceof Element && ERROR_DETAILS.equals(child.getLocalName() != null ? child.getLocalName() : child.getNodeName())) {
				final NodeList messages = child.getChildNodes();
				for (int j = 0; j < messages.getLength(); j++) {
					final Node message = messages.item(j);
					if (message instanceof Element) {
						details.add(message.getTextContent().trim());
					}
				}
			}
		}
		return details;
	}

	/**
	 * Only direct children are searched. Returns the text of the first match, or null when there
	 * is none.
	 */
	private static String childText(final Element parent, final String name) {
		final NodeList children = parent.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			final Node child = children.item(i);
			if (child instanceof Element && name.equals(child.getLocalName() != null ? child.getLocalName() : child.getNodeName())) {
				return child.getTextContent();
			}
		}
		return null;
	}
}
