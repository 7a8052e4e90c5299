/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

/** A unit of length (or of angle, for geographic coordinates). */
public interface ILinearUnit extends IUnit {
}
