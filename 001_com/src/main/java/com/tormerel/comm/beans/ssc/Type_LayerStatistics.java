package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Type_Error;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * statistic is written before error, as fixed by propOrder. Either may be null and is then left
 * out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_layerstatistics", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"statistic", "error"})
public class Type_LayerStatistics extends AJAXBBean {

	@XmlElement(name = "statistic", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_TerrainStatistics statistic;
	@XmlElement(name = "error", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Error error;
	// Held as a String, unlike the Integer layerID of Type_LayerGeometry, so any attribute text is
	// kept as is.
	@XmlAttribute(name = "layerID")
	protected String layerID;

	public Type_TerrainStatistics getStatistic() {
		return statistic;
	}

	public void setStatistic(final Type_TerrainStatistics value) {
		this.statistic = value;
	}

	public Type_Error getError() {
		return error;
	}

	public void setError(final Type_Error value) {
		this.error = value;
	}

	public String getLayerID() {
		return layerID;
	}

	public void setLayerID(final String value) {
		this.layerID = value;
	}
}
