/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

/** Types of feature classes (the values are the stand-in's own). */
public interface esriFeatureType {
	int esriFTSimple = 1;
}
