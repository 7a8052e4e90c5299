package com.tormerel.comm.beans.epaper;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access: JAXB binds the fields, so the names X, Y and scale come from the annotations, not
 * the getters. All three stay unparsed strings.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "CENTERPOINT_SCALE", namespace = "http://www.tormerel.com/schemas/epaper_communication")
public class CENTERPOINT_SCALE extends AJAXBBean {

	@XmlAttribute(name = "X")
	protected String x;
	@XmlAttribute(name = "Y")
	protected String y;
	@XmlAttribute(name = "scale")
	protected String scale;

	public String getX() {
		return x;
	}

	public void setX(final String value) {
		this.x = value;
	}

	public String getY() {
		return y;
	}

	public void setY(final String value) {
		this.y = value;
	}

	public String getScale() {
		return scale;
	}

	public void setScale(final String value) {
		this.scale = value;
	}
}
