/*
 * Builds a small in-memory element tree that implements part of the DOM Element interface. Each
 * element holds a name, optional text, an attribute map and a singly linked chain of child
 * elements. Children are reached through firstChild and then each child's nextSibling field, so
 * appendChild, removeChild, getLastChild, getChildNodes and getElementsByTagName all walk that
 * chain from the front. Element names map to TypeInfo objects through a static cache shared by
 * every instance, and unsupported methods throw NOT_SUPPORTED_ERR.
 */
package com.tormerel.comm.xml;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.TypeInfo;

public class AnyElement extends AnyNode implements Element {

	private TypeInfo typeInfo;
	/**
	 * Holds one TypeInfo per local name, shared by all elements; the first element created with a
	 * name supplies the instance that later elements reuse.
	 */
	private static Hashtable<String, TypeInfo> TYPE_INFOS = new Hashtable<String, TypeInfo>();

	private NamedNodeMap attributes = new Attributes();
	private final String elementName;
	private String text;
	/**
	 * This link is package-private so the parent can rewrite it directly when appending or
	 * removing; null marks the end of the chain.
	 */
	AnyElement nextSibling;
	private AnyElement firstChild;

	public AnyElement(String localName) {
		elementName = localName;

		typeInfo = TYPE_INFOS.get(localName);
		if (typeInfo == null) {
			typeInfo = new AnySimpleTypeInfo(localName);
			TYPE_INFOS.put(localName, typeInfo);
		}
	}

	@Override
	public void setTextContent(String text) throws DOMException {
		this.text = text;
	}

	@Override
	public String getTextContent() throws DOMException {
		return text;
	}

	@Override
	public String getAttribute(String name) {
		// Callers must check hasAttribute first: for an unknown name getNamedItem returns null,
		// and the getNodeValue call then throws NullPointerException.
		return attributes.getNamedItem(name).getNodeValue();
	}

	@Override
	public String getAttributeNS(String namespaceURI, String localName)
			throws DOMException {
		throw notImplemented();
	}

	@Override
	public Attr getAttributeNode(String name) {
		throw notImplemented();
	}

	@Override
	public Attr getAttributeNodeNS(String namespaceURI, String localName)
			throws DOMException {
		throw notImplemented();
	}

	@Override
	public NodeList getElementsByTagName(String name) {
		// Collects matches depth-first in document order, testing each child before its own
		// subtree is searched. For a with children b(c) and c, searching "c" yields the nested c
		// first, then a's second child. The element it is called on is never itself tested.
		final List<Node> nodes = new ArrayList<Node>();
		for (AnyElement child = getFirstChild(); child != null; child = child.nextSibling) {
			if (child.getNodeName().equals(name)) {
				nodes.add(child);
			}

			NodeList call = child.getElementsByTagName(name);
			for (int i = 0; i < call.getLength(); i++) {
				nodes.add(call.item(i));
			}
		}

		// The result is a snapshot taken at call time, so later appends or removals do not appear
		// in it; item throws IndexOutOfBoundsException outside 0 to getLength()-1.
		return new NodeList() {

			@Override
			public Node item(int index) {
				return nodes.get(index);
			}

			@Override
			public int getLength() {
				return nodes.size();
			}
		};
	}

	@Override
	public NodeList getElementsByTagNameNS(String namespaceURI, String localName)
			throws DOMException {
		throw notImplemented();
	}

	@Override
	public TypeInfo getSchemaTypeInfo() {
		return typeInfo;
	}

	@Override
	public String getTagName() {
		throw notImplemented();
	}

	@Override
	public boolean hasAttribute(String name) {
		return attributes.getNamedItem(name) != null;
	}

	@Override
	public boolean hasAttributeNS(String namespaceURI, String localName)
			throws DOMException {
		throw notImplemented();
	}

	@Override
	public void removeAttribute(String name) throws DOMException {
		throw notImplemented();
	}

	@Override
	public void removeAttributeNS(String namespaceURI, String localName)
			throws DOMException {
		throw notImplemented();
	}

	@Override
	public Attr removeAttributeNode(Attr oldAttr) throws DOMException {
		throw notImplemented();
	}

	@Override
	public void setAttribute(String name, String value) throws DOMException {
		// Setting an existing name again replaces the earlier attribute at its old position; see
		// setNamedItem.
		attributes.setNamedItem(new AnyAttribute(name, value));
	}

	@Override
	public void setAttributeNS(String namespaceURI, String qualifiedName,
			String value) throws DOMException {
		throw notImplemented();
	}

	@Override
	public Attr setAttributeNode(Attr newAttr) throws DOMException {
		throw notImplemented();
	}

	@Override
	public Attr setAttributeNodeNS(Attr newAttr) throws DOMException {
		throw notImplemented();
	}

	@Override
	public void setIdAttribute(String name, boolean isId) throws DOMException {
		throw notImplemented();
	}

	@Override
	public void setIdAttributeNS(String namespaceURI, String localName,
			boolean isId) throws DOMException {
		throw notImplemented();
	}

	@Override
	public void setIdAttributeNode(Attr idAttr, boolean isId)
			throws DOMException {
		throw notImplemented();
	}

	@Override
	public NamedNodeMap getAttributes() {
		return attributes;
	}

	@Override
	public Node appendChild(Node newChild) throws DOMException {
		// Only AnyElement children are accepted, and any other Node fails the cast with
		// ClassCastException. Each append walks to the current last child, so it costs time
		// proportional to the number of children.
		if (firstChild == null) {
			firstChild = (AnyElement) newChild;
		} else {
			getLastChild().nextSibling = (AnyElement) newChild;
		}
		return newChild;
	}

	@Override
	public NodeList getChildNodes() {
		// Unlike getElementsByTagName, this list is live: item and getLength rebuild the child
		// list on every call. item returns null for an index out of range.
		return new NodeList() {

			@Override
			public Node item(int index) {
				ArrayList<AnyElement> list = childNodes();
				if (index >= 0 && index < list.size()) {
					return list.get(index);
				}
				return null;
			}

			@Override
			public int getLength() {
				ArrayList<AnyElement> list = childNodes();
				return list.size();
			}

			private ArrayList<AnyElement> childNodes() {
				ArrayList<AnyElement> list = new ArrayList<AnyElement>();
				for (AnyElement child = getFirstChild(); child != null; child = child.nextSibling) {
					list.add(child);
				}
				return list;
			}
		};
	}

	@Override
	public AnyElement getFirstChild() {
		return firstChild;
	}

	@Override
	public Node getNextSibling() {
		return nextSibling;
	}

	@Override
	public AnyElement getLastChild() {
		AnyElement result = getFirstChild();

		if (result != null) {
			while (result.nextSibling != null) {
				result = result.nextSibling;
			}
		}

		return result;
	}

	@Override
	public String getLocalName() {
		return elementName;

	}

	@Override
	public String getNodeName() {
		return elementName;
	}

	@Override
	public short getNodeType() {
		// An element with non-null text reports TEXT_NODE even if it also has children or
		// attributes; setting the text back to null makes it an ELEMENT_NODE again.
		if (text != null) {
			return Node.TEXT_NODE;
		} else {
			return Node.ELEMENT_NODE;
		}
	}

	@Override
	public String getNodeValue() throws DOMException {
		return text;
	}

	@Override
	public boolean hasAttributes() {
		return attributes.getLength() > 0;
	}

	@Override
	public boolean hasChildNodes() {
		return firstChild != null;
	}

	@Override
	public boolean isDefaultNamespace(String namespaceURI) {
		return false;
	}

	@Override
	public Node removeChild(Node oldChild) throws DOMException {
		if (firstChild == null) {
			throw new DOMException(DOMException.NOT_FOUND_ERR,
					"SynerGIS XML Node - Raised if oldChild is not a child of this node.");
		}
		// Matching compares references, not equality. Unlinking the head only moves firstChild on
		// to the second child.
		if (firstChild == oldChild) {
			firstChild = firstChild.nextSibling;
			return oldChild;
		}

		AnyElement previous = firstChild;
		// Walks the pair previous and child so the predecessor's nextSibling can be relinked past
		// the match. When previous runs off the chain, the loop ends and falls through to the
		// not-found exception.
		while (previous != null) {
			AnyElement child = (AnyElement) previous.getNextSibling();

			if (child == oldChild) {
				previous.nextSibling = child.nextSibling;
				return oldChild;
			}

			previous = child;
		}

		throw new DOMException(DOMException.NOT_FOUND_ERR,
				"SynerGIS XML Node - Raised if oldChild is not a child of this node.");
	}

	/**
	 * Its type name is the element's local name, with no namespace and no derivation from any
	 * other type.
	 */
	private class AnySimpleTypeInfo implements TypeInfo {
		private String typeName;

		AnySimpleTypeInfo(String typeName) {
			this.typeName = typeName;
		}

		@Override
		public String getTypeName() {
			return typeName;
		}

		@Override
		public String getTypeNamespace() {
			return null;
		}

		@Override
		public boolean isDerivedFrom(String typeNamespaceArg, String typeNameArg, int derivationMethod) {
			return false;
		}
	}

	/**
	 * Keys attributes by local name and keeps a parallel list in insertion order, so item(index)
	 * returns attributes in the order they were first set.
	 */
	private class Attributes implements NamedNodeMap {

		private Hashtable<String, Node> elements = new Hashtable<String, Node>();
		private ArrayList<Node> list = new ArrayList<Node>();

		@Override
		public int getLength() {
			return elements.size();
		}

		@Override
		public Node getNamedItem(String name) {
			return elements.get(name);
		}

		@Override
		public Node getNamedItemNS(String namespaceURI, String localName) {
			throw notImplemented();
		}

		@Override
		public Node item(int index) {
			return list.get(index);
		}

		@Override
		public Node removeNamedItem(String name) {
			throw notImplemented();
		}

		@Override
		public Node removeNamedItemNS(String namespaceURI, String localName) {
			throw notImplemented();
		}

		@Override
		public Node setNamedItem(Node arg) {
			// Hashtable.put returns the node previously stored under the key, and that decides
			// between appending a new name and replacing an existing one.
			Node result = elements.put(arg.getLocalName(), arg);

			if (result == null) {
				list.add(arg);
			} else {
				// Replacement keeps the old position. For list [a, b, c] and a new b, inserting at
				// index 1 gives [a, b', b, c], and removing index 2 leaves [a, b', c].
				int index = list.indexOf(result);
				list.add(index, arg);
				list.remove(index+1);
			}

			return result;
		}

		@Override
		public Node setNamedItemNS(Node arg) {
			throw notImplemented();
		}

	}

}
