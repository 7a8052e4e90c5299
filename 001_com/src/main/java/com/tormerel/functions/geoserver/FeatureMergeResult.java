/*
 * Carries the result of merging two features: both feature descriptions and the merged geometry of
 * type G. The values are fixed at construction and read through final getters, so subclasses
 * cannot change what they return.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.functions.geoserver.entity.ServiceType;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class FeatureMergeResult<T extends ServiceType, G extends IPointColl> {

	private final FeatureDescription firstFeature;
	private final FeatureDescription secondFeature;
	private final G mergedGeometry;

	/**
	 * No argument is checked, so null values are stored and returned as given.
	 */
	public FeatureMergeResult(FeatureDescription first, FeatureDescription second, G mergedGeometry) {
		this.firstFeature = first;
		this.secondFeature = second;
		this.mergedGeometry = mergedGeometry;
	}

	public final FeatureDescription getFirstFeature() {
		return firstFeature;
	}

	public final FeatureDescription getSecondFeature() {
		return secondFeature;
	}

	public final G getMergedGeometry() {
		return mergedGeometry;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("firstFeature", firstFeature);
		builder.append("secondFeature", secondFeature);
		builder.append("mergedGeometry", mergedGeometry);
		return builder.toString();
	}
}
