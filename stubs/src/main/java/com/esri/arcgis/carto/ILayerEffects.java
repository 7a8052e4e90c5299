/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface ILayerEffects {

	short getBrightness() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	short getContrast() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getTransparency() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setBrightness(short p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setContrast(short p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setTransparency(double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
