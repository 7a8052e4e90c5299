/*
 * Mutable key for a feature, made of a layer id and a feature id. equals and hashCode both use
 * just these two ints, so the fields must not change while the key sits in a hash set.
 */
package com.tormerel.trace.model;

public class BasicFeatureKey implements FeatureKey
{
	private int nativeLayerId;
	private int featureId;

	public final int getNativeLayerId()
	{
		return this.nativeLayerId;
	}

	public final void setNativeLayerId(final int nativeLayerId)
	{
		this.nativeLayerId = nativeLayerId;
	}

	public final int getFeatureId()
	{
		return this.featureId;
	}

	public final void setFeatureId(final int featureId)
	{
		this.featureId = featureId;
	}

	@Override
	public int hashCode()
	{
		// For feature 10 in layer 2: 31*1+10 = 41, then 41*31+2 = 1273.
		int result = 1;
		result = 31 * result + this.featureId;
		result = 31 * result + this.nativeLayerId;

		return result;
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		// Needs an exact class match, so a LocatedFeatureKey never equals a BasicFeatureKey with
		// the same ids.
		if (getClass() != obj.getClass())
		{
			return false;
		}
		final BasicFeatureKey other = (BasicFeatureKey) obj;
		if (this.featureId != other.featureId)
		{
			return false;
		}
		return this.nativeLayerId == other.nativeLayerId;
	}

	@Override
	public String toString()
	{
		return String.format("nativeLayerId: %d, featureId: %d", new Object[]
		{
				Integer.valueOf(this.nativeLayerId), Integer.valueOf(this.featureId)
		});
	}
}
