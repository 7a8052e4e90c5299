package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder names only imageData because it is the sole element. Every other field is an
 * attribute, and attributes have no order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_symbol_pms", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
		propOrder = {"imageData"})
public class Type_Symbol_Pms extends Type_Symbol {

	// All numeric attributes are Double wrappers, so an absent one is null, not 0.
	@XmlAttribute(name = "width")
	protected Double width;
	@XmlAttribute(name = "height")
	protected Double height;
	@XmlAttribute(name = "size")
	protected Double size;
	@XmlAttribute(name = "xoffset")
	protected Double xoffset;
	@XmlAttribute(name = "yoffset")
	protected Double yoffset;
	@XmlAttribute(name = "angle")
	protected Double angle;
	// As a byte[] element, JAXB writes it as base64 text. The getter returns the array itself, so
	// changing it changes the symbol.
	@XmlElement(name = "imageData", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected byte[] imageData;
	@XmlAttribute(name = "url")
	protected String url;
	@XmlAttribute(name = "contentType")
	protected String contentType;

	public Double getWidth() {
		return width;
	}

	public void setWidth(final Double value) {
		this.width = value;
	}

	public Double getHeight() {
		return height;
	}

	public void setHeight(final Double value) {
		this.height = value;
	}

	public Double getSize() {
		return size;
	}

	public void setSize(final Double value) {
		this.size = value;
	}

	public Double getXoffset() {
		return xoffset;
	}

	public void setXoffset(final Double value) {
		this.xoffset = value;
	}

	public Double getYoffset() {
		return yoffset;
	}

	public void setYoffset(final Double value) {
		this.yoffset = value;
	}

	public Double getAngle() {
		return angle;
	}

	public void setAngle(final Double value) {
		this.angle = value;
	}

	public byte[] getImageData() {
		return imageData;
	}

	public void setImageData(final byte[] value) {
		this.imageData = value;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(final String value) {
		this.url = value;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(final String value) {
		this.contentType = value;
	}
}
