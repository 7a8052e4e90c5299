package com.tormerel.comm.beans.maps;

import com.tormerel.comm.beans.comm.Type_Request_Auth;
import com.tormerel.comm.beans.esri.Type_Dynamic_Layer;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request of the layers resource of a map service; dynamic layers describe the layers to add or change.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_layers", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver",
		propOrder = {"dynamicLayers"})
public class Type_Request_Layers extends Type_Request_Auth {

	// No setter; callers fill the list returned by getDynamicLayers().
	@XmlElement(name = "dynamicLayers", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected List<Type_Dynamic_Layer> dynamicLayers;

	// Creates the list on first call, so the result is never null. Callers add dynamic layers to
	// this returned list.
	public List<Type_Dynamic_Layer> getDynamicLayers() {
		if (dynamicLayers == null) {
			dynamicLayers = new ArrayList<Type_Dynamic_Layer>();
		}
		return dynamicLayers;
	}
}
