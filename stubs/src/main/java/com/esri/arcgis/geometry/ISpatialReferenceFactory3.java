/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.system.ISet;

/** Gives the predefined transformations. */
public interface ISpatialReferenceFactory3 extends ISpatialReferenceFactory2 {

	ISet getPredefinedGeographicTransformations() throws IOException, AutomationException;
}
