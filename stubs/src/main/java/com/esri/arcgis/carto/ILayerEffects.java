/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface ILayerEffects {

	short getBrightness();

	short getContrast();

	double getTransparency();

	void setBrightness(short value);

	void setContrast(short value);

	void setTransparency(double value);
}
