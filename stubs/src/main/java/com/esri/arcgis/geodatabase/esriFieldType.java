/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

/** Types of fields (the values are the stand-in's own). */
public interface esriFieldType {
	int esriFieldTypeSmallInteger = 0;
	int esriFieldTypeInteger = 1;
	int esriFieldTypeSingle = 2;
	int esriFieldTypeDouble = 3;
	int esriFieldTypeString = 4;
	int esriFieldTypeDate = 5;
	int esriFieldTypeOID = 6;
	int esriFieldTypeGeometry = 7;
	int esriFieldTypeBlob = 8;
	int esriFieldTypeRaster = 9;
	int esriFieldTypeGUID = 10;
	int esriFieldTypeGlobalID = 11;
	int esriFieldTypeXML = 12;
}
