/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public class IXYEventSourceProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.geodatabase.IXYEventSource {

	private final com.esri.arcgis.geodatabase.IXYEventSource target;

	/** Wraps an object that implements IXYEventSource (or a proxy of one). */
	public IXYEventSourceProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.geodatabase.IXYEventSource.class);
	}
}
