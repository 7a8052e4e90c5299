/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

/** Types of datasets; the callers ask for 1 (any) and 12 (raster datasets). */
public interface esriDatasetType {
	int esriDTAny = 1;
	int esriDTFeatureDataset = 4;
	int esriDTFeatureClass = 5;
	int esriDTTable = 10;
	int esriDTRasterDataset = 12;
}
