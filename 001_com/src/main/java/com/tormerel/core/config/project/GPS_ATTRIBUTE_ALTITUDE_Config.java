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

/**
 * Holds a single required reference attribute and is used both in GPS_ATTRIBUTELIST and in
 * GPS_ATTRIBUTELIST_POLE.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "GPS_ATTRIBUTE_ALTITUDE")
public class GPS_ATTRIBUTE_ALTITUDE_Config extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;
	/**
	 * Required. The adapter keeps any simple XML value as an Object.
	 */
	@XmlAttribute(name = "ref_inputfield", required = true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Inputfield;
	/**
	 * Static constant. It is not bound under field access.
	 */
	@XmlAttribute(name = "lic")
	public static final String LIC = "WebOffice Advanced";
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the refInputfield property.
	 * 
	 * @return possible object is {@link Object }
	 */
	public Object getRef_Inputfield() {
		return ref_Inputfield;
	}

	/**
	 * Sets the value of the refInputfield property.
	 * 
	 * @param value allowed object is {@link Object }
	 */
	public void setRef_Inputfield(Object value) {
		this.ref_Inputfield = value;
	}

	/**
	 * Gets the value of the rowID property.
	 * 
	 * @return possible object is {@link Long }
	 */
	public Long getRowID() {
		return rowID;
	}

	/**
	 * Sets the value of the rowID property.
	 * 
	 * @param value allowed object is {@link Long }
	 */
	public void setRowID(Long value) {
		this.rowID = value;
	}

}
