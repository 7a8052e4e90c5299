package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists only circularStatistics because XML attributes have no order. A new element
 * field must also be added to propOrder, or JAXBContext creation fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_terrainstatistics", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"circularStatistics"})
public class Type_TerrainStatistics extends AJAXBBean {

	// area and areaTransformed are stored side by side, and no relation between them is enforced
	// here.
	@XmlAttribute(name = "areaTransformed")
	protected Double areaTransformed;
	@XmlAttribute(name = "area")
	protected Double area;
	// min, max and avg are independent attributes. Nothing checks that min <= avg <= max, and each
	// may be absent as null.
	@XmlAttribute(name = "minValue")
	protected Double minValue;
	@XmlAttribute(name = "maxValue")
	protected Double maxValue;
	@XmlAttribute(name = "avgValue")
	protected Double avgValue;
	@XmlElement(name = "circularStatistics", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_CircularStatistics circularStatistics;

	public Double getAreaTransformed() {
		return areaTransformed;
	}

	public void setAreaTransformed(final Double value) {
		this.areaTransformed = value;
	}

	public Double getArea() {
		return area;
	}

	public void setArea(final Double value) {
		this.area = value;
	}

	public Double getMinValue() {
		return minValue;
	}

	public void setMinValue(final Double value) {
		this.minValue = value;
	}

	public Double getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(final Double value) {
		this.maxValue = value;
	}

	public Double getAvgValue() {
		return avgValue;
	}

	public void setAvgValue(final Double value) {
		this.avgValue = value;
	}

	public Type_CircularStatistics getCircularStatistics() {
		return circularStatistics;
	}

	public void setCircularStatistics(final Type_CircularStatistics value) {
		this.circularStatistics = value;
	}
}
