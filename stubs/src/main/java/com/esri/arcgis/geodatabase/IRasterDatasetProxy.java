/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public class IRasterDatasetProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.geodatabase.IRasterDataset {

	private final com.esri.arcgis.geodatabase.IRasterDataset target;

	/** Wraps an object that implements IRasterDataset (or a proxy of one). */
	public IRasterDatasetProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.geodatabase.IRasterDataset.class);
	}

	@Override
	public com.esri.arcgis.geodatabase.IRaster createDefaultRaster() {
		return target.createDefaultRaster();
	}

	@Override
	public String getCompressionType() {
		return target.getCompressionType();
	}

	@Override
	public String getFormat() {
		return target.getFormat();
	}
}
