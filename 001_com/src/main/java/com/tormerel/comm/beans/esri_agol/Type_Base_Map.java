package com.tormerel.comm.beans.esri_agol;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Only baseMapLayers is an element; title is an attribute, so it is absent from propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_base_map", namespace = "http://www.tormerel.com/schemas/esri_agol",
		propOrder = {"baseMapLayers"})
public class Type_Base_Map extends AJAXBBean {

	@XmlElement(name = "baseMapLayers", namespace = "http://www.tormerel.com/schemas/esri_agol")
	protected List<Type_Base_Map_Layer> baseMapLayers;
	@XmlAttribute(name = "title")
	protected String title;

	// Never returns null; with no setter, layers are added through the returned list.
	public List<Type_Base_Map_Layer> getBaseMapLayers() {
		if (baseMapLayers == null) {
			baseMapLayers = new ArrayList<Type_Base_Map_Layer>();
		}
		return baseMapLayers;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(final String value) {
		this.title = value;
	}
}
