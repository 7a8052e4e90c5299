package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All three values are boxed XML attributes, so null means the attribute was absent, not zero or
 * false.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_rasterband", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_RasterBand extends AJAXBBean {

	@XmlAttribute(name = "minValue")
	protected Double minValue;
	@XmlAttribute(name = "maxValue")
	protected Double maxValue;
	@XmlAttribute(name = "hasMinMaxValues")
	protected Boolean hasMinMaxValues;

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

	/**
	 * Returns the boxed value. Callers must handle null when the attribute was not sent, because
	 * unboxing it would throw NullPointerException.
	 */
	public Boolean isHasMinMaxValues() {
		return hasMinMaxValues;
	}

	public void setHasMinMaxValues(final Boolean value) {
		this.hasMinMaxValues = value;
	}
}
