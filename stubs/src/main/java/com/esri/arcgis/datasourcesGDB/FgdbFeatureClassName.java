/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.datasourcesGDB;

import java.io.IOException;

import com.esri.arcgis.geodatabase.Names;

/** The name of a feature class in a file geodatabase. */
public class FgdbFeatureClassName extends Names {

	public FgdbFeatureClassName() throws IOException {
	}
}
