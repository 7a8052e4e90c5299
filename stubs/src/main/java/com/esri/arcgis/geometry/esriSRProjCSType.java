/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geometry;

/**
 * Predefined projected coordinate systems by their factory code: those of the sample's map services and of the
 * transformation between MGI and WGS 84; the further sets (esriSRProjCS2Type ..) name none.
 */
public interface esriSRProjCSType {

	int esriSRProjCS_WGS84_Pseudo_Mercator = 3857;

	int esriSRProjCS_MGI_Austria_GK_East = 31256;
}
