/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface esriSimpleMarkerStyle {
	int esriSMSCircle = 0;
	int esriSMSSquare = 1;
	int esriSMSCross = 2;
	int esriSMSX = 3;
	int esriSMSDiamond = 4;
}
