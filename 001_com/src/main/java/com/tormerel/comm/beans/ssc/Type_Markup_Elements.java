package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Symbol;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Elements are written in the order geometries, symbol, labels, markers. The class has no
 * attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_markup_elements", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"geometries", "symbol", "labels", "markers"})
public class Type_Markup_Elements extends AJAXBBean {

	@XmlElement(name = "geometries", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Geometry> geometries;
	@XmlElement(name = "symbol", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Symbol symbol;
	@XmlElement(name = "labels", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Markup_Labels labels;
	@XmlElement(name = "markers", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Markup_Markers markers;

	// Never null. There is no setter, so callers add to the returned list. Each geometry becomes
	// its own geometries element, and an empty list writes none.
	public List<Type_Geometry> getGeometries() {
		if (geometries == null) {
			geometries = new ArrayList<Type_Geometry>();
		}
		return geometries;
	}

	public Type_Symbol getSymbol() {
		return symbol;
	}

	public void setSymbol(final Type_Symbol value) {
		this.symbol = value;
	}

	public Type_Markup_Labels getLabels() {
		return labels;
	}

	public void setLabels(final Type_Markup_Labels value) {
		this.labels = value;
	}

	public Type_Markup_Markers getMarkers() {
		return markers;
	}

	public void setMarkers(final Type_Markup_Markers value) {
		this.markers = value;
	}
}
