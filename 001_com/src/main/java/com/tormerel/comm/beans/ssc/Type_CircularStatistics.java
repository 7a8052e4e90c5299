package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_circularstatistics", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_CircularStatistics extends AJAXBBean {

	/**
	 * Both values are boxed and null when absent. They are stored as sent, with no unit or range
	 * check in this bean.
	 */
	@XmlAttribute(name = "circularMeanAngle")
	protected Double circularMeanAngle;
	@XmlAttribute(name = "circularMeanRadius")
	protected Double circularMeanRadius;

	public Double getCircularMeanAngle() {
		return circularMeanAngle;
	}

	public void setCircularMeanAngle(final Double value) {
		this.circularMeanAngle = value;
	}

	public Double getCircularMeanRadius() {
		return circularMeanRadius;
	}

	public void setCircularMeanRadius(final Double value) {
		this.circularMeanRadius = value;
	}
}
