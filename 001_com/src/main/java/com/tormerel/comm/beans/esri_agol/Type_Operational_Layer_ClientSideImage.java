package com.tormerel.comm.beans.esri_agol;

import com.tormerel.comm.beans.esri.Type_Envelope;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_operational_layer_clientsideimage", namespace = "http://www.tormerel.com/schemas/esri_agol",
		propOrder = {"extent"})
public class Type_Operational_Layer_ClientSideImage extends Type_Operational_Layer {

	// type is a plain String attribute, not an Enum_Layer_Type, so any text is accepted.
	@XmlAttribute(name = "type")
	protected String type;
	// extent is the only element, hence the only propOrder entry.
	@XmlElement(name = "extent", namespace = "http://www.tormerel.com/schemas/esri_agol")
	protected Type_Envelope extent;
	@XmlAttribute(name = "visibility")
	protected Boolean visibility;

	public String getType() {
		return type;
	}

	public void setType(final String value) {
		this.type = value;
	}

	public Type_Envelope getExtent() {
		return extent;
	}

	public void setExtent(final Type_Envelope value) {
		this.extent = value;
	}

	// Returns Boolean; an absent attribute yields null, not false.
	public Boolean isVisibility() {
		return visibility;
	}

	public void setVisibility(final Boolean value) {
		this.visibility = value;
	}
}
