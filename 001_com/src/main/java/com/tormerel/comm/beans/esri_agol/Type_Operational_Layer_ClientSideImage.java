package com.tormerel.comm.beans.esri_agol;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_operational_layer_clientsideimage", namespace = "http://www.tormerel.com/schemas/esri_agol")
public class Type_Operational_Layer_ClientSideImage extends AJAXBBean {

	@XmlAttribute(name = "type")
	protected String type;

	public String getType() {
		return type;
	}

	public void setType(final String value) {
		this.type = value;
	}
}
