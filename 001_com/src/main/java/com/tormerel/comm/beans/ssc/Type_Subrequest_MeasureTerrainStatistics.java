package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Geometry;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Same element sequence as the interpolate subrequest, plus the unitsPerDot attribute. The
 * attribute sits outside propOrder because attributes carry no order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_measureterrainstatistics", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"terrainLayers", "service_info_remote", "geometry", "geotransformation"})
public class Type_Subrequest_MeasureTerrainStatistics extends Type_Subrequest_Ssc {

	@XmlElement(name = "terrainLayers", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_TerrainLayer> terrainLayers;
	@XmlElement(name = "service_info_remote", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Service_Info_Remote service_info_remote;
	// Boxed Double, so null stands for an absent attribute. Unboxing it without a check throws
	// NullPointerException.
	@XmlAttribute(name = "unitsPerDot")
	protected Double unitsPerDot;
	@XmlElement(name = "geometry", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Geometry geometry;
	@XmlElement(name = "geotransformation", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Geotransformation_Syn geotransformation;

	// Never returns null. The lazily created list is returned live and is what gets marshalled.
	public List<Type_TerrainLayer> getTerrainLayers() {
		if (terrainLayers == null) {
			terrainLayers = new ArrayList<Type_TerrainLayer>();
		}
		return terrainLayers;
	}

	public Type_Service_Info_Remote getService_Info_Remote() {
		return service_info_remote;
	}

	public void setService_Info_Remote(final Type_Service_Info_Remote value) {
		this.service_info_remote = value;
	}

	public Double getUnitsPerDot() {
		return unitsPerDot;
	}

	public void setUnitsPerDot(final Double value) {
		this.unitsPerDot = value;
	}

	public Type_Geometry getGeometry() {
		return geometry;
	}

	public void setGeometry(final Type_Geometry value) {
		this.geometry = value;
	}

	// Holds a single transformation rather than a list. It is null when the element is absent.
	public Type_Geotransformation_Syn getGeotransformation() {
		return geotransformation;
	}

	public void setGeotransformation(final Type_Geotransformation_Syn value) {
		this.geotransformation = value;
	}
}
