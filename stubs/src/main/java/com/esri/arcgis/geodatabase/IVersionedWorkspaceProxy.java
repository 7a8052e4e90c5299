/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public class IVersionedWorkspaceProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.geodatabase.IVersionedWorkspace {

	private final com.esri.arcgis.geodatabase.IVersionedWorkspace target;

	/** Wraps an object that implements IVersionedWorkspace (or a proxy of one). */
	public IVersionedWorkspaceProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.geodatabase.IVersionedWorkspace.class);
	}

	@Override
	public com.esri.arcgis.geodatabase.IVersion getDefaultVersion() {
		return target.getDefaultVersion();
	}
}
