/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** A geometry in a spatial reference. */
public interface IGeometry {

	/** @return one of {@link esriGeometryType} */
	int getGeometryType();

	ISpatialReference getSpatialReference();

	void setSpatialReferenceByRef(ISpatialReference spatialReference);

	/** Change the coordinates into the given spatial reference. */
	void project(ISpatialReference spatialReference) throws IOException, AutomationException;

	boolean isEmpty();

	/** @return the bounding box */
	IEnvelope getEnvelope() throws IOException, AutomationException;
}
