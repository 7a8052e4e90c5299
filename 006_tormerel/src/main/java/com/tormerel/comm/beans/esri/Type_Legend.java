package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_legend", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Legend extends AJAXBBean {

	@XmlAttribute(name = "label")
	protected String label;
	@XmlAttribute(name = "imageData")
	protected byte[] imageData;
	@XmlAttribute(name = "url")
	protected String url;
	@XmlAttribute(name = "values")
	protected String values;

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

	public String getValues() {
		return values;
	}

	public void setValues(final String value) {
		this.values = value;
	}
}
