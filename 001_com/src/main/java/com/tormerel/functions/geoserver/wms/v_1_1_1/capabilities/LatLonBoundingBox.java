package com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities;

import com.tormerel.functions.geoserver.wms.config.ConfigNode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The geographic bounds of a layer, in decimal degrees.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {  })
@XmlRootElement(name = "LatLonBoundingBox")
public class LatLonBoundingBox extends ConfigNode {

	// Primitive doubles: an absent attribute leaves 0.0, so a missing bound cannot be told apart
	// from a real zero degree.
	@XmlAttribute(name = "minx")
	protected double minx;
	@XmlAttribute(name = "miny")
	protected double miny;
	@XmlAttribute(name = "maxx")
	protected double maxx;
	@XmlAttribute(name = "maxy")
	protected double maxy;

	// JAXB reads and writes the fields directly (FIELD access), so logic added to these accessors
	// is bypassed during unmarshalling.
	public double getMinx() {
		return minx;
	}

	public void setMinx(final double value) {
		this.minx = value;
	}

	public double getMiny() {
		return miny;
	}

	public void setMiny(final double value) {
		this.miny = value;
	}

	public double getMaxx() {
		return maxx;
	}

	public void setMaxx(final double value) {
		this.maxx = value;
	}

	public double getMaxy() {
		return maxy;
	}

	public void setMaxy(final double value) {
		this.maxy = value;
	}
}
