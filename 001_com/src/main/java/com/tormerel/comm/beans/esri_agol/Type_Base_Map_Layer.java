package com.tormerel.comm.beans.esri_agol;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_base_map_layer", namespace = "http://www.tormerel.com/schemas/esri_agol")
public class Type_Base_Map_Layer extends AJAXBBean {

	@XmlAttribute(name = "layerType")
	protected Enum_Layer_Type layerType;
	@XmlAttribute(name = "type")
	protected Enum_Layer_Type type;

	public Enum_Layer_Type getLayerType() {
		return layerType;
	}

	public void setLayerType(final Enum_Layer_Type value) {
		this.layerType = value;
	}

	public Enum_Layer_Type getType() {
		return type;
	}

	public void setType(final Enum_Layer_Type value) {
		this.type = value;
	}
}
