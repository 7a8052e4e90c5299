/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public class IDatabaseConnectionInfo2Proxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.geodatabase.IDatabaseConnectionInfo2 {

	private final com.esri.arcgis.geodatabase.IDatabaseConnectionInfo2 target;

	/** Wraps an object that implements IDatabaseConnectionInfo2 (or a proxy of one). */
	public IDatabaseConnectionInfo2Proxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.geodatabase.IDatabaseConnectionInfo2.class);
	}

	@Override
	public int getGeodatabaseServerClass() {
		return target.getGeodatabaseServerClass();
	}
}
