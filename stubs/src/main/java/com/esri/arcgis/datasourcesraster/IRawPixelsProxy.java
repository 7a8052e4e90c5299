/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.datasourcesraster;

public class IRawPixelsProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.datasourcesraster.IRawPixels {

	private final com.esri.arcgis.datasourcesraster.IRawPixels target;

	/** Wraps an object that implements IRawPixels (or a proxy of one). */
	public IRawPixelsProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.datasourcesraster.IRawPixels.class);
	}

	@Override
	public com.esri.arcgis.geodatabase.IPixelBlock createPixelBlock(com.esri.arcgis.geodatabase.IPnt p0) {
		return target.createPixelBlock(p0);
	}

	@Override
	public void read(com.esri.arcgis.geodatabase.IPnt p0, com.esri.arcgis.geodatabase.IPixelBlock p1) {
		target.read(p0, p1);
	}
}
