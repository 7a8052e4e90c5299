/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class EnumNetEIDArray extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.geodatabase.IEnumNetEID {

	public EnumNetEIDArray() throws java.io.IOException {
		super();
	}
}
