/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.networkanalysis;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class JunctionFlag extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.networkanalysis.IJunctionFlag {

	public JunctionFlag() throws java.io.IOException {
		super();
	}
}
