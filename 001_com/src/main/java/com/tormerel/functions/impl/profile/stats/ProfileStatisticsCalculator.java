/*
 * Folds the per-group statistics of a terrain profile into one ProfileStatistics. Each group is
 * first told to compute its own statistics, and only then are its DTM level range and group
 * statistics read. The loop sums length, area, rise and fall and tracks the extreme angles, after
 * which averages are derived from the profile length and its first and last points.
 */
package com.tormerel.functions.impl.profile.stats;

import com.tormerel.comm.measure.angle.AngleUnitConverter;
import com.tormerel.functions.impl.profile.model.ProfilePoint;
import com.tormerel.functions.impl.profile.model.TerrainGroup;
import com.tormerel.functions.impl.profile.model.TerrainProfile;

public class ProfileStatisticsCalculator {

	private ProfileStatisticsCalculator() {
	}

	public static ProfileStatistics calculate(TerrainProfile profile) {
		// Let every group compute its own statistics first
		profile.getGroups().forEach((index, group) -> {
			group.computeGroupStats(index);
		});

		// Sentinels that the first group replaces; with no groups they stay at ±1E300.
		double elevationLow = 1E300;
		double elevationHi = -1E300;
		double distance = 0;
		double area = 0;
		double minAngle = 1E300;
		double maxAngle = -1E300;
		double ascent = 0;
		double descent = 0;
		for (TerrainGroup group : profile.getGroups().values()) {
			// Take the min and max from the group
			elevationLow = Math.min(elevationLow, group.getDtmStats().getMinLevel());
			elevationHi = Math.max(elevationHi, group.getDtmStats().getMaxLevel());
			for (com.tormerel.functions.impl.profile.model.ElevationStats currentStats : group.getGroupStats()) {
				distance += currentStats.getTotalLength();
				area += currentStats.getArea();
				minAngle = Math.min(minAngle, currentStats.getMinAngle());
				maxAngle = Math.max(maxAngle, currentStats.getMaxAngle());
				ascent += currentStats.getRise();
				descent -= currentStats.getFall();
			}
		}
		double totalDistance = profile.getLength();
		// Mean elevation is the area under the profile divided by its length: an area of 50000
		// over 1000 gives 50.
		double avgElevation = area / totalDistance;
		ProfilePoint startPoint = profile.getPoints().get(0);
		ProfilePoint endPoint = profile.getPoints().get(profile.getPoints().size() - 1);
		// Optional.get throws NoSuchElementException when the first or last point has no DTM
		// value.
		double elevationStart = startPoint.firstDtmValue().get();
		double elevationEnd = endPoint.firstDtmValue().get();
		double elevationDiff = elevationEnd - elevationStart;
		// Overall slope from the end-to-end rise over the profile length: a rise of 100 over 1000
		// gives atan2 ≈ 0.0997 rad, about 5.71°.
		double avgAngle = AngleUnitConverter.radian2degree(Math.atan2(elevationDiff, totalDistance));
		ProfileStatistics accumulatedStats = new ProfileStatistics();
		accumulatedStats.setDistance(distance);
		accumulatedStats.setElevationStats(new ElevationStats(elevationLow, elevationHi, avgElevation));
		accumulatedStats.setElevationSpan(new ElevationSpan(minAngle, maxAngle, avgAngle));
		accumulatedStats.setClimbStats(new ClimbStats(elevationDiff, ascent, descent));
		return accumulatedStats;
	}

}
