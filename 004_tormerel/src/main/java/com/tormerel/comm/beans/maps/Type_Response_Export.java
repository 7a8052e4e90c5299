package com.tormerel.comm.beans.maps;

import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.esri.Type_Envelope;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Only extent is an element. Width, height, href and scale are attributes, so propOrder lists only
 * extent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_export", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver",
		propOrder = {"extent"})
public class Type_Response_Export extends Type_Response_Base {

	// Type_Envelope comes from the esri package, but the element itself is in the map server
	// namespace.
	@XmlElement(name = "extent", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected Type_Envelope extent;
	// Boxed types let an absent attribute stay null instead of reading as 0.
	@XmlAttribute(name = "width")
	protected Integer width;
	@XmlAttribute(name = "height")
	protected Integer height;
	@XmlAttribute(name = "href")
	protected String href;
	@XmlAttribute(name = "scale")
	protected Double scale;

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

	public Double getScale() {
		return scale;
	}

	public void setScale(final Double value) {
		this.scale = value;
	}
}
