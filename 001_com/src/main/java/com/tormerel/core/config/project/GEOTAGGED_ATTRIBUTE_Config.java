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
 * Binds GEOTAGGED_ATTRIBUTE by field access with all three values as XML attributes. There is no
 * element content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "geotagged_attribute_")
@XmlRootElement(name = "GEOTAGGED_ATTRIBUTE")
public class GEOTAGGED_ATTRIBUTE_Config extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;
	/**
	 * Required. The adapter passes through any simple type, so the held object may be a String or
	 * another simple value.
	 */
	@XmlAttribute(name = "ref_inputfield", required = true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Inputfield;
	/**
	 * Required. Its value must match a constant of Geotagged_Image_Attribute_List, and an unknown
	 * value will not map to a constant.
	 */
	@XmlAttribute(name = "attribute_type", required = true)
	protected Geotagged_Image_Attribute_List attribute_Type;
	/**
	 * Optional row key. It is null when the attribute is absent.
	 */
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
	 * Gets the value of the attributeType property.
	 *
	 * @return possible object is {@link Geotagged_Image_Attribute_List }
	 */
	public Geotagged_Image_Attribute_List getAttribute_Type() {
		return attribute_Type;
	}

	/**
	 * Sets the value of the attributeType property.
	 *
	 * @param value allowed object is {@link Geotagged_Image_Attribute_List }
	 */
	public void setAttribute_Type(Geotagged_Image_Attribute_List value) {
		this.attribute_Type = value;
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
