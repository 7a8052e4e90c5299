/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geometry;

public class IGeoTransformationProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.geometry.IGeoTransformation {

	private final com.esri.arcgis.geometry.IGeoTransformation target;

	/** Wraps an object that implements IGeoTransformation (or a proxy of one). */
	public IGeoTransformationProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.geometry.IGeoTransformation.class);
	}

	@Override
	public String getName() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.getName();
	}

	@Override
	public void getSpatialReferences(com.esri.arcgis.geometry.ISpatialReference[] p0, com.esri.arcgis.geometry.ISpatialReference[] p1) {
		target.getSpatialReferences(p0, p1);
	}
}
