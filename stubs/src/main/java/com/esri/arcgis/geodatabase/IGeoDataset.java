/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.ISpatialReference;

/** A dataset with a spatial reference and an extent. */
public interface IGeoDataset {

	ISpatialReference getSpatialReference();

	IEnvelope getExtent() throws IOException, AutomationException;
}
