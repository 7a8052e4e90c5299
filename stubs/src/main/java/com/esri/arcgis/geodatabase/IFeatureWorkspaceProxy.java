/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public class IFeatureWorkspaceProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.geodatabase.IFeatureWorkspace {

	private final com.esri.arcgis.geodatabase.IFeatureWorkspace target;

	/** Wraps an object that implements IFeatureWorkspace (or a proxy of one). */
	public IFeatureWorkspaceProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.geodatabase.IFeatureWorkspace.class);
	}

	@Override
	public com.esri.arcgis.geodatabase.IFeatureClass createFeatureClass(String p0, com.esri.arcgis.geodatabase.IFields p1, Object p2, Object p3, int p4, String p5, Object p6) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.createFeatureClass(p0, p1, p2, p3, p4, p5, p6);
	}

	@Override
	public com.esri.arcgis.geodatabase.IFeatureDataset createFeatureDataset(String p0, com.esri.arcgis.geometry.ISpatialReference p1) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.createFeatureDataset(p0, p1);
	}

	@Override
	public com.esri.arcgis.geodatabase.ITable createTable(String p0, com.esri.arcgis.geodatabase.IFields p1, Object p2, Object p3, String p4) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.createTable(p0, p1, p2, p3, p4);
	}

	@Override
	public com.esri.arcgis.geodatabase.IFeatureClass openFeatureClass(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.openFeatureClass(p0);
	}

	@Override
	public com.esri.arcgis.geodatabase.ITable openTable(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.openTable(p0);
	}
}
