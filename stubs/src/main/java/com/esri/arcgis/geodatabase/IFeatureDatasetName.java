/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. HANDWRITTEN */
package com.esri.arcgis.geodatabase;

/** The name of a feature dataset. */
public interface IFeatureDatasetName {
}
