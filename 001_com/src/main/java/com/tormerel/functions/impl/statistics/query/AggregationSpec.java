package com.tormerel.functions.impl.statistics.query;

import com.tormerel.functions.impl.tracking.TrackingColumn;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * What to aggregate: the column whose values are aggregated and the aggregation.
 */
public class AggregationSpec {

	private final TrackingColumn column;
	private final AggregationType type;

	/**
	 * Neither argument is checked here. The type is read when a StatisticsResult is built, so a
	 * null type fails there.
	 */
	public AggregationSpec(final TrackingColumn column, final AggregationType type) {
		this.column = column;
		this.type = type;
	}

	public TrackingColumn getColumn() {
		return column;
	}

	public AggregationType getType() {
		return type;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("column", column);
		builder.append("type", type);
		return builder.toString();
	}
}
