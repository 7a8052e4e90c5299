/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface ILayer {

	double getMaximumScale() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getMinimumScale() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getName();

	boolean isVisible() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setMaximumScale(double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setMinimumScale(double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setVisible(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
