package com.tormerel.comm.beans.esri_agol;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds a single featureCollection element to the inherited layer fields; it is the only entry in
 * propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_operational_layer_clientsidegraphics", namespace = "http://www.tormerel.com/schemas/esri_agol",
		propOrder = {"featureCollection"})
public class Type_Operational_Layer_ClientSideGraphics extends Type_Operational_Layer {

	@XmlElement(name = "featureCollection", namespace = "http://www.tormerel.com/schemas/esri_agol")
	protected Type_Feature_Collection featureCollection;

	public Type_Feature_Collection getFeatureCollection() {
		return featureCollection;
	}

	public void setFeatureCollection(final Type_Feature_Collection value) {
		this.featureCollection = value;
	}
}
