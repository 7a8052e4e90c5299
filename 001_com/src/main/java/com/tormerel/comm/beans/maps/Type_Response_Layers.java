package com.tormerel.comm.beans.maps;

import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.comm.beans.esri.Table;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response of the layers resource of a map service. Layers and tables are separate lists, written
 * in that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_layers", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver",
		propOrder = {"layers", "tables"})
public class Type_Response_Layers extends Type_Response_Base {

	@XmlElement(name = "layers", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected List<Layer_Mapserver> layers;
	@XmlElement(name = "tables", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected List<Table> tables;

	// Both getters create their list on first call, so neither returns null.
	public List<Layer_Mapserver> getLayers() {
		if (layers == null) {
			layers = new ArrayList<Layer_Mapserver>();
		}
		return layers;
	}

	public List<Table> getTables() {
		if (tables == null) {
			tables = new ArrayList<Table>();
		}
		return tables;
	}
}
