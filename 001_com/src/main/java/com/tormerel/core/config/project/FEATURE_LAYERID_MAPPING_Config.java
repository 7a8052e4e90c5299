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
 * A mapping between a map service layer identifier and a feature layer id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "FEATURE_LAYERID_MAPPING")
public class FEATURE_LAYERID_MAPPING_Config extends LocalizedConfigParameter
		implements Serializable {

	/**
	 * All classes in this package share the value 44441; changing a field's type or name breaks
	 * deserialization of previously serialized instances unless this is bumped.
	 */
	private static final long serialVersionUID = 44441L;

	/**
	 * Required in the schema, but the adapter maps any simple XML value to an Object, so callers
	 * must not assume a String or number.
	 */
	@XmlAttribute(name = "ref_mapservice", required = true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Mapservice;
	/**
	 * Required attribute; JAXB leaves it null when absent because the unmarshaller does not
	 * validate unless a schema is set.
	 */
	@XmlAttribute(name = "layer_identifier", required = true)
	protected String layer_Identifier;
	/**
	 * Typed as Object through the adapter so the id can hold any simple value; compare with equals
	 * after converting, not by reference.
	 */
	@XmlAttribute(name = "id_feature_layerid_mapping", required = true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object id_Feature_Layerid_Mapping;
	/**
	 * Optional; stays null when the element carries no RowID attribute.
	 */
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the ref_Mapservice property.
	 * 
	 * @return possible object is {@link Object }
	 * 
	 */
	public Object getRef_Mapservice() {
		// Returns the adapted object as stored, possibly null if the attribute was missing.
		return ref_Mapservice;
	}

	/**
	 * Sets the value of the ref_Mapservice property.
	 * 
	 * @param value
	 *            allowed object is {@link Object }
	 * 
	 */
	public void setRef_Mapservice(Object value) {
		this.ref_Mapservice = value;
	}

	/**
	 * Gets the value of the layer_Identifier property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLayer_Identifier() {
		return layer_Identifier;
	}

	/**
	 * Sets the value of the layer_Identifier property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLayer_Identifier(String value) {
		this.layer_Identifier = value;
	}

	/**
	 * Gets the value of the id_Feature_Layerid_Mapping property.
	 * 
	 * @return possible object is {@link Object }
	 * 
	 */
	public Object getId_Feature_Layerid_Mapping() {
		return id_Feature_Layerid_Mapping;
	}

	/**
	 * Sets the value of the id_Feature_Layerid_Mapping property.
	 * 
	 * @param value
	 *            allowed object is {@link Object }
	 * 
	 */
	public void setId_Feature_Layerid_Mapping(Object value) {
		this.id_Feature_Layerid_Mapping = value;
	}

	/**
	 * Gets the value of the rowID property.
	 * 
	 * @return possible object is {@link Long }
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
