/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IRasterRGBRenderer2 extends com.esri.arcgis.carto.IRasterRenderer {

	void setAlphaBandIndex(int value);

	void setBlueBandIndex(int value);

	void setGreenBandIndex(int value);

	void setRedBandIndex(int value);

	void setUseAlphaBand(boolean value);

	void setUseBlueBand(boolean value);

	void setUseGreenBand(boolean value);

	void setUseRedBand(boolean value);
}
