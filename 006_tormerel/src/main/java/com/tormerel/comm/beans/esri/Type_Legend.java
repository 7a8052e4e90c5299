package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_legend", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
		propOrder = {"values"})
public class Type_Legend extends AJAXBBean {

	@XmlAttribute(name = "label")
	protected String label;
	// JAXB writes a byte[] attribute as base64 text.
	@XmlAttribute(name = "imageData")
	protected byte[] imageData;
	@XmlAttribute(name = "url")
	protected String url;
	@XmlElement(name = "values", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected List<String> values;

	public String getLabel() {
		return label;
	}

	public void setLabel(final String value) {
		this.label = value;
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

	// Never returns null: the list is created on first access, and with no setter callers add to
	// the returned list directly; JAXB fills it through the field.
	public List<String> getValues() {
		if (values == null) {
			values = new ArrayList<String>();
		}
		return values;
	}
}
