/*
 * Between comparison that carries a lower and an upper Boundary, each wrapping a literal, with
 * LowerBoundary written first.
 */
package net.opengis.ogc_wfs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "is_between_op", propOrder = { "lowerBoundary", "upperBoundary" })
public class Is_Between_Op extends Scalar_Op {

	// Nothing in this class compares the two bounds: both stay as given, and null until they are
	// set or read.
	@XmlElement(name = "LowerBoundary", required = true)
	protected Boundary lowerBoundary;

	@XmlElement(name = "UpperBoundary", required = true)
	protected Boundary upperBoundary;

	public Boundary getLowerBoundary() {
		return lowerBoundary;
	}

	public void setLowerBoundary(Boundary value) {
		this.lowerBoundary = value;
	}

	public Boundary getUpperBoundary() {
		return upperBoundary;
	}

	public void setUpperBoundary(Boundary value) {
		this.upperBoundary = value;
	}

}
