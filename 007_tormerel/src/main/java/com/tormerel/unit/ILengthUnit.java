package com.tormerel.unit;

import com.tormerel.comm.beans.esri.Enum_Length_Unit;

/**
 * A unit of length, given by the meters one unit measures.
 */
public interface ILengthUnit {

	/**
	 * @return the name of the unit, e.g. "Meter"
	 */
	String getName();

	/**
	 * @return the label written after a value, e.g. "m"
	 */
	String getUnitLabel();

	/**
	 * @return the meters one unit measures (for angular units: at the equator)
	 */
	double getMeters();

	/**
	 * @return the unit as the REST API names it, or null
	 */
	Enum_Length_Unit getRestUnit();

}
