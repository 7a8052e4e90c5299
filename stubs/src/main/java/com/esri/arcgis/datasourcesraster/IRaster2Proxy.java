/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.datasourcesraster;

public class IRaster2Proxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.datasourcesraster.IRaster2 {

	private final com.esri.arcgis.datasourcesraster.IRaster2 target;

	/** Wraps an object that implements IRaster2 (or a proxy of one). */
	public IRaster2Proxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.datasourcesraster.IRaster2.class);
	}

	@Override
	public void mapToPixel(Double p0, Double p1, int[] p2, int[] p3) {
		target.mapToPixel(p0, p1, p2, p3);
	}

	@Override
	public void setGeoTransformationsByRef(com.esri.arcgis.geometry.IGeoTransformationOperationSet p0) {
		target.setGeoTransformationsByRef(p0);
	}
}
