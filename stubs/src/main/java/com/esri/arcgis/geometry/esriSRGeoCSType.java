/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geometry;

/**
 * Predefined geographic coordinate systems by their factory code: WGS 84 and MGI (see esriSRProjCSType); the further
 * sets (esriSRGeoCS2Type ..) name none.
 */
public interface esriSRGeoCSType {

	int esriSRGeoCS_WGS84 = 4326;

	int esriSRGeoCS_MGI = 4312;
}
