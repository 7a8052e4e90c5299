package com.tormerel.functions.controller.handlers.statistics;

import com.tormerel.comm.beans.wocomm_cs.Aggregation_Function;
import com.tormerel.comm.beans.wocomm_cs.GET_STATISTICS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.STATISTICS_Client;
import com.tormerel.comm.beans.wocomm_cs.STAT_FILTER_Client;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.functions.controller.handlers.AbstractAuthorizedController;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.statistics.data.result.StatisticsResult;
import com.tormerel.functions.impl.export.format.ResultXmlExporter;
import com.tormerel.functions.impl.statistics.query.AggregationSpec;
import com.tormerel.functions.impl.statistics.query.AggregationType;
import com.tormerel.functions.impl.statistics.query.StatisticsBuilder;
import com.tormerel.functions.impl.tracking.SourceType;
import com.tormerel.functions.impl.tracking.TrackingColumn;
import com.tormerel.functions.impl.tracking.TrackingSource;

import org.apache.commons.lang3.StringUtils;

/**
 * the handler for {@link GET_STATISTICS_Client}.
 */
public class StatisticsHandler extends AbstractAuthorizedController
{
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1280415537486791711L;

	/**
	 * Writes the statistics in {@link RES_Client} object. The method is known on the client as <code>GET_STATISTICS</code>
	 *
	 * @param req the request coming from the client
	 * @param res the target to write the response to the client
	 */
	public void writeStatistics(GET_STATISTICS_Client req, RES_Client res)
	{
		// The source depends only on whether any filter targets the session column.
		final SourceType source = chooseSource(req);
		final BooleanExpression filter = buildFilter(req);
		final TrackingColumn column = selectColumn(req);

		setStatisticsData(
			buildStatistics(source, filter, column, aggregation(req), groupColumn(req, column), isTop(req)), res);
	}

	/**
	 * Chooses a data source to run the statistics query against.
	 *
	 * @param req some filter settings for the statistic
	 * @return the memory if a session filter is present, else the file
	 */
	private static SourceType chooseSource(GET_STATISTICS_Client req)
	{
		// Session values exist only in memory, so any session filter forces the MEMORY source;
		// everything else reads the tracking file.
		if (hasSessionFilter(req))
			return SourceType.MEMORY;

		return SourceType.FILE;
	}

	/**
	 * Does the given filter consist also of session filter object?
	 *
	 * @param req the request with the filter objects to search in
	 * @return the logging data source must be the memory for the given {@code req}
	 */
	private static boolean hasSessionFilter(GET_STATISTICS_Client req)
	{
		for (final STAT_FILTER_Client filter : req.getSTAT_FILTERS())
			if (isSessionFilter(filter))
				return true;

		return false;
	}

	private static boolean isSessionFilter(STAT_FILTER_Client filter)
	{
		// Compared by enum name; a null column in a filter throws a NullPointerException here.
		return filter.getColumn().equals(TrackingColumn.SYNERGIS_SESSION.name());
	}

	/**
	 * Takes all filters from request and puts them in a condition list to filter the tracking messages in the statistics {@link BooleanExpression}.
	 *
	 * @param req the user settings
	 *
	 * @return the filter to use in the statistics
	 */
	private static BooleanExpression buildFilter(GET_STATISTICS_Client req)
	{
		return new StatisticsFilterBuilder(req).buildFilter();
	}

	/**
	 * Get the selected column for selection and grouping.
	 * Can be <code>null</code> for counting the log messages.
	 *
	 * @param req the user's filter settings
	 *
	 * @return the target column for the client
	 */
	private static TrackingColumn selectColumn(GET_STATISTICS_Client req)
	{
		final String columnName = req.getSelect();

		// A blank select gives null, meaning the messages themselves are counted.
		return StringUtils.isNotBlank(columnName) ? TrackingColumn.valueOf(columnName) : null;
	}

	/**
	 * Finds the aggregation function typ for the given client request.
	 *
	 * @param req the client request with some filter and aggregation settings
	 *
	 * @return the typ of the aggregation the client sent to us
	 */
	private static AggregationType aggregation(GET_STATISTICS_Client req)
	{
		// TOP is not an AggregationType, so it is mapped to COUNT; valueOf would otherwise fail on
		// it.
		if (isTop(req))
			return AggregationType.COUNT;

		return AggregationType.valueOf(req.getFunction().value());
	}

	/**
	 * Finds the grouping column for the given client request.
	 *
	 * @param req the client request
	 * @param selected the selected column for the calculation
	 *
	 * @return the grouping column for the given client request
	 */
	private static TrackingColumn groupColumn(GET_STATISTICS_Client req, TrackingColumn selected)
	{
		// TOP groups by the selected column, counting occurrences of each value. A null selection
		// therefore gives a null group column.
		if (isTop(req))
			return selected;

		// COUNT_DISTINCT is grouped per day; every other function is grouped per hour.
		if (AggregationType.valueOf(req.getFunction().value()) == AggregationType.COUNT_DISTINCT)
			return TrackingColumn.DATE;
		return TrackingColumn.HOUR;
	}

	/**
	 * Does the client want the top listing? It is grouped by the selected column only.
	 *
	 * @param req the client request
	 * @return <code>true</code> if the client requested the top function
	 */
	private static boolean isTop(GET_STATISTICS_Client req)
	{
		return req.getFunction() == Aggregation_Function.TOP;
	}

	/**
	 * Calculates the statistics.
	 *
	 * @param source the data source for loading the statistics data
	 * @param filter the statistics filter object tree
	 * @param selected the selected column
	 * @param function the aggregation function
	 * @param group the group column
	 * @param top the top mode
	 *
	 * @return the calculated statistics
	 */
	private static StatisticsResult buildStatistics(SourceType source, BooleanExpression filter, TrackingColumn selected,
			AggregationType function, TrackingColumn group, boolean top)
	{
		final StatisticsResult data = StatisticsBuilder.forSource(TrackingSource.forType(source))
			.filter(new ConditionFilter(filter))
			.aggregate(new AggregationSpec(selected, function))
			.groupBy(group)
			.build();

		// Top results are computed eagerly if build() left them uncomputed, so the exporter gets
		// finished data.
		if (top && !data.isComputed())
			data.compute();

		return data;
	}

	/**
	 * Renders the statistics results to the given {@code res}.
	 *
	 * @param data the calculated statistics results
	 * @param res the client gateway response object
	 */
	private static void setStatisticsData(StatisticsResult data, RES_Client res)
	{
		final STATISTICS_Client result = new STATISTICS_Client();

		// The statistics go to the client as serialized XML in the data field.
		result.setData(ResultXmlExporter.toXml(data));

		res.setSTATISTICS(result);
	}

	@Override
	public void process(Request req, RES_Client res)
	{
		writeStatistics((GET_STATISTICS_Client) req, res);
	}
}
