/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.datasourcesraster;

public class IRasterBandCollectionProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.datasourcesraster.IRasterBandCollection {

	private final com.esri.arcgis.datasourcesraster.IRasterBandCollection target;

	/** Wraps an object that implements IRasterBandCollection (or a proxy of one). */
	public IRasterBandCollectionProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.datasourcesraster.IRasterBandCollection.class);
	}

	@Override
	public com.esri.arcgis.datasourcesraster.IEnumRasterBand getBands() {
		return target.getBands();
	}

	@Override
	public int getCount() {
		return target.getCount();
	}

	@Override
	public com.esri.arcgis.datasourcesraster.IRasterBand item(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.item(p0);
	}
}
