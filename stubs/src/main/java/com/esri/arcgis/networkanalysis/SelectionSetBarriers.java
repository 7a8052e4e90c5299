/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.networkanalysis;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class SelectionSetBarriers extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.networkanalysis.ISelectionSetBarriers {

	public SelectionSetBarriers() throws java.io.IOException {
		super();
	}

	@Override
	public void add(int p0, int p1) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		// Keeps only the first argument, the class ID. ArcObjects also uses the second, the object
		// ID.
		list("").add(p0);
	}
}
