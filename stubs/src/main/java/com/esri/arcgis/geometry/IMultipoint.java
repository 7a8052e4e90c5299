/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. HANDWRITTEN */
package com.esri.arcgis.geometry;

/** A Multipoint. */
public interface IMultipoint extends IGeometry {
}
