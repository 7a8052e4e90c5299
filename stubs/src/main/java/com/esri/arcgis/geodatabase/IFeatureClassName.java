/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** The name of a feature class. */
public interface IFeatureClassName {

	int getShapeType() throws IOException, AutomationException;
}
