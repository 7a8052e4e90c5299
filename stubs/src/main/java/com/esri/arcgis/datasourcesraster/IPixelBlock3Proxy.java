/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.datasourcesraster;

public class IPixelBlock3Proxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.datasourcesraster.IPixelBlock3 {

	private final com.esri.arcgis.datasourcesraster.IPixelBlock3 target;

	/** Wraps an object that implements IPixelBlock3 (or a proxy of one). */
	public IPixelBlock3Proxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.datasourcesraster.IPixelBlock3.class);
	}

	@Override
	public Object getPixelData(int p0) {
		return target.getPixelData(p0);
	}

	@Override
	public int getPlanes() {
		return target.getPlanes();
	}
}
