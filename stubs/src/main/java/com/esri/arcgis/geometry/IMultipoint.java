/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

/** A Multipoint. */
public interface IMultipoint extends IGeometry {
}
