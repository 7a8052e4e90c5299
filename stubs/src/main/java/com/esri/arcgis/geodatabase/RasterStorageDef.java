/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class RasterStorageDef extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.geodatabase.IRasterStorageDef {

	public RasterStorageDef() throws java.io.IOException {
		super();
	}

	@Override
	public void setCompressionType(int p0) {
		set("CompressionType", p0);
	}

	@Override
	public void setPyramidLevel(int p0) {
		set("PyramidLevel", p0);
	}

	@Override
	public void setPyramidResampleType(int p0) {
		set("PyramidResampleType", p0);
	}
}
