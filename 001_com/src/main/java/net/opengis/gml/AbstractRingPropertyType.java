package net.opengis.gml;

import com.tormerel.functions.geoserver.wfs.result.Result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps the ring of a polygon boundary (exterior or interior) as a LinearRing element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractRingPropertyType", propOrder = { "linearRing" })
public class AbstractRingPropertyType extends Result {

	// Written as a GML-qualified LinearRing element; required only marks the schema, and a null
	// ring is left out when marshalling.
	@XmlElement(name = "LinearRing", required = true)
	protected LinearRingType linearRing;

	public LinearRingType getLinearRing() {
		return linearRing;
	}

	public void setLinearRing(LinearRingType value) {
		this.linearRing = value;
	}

}
