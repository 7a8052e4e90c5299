/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface ILayerEffects {

	short getBrightness() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	short getContrast() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getTransparency() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setBrightness(short value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setContrast(short value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setTransparency(double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
