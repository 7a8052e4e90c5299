package com.tormerel.comm.beans.esri_agol;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Type_Export_Options;
import com.tormerel.comm.beans.esri.Type_Layout_Options;
import com.tormerel.comm.beans.esri.Type_Map_Options;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Elements are written as operationalLayers, baseMap, mapOptions, exportOptions, layoutOptions,
 * the order fixed by propOrder; reordering it changes the XML output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gp_value_webmap", namespace = "http://www.tormerel.com/schemas/esri_agol",
		propOrder = {"operationalLayers", "baseMap", "mapOptions", "exportOptions", "layoutOptions"})
public class Type_Gp_Value_Webmap extends AJAXBBean {

	@XmlElement(name = "operationalLayers", namespace = "http://www.tormerel.com/schemas/esri_agol")
	protected List<Type_Operational_Layer> operationalLayers;
	@XmlElement(name = "baseMap", namespace = "http://www.tormerel.com/schemas/esri_agol")
	protected Type_Base_Map baseMap;
	// These options types come from the esri package but are written here under the esri_agol
	// namespace, as each element declares it.
	@XmlElement(name = "mapOptions", namespace = "http://www.tormerel.com/schemas/esri_agol")
	protected Type_Map_Options mapOptions;
	@XmlElement(name = "exportOptions", namespace = "http://www.tormerel.com/schemas/esri_agol")
	protected Type_Export_Options exportOptions;
	@XmlElement(name = "layoutOptions", namespace = "http://www.tormerel.com/schemas/esri_agol")
	protected Type_Layout_Options layoutOptions;

	// Never returns null; layers are added through the returned list.
	public List<Type_Operational_Layer> getOperationalLayers() {
		if (operationalLayers == null) {
			operationalLayers = new ArrayList<Type_Operational_Layer>();
		}
		return operationalLayers;
	}

	public Type_Base_Map getBaseMap() {
		return baseMap;
	}

	public void setBaseMap(final Type_Base_Map value) {
		this.baseMap = value;
	}

	public Type_Map_Options getMapOptions() {
		return mapOptions;
	}

	public void setMapOptions(final Type_Map_Options value) {
		this.mapOptions = value;
	}

	public Type_Export_Options getExportOptions() {
		return exportOptions;
	}

	public void setExportOptions(final Type_Export_Options value) {
		this.exportOptions = value;
	}

	public Type_Layout_Options getLayoutOptions() {
		return layoutOptions;
	}

	public void setLayoutOptions(final Type_Layout_Options value) {
		this.layoutOptions = value;
	}
}
