/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IRasterRGBRenderer2 extends com.esri.arcgis.carto.IRasterRenderer {

	void setAlphaBandIndex(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setBlueBandIndex(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setGreenBandIndex(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setRedBandIndex(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setUseAlphaBand(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setUseBlueBand(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setUseGreenBand(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setUseRedBand(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
