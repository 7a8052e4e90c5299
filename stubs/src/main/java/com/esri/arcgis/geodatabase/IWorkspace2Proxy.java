/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public class IWorkspace2Proxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.geodatabase.IWorkspace2 {

	private final com.esri.arcgis.geodatabase.IWorkspace2 target;

	/** Wraps an object that implements IWorkspace2 (or a proxy of one). */
	public IWorkspace2Proxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.geodatabase.IWorkspace2.class);
	}

	@Override
	public boolean isNameExists(int p0, String p1) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.isNameExists(p0, p1);
	}
}
