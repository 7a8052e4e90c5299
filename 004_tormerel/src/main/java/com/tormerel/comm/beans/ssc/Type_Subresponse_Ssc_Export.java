package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Envelope;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Common answer of the SOE's image exports (markup, raster, raster extract): where the image can
 * be fetched, its size in pixels, and the scale and extent it was drawn at.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_ssc_export", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"extent"})
@XmlSeeAlso({Type_Subresponse_Extract_Export_Raster.class, Type_Subresponse_Markup.class, Type_Subresponse_Raster.class})
public class Type_Subresponse_Ssc_Export extends Type_Subresponse_Ssc {

	// Only extent is a child element, so only it is in propOrder; href, width, height and scale
	// are attributes. A subclass's own elements follow extent.
	@XmlElement(name = "extent", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Envelope extent;
	@XmlAttribute(name = "href")
	protected String href;
	// Boxed types: an attribute missing from the XML leaves its field null, so width, height and
	// scale must be null-checked before use in arithmetic.
	@XmlAttribute(name = "width")
	protected Integer width;
	@XmlAttribute(name = "height")
	protected Integer height;
	@XmlAttribute(name = "scale")
	protected Double scale;

	public Type_Envelope getExtent() {
		return extent;
	}

	public void setExtent(final Type_Envelope value) {
		this.extent = value;
	}

	public String getHref() {
		return href;
	}

	public void setHref(final String value) {
		this.href = value;
	}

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

	public Double getScale() {
		return scale;
	}

	public void setScale(final Double value) {
		this.scale = value;
	}
}
