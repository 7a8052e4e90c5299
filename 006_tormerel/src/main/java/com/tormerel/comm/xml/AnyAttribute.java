/*
 * Holds one attribute as a fixed name and value for AnyElement, which creates it in setAttribute
 * and files it in its attribute map under getLocalName. The name comes back from getName,
 * getLocalName and getNodeName, and the value from getValue and getNodeValue. Both are set once in
 * the constructor and cannot change, because setValue throws. Every other Node or Attr method
 * declared here throws the NOT_SUPPORTED_ERR DOMException built by AnyNode.notImplemented.
 */
package com.tormerel.comm.xml;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.TypeInfo;

public class AnyAttribute extends AnyNode implements Attr {

	private final String name;
	private final String value;

	/**
	 * A null value is stored as the empty string, so getValue and getNodeValue never return null;
	 * a null name is kept as given.
	 */
	AnyAttribute(String name, String value) {
		this.name = name;
		if (value != null) {
			this.value = value;
		} else {
			this.value = "";
		}
	}

	@Override
	public void setTextContent(String textContent) throws DOMException {
		throw notImplemented();
	}

	@Override
	public String getTextContent() throws DOMException {
		throw notImplemented();
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Element getOwnerElement() {
		throw notImplemented();
	}

	@Override
	public TypeInfo getSchemaTypeInfo() {
		throw notImplemented();
	}

	@Override
	public boolean getSpecified() {
		throw notImplemented();
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public boolean isId() {
		throw notImplemented();
	}

	@Override
	public void setValue(String value) throws DOMException {
		throw notImplemented();
	}

	@Override
	public NamedNodeMap getAttributes() {
		throw notImplemented();
	}

	@Override
	public Node appendChild(Node newChild) throws DOMException {
		throw notImplemented();
	}

	@Override
	public Node getFirstChild() {
		throw notImplemented();
	}

	@Override
	public Node getNextSibling() {
		throw notImplemented();
	}

	@Override
	public Node getLastChild() {
		throw notImplemented();
	}

	@Override
	public String getLocalName() {
		return name;
	}

	@Override
	public String getNodeName() {
		return name;
	}

	@Override
	public short getNodeType() {
		throw notImplemented();
	}

	@Override
	public String getNodeValue() throws DOMException {
		return value;
	}

	@Override
	public boolean hasAttributes() {
		throw notImplemented();
	}

	@Override
	public boolean hasChildNodes() {
		throw notImplemented();
	}

	@Override
	public boolean isDefaultNamespace(String namespaceURI) {
		throw notImplemented();
	}

}
