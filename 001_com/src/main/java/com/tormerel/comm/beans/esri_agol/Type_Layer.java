package com.tormerel.comm.beans.esri_agol;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Type_Feature_Set;
import com.tormerel.comm.beans.esri.Type_Layer_Definition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * id is the only attribute; the other three fields are elements written in propOrder sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_layer", namespace = "http://www.tormerel.com/schemas/esri_agol",
		propOrder = {"layerDefinition", "featureSet", "popupInfo"})
public class Type_Layer extends AJAXBBean {

	// These types come from the esri package, yet the elements are written here under the
	// esri_agol namespace.
	@XmlElement(name = "layerDefinition", namespace = "http://www.tormerel.com/schemas/esri_agol")
	protected Type_Layer_Definition layerDefinition;
	@XmlElement(name = "featureSet", namespace = "http://www.tormerel.com/schemas/esri_agol")
	protected Type_Feature_Set featureSet;
	// An Integer id, unlike the String ids of the operational layer classes.
	@XmlAttribute(name = "id")
	protected Integer id;
	@XmlElement(name = "popupInfo", namespace = "http://www.tormerel.com/schemas/esri_agol")
	protected Type_Popupinfo popupInfo;

	public Type_Layer_Definition getLayerDefinition() {
		return layerDefinition;
	}

	public void setLayerDefinition(final Type_Layer_Definition value) {
		this.layerDefinition = value;
	}

	public Type_Feature_Set getFeatureSet() {
		return featureSet;
	}

	public void setFeatureSet(final Type_Feature_Set value) {
		this.featureSet = value;
	}

	public Integer getId() {
		return id;
	}

	public void setId(final Integer value) {
		this.id = value;
	}

	public Type_Popupinfo getPopupInfo() {
		return popupInfo;
	}

	public void setPopupInfo(final Type_Popupinfo value) {
		this.popupInfo = value;
	}
}
