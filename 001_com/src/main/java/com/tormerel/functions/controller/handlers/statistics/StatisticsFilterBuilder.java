package com.tormerel.functions.controller.handlers.statistics;

import com.tormerel.comm.beans.wocomm_cs.GET_STATISTICS_Client;
import com.tormerel.comm.beans.wocomm_cs.STAT_FILTER_Client;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.config.appli.LOG_Config;
import com.tormerel.core.data.WildcardType;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompBase;
import com.tormerel.core.data.query.condition.CompChoice;
import com.tormerel.core.data.query.condition.CompNull;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.CompRegExp;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.data.query.condition.operator.ValueMatchMode;
import com.tormerel.functions.impl.tracking.TrackingColumn;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.Assert;

/**
 * Builds the filter for the statistics query from the filter settings sent by the client.
 */
class StatisticsFilterBuilder
{
	private final GET_STATISTICS_Client request;

	/**
	 * Top-level AND: every client filter and the user exclusion must all hold.
	 */
	private BooleanExpression filter = new BooleanExpression(BooleanConnective.AND, false);

	StatisticsFilterBuilder(GET_STATISTICS_Client request)
	{
		Assert.notNull(request, "request parameter must not be null");
		this.request = request;
	}

	BooleanExpression buildFilter()
	{
		// Client filters are added first; excluded users are added only when no user filter with a
		// value was sent, so an explicit user query can still find excluded users.
		addStatFilters();
		if (hasNoOtherFilters())
			addExcludedUsers();

		return filter;
	}

	/**
	 * Adds a condition for every filter the client sent.
	 */
	private void addStatFilters()
	{
		for (final STAT_FILTER_Client statInfo : request.getSTAT_FILTERS())
		{
			// valueOf throws IllegalArgumentException for an unknown column name, which aborts the
			// whole request.
			final TrackingColumn column = TrackingColumn.valueOf(statInfo.getColumn());

			final CompBase c = toCondition(statInfo, column);

			filter.add(c);
		}
	}

	/**
	 * Converts the statistics parameters to a filter object.
	 *
	 * @param statInfo the filtering settings as given of the client
	 * @param column the filtered column
	 * @return the filter for the statistics
	 */
	private static CompBase toCondition(final STAT_FILTER_Client statInfo, final TrackingColumn column)
	{
		// A blank value means "column is null", whatever operator was sent.
		if (StringUtils.isBlank(statInfo.getValue()))
			return nullCondition(column);

		if (isSessionColumn(column))
			return sessionCondition(statInfo);

		return valueCondition(statInfo, column);
	}

	/**
	 * Is the given column the session one?
	 */
	private static boolean isSessionColumn(final TrackingColumn column)
	{
		return column == TrackingColumn.SYNERGIS_SESSION;
	}

	private static CompNull nullCondition(final TrackingColumn column)
	{
		return CompNull.nullOn(column);
	}

	private static CompBase sessionCondition(final STAT_FILTER_Client statInfo)
	{
		final String value = (String) TrackingColumn.SYNERGIS_SESSION.parseValue(statInfo.getValue());

		final CompBase c;
		// A lone "*" matches any session through a regular-expression wildcard instead of a
		// literal comparison.
		if ("*".equals(value))
		{
			c = new CompRegExp(TrackingColumn.SYNERGIS_SESSION, false).addWildcard(WildcardType.ANY_CHARS);
		}
		else
		{
			c = new CompOneParam(TrackingColumn.SYNERGIS_SESSION, ComparisonOperator.valueOf(statInfo.getOperator().value()), false, value);
		}

		// Session conditions are always reset. Value conditions are reset for every column except
		// USER, see valueCondition.
		c.reset();

		return c;
	}

	private static CompBase valueCondition(final STAT_FILTER_Client statInfo, final TrackingColumn column)
	{
		final CompBase c = new CompOneParam(column, ComparisonOperator.valueOf(statInfo.getOperator().value()), false,
																	column.parseValue(statInfo.getValue()));

		// USER conditions skip reset(); every other column is reset.
		if (isNotUser(column))
			c.reset();
		return c;
	}

	/**
	 * Is the given column another one than the user column?
	 */
	private static boolean isNotUser(final TrackingColumn column)
	{
		return column != TrackingColumn.USER;
	}

	/**
	 * Has the client sent us no user filter with a value?
	 *
	 * @return <code>true</code> if no user filter with a value was sent
	 */
	private boolean hasNoOtherFilters()
	{
		for (final STAT_FILTER_Client statInfo : request.getSTAT_FILTERS())
		{
			final TrackingColumn column = TrackingColumn.valueOf(statInfo.getColumn());
			// Only a USER filter with a non-blank value counts; a blank USER filter (null test)
			// still lets the exclusions apply.
			if (!isNotUser(column) && StringUtils.isNotBlank(statInfo.getValue()))
				return false;
		}

		return true;
	}

	/**
	 * Adds a filter which excludes the users configured in {@link LOG_Config} (separated by '|').<br>
	 * Nothing is added if the configured list is blank.
	 */
	private void addExcludedUsers()
	{
		final String exclude_users = getExcludedUsers();
		if (StringUtils.isBlank(exclude_users))
			return;

		// '|' is a regex metacharacter, so it is escaped; e.g. "admin|guest" gives
		// ["admin","guest"].
		final String[] excludedUsers = exclude_users.split("\\|");

		// The true flag turns the choice into an exclusion of these users.
		filter.add(new CompChoice(TrackingColumn.USER, ValueMatchMode.CHOICE, true, excludedUsers));
	}

	private static String getExcludedUsers()
	{
		return ApplicationContext2.getInstance().getConfigParameter(LOG_Config.class).getExclude_Users();
	}
}
