package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Map_Options;
import com.tormerel.comm.beans.esri.Type_Point;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The esri map options with what the SOE's raster export needs beyond them: the ground size of
 * one output pixel (in units of the spatial reference) and the centre the image is rotated about.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_map_options_syn", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"center"})
public class Type_Map_Options_Syn extends Type_Map_Options {

	// The only element added here, hence the only entry in propOrder; resolution is an attribute.
	@XmlElement(name = "center", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Point center;
	// Double, so an absent resolution is null rather than 0.
	@XmlAttribute(name = "resolution")
	protected Double resolution;

	public Type_Point getCenter() {
		return center;
	}

	public void setCenter(final Type_Point value) {
		this.center = value;
	}

	public Double getResolution() {
		return resolution;
	}

	public void setResolution(final Double value) {
		this.resolution = value;
	}
}
