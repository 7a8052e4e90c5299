package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the order named_beans, error, properties, meta_info; elements of subclasses
 * follow these.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_qr", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"named_beans", "error", "properties", "meta_info"})
public class Type_Gui5_Qr extends AGui5Bean {

	@XmlElement(name = "named_beans", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Named_Bean> named_beans;
	@XmlElement(name = "error", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_Error error;
	@XmlElement(name = "properties", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Property> properties;
	@XmlElement(name = "meta_info", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_Metainfo meta_info;

	public List<Type_Gui5_Named_Bean> getNamed_Beans() {
		if (named_beans == null) {
			named_beans = new ArrayList<Type_Gui5_Named_Bean>();
		}
		return named_beans;
	}

	public Type_Gui5_Error getError() {
		return error;
	}

	public void setError(final Type_Gui5_Error value) {
		this.error = value;
	}

	public List<Type_Gui5_Property> getProperties() {
		if (properties == null) {
			properties = new ArrayList<Type_Gui5_Property>();
		}
		return properties;
	}

	public Type_Gui5_Metainfo getMeta_Info() {
		return meta_info;
	}

	public void setMeta_Info(final Type_Gui5_Metainfo value) {
		this.meta_info = value;
	}

	/**
	 * The value of the first property of that name, or null when the request has none.
	 */
	public String getPropertyValueByName(final String name) {
		// Same as the two-argument form with required set to false.
		return getPropertyValueByName(name, false);
	}

	/**
	 * The value of the first property of that name. A required property that the request lacks
	 * is an error; an optional one gives null.
	 */
	public String getPropertyValueByName(final String name, final boolean required) {
		// Linear scan where the first match wins among duplicate names. A null name throws
		// NullPointerException here.
		for (final Type_Gui5_Property property : getProperties()) {
			if (name.equals(property.getName())) {
				// A property that is present but has a null value returns null, even when
				// required, so null does not prove the property is absent.
				return property.getValue();
			}
		}
		if (required) {
			throw new IllegalArgumentException("request property missing: " + name);
		}
		return null;
	}

	/**
	 * The values of all properties of that name, in request order; empty when there is none.
	 */
	public List<String> getPropertyValuesByName(final String name) {
		// A fresh list, not a view of the properties. It holds a null for each matching property
		// that has no value.
		final List<String> values = new ArrayList<String>();

		for (final Type_Gui5_Property property : getProperties()) {
			if (name.equals(property.getName())) {
				values.add(property.getValue());
			}
		}
		return values;
	}
}
