/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

/** The name of a feature dataset. */
public interface IFeatureDatasetName {
}
