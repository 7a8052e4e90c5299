package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The bounds are boxed Doubles, so a missing attribute gives null, not 0.0. Values are stored as
 * given, and this class does not require xmin <= xmax or ymin <= ymax.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_extent", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Extent extends AGui5Bean {

	@XmlAttribute(name = "xmin")
	protected Double xmin;
	@XmlAttribute(name = "ymin")
	protected Double ymin;
	@XmlAttribute(name = "xmax")
	protected Double xmax;
	@XmlAttribute(name = "ymax")
	protected Double ymax;

	public Double getXmin() {
		return xmin;
	}

	public void setXmin(final Double value) {
		this.xmin = value;
	}

	public Double getYmin() {
		return ymin;
	}

	public void setYmin(final Double value) {
		this.ymin = value;
	}

	public Double getXmax() {
		return xmax;
	}

	public void setXmax(final Double value) {
		this.xmax = value;
	}

	public Double getYmax() {
		return ymax;
	}

	public void setYmax(final Double value) {
		this.ymax = value;
	}
}
