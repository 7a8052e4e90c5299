package net.opengis.gml;

import com.tormerel.functions.geoserver.wfs.result.Result;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A polygon geometry: one exterior ring and any number of interior rings (holes).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolygonType", propOrder = { "exterior", "interiors" })
public class PolygonType extends Result {

	// Not marked required, so a polygon without exterior marshals with no exterior element.
	@XmlElement(name = "exterior")
	protected AbstractRingPropertyType exterior;

	// Each hole is written as its own repeated interior element, after the exterior as propOrder
	// fixes.
	@XmlElement(name = "interior")
	protected List<AbstractRingPropertyType> interiors;

	@XmlAttribute(name = "srsName")
	protected String srsName;

	public AbstractRingPropertyType getExterior() {
		return exterior;
	}

	public void setExterior(AbstractRingPropertyType value) {
		this.exterior = value;
	}

	// Lazily created live list of the holes; empty when the polygon has none.
	public List<AbstractRingPropertyType> getInteriors() {
		if (interiors == null) {
			interiors = new ArrayList<AbstractRingPropertyType>();
		}
		return this.interiors;
	}

	public String getSrsName() {
		return srsName;
	}

	public void setSrsName(String value) {
		this.srsName = value;
	}

}
