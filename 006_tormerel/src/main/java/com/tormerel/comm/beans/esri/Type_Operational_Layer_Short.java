/*
 * Maps a JAXB type holding a required id attribute and a repeated list of integer subLayerIds
 * elements.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_operational_layer_short", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = { "subLayerIds" })
public class Type_Operational_Layer_Short extends AJAXBBean {

	// Each integer becomes one element, in list order. type = Integer.class gives JAXB the item
	// type of the generic list.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Integer.class)
	protected List<Integer> subLayerIds;
	@XmlAttribute(name = "id", required = true)
	protected String id;

	// Creates the list when it is null and returns the live list, so callers fill it in place.
	public List<Integer> getSubLayerIds() {
		if (subLayerIds == null) {
			subLayerIds = new ArrayList<>();
		}
		return subLayerIds;
	}

	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}

}
