/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

/** A dataset that holds feature classes. */
public interface IFeatureDataset extends IDataset {
}
