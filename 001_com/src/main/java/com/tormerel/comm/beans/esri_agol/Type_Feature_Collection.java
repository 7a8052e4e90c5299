package com.tormerel.comm.beans.esri_agol;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_feature_collection", namespace = "http://www.tormerel.com/schemas/esri_agol",
		propOrder = {"layers"})
public class Type_Feature_Collection extends AJAXBBean {

	@XmlElement(name = "layers", namespace = "http://www.tormerel.com/schemas/esri_agol")
	protected List<Type_Layer> layers;

	// Never returns null; with no setter, callers fill layers by adding to this returned list.
	public List<Type_Layer> getLayers() {
		if (layers == null) {
			layers = new ArrayList<Type_Layer>();
		}
		return layers;
	}
}
