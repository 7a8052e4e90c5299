/*
 * Holds a profile's accumulated statistics: a distance, plus three optional parts that stay empty
 * until their setter runs. The setters wrap with Optional.of, so passing null throws
 * NullPointerException instead of clearing a part.
 */
package com.tormerel.functions.impl.profile.stats;

import java.util.Optional;

public class ProfileStatistics {

	private double distance;
	private Optional<ElevationStats> elevationStats = Optional.empty();
	private Optional<ElevationSpan> elevationSpan = Optional.empty();
	private Optional<ClimbStats> climbStats = Optional.empty();

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public double getDistance() {
		return distance;
	}

	public Optional<ElevationStats> getElevationStats() {
		return elevationStats;
	}

	public Optional<ElevationSpan> getElevationSpan() {
		return elevationSpan;
	}

	public Optional<ClimbStats> getClimbStats() {
		return climbStats;
	}

	public void setElevationStats(ElevationStats elevationStats) {
		this.elevationStats = Optional.of(elevationStats);
	}

	public void setElevationSpan(ElevationSpan elevationSpan) {
		this.elevationSpan = Optional.of(elevationSpan);
	}

	public void setClimbStats(ClimbStats climbStats) {
		this.climbStats = Optional.of(climbStats);
	}
}
