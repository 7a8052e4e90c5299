/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

/** A set of points. */
public class Multipoint extends PointSet implements IMultipoint {

	public Multipoint() throws IOException {
	}

	@Override
	public int getGeometryType() {
		return esriGeometryType.esriGeometryMultipoint;
	}
}
