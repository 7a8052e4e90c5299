package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Type_Envelope;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Elements are written as map_fragments, transformations, map_sr, map_extent, then
 * labelling_engine, per propOrder. map and reference_scale are attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_map_assemble", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"map_fragments", "transformations", "map_sr", "map_extent", "labelling_engine"})
public class Type_Map_Assemble extends AJAXBBean {

	// Entries are declared as Type_Map_Fragment. Concrete subtypes travel with an xsi:type and
	// unmarshal back to their own classes because the base registers them with @XmlSeeAlso.
	@XmlElement(name = "map_fragments", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Map_Fragment> map_fragments;
	@XmlElement(name = "transformations", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Geotransformation_Syn> transformations;
	@XmlElement(name = "map_sr", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Spatial_Reference map_sr;
	@XmlElement(name = "map_extent", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Envelope map_extent;
	@XmlAttribute(name = "map")
	protected String map;
	@XmlElement(name = "labelling_engine", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Labelling_Engine labelling_engine;
	@XmlAttribute(name = "reference_scale")
	protected Double reference_scale;

	// Never null, and list order is kept as it appears in the XML.
	public List<Type_Map_Fragment> getMap_Fragments() {
		if (map_fragments == null) {
			map_fragments = new ArrayList<Type_Map_Fragment>();
		}
		return map_fragments;
	}

	public List<Type_Geotransformation_Syn> getTransformations() {
		if (transformations == null) {
			transformations = new ArrayList<Type_Geotransformation_Syn>();
		}
		return transformations;
	}

	public Type_Spatial_Reference getMap_Sr() {
		return map_sr;
	}

	public void setMap_Sr(final Type_Spatial_Reference value) {
		this.map_sr = value;
	}

	public Type_Envelope getMap_Extent() {
		return map_extent;
	}

	public void setMap_Extent(final Type_Envelope value) {
		this.map_extent = value;
	}

	public String getMap() {
		return map;
	}

	public void setMap(final String value) {
		this.map = value;
	}

	public Type_Labelling_Engine getLabelling_Engine() {
		return labelling_engine;
	}

	public void setLabelling_Engine(final Type_Labelling_Engine value) {
		this.labelling_engine = value;
	}

	public Double getReference_Scale() {
		return reference_scale;
	}

	public void setReference_Scale(final Double value) {
		this.reference_scale = value;
	}
}
