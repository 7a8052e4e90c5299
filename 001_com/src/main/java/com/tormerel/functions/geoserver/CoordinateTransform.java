/*
 * Describes a named transformation between geographic coordinate systems; source and target
 * systems are requested per Direction, and resolveDirection returns the Direction to use for a
 * given source spatial reference.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.geometry.IGeographicCoordinateSystem;
import com.tormerel.comm.geometry.ISpatialReference;

public interface CoordinateTransform {
	public String getName();
	public int getDatumCode();
	public String getProjectionName();
	
	public IGeographicCoordinateSystem getSourceSystem(final Direction direction);
	public IGeographicCoordinateSystem getTargetSystem(final Direction direction);
	
	public Direction resolveDirection(final ISpatialReference sourceSystem, final Direction direction);
	
	public enum Direction {
		FORWARD,
		BACKWARD
	}
}
