/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public class IGeoDatasetProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.geodatabase.IGeoDataset {

	private final com.esri.arcgis.geodatabase.IGeoDataset target;

	/** Wraps an object that implements IGeoDataset (or a proxy of one). */
	public IGeoDatasetProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.geodatabase.IGeoDataset.class);
	}

	@Override
	public com.esri.arcgis.geometry.IEnvelope getExtent() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.getExtent();
	}

	@Override
	public com.esri.arcgis.geometry.ISpatialReference getSpatialReference() {
		return target.getSpatialReference();
	}
}
