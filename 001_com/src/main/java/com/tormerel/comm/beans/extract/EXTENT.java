package com.tormerel.comm.beans.extract;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "EXTENT", namespace = "http://www.tormerel.com/schemas/extract_communication")
public class EXTENT extends AJAXBBean {

	@XmlAttribute(name = "xmin")
	protected String xmin;
	@XmlAttribute(name = "ymin")
	protected String ymin;
	@XmlAttribute(name = "xmax")
	protected String xmax;
	@XmlAttribute(name = "ymax")
	protected String ymax;

	public String getXmin() {
		return xmin;
	}

	public void setXmin(final String value) {
		this.xmin = value;
	}

	public String getYmin() {
		return ymin;
	}

	public void setYmin(final String value) {
		this.ymin = value;
	}

	public String getXmax() {
		return xmax;
	}

	public void setXmax(final String value) {
		this.xmax = value;
	}

	public String getYmax() {
		return ymax;
	}

	public void setYmax(final String value) {
		this.ymax = value;
	}
}
