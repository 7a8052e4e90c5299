package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_layer_legend", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Layer_Legend extends AJAXBBean {

	@XmlAttribute(name = "legends")
	protected String legends;
	@XmlAttribute(name = "layerId")
	protected String layerId;

	public String getLegends() {
		return legends;
	}

	public void setLegends(final String value) {
		this.legends = value;
	}

	public String getLayerId() {
		return layerId;
	}

	public void setLayerId(final String value) {
		this.layerId = value;
	}
}
