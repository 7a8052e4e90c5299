/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** A geometry that can be projected with a geographic transformation. */
public interface IGeometry3 extends IGeometry {

	void projectEx(ISpatialReference spatialReference, int direction, IGeoTransformation transformation,
			boolean angularDensify, double maxSegmentLength, double maxDeviation) throws IOException, AutomationException;
}
