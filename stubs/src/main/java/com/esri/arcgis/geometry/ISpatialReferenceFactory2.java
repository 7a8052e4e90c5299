/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** Gives the default transformations. */
public interface ISpatialReferenceFactory2 extends ISpatialReferenceFactory {

	IGeoTransformationOperationSet getGeoTransformationDefaults();
}
