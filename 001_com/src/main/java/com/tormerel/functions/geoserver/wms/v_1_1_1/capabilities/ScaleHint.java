package com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities;

import com.tormerel.functions.geoserver.wms.config.ConfigNode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The scale range a layer is meant for; either limit may be absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {  })
@XmlRootElement(name = "ScaleHint")
public class ScaleHint extends ConfigNode {

	// Wrapper Doubles, so an absent limit stays null instead of becoming 0.0; unboxing either
	// getter's result without a null check throws NullPointerException.
	@XmlAttribute(name = "min")
	protected Double min;
	@XmlAttribute(name = "max")
	protected Double max;

	public Double getMin() {
		return min;
	}

	public void setMin(final Double value) {
		this.min = value;
	}

	public Double getMax() {
		return max;
	}

	public void setMax(final Double value) {
		this.max = value;
	}
}
