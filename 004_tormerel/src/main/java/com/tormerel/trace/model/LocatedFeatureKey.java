/*
 * Feature key that adds a feature class id and an x/y location. Only the feature id, the class id
 * and the layer id take part in equality, and the layer id counts only when both sides have one.
 * The location appears only in toString.
 */
package com.tormerel.trace.model;

import java.util.Objects;

public final class LocatedFeatureKey extends BasicFeatureKey implements ClassedFeatureKey
{
	private int featureClassId;
	private double x;
	private double y;

	public final int getFeatureClassId()
	{
		return this.featureClassId;
	}

	public final void setXY(final double x, final double y)
	{
		this.x = x;
		this.y = y;
	}

	public final double getX()
	{
		return this.x;
	}

	public final void setFeatureClassId(final int featureClassId)
	{
		this.featureClassId = featureClassId;
	}

	@Override
	public final int hashCode()
	{
		// The hash leaves out nativeLayerId, since equals can overlook it when either layer id is
		// zero.
		int result = Objects.hashCode(getFeatureId());
		// Objects.hashCode of the boxed id is the id itself, so feature 10 in class 4 hashes to
		// 10*31+4 = 314.
		result = 31 * result + this.featureClassId;
		return result;
	}

	@Override
	public final boolean equals(final Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		final LocatedFeatureKey other = (LocatedFeatureKey) obj;
		// Layer ids count only when both are non-zero: layers 0 and 2 can still match, but layers
		// 1 and 2 cannot.
		if ((getNativeLayerId() != 0) && (other.getNativeLayerId() != 0) && (!super.equals(other)))
		{
			return false;
		}
		if (getFeatureId() != (other.getFeatureId()))
		{
			return false;
		}
		return this.featureClassId == other.featureClassId;
	}

	@Override
	public final String toString()
	{
		return String.format("%s, featureClassId: %d, x: %f, y: %f", new Object[]
		{
				super.toString(), Integer.valueOf(this.featureClassId), Double.valueOf(this.x), Double.valueOf(this.y)
		});
	}
}
