/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import com.esri.arcgis.interop.ComObject;

/** A unit: its factory code, name and factor to the base unit (metre or radian). */
public class LinearUnit extends ComObject implements ILinearUnit, ISpatialReferenceInfo {

	private final int factoryCode;
	private final String name;
	private final double conversionFactor;

	public LinearUnit(int factoryCode, String name, double conversionFactor) {
		this.factoryCode = factoryCode;
		this.name = name;
		this.conversionFactor = conversionFactor;
	}

	@Override
	public double getConversionFactor() {
		return conversionFactor;
	}

	@Override
	public int getFactoryCode() {
		return factoryCode;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
