package net.opengis.gml;

import com.tormerel.functions.geoserver.wfs.result.Result;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * One position, written as its coordinate values separated by blanks; srsDimension tells how many
 * values it holds.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DirectPositionType", propOrder = { "values" })
public class Direct_Position extends Result {

	// As an XmlValue list the strings are joined with single blanks, e.g. "7.5" and "47.1" become
	// "7.5 47.1", so each string must be one value.
	@XmlValue
	protected List<String> values;

	@XmlAttribute(name = "srsName")
	protected String srsName;

	// A null srsName or srsDimension leaves that attribute out of the XML.
	@XmlAttribute(name = "srsDimension")
	protected BigInteger srsDimension;

	// Lazily created live list; add the coordinate values to it in axis order.
	public List<String> getValues() {
		if (values == null) {
			values = new ArrayList<String>();
		}
		return this.values;
	}

	public String getSrsName() {
		return srsName;
	}

	public void setSrsName(String value) {
		this.srsName = value;
	}

	public BigInteger getSrsDimension() {
		return srsDimension;
	}

	public void setSrsDimension(BigInteger value) {
		this.srsDimension = value;
	}

}
