package com.tormerel.comm.beans.plot;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Size of a layout's map frame in pixels.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "PIXEL_SIZE", namespace = "http://www.tormerel.com/schemas/plot_communication")
public class PIXEL_SIZE extends AJAXBBean {

	/**
	 * Both sizes are primitive, so they are always written out; an input without the attribute
	 * leaves 0.0 here, which reads the same as a real zero.
	 */
	@XmlAttribute(name = "width", required = true)
	protected double width;
	@XmlAttribute(name = "height", required = true)
	protected double height;

	public double getWidth() {
		return width;
	}

	public void setWidth(final double value) {
		this.width = value;
	}

	public double getHeight() {
		return height;
	}

	public void setHeight(final double value) {
		this.height = value;
	}
}
