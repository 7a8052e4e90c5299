package com.tormerel.comm.beans.esri_agol;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds these fields as XML attributes, not elements, in the esri_agol namespace.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_operational_layer", namespace = "http://www.tormerel.com/schemas/esri_agol")
public class Type_Operational_Layer extends AJAXBBean {

	@XmlAttribute(name = "title")
	protected String title;
	@XmlAttribute(name = "url")
	protected String url;
	/**
	 * A Double, not a double, so an absent opacity attribute stays null instead of reading as 0.
	 */
	@XmlAttribute(name = "opacity")
	protected Double opacity;

	public String getTitle() {
		return title;
	}

	public void setTitle(final String value) {
		this.title = value;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(final String value) {
		this.url = value;
	}

	public Double getOpacity() {
		return opacity;
	}

	public void setOpacity(final Double value) {
		this.opacity = value;
	}
}
