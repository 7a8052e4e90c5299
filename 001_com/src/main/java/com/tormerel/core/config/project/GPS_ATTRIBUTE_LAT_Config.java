/*
 * Maps the GPS_ATTRIBUTE_LAT XML element to a localized config parameter. The parameter holds a
 * reference to an input field and an optional row id, and with field access JAXB reads and writes
 * these fields directly.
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
@XmlRootElement(name = "GPS_ATTRIBUTE_LAT")
public class GPS_ATTRIBUTE_LAT_Config extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;
	/**
	 * Typed as Object, so callers must check the runtime type before use. Nothing in this class
	 * checks the required flag, so the getter can still return null.
	 */
	@XmlAttribute(name = "ref_inputfield", required = true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Inputfield;
	/**
	 * A class-wide constant shared by every instance; no setter changes it.
	 */
	@XmlAttribute(name = "lic")
	public static final String LIC = "WebOffice Advanced";
	/**
	 * Boxed, so an absent RowID attribute stays null rather than becoming zero.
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
