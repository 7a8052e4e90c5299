/*
 * Supplies the DOM Node methods that this package's nodes do not support, so subclasses override
 * only what they implement. Every method here throws the DOMException built by notImplemented,
 * except getNamespaceURI, which returns null because these nodes carry no namespace.
 */
package com.tormerel.comm.xml;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.UserDataHandler;

public abstract class AnyNode {

	/**
	 * Returns the exception rather than throwing it, so callers write throw notImplemented(). That
	 * tells the compiler that non-void methods end without needing a return value.
	 */
	static DOMException notImplemented() {
		return new DOMException(DOMException.NOT_SUPPORTED_ERR,
				"SynerGIS XML Node - Method not implemented");
	}

	public boolean isEqualNode(Node arg) {
		throw notImplemented();
	}

	public boolean isSameNode(Node other) {
		throw notImplemented();
	}

	public boolean isSupported(String feature, String version) {
		throw notImplemented();
	}

	public String lookupNamespaceURI(String prefix) {
		throw notImplemented();
	}

	public String lookupPrefix(String namespaceURI) {
		throw notImplemented();
	}

	public void normalize() {
		throw notImplemented();
	}

	/**
	 * AnyElement overrides removeChild and getChildNodes with working versions, while AnyAttribute
	 * inherits these throwing ones.
	 */
	public Node removeChild(Node oldChild) throws DOMException {
		throw notImplemented();
	}

	public Node replaceChild(Node newChild, Node oldChild) throws DOMException {
		throw notImplemented();
	}

	public void setNodeValue(String nodeValue) throws DOMException {
		throw notImplemented();
	}

	public void setPrefix(String prefix) throws DOMException {
		throw notImplemented();
	}

	public Object setUserData(String key, Object data, UserDataHandler handler) {
		throw notImplemented();
	}

	public Node cloneNode(boolean deep) {
		throw notImplemented();
	}

	public short compareDocumentPosition(Node other) throws DOMException {
		throw notImplemented();
	}

	public String getBaseURI() {
		throw notImplemented();
	}

	public NodeList getChildNodes() {
		throw notImplemented();
	}

	public Object getFeature(String feature, String version) {
		throw notImplemented();
	}

	public String getNamespaceURI() {
		return null;
	}

	public Document getOwnerDocument() {
		throw notImplemented();
	}

	public Node getParentNode() {
		throw notImplemented();
	}

	public String getPrefix() {
		throw notImplemented();
	}

	public Node getPreviousSibling() {
		throw notImplemented();
	}

	public Object getUserData(String key) {
		throw notImplemented();
	}

	public Node insertBefore(Node newChild, Node refChild) throws DOMException {
		throw notImplemented();
	}

}
