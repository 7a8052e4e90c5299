/*
 * Decides once how distinct values can be read for a layer and stores the answer for
 * FeatureLayerRest's lazy getters. evaluate tries three strategies in a fixed order and keeps the
 * first one that yields a result. The first is a count-only query with distinct values, tried only
 * on on-premise hosts. The second is a statistics query, tried only when the layer reports
 * statistics support and its upper-queries check has already passed. The third is a renderer-based
 * query. Each probe catches its own exceptions and returns null, so a failure moves on to the next
 * strategy. If none succeeds, DIST_VALS_NOT_SUPPORTED is stored, which still marks the layer as
 * evaluated.
 */
package com.tormerel.functions.geoserver.agsrest.layer;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.ValuePlaceholder;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.data.query.condition.CompRegExp;
import com.tormerel.core.data.query.condition.values.ConditionValue;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.agsrest.hosts.HostType;
import com.tormerel.functions.geoserver.agsrest.map.DistinctValuesSupportType;
import com.tormerel.functions.geoserver.agsrest.map.relatedquery.distinctvalues.DistinctValuesOverQuery;
import com.tormerel.functions.geoserver.agsrest.map.relatedquery.distinctvalues.DistinctValuesOverRenderer;
import com.tormerel.functions.geoserver.agsrest.map.relatedquery.distinctvalues.DistinctValuesOverStatistics;
import com.tormerel.functions.impl.filter.ConditionFilter;

import org.apache.commons.lang3.BooleanUtils;

class FeatureLayerRestSupportDistinctValues implements FeatureLayerRestSupport
{
	/**
	 * Check value handed to findRegExp; its 15 characters set the minimum length a STRING column
	 * needs.
	 */
	private static final String UPPER_CHECK_FIELD = "syn_upper_check";
	protected static final int QUERY_DISTINCT_VALUES_MAX_ROWS = 500;
	private final FeatureLayerRest layer;
	/**
	 * Null means not yet evaluated; any stored value, including DIST_VALS_NOT_SUPPORTED, marks
	 * evaluation as done.
	 */
	private DistinctValuesSupportType distinctValuesSupportType;

	public FeatureLayerRestSupportDistinctValues(FeatureLayerRest pLayer)
	{
		this.layer = pLayer;
	}

	public void evaluate()
	{
		String serviceName = "Checking how distinct values can be retrieved for Layer \'" + layer.getName() + " on Service \'" + layer.getMapService().toString() + "\'";
		try (ProgressLog lLogger = new ProgressLog(serviceName, Logs.GEOSERVER))
		{
			// All three probes share this builder on the layer's primary column, capped at
			// QUERY_DISTINCT_VALUES_MAX_ROWS rows.
			QueryBuilder queryBuilder = QueryBuilder.forColumn(layer.getPrimaryColumn());
			queryBuilder.setMaxRows(QUERY_DISTINCT_VALUES_MAX_ROWS);// set to 500 records
			HostType restResources = layer.getMapService().getRestService().getResources();
			
			if (distinctValuesSupportType == null && restResources.getOnPremise())
			{
				distinctValuesSupportType = tryDistValsOverQuery(lLogger, layer, queryBuilder);
			}
			else
			{
				// Also logged when the host is not on-premise, even though no earlier strategy has
				// set a value.
				lLogger.log("Check for DIST_VALS_OVER_QUERY was skipped.");
			}
			
			// Statistics support must be Boolean.TRUE (null counts as no). The upper-queries check
			// is not run here, so this route is open only if prepareToAcceptQueries ran before.
			if (distinctValuesSupportType == null
					&& BooleanUtils.isTrue(layer.isSupportingStatistics())
					&& layer.isSupportUpperQueriesEvaluatedAndTrue())
			{
				distinctValuesSupportType = tryDistValsOverStatistics(lLogger, layer, queryBuilder);
			}
			else
			{
				lLogger.log("Check for DIST_VALS_OVER_STATISTICS was skipped.");
			}

			if (distinctValuesSupportType == null)
			{
				distinctValuesSupportType = tryDistValsOverRenderer(lLogger, layer, queryBuilder);
			}
			else
			{
				lLogger.log("Check for DIST_VALS_OVER_RENDERER was skipped.");
			}

			if (distinctValuesSupportType == null)
			{
				// Storing NOT_SUPPORTED instead of leaving null keeps isEvaluated true, so the
				// probes are not repeated on each call.
				distinctValuesSupportType = DistinctValuesSupportType.DIST_VALS_NOT_SUPPORTED;
				ThrowableUtil.create("REST Layer " + layer.getName() + " does not support DISTINCT VALUES", null, LOG_ERROR_CODE.FAILOVER).log();
			}

			lLogger.log("Distinct values for this layer can be accessed like this: " + distinctValuesSupportType);
		}
	}

	protected static DistinctValuesSupportType tryDistValsOverQuery(ProgressLog pLogger, FeatureLayerRest pLayer, QueryBuilder pQueryBuilder)
	{
		DistinctValuesSupportType retval = null;
		try
		{
			// Try query with returnDistinctValues
			DistinctValuesOverQuery lQuery = new DistinctValuesOverQuery(pLayer.getMapService(), pLayer.getPrimaryColumn(), pQueryBuilder, null, true);
			// Only the count is requested. A count of 0, for instance on an empty layer, leaves
			// the result null and the next strategy is tried.
			lQuery.setCountOnly(true);
			lQuery.prepare();
			lQuery.execute();

			long lCount = lQuery.getCount2();

			if (lCount > 0)
			{
				retval = DistinctValuesSupportType.DIST_VALS_OVER_QUERY;
				if (Logs.GEOSERVER.isTraceEnabled()) Logs.GEOSERVER.trace(pLayer.getLayerNameVerbose() + " supports distinct values using \'returnDistinctValues\' (DIST_VALS_OVER_QUERY)");
				pLogger.log("Check for DIST_VALS_OVER_QUERY succeeded, count of values returned: " + lCount);
			}
			else
			{
				pLogger.log("Check for DIST_VALS_OVER_QUERY returned count of values: " + lCount);
			}
		}
		catch (Exception ex)
		{
			ErrorLogger.log(ex);
			pLogger.log("Check for DIST_VALS_OVER_QUERY failed: " + ex.getMessage());
		}
		return retval;
	}

	protected static DistinctValuesSupportType tryDistValsOverStatistics(ProgressLog pProcessHandler, FeatureLayerRest pLayer, QueryBuilder pQueryBuilder)
	{
		DistinctValuesSupportType retval = null;
		try
		{
			// Needs a STRING column to build its filter; without one, findRegExp returns null and
			// this strategy is skipped.
			CompRegExp lNonNumericColumn = findRegExp(pLayer, UPPER_CHECK_FIELD);
			if (lNonNumericColumn != null)
			{
				DistinctValuesOverStatistics lStatisticsQuery = new DistinctValuesOverStatistics(pLayer.getMapService(), pLayer.getPrimaryColumn(), pQueryBuilder, new ConditionFilter(lNonNumericColumn));
				lStatisticsQuery.prepare();
				lStatisticsQuery.execute();

				// The result content is not checked; the strategy counts as working as soon as
				// execute and getResult finish without throwing.
				lStatisticsQuery.getResult();
				retval = DistinctValuesSupportType.DIST_VALS_OVER_STATISTICS;
				if (Logs.GEOSERVER.isTraceEnabled()) Logs.GEOSERVER.trace(pLayer.getLayerNameVerbose() + " supports distinct values using \'outStatistics\' (DIST_VALS_OVER_STATISTICS)");
				pProcessHandler.log("Check for DIST_VALS_OVER_STATISTICS succeeded");
			}
			else
			{
				pProcessHandler.log("Check for DIST_VALS_OVER_STATISTICS skipped, no textfield present on table");
			}
		}
		catch (Exception ex)
		{
			ErrorLogger.log(ex);
			pProcessHandler.log("Check for DIST_VALS_OVER_STATISTICS failed: " + ex.getMessage());
		}

		return retval;
	}

	protected static DistinctValuesSupportType tryDistValsOverRenderer(ProgressLog pProcessHandler, FeatureLayerRest pLayer, QueryBuilder pQueryBuilder)
	{
		DistinctValuesSupportType retval = null;
		try
		{
			DistinctValuesOverRenderer lRendererQuery = new DistinctValuesOverRenderer(pLayer.getMapService(), pLayer.getPrimaryColumn(), pQueryBuilder, null);
			lRendererQuery.prepare();
			lRendererQuery.execute();

			// Only a non-empty result counts as support; an empty one returns null.
			if (lRendererQuery.getResult().isEmpty() == false)
			{
				retval = DistinctValuesSupportType.DIST_VALS_OVER_RENDERER;
				Logs.GEOSERVER.trace(pLayer.getLayerNameVerbose() + " supports distinct values using \'generateRenderer\' (DIST_VALS_OVER_RENDERER)");
				pProcessHandler.log("Check for DIST_VALS_OVER_RENDERER succeeded");
			}
			else
			{
				pProcessHandler.log("Check for DIST_VALS_OVER_RENDERER returned no values");
			}
		}
		catch (Exception ex)
		{
			ErrorLogger.log(ex);
			pProcessHandler.log("Check for DIST_VALS_OVER_RENDERER failed: " + ex.getMessage());
		}
		return retval;
	}

	/**
	 * Builds a regular expression condition on the given column with an empty value and the given value.<br>
	 * Returns null if no column is given.
	 */
	private static CompRegExp buildRegExp(Column pRegExp, Object pRegExpI)
	{
		if (pRegExp == null)
		{
			return null;
		}

		CompRegExp ret = new CompRegExp(pRegExp, false);

		ret.addValue((Object) "").addValue(pRegExpI);

		// The comparison is case-insensitive.
		ret.setCaseSensitive(false);

		return ret;
	}

	/**
	 * Builds the check condition on the first STRING column that is long enough for the check value.<br>
	 * Without such a column, the last STRING column is used with "@" as value.
	 */
	private static CompRegExp findRegExp(FeatureLayerRest pLayer, Object pCheckString)
	{
		Column first = null;
		Column use = null;
		// Example with a 15-character check value: STRING columns of length 10 then 20 give a
		// condition on the length-20 column. With lengths 10 and 8 only, the last STRING column
		// (8) is used with "@". With no STRING column, first stays null and the result is null.
		for (Column upperCol : pLayer.getColumns())
		{
			if (upperCol.getGenericType() != EGenericType.STRING)
			{
				continue;
			}

			// length of the check value
			int length;
			if (pCheckString instanceof ValuePlaceholder)
			{
				length = 1;
			}
			else if (pCheckString instanceof ConditionValue)
			{
				length = ((ConditionValue) pCheckString).getValue().length();
			}
			else
			{
				length = pCheckString.toString().length();
			}
			first = upperCol;

			if (upperCol.getLength() < length)
			{
				continue;
			}
			else
			{
				use = upperCol;
				break;
			}
		}

		if (use == null)
		{
			return buildRegExp(first, "@");
		}

		return buildRegExp(use, pCheckString);
	}

	public DistinctValuesSupportType getDistinctValuesSupportType()
	{
		return distinctValuesSupportType;
	}

	@Override
	public boolean isEvaluated()
	{
		// Not-supported counts as evaluated, because only null marks a missing evaluation.
		return distinctValuesSupportType != null;
	}

	@Override
	public boolean isTrue()
	{
		return isEvaluated()
				&& distinctValuesSupportType != DistinctValuesSupportType.DIST_VALS_NOT_SUPPORTED;
	}
}
