/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.datasourcesraster;

public class IMosaicDatasetProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.datasourcesraster.IMosaicDataset {

	private final com.esri.arcgis.datasourcesraster.IMosaicDataset target;

	/** Wraps an object that implements IMosaicDataset (or a proxy of one). */
	public IMosaicDatasetProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.datasourcesraster.IMosaicDataset.class);
	}
}
