package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_identify_result complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="type_identify_result">
 *   &lt;complexContent>
 *   &lt;extension base="{http://www.esri.com/schemas/ArcGIS/10.2}Feature">
 *   &lt;attribute name="layerId" type="{http://www.w3.org/2001/XMLSchema}int" />
 *   &lt;attribute name="layerName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="value" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="displayFieldName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="geometryType" type="{http://www.esri.com/schemas/ArcGIS/10.2}enum_geometry_type" />
 *   &lt;attribute name="hasZ" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *   &lt;attribute name="hasM" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *   &lt;/extension>
 *   &lt;/complexContent>
 *   &lt;/complexType>
 *
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_identify_result", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Identify_Result
		extends Feature {

	/**
	 * The class extends Feature and adds only attributes, so no propOrder is needed. Feature's own
	 * content is bound before these.
	 */
	@XmlAttribute(name = "layerId")
	protected Integer layerId;
	@XmlAttribute(name = "layerName")
	protected String layerName;
	/**
	 * The attribute is literally named value, so the setter parameter shadows this field.
	 */
	@XmlAttribute(name = "value")
	protected String value;
	@XmlAttribute(name = "displayFieldName")
	protected String displayFieldName;
	/**
	 * Enum-typed, unlike the plain string geometryType in the recordset beans, so only values of
	 * Enum_Geometry_Type are bound.
	 */
	@XmlAttribute(name = "geometryType")
	protected Enum_Geometry_Type geometryType;
	/**
	 * Boxed Boolean, so an absent hasZ or hasM stays null instead of false.
	 */
	@XmlAttribute(name = "hasZ")
	protected Boolean hasZ;
	@XmlAttribute(name = "hasM")
	protected Boolean hasM;

	/**
	 * Gets the value of the layerId property.
	 *
	 * @return possible object is {@link Integer }
	 *
	 */
	public Integer getLayerId() {
		return layerId;
	}

	/**
	 * Sets the value of the layerId property.
	 *
	 * @param value
	 *            allowed object is {@link Integer }
	 *
	 */
	public void setLayerId(Integer value) {
		layerId = value;
	}

	/**
	 * Gets the value of the layerName property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getLayerName() {
		return layerName;
	}

	/**
	 * Sets the value of the layerName property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setLayerName(String value) {
		layerName = value;
	}

	/**
	 * Gets the value of the value property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setValue(String value) {
		// The this qualifier is needed because the parameter shadows the field. Without it the
		// assignment would leave the field unchanged.
		this.value = value;
	}

	/**
	 * Gets the value of the displayFieldName property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getDisplayFieldName() {
		return displayFieldName;
	}

	/**
	 * Sets the value of the displayFieldName property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setDisplayFieldName(String value) {
		displayFieldName = value;
	}

	/**
	 * Gets the value of the geometryType property.
	 *
	 * @return possible object is {@link Enum_Geometry_Type }
	 *
	 */
	public Enum_Geometry_Type getGeometryType() {
		return geometryType;
	}

	/**
	 * Sets the value of the geometryType property.
	 *
	 * @param value
	 *            allowed object is {@link Enum_Geometry_Type }
	 *
	 */
	public void setGeometryType(Enum_Geometry_Type value) {
		geometryType = value;
	}

	/**
	 * Gets the value of the hasZ property.
	 *
	 * @return possible object is {@link Boolean }
	 *
	 */
	public Boolean isHasZ() {
		// Null when the attribute was absent. Unboxing it directly throws NullPointerException.
		return hasZ;
	}

	/**
	 * Sets the value of the hasZ property.
	 *
	 * @param value
	 *            allowed object is {@link Boolean }
	 *
	 */
	public void setHasZ(Boolean value) {
		hasZ = value;
	}

	/**
	 * Gets the value of the hasM property.
	 *
	 * @return possible object is {@link Boolean }
	 *
	 */
	public Boolean isHasM() {
		return hasM;
	}

	/**
	 * Sets the value of the hasM property.
	 *
	 * @param value
	 *            allowed object is {@link Boolean }
	 *
	 */
	public void setHasM(Boolean value) {
		hasM = value;
	}

}
