/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public class IFeatureWorkspaceManageProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.geodatabase.IFeatureWorkspaceManage {

	private final com.esri.arcgis.geodatabase.IFeatureWorkspaceManage target;

	/** Wraps an object that implements IFeatureWorkspaceManage (or a proxy of one). */
	public IFeatureWorkspaceManageProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.geodatabase.IFeatureWorkspaceManage.class);
	}

	@Override
	public boolean isRegisteredAsVersioned(com.esri.arcgis.system.IName p0) {
		return target.isRegisteredAsVersioned(p0);
	}
}
