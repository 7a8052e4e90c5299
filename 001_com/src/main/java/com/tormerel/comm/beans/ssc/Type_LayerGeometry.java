package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Type_Geometry;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Only geometry is an element, so it alone appears in propOrder. layerID is an Integer attribute,
 * so its text must be numeric.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_layergeometry", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"geometry"})
public class Type_LayerGeometry extends AJAXBBean {

	@XmlAttribute(name = "layerID")
	protected Integer layerID;
	@XmlElement(name = "geometry", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Geometry geometry;

	public Integer getLayerID() {
		return layerID;
	}

	public void setLayerID(final Integer value) {
		this.layerID = value;
	}

	public Type_Geometry getGeometry() {
		return geometry;
	}

	public void setGeometry(final Type_Geometry value) {
		this.geometry = value;
	}
}
