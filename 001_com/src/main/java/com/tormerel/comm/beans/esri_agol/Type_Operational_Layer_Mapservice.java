package com.tormerel.comm.beans.esri_agol;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_operational_layer_mapservice", namespace = "http://www.tormerel.com/schemas/esri_agol",
		propOrder = {"visibleLayers", "layers"})
public class Type_Operational_Layer_Mapservice extends Type_Operational_Layer {

	// Integer values written as repeated elements before layers, per propOrder.
	@XmlElement(name = "visibleLayers", namespace = "http://www.tormerel.com/schemas/esri_agol")
	protected List<Integer> visibleLayers;
	@XmlElement(name = "layers", namespace = "http://www.tormerel.com/schemas/esri_agol")
	protected List<Type_Layer> layers;
	@XmlAttribute(name = "visibility")
	protected Boolean visibility;
	// Accepts only the six texts of Enum_Layer_Type.
	@XmlAttribute(name = "layerType")
	protected Enum_Layer_Type layerType;
	@XmlAttribute(name = "token")
	protected String token;
	@XmlAttribute(name = "id")
	protected String id;

	// Never returns null; entries are added through the returned list, as there is no setter.
	public List<Integer> getVisibleLayers() {
		if (visibleLayers == null) {
			visibleLayers = new ArrayList<Integer>();
		}
		return visibleLayers;
	}

	public List<Type_Layer> getLayers() {
		if (layers == null) {
			layers = new ArrayList<Type_Layer>();
		}
		return layers;
	}

	// Null when the attribute is absent, so unboxing into boolean throws.
	public Boolean isVisibility() {
		return visibility;
	}

	public void setVisibility(final Boolean value) {
		this.visibility = value;
	}

	public Enum_Layer_Type getLayerType() {
		return layerType;
	}

	public void setLayerType(final Enum_Layer_Type value) {
		this.layerType = value;
	}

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
}
