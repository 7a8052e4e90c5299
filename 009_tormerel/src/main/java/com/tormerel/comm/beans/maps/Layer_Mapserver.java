package com.tormerel.comm.beans.maps;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Type_Type;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "layer_mapserver", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver",
		propOrder = {"type"})
public class Layer_Mapserver extends AJAXBBean {

	@XmlElement(name = "type", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected Type_Type type;

	public Type_Type getType() {
		return type;
	}

	public void setType(final Type_Type value) {
		this.type = value;
	}
}
