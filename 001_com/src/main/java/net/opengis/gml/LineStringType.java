package net.opengis.gml;

import com.tormerel.functions.geoserver.wfs.result.Result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A line string geometry given by one posList of its vertices.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LineStringType", propOrder = { "posList" })
public class LineStringType extends Result {

	// All vertices go into this one posList; with srsDimension 2, four values describe two
	// vertices.
	@XmlElement(name = "posList", required = true)
	protected PosList posList;

	@XmlAttribute(name = "srsName")
	protected String srsName;

	public PosList getPosList() {
		return posList;
	}

	public void setPosList(PosList value) {
		this.posList = value;
	}

	public String getSrsName() {
		return srsName;
	}

	public void setSrsName(String value) {
		this.srsName = value;
	}

}
