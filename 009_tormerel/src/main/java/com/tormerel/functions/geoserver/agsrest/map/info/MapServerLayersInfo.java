package com.tormerel.functions.geoserver.agsrest.map.info;

import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.comm.beans.esri.Table;
import com.tormerel.comm.beans.maps.Type_Response_Layers;

import java.util.ArrayList;
import java.util.List;

/**
 * The layers and tables of a map service (GET (service)/MapServer/layers); read by the operation
 * that fetches them.
 */
public class MapServerLayersInfo {

	private Type_Response_Layers layersInfo;

	protected void setLayersInfo(final Type_Response_Layers layersInfo) {
		this.layersInfo = layersInfo;
	}

	public List<Layer_Mapserver> getLayers() {
		// When the service sent no list, each call returns a new empty list, so adding to it is
		// not kept; otherwise the service's own list is returned.
		return layersInfo.getLayers() != null ? layersInfo.getLayers() : new ArrayList<Layer_Mapserver>();
	}

	public List<Table> getTables() {
		return layersInfo.getTables() != null ? layersInfo.getTables() : new ArrayList<Table>();
	}
}
