/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.system;

public class INameProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.system.IName {

	private final com.esri.arcgis.system.IName target;

	/** Wraps an object that implements IName (or a proxy of one). */
	public INameProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.system.IName.class);
	}

	@Override
	public Object open() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.open();
	}
}
