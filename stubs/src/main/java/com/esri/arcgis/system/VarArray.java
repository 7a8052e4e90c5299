/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.system;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class VarArray extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.system.IVariantArray {

	public VarArray() throws java.io.IOException {
		super();
	}

	@Override
	public void add(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		list("").add(p0);
	}
}
