/*
 * Accumulates elevation statistics over consecutive profile segments: each accumulate call adds
 * one segment's slope angle, rise or fall, trapezoid area and sloped length, while min and max
 * levels are set from outside through the setters.
 */
package com.tormerel.functions.impl.profile.model;

import com.tormerel.comm.measure.angle.AngleUnitConverter;

public class ElevationStats {
	private Double minValue;
	private Double maxValue;
	private double minLevel;
	private double maxLevel;
	/**
	 * The sentinels start inverted so that the first angle replaces both; if no segment with a
	 * non-NaN difference is accumulated, the getters return these values.
	 */
	protected double minAngle = 1e300;
	protected double maxAngle = -1e300;
	protected double rise;
	protected double fall;
	private double length;
	private double area;

	ElevationStats() {
		// for internal creation
	}

	public double getTotalLength() {
		return length;
	}

	public double getArea() {
		return area;
	}

	/**
	 * Example: start 100, end 110 and horizontal length 50 give an angle of atan2(10, 50), about
	 * 11.3 degrees, a rise of 10, an area of 50 * 105 = 5250 and a sloped length of sqrt(100 +
	 * 2500), about 51.0.
	 */
	void accumulate(double startValue, double endValue, double length) {
		// minValue keeps the first non-NaN start value and maxValue the last non-NaN end value,
		// not the extremes.
		if (minValue == null) {
			if (!Double.isNaN(startValue))
				minValue = startValue;
		}
		if (!Double.isNaN(endValue))
			maxValue = endValue;

		// angle

		double levelDiff = endValue - startValue;
		if (!Double.isNaN(levelDiff)) {
			double angle = Math.atan2(levelDiff, length);
			angle = AngleUnitConverter.radian2degree(angle);
			minAngle = Math.min(minAngle, angle);
			maxAngle = Math.max(maxAngle, angle);

			// elevation change
			if (levelDiff > 0) {
				rise += levelDiff;
			} else if (levelDiff < 0) {
				fall -= levelDiff;
			}
		}

		// area
		double mean = 0.5 * (startValue + endValue);
		if (!Double.isNaN(mean)) {
			area += length * mean;
		}

		length = Math.sqrt(levelDiff * levelDiff + length * length);
		this.length += length;
	}

	public double getMinLevel() {
		return minLevel;
	}

	public void setMinLevel(double minLevel) {
		this.minLevel = minLevel;
	}

	public void setMaxLevel(double maxLevel) {
		this.maxLevel = maxLevel;
	}

	public double getMaxLevel() {
		return maxLevel;
	}

	public double getMinAngle() {
		return minAngle;
	}

	public double getMaxAngle() {
		return maxAngle;
	}

	public double getRise() {
		return rise;
	}

	public double getFall() {
		return fall;
	}

	/**
	 * Gives the last end value minus the first start value; unboxing throws a NullPointerException
	 * if accumulate never stored both.
	 */
	public double getElevationDelta() {
		return maxValue - minValue;
	}

}
