/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public interface esriMultiuserEditSessionMode {
	int esriMESMNonVersioned = 0;
	int esriMESMVersioned = 1;
}
