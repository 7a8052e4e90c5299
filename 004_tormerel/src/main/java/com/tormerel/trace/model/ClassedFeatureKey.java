/*
 * Feature key that also exposes a feature class id and an x coordinate.
 */
package com.tormerel.trace.model;

public abstract interface ClassedFeatureKey extends FeatureKey
{
	public abstract int getFeatureClassId();

	public abstract double getX();
}
