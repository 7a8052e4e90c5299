package net.opengis.gml;

import com.tormerel.functions.geoserver.wfs.result.Result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A point geometry given by one pos element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PointType", propOrder = { "pos" })
public class PointType extends Result {

	// One pos holds the point's coordinate values; a null srsName leaves the attribute out of the
	// XML.
	@XmlElement(name = "pos", required = true)
	protected Direct_Position pos;

	@XmlAttribute(name = "srsName")
	protected String srsName;

	public Direct_Position getPos() {
		return pos;
	}

	public void setPos(Direct_Position value) {
		this.pos = value;
	}

	public String getSrsName() {
		return srsName;
	}

	public void setSrsName(String value) {
		this.srsName = value;
	}

}
