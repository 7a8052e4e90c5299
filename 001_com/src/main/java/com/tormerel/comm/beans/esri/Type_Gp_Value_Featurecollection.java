package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_gp_value_featurecollection complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="type_gp_value_featurecollection">
 *   &lt;complexContent>
 *   &lt;extension base="{http://www.esri.com/schemas/ArcGIS/10.2}type_mixed_value_complex">
 *   &lt;sequence>
 *   &lt;element name="featureSet" type="{http://www.esri.com/schemas/ArcGIS/10.2}type_spatial_analysis_feature_set" minOccurs="0"/>
 *   &lt;element name="layerDefinition" type="{http://www.esri.com/schemas/ArcGIS/10.2}type_spatial_analysis_layer_definition"/>
 *   &lt;/sequence>
 *   &lt;attribute name="itemId" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;/extension>
 *   &lt;/complexContent>
 *   &lt;/complexType>
 *
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gp_value_featurecollection", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {"featureSet", "layerDefinition"})
public class Type_Gp_Value_Featurecollection
		extends Type_Mixed_Value_Complex {

	// Optional in the schema, so null simply leaves the featureSet element out. With field access,
	// JAXB reads and writes this field directly, so the getter and setter are not used during
	// binding.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Spatial_Analysis_Feature_Set featureSet;
	// Required only in the schema. Nothing here checks it, so the field stays null until it is set
	// or unmarshalled.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
	protected Type_Spatial_Analysis_Layer_Definition layerDefinition;
	// This is an attribute rather than an element, so it is not listed in propOrder and its order
	// does not matter. A null value omits it.
	@XmlAttribute(name = "itemId")
	protected String itemId;

	/**
	 * Gets the value of the featureSet property.
	 *
	 * @return possible object is {@link Type_Spatial_Analysis_Feature_Set }
	 *
	 */
	public Type_Spatial_Analysis_Feature_Set getFeatureSet() {
		return featureSet;
	}

	/**
	 * Sets the value of the featureSet property.
	 *
	 * @param value
	 *            allowed object is {@link Type_Spatial_Analysis_Feature_Set }
	 *
	 */
	public void setFeatureSet(Type_Spatial_Analysis_Feature_Set value) {
		featureSet = value;
	}

	/**
	 * Gets the value of the layerDefinition property.
	 *
	 */
	public Type_Spatial_Analysis_Layer_Definition getLayerDefinition() {
		return layerDefinition;
	}

	/**
	 * Sets the value of the layerDefinition property.
	 *
	 */
	public void setLayerDefinition(Type_Spatial_Analysis_Layer_Definition value) {
		layerDefinition = value;
	}

	/**
	 * Gets the value of the itemId property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getItemId() {
		return itemId;
	}

	/**
	 * Sets the value of the itemId property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setItemId(String value) {
		itemId = value;
	}

}
