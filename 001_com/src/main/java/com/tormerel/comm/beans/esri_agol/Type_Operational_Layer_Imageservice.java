package com.tormerel.comm.beans.esri_agol;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_operational_layer_imageservice", namespace = "http://www.tormerel.com/schemas/esri_agol")
public class Type_Operational_Layer_Imageservice extends Type_Operational_Layer {

	@XmlAttribute(name = "token")
	protected String token;

	public String getToken() {
		return token;
	}

	public void setToken(final String value) {
		this.token = value;
	}
}
