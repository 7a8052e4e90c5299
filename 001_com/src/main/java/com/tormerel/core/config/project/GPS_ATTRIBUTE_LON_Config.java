/*
 * Maps the GPS_ATTRIBUTE_LON element to a localized config parameter with an input-field reference
 * and an optional row id. JAXB fills the fields directly, and the accessors only pass values
 * through.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "GPS_ATTRIBUTE_LON")
public class GPS_ATTRIBUTE_LON_Config extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;
	/**
	 * Object-typed, so inspect the runtime type before casting. Even though it is marked required,
	 * nothing in this class stops it from being null.
	 */
	@XmlAttribute(name = "ref_inputfield", required = true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Inputfield;
	/**
	 * Fixed at "WebOffice Advanced" for every instance of this class.
	 */
	@XmlAttribute(name = "lic")
	public static final String LIC = "WebOffice Advanced";
	/**
	 * Stays null when the RowID attribute is missing; it is never defaulted to 0.
	 */
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	public Object getRef_Inputfield() {
		return ref_Inputfield;
	}

	public void setRef_Inputfield(Object value) {
		this.ref_Inputfield = value;
	}

	public Long getRowID() {
		return rowID;
	}

	public void setRowID(Long value) {
		this.rowID = value;
	}

}
