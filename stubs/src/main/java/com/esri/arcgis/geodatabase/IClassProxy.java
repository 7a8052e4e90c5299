/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public class IClassProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.geodatabase.IClass {

	private final com.esri.arcgis.geodatabase.IClass target;

	/** Wraps an object that implements IClass (or a proxy of one). */
	public IClassProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.geodatabase.IClass.class);
	}

	@Override
	public int findField(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.findField(p0);
	}

	@Override
	public com.esri.arcgis.geodatabase.IFields getFields() {
		return target.getFields();
	}
}
