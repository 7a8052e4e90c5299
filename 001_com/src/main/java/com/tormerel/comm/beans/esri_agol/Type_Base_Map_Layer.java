package com.tormerel.comm.beans.esri_agol;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_base_map_layer", namespace = "http://www.tormerel.com/schemas/esri_agol",
		propOrder = {"layers"})
public class Type_Base_Map_Layer extends AJAXBBean {

	// layerType and type share Enum_Layer_Type but are separate attributes; setting one leaves the
	// other unchanged.
	@XmlAttribute(name = "layerType")
	protected Enum_Layer_Type layerType;
	@XmlAttribute(name = "type")
	protected Enum_Layer_Type type;
	@XmlElement(name = "layers", namespace = "http://www.tormerel.com/schemas/esri_agol")
	protected List<Type_Layer> layers;
	@XmlAttribute(name = "id")
	protected String id;
	@XmlAttribute(name = "url")
	protected String url;
	@XmlAttribute(name = "key")
	protected String key;
	@XmlAttribute(name = "visibility")
	protected Boolean visibility;
	// No range is enforced on opacity here.
	@XmlAttribute(name = "opacity")
	protected Double opacity;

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

	// Never returns null; no setter exists, so layers are added through this list.
	public List<Type_Layer> getLayers() {
		if (layers == null) {
			layers = new ArrayList<Type_Layer>();
		}
		return layers;
	}

	public String getId() {
		return id;
	}

	public void setId(final String value) {
		this.id = value;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(final String value) {
		this.url = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(final String value) {
		this.key = value;
	}

	// Returns a Boolean, so an absent visibility attribute gives null, which throws when unboxed
	// into boolean.
	public Boolean isVisibility() {
		return visibility;
	}

	public void setVisibility(final Boolean value) {
		this.visibility = value;
	}

	public Double getOpacity() {
		return opacity;
	}

	public void setOpacity(final Double value) {
		this.opacity = value;
	}
}
