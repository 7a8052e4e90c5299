package com.tormerel.comm.beans.plot;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Four bounds carried as attributes. Nothing checks xmin <= xmax or ymin <= ymax, and a null bound
 * is simply omitted.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "EXTENT", namespace = "http://www.tormerel.com/schemas/plot_communication")
public class EXTENT extends AJAXBBean {

	@XmlAttribute(name = "xmin")
	protected Double xmin;
	@XmlAttribute(name = "xmax")
	protected Double xmax;
	@XmlAttribute(name = "ymin")
	protected Double ymin;
	@XmlAttribute(name = "ymax")
	protected Double ymax;

	public Double getXmin() {
		return xmin;
	}

	public void setXmin(final Double value) {
		this.xmin = value;
	}

	public Double getXmax() {
		return xmax;
	}

	public void setXmax(final Double value) {
		this.xmax = value;
	}

	public Double getYmin() {
		return ymin;
	}

	public void setYmin(final Double value) {
		this.ymin = value;
	}

	public Double getYmax() {
		return ymax;
	}

	public void setYmax(final Double value) {
		this.ymax = value;
	}
}
