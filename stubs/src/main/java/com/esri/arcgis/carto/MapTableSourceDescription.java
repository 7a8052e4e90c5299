/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class MapTableSourceDescription extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.IMapTableSourceDescription, com.esri.arcgis.carto.IDataSourceDescription, com.esri.arcgis.carto.IMapServerSourceDescription {

	public MapTableSourceDescription() throws java.io.IOException {
		super();
	}

	@Override
	public void setMapTableID(int p0) {
		set("MapTableID", p0);
	}

	@Override
	public void setWorkspaceID(String p0) {
		set("WorkspaceID", p0);
	}

	@Override
	public int getMapTableID() {
		return getInt("MapTableID");
	}
}
