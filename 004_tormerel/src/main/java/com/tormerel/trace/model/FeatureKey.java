/*
 * Contract for a mutable feature identifier made of a layer id and a feature id.
 */
package com.tormerel.trace.model;

public abstract interface FeatureKey
{
	public abstract void setFeatureId(int featureId);

	public abstract int getFeatureId();

	public abstract int getNativeLayerId();

	public abstract void setNativeLayerId(int nativeLayerId);
}
