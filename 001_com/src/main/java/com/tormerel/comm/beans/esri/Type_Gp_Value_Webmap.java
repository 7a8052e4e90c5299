package com.tormerel.comm.beans.esri;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_gp_value_webmap complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="type_gp_value_webmap">
 *   &lt;complexContent>
 *   &lt;extension base="{http://www.esri.com/schemas/ArcGIS/10.2}type_mixed_value_complex">
 *   &lt;sequence>
 *   &lt;element name="mapOptions" type="{http://www.esri.com/schemas/ArcGIS/10.2}type_map_options" minOccurs="0"/>
 *   &lt;element name="operationalLayers" type="{http://www.esri.com/schemas/ArcGIS/10.2}type_operational_layer" maxOccurs="unbounded"/>
 *   &lt;element name="baseMap" type="{http://www.esri.com/schemas/ArcGIS/10.2}type_base_map" minOccurs="0"/>
 *   &lt;element name="exportOptions" type="{http://www.esri.com/schemas/ArcGIS/10.2}type_export_options" minOccurs="0"/>
 *   &lt;element name="layoutOptions" type="{http://www.esri.com/schemas/ArcGIS/10.2}type_layout_options" minOccurs="0"/>
 *   &lt;/sequence>
 *   &lt;/extension>
 *   &lt;/complexContent>
 *   &lt;/complexType>
 *
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gp_value_webmap", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {"mapOptions", "operationalLayers", "baseMap", "exportOptions", "layoutOptions"})
public class Type_Gp_Value_Webmap
		extends Type_Mixed_Value_Complex {

	// propOrder fixes the output sequence: mapOptions, operationalLayers, baseMap, exportOptions,
	// layoutOptions. Schema validation of the output depends on this order.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Map_Options mapOptions;
	// Required and unbounded, so the schema expects at least one layer. An empty list writes no
	// operationalLayers element, and nothing here prevents that.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
	protected List<Type_Operational_Layer> operationalLayers;
	// Optional, like exportOptions and layoutOptions. Null omits the element.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Base_Map baseMap;
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Export_Options exportOptions;
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Layout_Options layoutOptions;

	/**
	 * Gets the value of the mapOptions property.
	 *
	 * @return possible object is {@link Type_Map_Options }
	 *
	 */
	public Type_Map_Options getMapOptions() {
		return mapOptions;
	}

	/**
	 * Sets the value of the mapOptions property.
	 *
	 * @param value
	 *            allowed object is {@link Type_Map_Options }
	 *
	 */
	public void setMapOptions(Type_Map_Options value) {
		mapOptions = value;
	}

	/**
	 * Gets the value of the operationalLayers property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a set
	 * method for the operationalLayers property.
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getOperationalLayers().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Type_Operational_Layer }
	 *
	 *
	 */
	public List<Type_Operational_Layer> getOperationalLayers() {
		// Created on first access so callers never see null. With no setter, layers are added to
		// or removed from this live list, and changes land directly in this object.
		if (operationalLayers == null) {
			operationalLayers = new ArrayList<Type_Operational_Layer>();
		}
		return operationalLayers;
	}

	/**
	 * Gets the value of the baseMap property.
	 *
	 * @return possible object is {@link Type_Base_Map }
	 *
	 */
	public Type_Base_Map getBaseMap() {
		return baseMap;
	}

	/**
	 * Sets the value of the baseMap property.
	 *
	 * @param value
	 *            allowed object is {@link Type_Base_Map }
	 *
	 */
	public void setBaseMap(Type_Base_Map value) {
		baseMap = value;
	}

	/**
	 * Gets the value of the exportOptions property.
	 *
	 * @return possible object is {@link Type_Export_Options }
	 *
	 */
	public Type_Export_Options getExportOptions() {
		return exportOptions;
	}

	/**
	 * Sets the value of the exportOptions property.
	 *
	 * @param value
	 *            allowed object is {@link Type_Export_Options }
	 *
	 */
	public void setExportOptions(Type_Export_Options value) {
		exportOptions = value;
	}

	/**
	 * Gets the value of the layoutOptions property.
	 *
	 * @return possible object is {@link Type_Layout_Options }
	 *
	 */
	public Type_Layout_Options getLayoutOptions() {
		return layoutOptions;
	}

	/**
	 * Sets the value of the layoutOptions property.
	 *
	 * @param value
	 *            allowed object is {@link Type_Layout_Options }
	 *
	 */
	public void setLayoutOptions(Type_Layout_Options value) {
		layoutOptions = value;
	}

}
