/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface ILayer {

	double getMaximumScale() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getMinimumScale() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getName() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	boolean isVisible() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setMaximumScale(double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setMinimumScale(double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setVisible(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
