package com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities;

import com.tormerel.functions.geoserver.wms.config.ConfigNode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The bounds of a layer in the spatial reference named by SRS; the resolutions are optional.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {  })
@XmlRootElement(name = "BoundingBox")
public class BoundingBox extends ConfigNode {

	// Names the reference system that the four coordinates are in. They mean nothing without it.
	@XmlAttribute(name = "SRS")
	protected String SRS;
	// The four bounds are primitives, so a missing attribute reads as 0.0 rather than null. A zero
	// here cannot be told apart from an absent value.
	@XmlAttribute(name = "minx")
	protected double minx;
	@XmlAttribute(name = "miny")
	protected double miny;
	@XmlAttribute(name = "maxx")
	protected double maxx;
	@XmlAttribute(name = "maxy")
	protected double maxy;
	// The resolutions are boxed, so null means the attribute was absent.
	@XmlAttribute(name = "resx")
	protected Double resx;
	@XmlAttribute(name = "resy")
	protected Double resy;

	public String getSRS() {
		return SRS;
	}

	public void setSRS(final String value) {
		this.SRS = value;
	}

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

	public Double getResx() {
		return resx;
	}

	public void setResx(final Double value) {
		this.resx = value;
	}

	public Double getResy() {
		return resy;
	}

	public void setResy(final Double value) {
		this.resy = value;
	}
}
