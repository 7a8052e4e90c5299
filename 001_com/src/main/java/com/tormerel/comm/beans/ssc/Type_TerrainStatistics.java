package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_terrainstatistics", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"circularStatistics"})
public class Type_TerrainStatistics extends AJAXBBean {

	@XmlAttribute(name = "areaTransformed")
	protected String areaTransformed;
	@XmlAttribute(name = "area")
	protected String area;
	@XmlAttribute(name = "minValue")
	protected String minValue;
	@XmlAttribute(name = "maxValue")
	protected String maxValue;
	@XmlAttribute(name = "avgValue")
	protected String avgValue;
	@XmlElement(name = "circularStatistics", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_CircularStatistics circularStatistics;

	public String getAreaTransformed() {
		return areaTransformed;
	}

	public void setAreaTransformed(final String value) {
		this.areaTransformed = value;
	}

	public String getArea() {
		return area;
	}

	public void setArea(final String value) {
		this.area = value;
	}

	public String getMinValue() {
		return minValue;
	}

	public void setMinValue(final String value) {
		this.minValue = value;
	}

	public String getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(final String value) {
		this.maxValue = value;
	}

	public String getAvgValue() {
		return avgValue;
	}

	public void setAvgValue(final String value) {
		this.avgValue = value;
	}

	public Type_CircularStatistics getCircularStatistics() {
		return circularStatistics;
	}

	public void setCircularStatistics(final Type_CircularStatistics value) {
		this.circularStatistics = value;
	}
}
