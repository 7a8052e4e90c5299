/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

import com.esri.arcgis.geometry.ISpatialReference;

/** The geometry of a geometry field. */
public interface IGeometryDef {

	int getGeometryType();

	ISpatialReference getSpatialReference();

	boolean isHasZ();

	boolean isHasM();

	int getGridCount();

	double getGridSize(int index);
}
