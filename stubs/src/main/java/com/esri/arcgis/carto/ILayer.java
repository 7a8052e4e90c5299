/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface ILayer {

	double getMaximumScale();

	double getMinimumScale();

	String getName();

	boolean isVisible();

	void setMaximumScale(double value);

	void setMinimumScale(double value);

	void setVisible(boolean value);
}
