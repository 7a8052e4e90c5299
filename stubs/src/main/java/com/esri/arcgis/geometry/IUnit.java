/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** A unit of measure. */
public interface IUnit {

	/** @return the factor from this unit to the base unit (metre, radian) */
	double getConversionFactor();
}
