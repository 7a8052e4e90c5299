/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public class IVersionedObject3Proxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.geodatabase.IVersionedObject3 {

	private final com.esri.arcgis.geodatabase.IVersionedObject3 target;

	/** Wraps an object that implements IVersionedObject3 (or a proxy of one). */
	public IVersionedObject3Proxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.geodatabase.IVersionedObject3.class);
	}

	@Override
	public void getVersionRegistrationInfo(boolean[] p0, boolean[] p1) {
		target.getVersionRegistrationInfo(p0, p1);
	}
}
