package com.tormerel.functions.impl.cluster;

import com.tormerel.comm.geometry.coordinate.ICoordinate;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * One feature of a clustered layer, reduced to its identifier and the map position the client
 * clusters it at.
 */
public class ClusterPointRecord {

	/**
	 * Immutable; x and y are the map coordinates written into the client record.
	 */
	private final String identifier;
	private final double x;
	private final double y;


	public ClusterPointRecord(String identifier, double x, double y) {
		this.identifier = identifier;
		this.x = x;
		this.y = y;
	}


	public ClusterPointRecord(String identifier, ICoordinate<Double> position) {
		// Both components are unboxed, so a coordinate with a null x or y throws
		// NullPointerException.
		this(identifier, position.getX().doubleValue(), position.getY().doubleValue());
	}


	public String getIdentifier() {
		return identifier;
	}


	public double getX() {
		return x;
	}


	public double getY() {
		return y;
	}


	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("identifier", identifier);
		builder.append("x", x);
		builder.append("y", y);
		return builder.toString();
	}
}
