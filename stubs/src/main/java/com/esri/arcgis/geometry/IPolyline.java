/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

/** A Polyline. */
public interface IPolyline extends IGeometry {
}
