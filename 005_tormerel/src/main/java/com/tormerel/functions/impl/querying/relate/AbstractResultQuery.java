/*
 * Base for queries that read the related table of a join, relate or relationship. A subclass first
 * stores its ResultItem with setResultItem. It then calls initProjection to build the projected
 * QueryResult, and initQuery to build the QueryBuilder over the item's queryable layer. The
 * parameter, layer, table and column getters all read through that item. Static helpers check
 * whether the current user can query a relation, and disable the relation when resolving its table
 * fails.
 */
package com.tormerel.functions.impl.querying.relate;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.ConditionConfig;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.JOIN_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RELATION;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.functions.data.result.item.ConfigResultItem;
import com.tormerel.functions.data.result.item.ResultItem;
import com.tormerel.functions.data.jdbc.source.recordset.TableRecordSet;
import com.tormerel.functions.data.jdbc.table.JdbcTable;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.FeatureTable;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.QueryableLayer;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.querying.user.UserLayer;
import com.tormerel.functions.impl.options.ResultOptions;

import java.util.List;
import java.util.Optional;

public abstract class AbstractResultQuery extends AbstractQuery
{

	/**
	 * Set once by the subclass constructor. Until then, every getter that goes through
	 * getResultItem fails with a NullPointerException.
	 */
	private ResultItem resultItem;
	/**
	 * Built by initQuery or initFromResult; null before either runs.
	 */
	private QueryBuilder queryBuilder;
	/**
	 * Built by initProjection or initFromResult, and then handed to initQuery by subclasses.
	 */
	private QueryResult queryResult;

	public AbstractResultQuery(QueryKind type)
	{
		super(type);
	}


	@Override
	public LayerSource<?> getSource()
	{
		return null;
	}

	public ResultItem getResultItem()
	{
		return resultItem;
	}


	@Override
	public ConfigParameter getParameter()
	{
		return getResultItem().getParameter();
	}

	protected final void setResultItem(ResultItem resultItem)
	{
		this.resultItem = resultItem;
	}

	public QueryableLayer getQueryableLayer()
	{
		return getResultItem().getQueryableLayer();
	}

	public JdbcTable getJdbcTable()
	{
		return getResultItem().getTable();
	}

	@Override
	public QueryBuilder getQuery()
	{
		return queryBuilder;
	}

	public QueryResult getQueryResult()
	{
		return queryResult;
	}


	public RESULTFIELD_Config getResultField()
	{
		return resultFieldOf(getResultItem());
	}

	protected static RESULTFIELD_Config resultFieldOf(ResultItem resultItem)
	{
		return ConfigResultItem.resultFieldOf(resultItem.getConfig());
	}

	protected static Column columnOf(ResultItem resultItem)
	{
		// Looks up the result field's selfield by name in the item's own data source, so the
		// column belongs to the related table and not to the parent layer.
		return resultItem.getDataSource().getColumn(resultFieldOf(resultItem).getSelfield());
	}

	protected final Column getResultColumn()
	{
		return columnOf(getResultItem());
	}

	protected final void initProjection()
	{
		// Uses the item's result config for the target display, with no selection and result
		// options set to DONT_USE. The result field's selfield is then added and enabled, so the
		// column that getResultColumn conditions use is part of the projection.
		queryResult = newProjectedQueryResult(getResultItem().getQueryResultConfig(getTargetDisplay()), null,
				getResultItem().getDataSource(), getTargetDisplay(), false, ResultOptions.DONT_USE);
		RESULTFIELD_Config field = getResultField();
		// A config without a result field leaves the projection exactly as the result config
		// defines it.
		if (field != null)
		{
			getQueryResult().addField(field.getSelfield(), !field.isDispfield()).setEnabled(true);
		}
	}


	/**
	 * Limit that initQuery passes to buildQuery. It is 0 when there is no table or the table has
	 * no config. Subclasses may raise it, as JoinQuery does.
	 */
	protected int getMaxFeatures()
	{
		if (getJdbcTable() == null)
		{
			return 0;
		}
		return Optional.ofNullable(getJdbcTable().getConfig())
				.map(config -> config.getMaxfeaturesreturned().intValue())
				.orElse(0);
	}


	protected void initFromResult(QUERYRESULT_Config queryResult, DataSource source)
	{
		// Builds both projection and query from a saved result config and the given source, with
		// RESULTS as display and a limit of 0. This bypasses the result item's queryable layer.
		this.queryResult = newProjectedQueryResult(queryResult, null, source, QueryKind.RESULTS, false,
				ResultOptions.DONT_USE);
		queryBuilder = buildQuery(source, this.queryResult, 0);
	}


	protected final void initQuery(QueryResult queryResult)
	{
		// Queries the item's queryable layer using the overridable getMaxFeatures, so any subclass
		// field that the override reads must already be assigned.
		queryBuilder = buildQuery(getQueryableLayer(), queryResult, getMaxFeatures());
	}

	public static boolean hasTable(RELATION related)
	{
		return findTable(related) != null;
	}

	/**
	 * Resolves the relation's result field, climbs to its TABLE_Config ancestor, and returns the
	 * first JdbcTable the current session user may query attributively. Returns null when there is
	 * no result field or no authorized table.
	 */
	private static JdbcTable findTable(RELATION related)
	{
		ConditionConfig conditionConfig = ConfigResultItem.resultFieldOf(related);

		if (conditionConfig == null)
		{
			return null;
		}

		TABLE_Config configTable = conditionConfig.getAncestor(TABLE_Config.class);
		List<JdbcTable> tables
				= SessionUserResolver.getCurrentUserOrThrow().getAuthorized(JdbcTable.class, EAuthorizableAction.QUERY_ATTRIBUTIVE, configTable);
		if (Objects.isVoid(tables))
		{
			return null;
		}
		return tables.get(0);
	}

	public static boolean isRelationAvailable(RELATION related)
	{
		// valid stays false on every early exit and on any exception, and that drives the user
		// message in finally.
		boolean valid = false;
		JdbcTable jdbcTable = null;

		try
		{
			if (related != null && !related.isDisabled())
			{
				jdbcTable = findTable(related);
				if (jdbcTable != null)
				{
					// A record set that is not a TableRecordSet fails this cast and ends in the
					// catch block, disabling the relation.
					TableRecordSet tableRecordSet = (TableRecordSet) jdbcTable.getRecordSource().getRecordSet();
					if (tableRecordSet != null && tableRecordSet.isUsable())
					{
						// Resolve the related column; errors disable the relation below
						tableRecordSet.getColumn(ConfigResultItem.resultFieldOf(related).getSelfield());
						valid = true;
					}
				}
			}
		}
		catch (Exception e)
		{
			disableRelation(e, related);
		}
		finally
		{
			// The message is set only when an authorized table was found but could not be used. A
			// null or disabled relation, or one without a table, returns false with no message.
			if (!valid && jdbcTable != null)
			{
				RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.JOIN_RELATE_FAILED);
			}
		}
		return valid;
	}

	private static void disableRelation(Exception e, RELATION related)
	{
		// JOIN_Config gives "Join not available"; every other relation kind gives "Relate not
		// available".
		String message = related instanceof JOIN_Config ? "Join" : "Relate";
		related.disable(message.concat(" not available"), e, CLIENT_ERROR_CODE.JOIN_RELATE_FAILED);
	}


	@Override
	public UserLayer getUserRight()
	{
		// The authorized JdbcTable doubles as the user layer for rights checks.
		return getJdbcTable();
	}


	@Override
	public FeatureTable getRecordSource()
	{
		return getQueryResult();
	}


	@Override
	public DataSource getDataSource()
	{
		return getQueryableLayer();
	}
}
