/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.networkanalysis;

public interface INetFlag {

	void setUserClassID(int value);

	void setUserID(int value);

	void setUserSubID(int value);
}
