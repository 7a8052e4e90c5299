/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public interface IPnt {

	double getX();

	double getY();

	void setCoords(int value1, int value);

	void setX(Object object);

	void setX(int value);

	void setY(Object object);

	void setY(int value);
}
