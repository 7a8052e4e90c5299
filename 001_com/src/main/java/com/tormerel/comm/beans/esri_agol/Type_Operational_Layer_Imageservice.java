package com.tormerel.comm.beans.esri_agol;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All three fields are attributes, so no propOrder is declared.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_operational_layer_imageservice", namespace = "http://www.tormerel.com/schemas/esri_agol")
public class Type_Operational_Layer_Imageservice extends Type_Operational_Layer {

	@XmlAttribute(name = "token")
	protected String token;
	@XmlAttribute(name = "id")
	protected String id;
	@XmlAttribute(name = "visibility")
	protected Boolean visibility;

	public String getToken() {
		return token;
	}

	public void setToken(final String value) {
		this.token = value;
	}

	public String getId() {
		return id;
	}

	public void setId(final String value) {
		this.id = value;
	}

	/**
	 * Returns Boolean, which is null when the attribute is absent.
	 */
	public Boolean isVisibility() {
		return visibility;
	}

	public void setVisibility(final Boolean value) {
		this.visibility = value;
	}
}
