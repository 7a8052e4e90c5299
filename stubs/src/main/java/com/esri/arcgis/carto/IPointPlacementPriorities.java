/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IPointPlacementPriorities {

	int getAboveCenter() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getAboveLeft() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getAboveRight() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getBelowCenter() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getBelowLeft() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getBelowRight() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getCenterLeft() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getCenterRight() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
