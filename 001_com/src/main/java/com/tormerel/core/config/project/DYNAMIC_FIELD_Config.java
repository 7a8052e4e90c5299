package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * propOrder fixes the order of the child elements on output: the caption comes before the text
 * element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dynamic_field", propOrder = { "dynamic_Field_Caption", "textelement_Field" })
@XmlRootElement(name = "DYNAMIC_FIELD")
public class DYNAMIC_FIELD_Config extends LocalizedConfigParameter implements
		Serializable {

	private static final long serialVersionUID = 44441L;

	@XmlElement(name = "dynamic_field_caption", required = true)
	protected Dynamic_Field_Caption_Config dynamic_Field_Caption;

	@XmlElement(name = "textelement_field")
	protected Textelement_Field_Config textelement_Field;

	// Marked required in the schema, but this class does not check it. The getter can still return
	// null.
	@XmlAttribute(name = "technical_name_field", required = true)
	protected String technical_Name_Field;

	@XmlAttribute(name = "user_changeable")
	protected Boolean user_Changeable;

	@XmlAttribute(name = "optional")
	protected Boolean optional;

	// The adapter accepts any simple type, so the value may arrive as whatever type the adapter
	// produces. Callers must not assume it is a String.
	@XmlAttribute(name = "ref_protocolfield")
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Protocolfield;

	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the dynamicFieldCaption property.
	 * 
	 * @return
	 *         possible object is {@link Dynamic_Field_Caption_Config }
	 * 
	 */
	public Dynamic_Field_Caption_Config getDynamic_Field_Caption() {
		return dynamic_Field_Caption;
	}

	/**
	 * Sets the value of the dynamicFieldCaption property.
	 * 
	 * @param value
	 *            allowed object is {@link Dynamic_Field_Caption_Config }
	 * 
	 */
	public void setDynamic_Field_Caption(Dynamic_Field_Caption_Config value) {
		this.dynamic_Field_Caption = value;
	}

	/**
	 * Gets the value of the textelementField property.
	 * 
	 * @return
	 *         possible object is {@link Textelement_Field_Config }
	 * 
	 */
	public Textelement_Field_Config getTextelement_Field() {
		return textelement_Field;
	}

	/**
	 * Sets the value of the textelementField property.
	 * 
	 * @param value
	 *            allowed object is {@link Textelement_Field_Config }
	 * 
	 */
	public void setTextelement_Field(Textelement_Field_Config value) {
		this.textelement_Field = value;
	}

	/**
	 * Gets the value of the technicalNameField property.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getTechnical_Name_Field() {
		return technical_Name_Field;
	}

	/**
	 * Sets the value of the technicalNameField property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTechnical_Name_Field(String value) {
		this.technical_Name_Field = value;
	}

	/**
	 * Gets the value of the userChangeable property.
	 * 
	 * @return
	 *         possible object is {@link Boolean }
	 * 
	 */
	public boolean isUser_Changeable() {
		// An absent user_changeable attribute means the field can be changed, so the default is
		// true.
		if (user_Changeable == null) {
			return true;
		} else {
			return user_Changeable;
		}
	}

	/**
	 * Sets the value of the userChangeable property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setUser_Changeable(Boolean value) {
		this.user_Changeable = value;
	}

	/**
	 * Gets the value of the optional property.
	 * 
	 * @return
	 *         possible object is {@link Boolean }
	 * 
	 */
	public boolean isOptional() {
		// An absent optional attribute means the field is mandatory, so the default is false.
		if (optional == null) {
			return false;
		} else {
			return optional;
		}
	}

	/**
	 * Sets the value of the optional property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setOptional(Boolean value) {
		this.optional = value;
	}

	/**
	 * Gets the value of the refProtocolfield property.
	 * 
	 * @return
	 *         possible object is {@link Object }
	 * 
	 */
	public Object getRef_Protocolfield() {
		return ref_Protocolfield;
	}

	/**
	 * Sets the value of the refProtocolfield property.
	 * 
	 * @param value
	 *            allowed object is {@link Object }
	 * 
	 */
	public void setRef_Protocolfield(Object value) {
		this.ref_Protocolfield = value;
	}

	/**
	 * Gets the value of the rowID property.
	 * 
	 * @return
	 *         possible object is {@link Long }
	 * 
	 */
	public Long getRowID() {
		return rowID;
	}

	/**
	 * Sets the value of the rowID property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setRowID(Long value) {
		this.rowID = value;
	}

}
