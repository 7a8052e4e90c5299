/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geometry;

public class ISpatialReferenceAuthorityProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.geometry.ISpatialReferenceAuthority {

	private final com.esri.arcgis.geometry.ISpatialReferenceAuthority target;

	/** Wraps an object that implements ISpatialReferenceAuthority (or a proxy of one). */
	public ISpatialReferenceAuthorityProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.geometry.ISpatialReferenceAuthority.class);
	}

	@Override
	public int getCode() {
		return target.getCode();
	}
}
