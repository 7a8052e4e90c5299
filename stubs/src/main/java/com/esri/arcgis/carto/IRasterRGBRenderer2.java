/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IRasterRGBRenderer2 extends com.esri.arcgis.carto.IRasterRenderer {

	void setAlphaBandIndex(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setBlueBandIndex(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setGreenBandIndex(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setRedBandIndex(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setUseAlphaBand(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setUseBlueBand(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setUseGreenBand(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setUseRedBand(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
