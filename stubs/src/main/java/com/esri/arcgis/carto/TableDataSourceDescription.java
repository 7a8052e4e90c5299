/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class TableDataSourceDescription extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.ITableDataSourceDescription, com.esri.arcgis.carto.IDataSourceDescription, com.esri.arcgis.carto.IMapServerSourceDescription {

	public TableDataSourceDescription() throws java.io.IOException {
		super();
	}

	@Override
	public void setTableName(String p0) {
		set("TableName", p0);
	}

	@Override
	public void setWorkspaceID(String p0) {
		set("WorkspaceID", p0);
	}
}
