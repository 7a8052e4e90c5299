package com.tormerel.unit;

/**
 * An angle, counted counterclockwise from the x axis, that can be read in degrees or radians.
 */
public interface IAngle {

	/**
	 * @return the angle in degrees
	 */
	double getDegreeValue();

	/**
	 * @return the angle in radians
	 */
	double getRadianValue();

	/**
	 * @return whether the angle is exactly zero
	 */
	boolean isZero();

	/**
	 * @return the cosine of the angle
	 */
	double cos();

	/**
	 * @return the sine of the angle
	 */
	double sin();

	/**
	 * @return the angle turned by 180 degrees, pointing the other way
	 */
	IAngle opposite();
}
