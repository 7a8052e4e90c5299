package net.opengis.gml;

import com.tormerel.functions.geoserver.wfs.result.Result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A box given by its lower and upper corner positions in the reference system named by srsName.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EnvelopeType", propOrder = { "lowerCorner", "upperCorner" })
public class Envelope extends Result {

	// The lower corner is written before the upper one as propOrder fixes; a null corner is left
	// out when marshalling, since required only marks the schema.
	@XmlElement(name = "lowerCorner", required = true)
	protected Direct_Position lowerCorner;

	@XmlElement(name = "upperCorner", required = true)
	protected Direct_Position upperCorner;

	// A null srsName leaves the attribute out.
	@XmlAttribute(name = "srsName")
	protected String srsName;

	public Direct_Position getLowerCorner() {
		return lowerCorner;
	}

	public void setLowerCorner(Direct_Position value) {
		this.lowerCorner = value;
	}

	public Direct_Position getUpperCorner() {
		return upperCorner;
	}

	public void setUpperCorner(Direct_Position value) {
		this.upperCorner = value;
	}

	public String getSrsName() {
		return srsName;
	}

	public void setSrsName(String value) {
		this.srsName = value;
	}

}
