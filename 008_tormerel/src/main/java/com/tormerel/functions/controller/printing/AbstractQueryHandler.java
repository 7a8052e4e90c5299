/*
 * Base for query handlers that turn a request's selection, record type and template into a Query
 * of hits. Subclasses supply those inputs through the abstract getters and decide in getQuery
 * whether to return buildQuery, emptyQuery or a query of their own. The static helpers build one
 * query string per value, pick the filter for a record type and read feature identifiers, so
 * subclasses can share them without holding any state.
 */
package com.tormerel.functions.controller.printing;

import com.tormerel.comm.beans.wocomm_cs.Record_Type;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.data.DataSet;
import com.tormerel.functions.controller.buffer.ResultBufferSource;
import com.tormerel.functions.data.ResultSet;
import com.tormerel.functions.data.filter.DefaultFilter;
import com.tormerel.functions.data.filter.Filter;
import com.tormerel.functions.data.filter.MapTipFilter;
import com.tormerel.functions.data.query.Query;
import com.tormerel.functions.data.query.QueryBuilder;
import com.tormerel.functions.data.statement.QueryFactory;
import com.tormerel.functions.data.statement.QueryType;
import com.tormerel.functions.impl.Feature;
import com.tormerel.functions.impl.Lists;
import com.tormerel.functions.impl.querying.result.Hit;
import com.tormerel.functions.impl.output.Template;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class AbstractQueryHandler<T extends Template<?, ?>>
	implements ResultBufferSource
{
	protected abstract Subaction_List getSubactions();

	protected abstract SELECTION_Client getSelection();

	protected abstract Record_Type getRecordType();

	protected abstract T getTemplate();

	public abstract Query<ResultSet<Hit>> getQuery();

	/**
	 * Builds the query from an empty set, so the query has no input to search.
	 */
	protected static Query<ResultSet<Hit>> emptyQuery()
	{
		return new QueryBuilder<Hit>().with(Collections.emptySet())
			.build();
	}

	protected Query<ResultSet<Hit>> buildQuery()
	{
		return new QueryBuilder<Hit>()
			.with(getSelection(), getFilterForRecordType(getRecordType()))
			.build();
	}

	/**
	 * Only MAPTIP gets the map-tip filter; any other value, null included, gets the default
	 * filter.
	 */
	protected static Filter<Hit, ?> getFilterForRecordType(Record_Type recordType)
	{
		return (recordType == Record_Type.MAPTIP) ? MapTipFilter.create()
			: DefaultFilter.create();
	}

	/**
	 * Looks only at the first element, so an empty array throws ArrayIndexOutOfBoundsException.
	 */
	protected static boolean isWildcard(String[] inputValindVal)
	{
		return (inputValindVal[0].equals("^(.*)"));
	}

	protected static String getIdOrDefault(Feature feature)
	{
		return (feature.getIdentity() != null) ? feature.getIdentity()
			.getValue() : "NoID";
	}

	/**
	 * Produces one query string per input value, in input order; an empty array gives an empty
	 * list.
	 */
	protected static List<String> buildQueries(String[] inputVal, String srcName, DataSet dataSet,
		String name)
	{
		return Stream.of(inputVal)
			.map(v -> QueryFactory.create(QueryType.QUERY, srcName, dataSet, name, v)
				.toString())
			.collect(Collectors.toList());
	}

	protected String[] getSelectionValues()
	{
		return Lists.extractValues(getSelection());
	}
}
