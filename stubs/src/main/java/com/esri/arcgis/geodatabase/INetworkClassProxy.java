/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public class INetworkClassProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.geodatabase.INetworkClass {

	private final com.esri.arcgis.geodatabase.INetworkClass target;

	/** Wraps an object that implements INetworkClass (or a proxy of one). */
	public INetworkClassProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.geodatabase.INetworkClass.class);
	}

	@Override
	public com.esri.arcgis.geodatabase.IGeometricNetwork getGeometricNetwork() {
		return target.getGeometricNetwork();
	}
}
