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
 * A sequence of positions written as one blank-separated list of coordinate values; srsDimension
 * tells how many values make up one position.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DirectPositionListType", propOrder = { "values" })
public class PosList extends Result {

	// Joined with single blanks on output, so each string must be one coordinate value.
	@XmlValue
	protected List<String> values;

	@XmlAttribute(name = "srsName")
	protected String srsName;

	@XmlAttribute(name = "srsDimension")
	protected BigInteger srsDimension;

	// Set on its own and not derived from values; with srsDimension 2 and values 0 0 10 0 10 10
	// the count is 3.
	@XmlAttribute(name = "count")
	protected BigInteger count;

	// Lazily created live list; add the coordinate values of each position in turn.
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

	public BigInteger getCount() {
		return count;
	}

	public void setCount(BigInteger value) {
		this.count = value;
	}

}
