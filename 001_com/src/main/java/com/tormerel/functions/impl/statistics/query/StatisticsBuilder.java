package com.tormerel.functions.impl.statistics.query;

import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.statistics.data.result.StatisticsResult;
import com.tormerel.functions.impl.tracking.TrackingColumn;
import com.tormerel.functions.impl.tracking.TrackingSource;

import org.apache.commons.lang3.Validate;

/**
 * Builds the statistics of a tracking source: the rows passing the filter are grouped by the
 * values of the group column, and the aggregation is applied to each group.
 */
public class StatisticsBuilder {

	private final TrackingSource source;
	/**
	 * The default filter reads all rows, just like passing null to filter.
	 */
	private Filter2 filter = ConditionFilter.EMPTY;
	private AggregationSpec aggregation;
	private TrackingColumn group;

	private StatisticsBuilder(final TrackingSource source) {
		this.source = source;
	}

	public static StatisticsBuilder forSource(final TrackingSource source) {
		// A missing source fails here, not when the result is first read.
		Validate.notNull(source, "the tracking source must not be null");
		return new StatisticsBuilder(source);
	}

	/**
	 * A null filter reads all rows.
	 */
	public StatisticsBuilder filter(final Filter2 rowFilter) {
		this.filter = rowFilter == null ? ConditionFilter.EMPTY : rowFilter;
		return this;
	}

	public StatisticsBuilder aggregate(final AggregationSpec spec) {
		this.aggregation = spec;
		return this;
	}

	/**
	 * A null group column puts all rows into one group.
	 */
	public StatisticsBuilder groupBy(final TrackingColumn groupColumn) {
		this.group = groupColumn;
		return this;
	}

	/**
	 * @return the statistics; the rows are read when the result is first read or computed
	 */
	public StatisticsResult build() {
		// The aggregation is required; filter and group column are optional.
		Validate.notNull(aggregation, "no aggregation given for the statistics");
		// The fields are passed at build time, so later calls on the builder do not change a built
		// result.
		return new StatisticsResult(source, filter, aggregation, group);
	}
}
