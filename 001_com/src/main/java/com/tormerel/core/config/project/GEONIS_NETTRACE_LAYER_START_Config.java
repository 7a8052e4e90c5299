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
 * Binds the GEONIS_NETTRACE_LAYER_START element by field access, so the annotated fields, not the
 * getters, define the XML. The empty type name makes the schema type anonymous.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "GEONIS_NETTRACE_LAYER_START")

public class GEONIS_NETTRACE_LAYER_START_Config extends LocalizedConfigParameter implements Serializable {

	/**
	 * The same serialVersionUID is shared by every config class here. Changing it breaks
	 * deserialization of instances serialized earlier.
	 */
	private static final long serialVersionUID = 44441L;
	/**
	 * Required in the schema. The adapter keeps whatever simple value the XML carries, so callers
	 * must not assume a String or a number.
	 */
	@XmlAttribute(name = "ref_layerid_mapping", required = true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Layerid_Mapping;
	@XmlAttribute(name = "name", required = true)
	protected String name;
	/**
	 * Optional. It stays null when the attribute is absent, so callers must handle null before
	 * unboxing.
	 */
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the refLayeridMapping property.
	 *
	 * @return possible object is {@link Object }
	 */
	public Object getRef_Layerid_Mapping() {
		return ref_Layerid_Mapping;
	}

	/**
	 * Sets the value of the refLayeridMapping property.
	 *
	 * @param value allowed object is {@link Object }
	 */
	public void setRef_Layerid_Mapping(Object value) {
		this.ref_Layerid_Mapping = value;
	}

	/**
	 * Gets the value of the name property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setName(String value) {
		this.name = value;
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
