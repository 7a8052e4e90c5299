/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

/**
 * ArcObjects numbers these from esriSLSSolid = 0, with esriSLSNull = 5.
 */
public interface esriSimpleLineStyle {
	int esriSLSNull = 0;
	int esriSLSSolid = 1;
	int esriSLSDash = 2;
	int esriSLSDot = 3;
	int esriSLSDashDot = 4;
	int esriSLSDashDotDot = 5;
}
