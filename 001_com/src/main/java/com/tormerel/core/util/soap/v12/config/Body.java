package com.tormerel.core.util.soap.v12.config;

import java.util.HashMap;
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
 * SOAP 1.2 body wrapper class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Body", propOrder = { "any" })
@XmlRootElement(name = "Body")
public class Body {

	// Any single child element of the body: a Fault binds to its class, any other payload is kept
	// as a raw DOM element.
	@XmlAnyElement(lax = true)
	protected Object any;
	// Collects every attribute on the body element that has no typed field, keyed by qualified
	// name; it is never null.
	@XmlAnyAttribute
	private Map<QName, String> otherAttributes = new HashMap<QName, String>();

	/**
	 * Gets the value of the any property.
	 * @return possible object is {@link Element } or {@link Fault }
	 */
	public Object getAny() {
		return any;
	}

	/**
	 * Sets the value of the any property.
	 * @param value allowed object is {@link Element }
	 */
	public void setAny(Element value) {
		// Replaces the payload; null leaves the body empty.
		this.any = value;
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
