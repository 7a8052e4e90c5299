package com.tormerel.comm.beans.image;

import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.esri.Type_Envelope;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Only extent is an element; width, height, scale and href are attributes. These boxed Integers
 * stay null when omitted, so unboxing needs a null check. scale is an Integer here, while the map
 * export request's mapScale is a Double.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_imageserver_export", namespace = "http://www.tormerel.com/schemas/image",
		propOrder = {"extent"})
public class Type_Response_Imageserver_Export extends Type_Response_Base {

	@XmlAttribute(name = "width")
	protected Integer width;
	@XmlAttribute(name = "height")
	protected Integer height;
	@XmlAttribute(name = "scale")
	protected Integer scale;
	@XmlAttribute(name = "href")
	protected String href;
	@XmlElement(name = "extent", namespace = "http://www.tormerel.com/schemas/image")
	protected Type_Envelope extent;

	public Integer getWidth() {
		return width;
	}

	public void setWidth(final Integer value) {
		this.width = value;
	}

	public Integer getHeight() {
		return height;
	}

	public void setHeight(final Integer value) {
		this.height = value;
	}

	public Integer getScale() {
		return scale;
	}

	public void setScale(final Integer value) {
		this.scale = value;
	}

	public String getHref() {
		return href;
	}

	public void setHref(final String value) {
		this.href = value;
	}

	public Type_Envelope getExtent() {
		return extent;
	}

	public void setExtent(final Type_Envelope value) {
		this.extent = value;
	}
}
