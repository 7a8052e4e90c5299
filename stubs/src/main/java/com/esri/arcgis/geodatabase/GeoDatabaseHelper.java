/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.geodatabase;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class GeoDatabaseHelper extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.geodatabase.IGeoDatabaseBridge {

	public GeoDatabaseHelper() throws java.io.IOException {
		super();
	}
}
