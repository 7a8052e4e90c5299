package com.tormerel.comm.beans.maps;

import com.tormerel.comm.beans.comm.Type_Request_Auth;
import com.tormerel.comm.beans.comm.Type_Spatial_Reference;
import com.tormerel.comm.beans.esri.Type_Dynamic_Layer;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request of the export operation of a map service: extent (bbox), image size and resolution, spatial
 * reference, format, the visible layers, their definition expressions and the dynamic layers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_export", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver",
		propOrder = {"bboxSR", "imageSR", "dynamicLayers"})
public class Type_Request_Export extends Type_Request_Auth {

	// bbox, size, layers and layerDefs are plain strings written as given; this class does not
	// parse or check them.
	@XmlAttribute(name = "bbox")
	protected String bbox;
	// Uses comm.Type_Spatial_Reference, not the esri type that Type_Request_Identify uses.
	@XmlElement(name = "bboxSR", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected Type_Spatial_Reference bboxSR;
	@XmlAttribute(name = "size")
	protected String size;
	// Double and Boolean wrappers let unset values stay null, and JAXB leaves null attributes out
	// of the XML.
	@XmlAttribute(name = "dpi")
	protected Double dpi;
	@XmlElement(name = "imageSR", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected Type_Spatial_Reference imageSR;
	@XmlAttribute(name = "format")
	protected String format;
	@XmlAttribute(name = "transparent")
	protected Boolean transparent;
	@XmlAttribute(name = "layers")
	protected String layers;
	@XmlAttribute(name = "layerDefs")
	protected String layerDefs;
	// The only list. It comes last in propOrder, after bboxSR and imageSR.
	@XmlElement(name = "dynamicLayers", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected List<Type_Dynamic_Layer> dynamicLayers;
	@XmlAttribute(name = "mapScale")
	protected Double mapScale;

	public String getBbox() {
		return bbox;
	}

	public void setBbox(final String value) {
		this.bbox = value;
	}

	public Type_Spatial_Reference getBboxSR() {
		return bboxSR;
	}

	public void setBboxSR(final Type_Spatial_Reference value) {
		this.bboxSR = value;
	}

	public String getSize() {
		return size;
	}

	public void setSize(final String value) {
		this.size = value;
	}

	public Double getDpi() {
		return dpi;
	}

	public void setDpi(final Double value) {
		this.dpi = value;
	}

	public Type_Spatial_Reference getImageSR() {
		return imageSR;
	}

	public void setImageSR(final Type_Spatial_Reference value) {
		this.imageSR = value;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(final String value) {
		this.format = value;
	}

	// May return null, and unboxing it in a condition throws NullPointerException.
	public Boolean isTransparent() {
		return transparent;
	}

	public void setTransparent(final Boolean value) {
		this.transparent = value;
	}

	public String getLayers() {
		return layers;
	}

	public void setLayers(final String value) {
		this.layers = value;
	}

	public String getLayerDefs() {
		return layerDefs;
	}

	public void setLayerDefs(final String value) {
		this.layerDefs = value;
	}

	// Never null. There is no setter, so add dynamic layers to the returned list.
	public List<Type_Dynamic_Layer> getDynamicLayers() {
		if (dynamicLayers == null) {
			dynamicLayers = new ArrayList<Type_Dynamic_Layer>();
		}
		return dynamicLayers;
	}

	public Double getMapScale() {
		return mapScale;
	}

	public void setMapScale(final Double value) {
		this.mapScale = value;
	}
}
