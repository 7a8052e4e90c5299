/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.networkanalysis;

public interface IEnumEIDInfo {

	com.esri.arcgis.networkanalysis.IEIDInfo next();

	void reset();
}
