package net.opengis.gml;

import com.tormerel.functions.geoserver.wfs.result.Result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A closed ring given by one posList whose last position repeats the first.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LinearRingType", propOrder = { "posList" })
public class LinearRingType extends Result {

	// Nothing here closes the ring; the first position has to be appended again as the last one.
	@XmlElement(name = "posList", required = true)
	protected PosList posList;

	public PosList getPosList() {
		return posList;
	}

	public void setPosList(PosList value) {
		this.posList = value;
	}

}
