/*
 * Represents one sampled point of the profile: its coordinate, its distance along the line from
 * the first point and, per group index, optional DTM and DSM values, where an empty Optional marks
 * a missing value.
 */
package com.tormerel.functions.impl.profile.model;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.impl.terrain.layer.TerrainModelType;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class ProfilePoint {
	private final TerrainProfile profile;
	private final ICoordinate<Double> coordinate;
	private final double distance;
	/**
	 * Keyed by group index; TerrainProfile fills an entry for every point each time a layer is
	 * added.
	 */
	private final Map<Integer, Optional<Double>> dtmValues = new HashMap<>();
	private final Map<Integer, Optional<Double>> dsmValues = new HashMap<>();

	ProfilePoint(TerrainProfile profile, ICoordinate<Double> coordinate, double distance) {
		this.profile = profile;
		this.coordinate = coordinate;
		this.distance = distance;
	}

	void setValue(int index, Optional<Double> value, TerrainModelType type) {
		valuesFor(type).put(index, value);
	}

	private Map<Integer, Optional<Double>> valuesFor(TerrainModelType type) {
		switch (type) {
		case DTM:
			return dtmValues;
		case DSM:
			return dsmValues;
		}
		// Reached only for constants other than DTM and DSM.
		throw ThrowableUtil.create("Unsupported ETerrainLayerType: " + type.name());
	}

	public Optional<Double> getValue(int index, TerrainModelType type) {
		// An index that was never filled reads as empty.
		return valuesFor(type).getOrDefault(index, Optional.empty());
	}

	public ICoordinate<Double> getCoordinate() {
		return coordinate;
	}

	public double getDistance() {
		return distance;
	}

	public Optional<Double> firstDtmValue() {
		// Scans groups from 0 to the last added index in order; each of these indices must have
		// been filled, otherwise get returns null.
		for (int i = 0; i <= profile.getLastIndex(); ++i) {
			if (dtmValues.get(i).isPresent())
				return dtmValues.get(i);
		}
		return Optional.empty();
	}

}
