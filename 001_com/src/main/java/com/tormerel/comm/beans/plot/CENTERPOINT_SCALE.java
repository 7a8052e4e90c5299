package com.tormerel.comm.beans.plot;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type (empty name) plus a root element, so this can be marshalled on its own or nested
 * inside GET_EXPORT_LAYOUT.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "CENTERPOINT_SCALE", namespace = "http://www.tormerel.com/schemas/plot_communication")
public class CENTERPOINT_SCALE extends AJAXBBean {

	/**
	 * The XML names are upper-case X and Y while the fields are lower-case. The annotations, not
	 * the field names, decide the wire format.
	 */
	@XmlAttribute(name = "X")
	protected Double x;
	@XmlAttribute(name = "Y")
	protected Double y;
	@XmlAttribute(name = "rotation")
	protected Double rotation;
	@XmlAttribute(name = "scale")
	protected Double scale;

	public Double getX() {
		return x;
	}

	public void setX(final Double value) {
		this.x = value;
	}

	public Double getY() {
		return y;
	}

	public void setY(final Double value) {
		this.y = value;
	}

	public Double getRotation() {
		return rotation;
	}

	public void setRotation(final Double value) {
		this.rotation = value;
	}

	public Double getScale() {
		return scale;
	}

	public void setScale(final Double value) {
		this.scale = value;
	}
}
