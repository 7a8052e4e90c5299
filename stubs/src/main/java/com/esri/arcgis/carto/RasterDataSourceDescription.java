/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class RasterDataSourceDescription extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.IRasterDataSourceDescription, com.esri.arcgis.carto.IDataSourceDescription {

	public RasterDataSourceDescription() throws java.io.IOException {
		super();
	}

	@Override
	public void setRasterName(String p0) {
		set("RasterName", p0);
	}

	@Override
	public void setWorkspaceID(String p0) {
		set("WorkspaceID", p0);
	}
}
