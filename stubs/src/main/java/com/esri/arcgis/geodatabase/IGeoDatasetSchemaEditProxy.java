/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public class IGeoDatasetSchemaEditProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.geodatabase.IGeoDatasetSchemaEdit {

	private final com.esri.arcgis.geodatabase.IGeoDatasetSchemaEdit target;

	/** Wraps an object that implements IGeoDatasetSchemaEdit (or a proxy of one). */
	public IGeoDatasetSchemaEditProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.geodatabase.IGeoDatasetSchemaEdit.class);
	}

	@Override
	public void alterSpatialReference(com.esri.arcgis.geometry.ISpatialReference p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		target.alterSpatialReference(p0);
	}

	@Override
	public boolean isCanAlterSpatialReference() {
		return target.isCanAlterSpatialReference();
	}
}
