package com.tormerel.core.util.soap.v12.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * Details for a SOAP fault.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "detail", propOrder = { "anies" })
public class Detail {

	// All child elements of the fault detail are kept as raw DOM elements, in document order.
	@XmlAnyElement
	protected List<Element> anies;
	// Holds attributes of the detail element that have no typed field; the map is created eagerly,
	// so it is never null.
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
		// The list stays null until first access, which is when it is created, so callers never
		// have to check for null.
		if (anies == null) {
			anies = new ArrayList<Element>();
		}
		return this.anies;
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
