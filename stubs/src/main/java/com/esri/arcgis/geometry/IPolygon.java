/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. HANDWRITTEN */
package com.esri.arcgis.geometry;

/** A Polygon. */
public interface IPolygon extends IGeometry {
}
