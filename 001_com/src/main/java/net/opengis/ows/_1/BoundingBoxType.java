package net.opengis.ows._1;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

/**
 * A box given by its lower and upper corner, each a blank-separated list of coordinate values in
 * the axis order of the reference system named by crs. A null crs means the reference system is
 * given elsewhere, for example by the tile matrix set.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BoundingBoxType", propOrder = { "lowerCorner", "upperCorner" })
public class BoundingBoxType {

	// The tokens are parsed as doubles: "-180 -90" reads as [-180.0, -90.0]. Each corner should
	// hold one value per axis, but nothing here checks that the two lengths match.
	@XmlList
	@XmlElement(name = "LowerCorner", required = true)
	protected List<Double> lowerCorner;

	@XmlList
	@XmlElement(name = "UpperCorner", required = true)
	protected List<Double> upperCorner;

	@XmlAttribute(name = "crs")
	protected String crs;

	// Null when absent; not checked against the corner lengths.
	@XmlAttribute(name = "dimensions")
	protected BigInteger dimensions;

	// Lazily created live list; empty when the corner was missing.
	public List<Double> getLowerCorner() {
		if (lowerCorner == null) {
			lowerCorner = new ArrayList<Double>();
		}
		return this.lowerCorner;
	}

	// Never null; edits to the returned list change this box.
	public List<Double> getUpperCorner() {
		if (upperCorner == null) {
			upperCorner = new ArrayList<Double>();
		}
		return this.upperCorner;
	}

	public String getCrs() {
		return crs;
	}

	public void setCrs(String value) {
		this.crs = value;
	}

	public BigInteger getDimensions() {
		return dimensions;
	}

	public void setDimensions(BigInteger value) {
		this.dimensions = value;
	}

}
