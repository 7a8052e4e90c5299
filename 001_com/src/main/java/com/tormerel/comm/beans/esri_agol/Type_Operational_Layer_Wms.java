package com.tormerel.comm.beans.esri_agol;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_operational_layer_wms", namespace = "http://www.tormerel.com/schemas/esri_agol",
		propOrder = {"visibleLayers"})
public class Type_Operational_Layer_Wms extends Type_Operational_Layer {

	@XmlAttribute(name = "type")
	protected String type;
	@XmlElement(name = "visibleLayers", namespace = "http://www.tormerel.com/schemas/esri_agol")
	protected List<Object> visibleLayers;
	@XmlAttribute(name = "id")
	protected String id;

	public String getType() {
		return type;
	}

	public void setType(final String value) {
		this.type = value;
	}

	public List<Object> getVisibleLayers() {
		if (visibleLayers == null) {
			visibleLayers = new ArrayList<Object>();
		}
		return visibleLayers;
	}

	public String getId() {
		return id;
	}

	public void setId(final String value) {
		this.id = value;
	}
}
