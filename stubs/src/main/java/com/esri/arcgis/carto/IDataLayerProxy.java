/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public class IDataLayerProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.carto.IDataLayer {

	private final com.esri.arcgis.carto.IDataLayer target;

	/** Wraps an object that implements IDataLayer (or a proxy of one). */
	public IDataLayerProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.carto.IDataLayer.class);
	}

	@Override
	public com.esri.arcgis.system.IName getDataSourceName() {
		return target.getDataSourceName();
	}
}
