/*
 * Adapts a geotransformation bean to CoordinateTransform by copying its name, wkid, wkt and source
 * and target geographic systems when it is built. A Direction value selects the systems: FORWARD
 * reads from fromSr to toSr and BACKWARD swaps them. resolveDirection adjusts a requested
 * direction so that the given spatial reference's geographic system ends up as the source.
 */
package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.comm.beans.ssc.Type_Geotransformation_Syn;
import com.tormerel.comm.geometry.IGeographicCoordinateSystem;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.CoordinateTransform;
import com.tormerel.functions.geoserver.SpatialReferences;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class GeoTransformation implements CoordinateTransform
{
	private final String name;
	private final int wkid;
	private final String wkt;
	private final RestGeographicSystem fromSr;
	private final RestGeographicSystem toSr;

	public GeoTransformation(Type_Geotransformation_Syn transformation)
	{
		name = transformation.getName();
		// A missing wkid becomes -1, which getDatumCode then reports.
		wkid = transformation.getWkid() == null ? -1 : transformation.getWkid().intValue();
		wkt = transformation.getWkt();
		// Either system stays null when the bean omits it; toString prints "NA" for a null system.
		fromSr = transformation.getFrom_Sr() != null ? new RestGeographicSystem(transformation.getFrom_Sr()) : null;
		toSr = transformation.getTo_Sr() != null ? new RestGeographicSystem(transformation.getTo_Sr()) : null;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public int getDatumCode()
	{
		return wkid;
	}

	@Override
	public String getProjectionName()
	{
		return wkt;
	}

	/**
	 * Any direction other than FORWARD or BACKWARD, null included, makes this and getToSr throw.
	 */
	public RestGeographicSystem getFromSr(Direction direction)
	{
		if (direction == Direction.FORWARD)
		{
			return fromSr;
		}
		else if (direction == Direction.BACKWARD)
		{
			return toSr;
		}
		else
		{
			throw ThrowableUtil.create("invalid direction value (" + direction + ")", null);
		}
	}

	public RestGeographicSystem getToSr(Direction direction)
	{
		if (direction == Direction.FORWARD)
		{
			return toSr;
		}
		else if (direction == Direction.BACKWARD)
		{
			return fromSr;
		}
		else
		{
			throw ThrowableUtil.create("invalid direction value (" + direction + ")", null);
		}
	}

	/**
	 * Example: if the reference's system matches toSr and FORWARD is requested, BACKWARD is
	 * returned, so getFromSr(BACKWARD) gives toSr, the system the data is actually in.
	 */
	@Override
	public Direction resolveDirection(ISpatialReference spatialReference, Direction direction)
	{
		// The cast requires the geographic system to be a RestGeographicSystem; any other
		// implementation fails here with a ClassCastException.
		RestGeographicSystem sysGeog = (RestGeographicSystem)spatialReference.getGeographicCoordinateSystem();

		// fromSr is checked first, so when both systems are compatible the requested direction is
		// kept.
		if (SpatialReferences.isCompatible(sysGeog, fromSr))
		{
			if (direction == Direction.FORWARD || direction == Direction.BACKWARD)
			{
				return direction;
			}
			else
			{
				throw ThrowableUtil.create("invalid direction value (" + direction + ")", null);
			}
		}
		else if (SpatialReferences.isCompatible(sysGeog, toSr))
		{
			if (direction == Direction.FORWARD)
			{
				return Direction.BACKWARD;
			}
			else if (direction == Direction.BACKWARD)
			{
				return Direction.FORWARD;
			}
			else
			{
				throw ThrowableUtil.create("invalid direction value (" + direction + ")", null);
			}
		}
		else
		{
			throw ThrowableUtil.create("get transform direction could not be evaluated because the spatialReference's geographic coordinate system (" + sysGeog + ") is not compatible with either (" + fromSr.getName() + ") or (" + toSr + ")", null);
		}
	}

	@Override
	public String toString()
	{
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("name", name);
		builder.append("epsgCode", wkid);
		builder.append("wkt", wkt);
		builder.append("source", fromSr != null ? fromSr.getEPSGCode() : "NA");
		builder.append("target", toSr != null ? toSr.getEPSGCode() : "NA");
		return builder.toString();
	}

	/**
	 * Both target and source lookups apply the same direction mapping as getToSr and getFromSr.
	 */
	@Override
	public IGeographicCoordinateSystem getTargetSystem(Direction direction)
	{
		return getToSr(direction);
	}

	@Override
	public IGeographicCoordinateSystem getSourceSystem(Direction direction)
	{
		return getFromSr(direction);
	}
}
