/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IImageDisplay {

	int getHeight();

	int getWidth();

	double getDeviceResolution();

	void setDeviceResolution(double value);

	void setHeight(int value);

	void setWidth(int value);
}
