package com.tormerel.comm.beans.maps;

import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.esri.Type_Layer_Legend;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response of the legend resource of a map service: one legend entry per layer.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_legend", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver",
		propOrder = {"layers"})
public class Type_Response_Legend extends Type_Response_Base {

	@XmlElement(name = "layers", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected List<Type_Layer_Legend> layers;

	// Never returns null. The list is created on first call and callers add to it in place.
	public List<Type_Layer_Legend> getLayers() {
		if (layers == null) {
			layers = new ArrayList<Type_Layer_Legend>();
		}
		return layers;
	}
}
