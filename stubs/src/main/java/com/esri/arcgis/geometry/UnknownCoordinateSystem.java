/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

/** A spatial reference that is not known: coordinates are taken as they are. */
public class UnknownCoordinateSystem extends AbstractSpatialReference {

	public UnknownCoordinateSystem() throws IOException {
		super(0, "Unknown");
	}

	@Override
	String defaultWkt() {
		return "UNKNOWNCS[\"Unknown\"]";
	}
}
