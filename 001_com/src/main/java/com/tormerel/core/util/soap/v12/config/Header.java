package com.tormerel.core.util.soap.v12.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * SOAP 1.2 header wrapper.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Header", propOrder = { "anies" })
@XmlRootElement(name = "Header")
public class Header {

	// Header blocks of any namespace are kept as raw DOM elements, in document order.
	@XmlAnyElement
	protected List<Element> anies;
	// Attributes of the header element that have no typed field; the map is never null.
	@XmlAnyAttribute
	private Map<QName, String> otherAttributes = new HashMap<QName, String>();

	/**
	 * Gets the value of the anies property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the anies property.
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 * getAnies().add(newItem);
	 * </pre>
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Element }
	 * @return always non-null
	 */
	public List<Element> getAnies() {
		// Created on first access, so a message without header blocks gives an empty list.
		if (anies == null) {
			anies = new ArrayList<Element>();
		}
		return anies;
	}

	/**
	 * Gets a map that contains attributes that aren't bound to any typed property on this class.
	 * <p>
	 * The map's key is a {@link QName} and the value is String representation
	 * <p>
	 * the map is keyed by the name of the attribute and the value is the string value of the attribute.
	 * <p>
	 * the map returned by this method is live, and you can add new attribute by updating the map directly. Because of this design, there's no setter.
	 * @return always non-null
	 */
	public Map<QName, String> getOtherAttributes() {
		return otherAttributes;
	}

}
