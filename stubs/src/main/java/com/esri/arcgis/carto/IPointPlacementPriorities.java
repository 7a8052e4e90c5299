/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IPointPlacementPriorities {

	int getAboveCenter();

	int getAboveLeft();

	int getAboveRight();

	int getBelowCenter();

	int getBelowLeft();

	int getBelowRight();

	int getCenterLeft();

	int getCenterRight();
}
