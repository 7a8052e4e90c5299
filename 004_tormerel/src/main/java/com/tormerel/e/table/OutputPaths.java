/*
 * Reads the map server's physical and virtual output directories once, when it is built.
 */
package com.tormerel.e.table;

import com.esri.arcgis.carto.IMapServerInit;
import com.tormerel.handler.ISoeContext;

public class OutputPaths {
	private final String physicalDir;
	private final String virtualDir;

	public String getPhysicalDir() {
		return this.physicalDir;
	}

	public OutputPaths(ISoeContext context) {
		// The cast throws ClassCastException when the server object is not an IMapServerInit.
		IMapServerInit serverInit = (IMapServerInit) context.getServerObject();
		this.physicalDir = serverInit.getPhysicalOutputDirectory();
		this.virtualDir = serverInit.getVirtualOutputDirectory();
	}

	public String getVirtualDir() {
		return this.virtualDir;
	}

}
