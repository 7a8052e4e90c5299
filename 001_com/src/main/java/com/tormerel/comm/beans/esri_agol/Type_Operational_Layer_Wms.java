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

	// A plain String, not an enum, so any text is accepted.
	@XmlAttribute(name = "type")
	protected String type;
	// Holds Strings here, unlike the Integer list of the map service layer.
	@XmlElement(name = "visibleLayers", namespace = "http://www.tormerel.com/schemas/esri_agol")
	protected List<String> visibleLayers;
	@XmlAttribute(name = "id")
	protected String id;
	@XmlAttribute(name = "visibility")
	protected Boolean visibility;
	@XmlAttribute(name = "version")
	protected String version;

	public String getType() {
		return type;
	}

	public void setType(final String value) {
		this.type = value;
	}

	// Never returns null; entries are added through the returned list.
	public List<String> getVisibleLayers() {
		if (visibleLayers == null) {
			visibleLayers = new ArrayList<String>();
		}
		return visibleLayers;
	}

	public String getId() {
		return id;
	}

	public void setId(final String value) {
		this.id = value;
	}

	public Boolean isVisibility() {
		return visibility;
	}

	public void setVisibility(final Boolean value) {
		this.visibility = value;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(final String value) {
		this.version = value;
	}
}
