/*
 * Converts the properties map into a DOM element for JAXB when a LoggedUser is written as XML.
 */
package com.tormerel.rest.api.auth.user.dto;

import at.co.synergis.usermgmt.itf.IExtendedProperty;

import com.tormerel.core.util.xml.XmlUtils;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

class LoggedUserPropertiesAdapter extends XmlAdapter<Element, Map<IExtendedProperty, String>> {

	public LoggedUserPropertiesAdapter() {
	}

	@Override
	public Element marshal(Map<IExtendedProperty, String> properties) throws Exception {
		// A new document is built on each call, and every entry becomes a child of its properties
		// root element.
		final Document document = XmlUtils.createDocument(XmlUtils.createDocumentBuilder());

		final Element rootElement = document.createElement("properties");
		document.appendChild(rootElement);

		for (final Map.Entry<IExtendedProperty, String> property : properties.entrySet()) {
			// The key's toString becomes the element name, so a key printing as USER_EMAIL gives
			// an element USER_EMAIL holding the value as text; children follow the map's iteration
			// order, which for a HashMap is unspecified.
			final Element element = document.createElement(property.getKey().toString());
			element.setTextContent(property.getValue());

			rootElement.appendChild(element);
		}

		return rootElement;
	}

	// reading properties back from XML is not supported
	@Override
	public Map<IExtendedProperty, String> unmarshal(Element object) throws Exception {
		return new HashMap<>();
	}
}
