/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public class IVersionProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.geodatabase.IVersion {

	private final com.esri.arcgis.geodatabase.IVersion target;

	/** Wraps an object that implements IVersion (or a proxy of one). */
	public IVersionProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.geodatabase.IVersion.class);
	}

	@Override
	public String getVersionName() {
		return target.getVersionName();
	}
}
