/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface esriSimpleFillStyle {
	int esriSFSSolid = 0;
	int esriSFSNull = 1;
	int esriSFSHollow = 1;
	int esriSFSHorizontal = 2;
	int esriSFSVertical = 3;
	int esriSFSForwardDiagonal = 4;
	int esriSFSBackwardDiagonal = 5;
	int esriSFSCross = 6;
	int esriSFSDiagonalCross = 7;
}
