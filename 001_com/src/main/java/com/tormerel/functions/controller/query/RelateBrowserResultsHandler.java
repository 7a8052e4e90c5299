package com.tormerel.functions.controller.query;

import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.controller.query.action.RelateResults;
import com.tormerel.functions.controller.query.action.ResultAction;
import com.tormerel.functions.controller.render.Renderer;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.querying.QueryResultGroup;
import com.tormerel.functions.lookup.ClientRecordSet;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This Handler handles results requests built from query result groups.
 * A single group without condition is evaluated directly; otherwise the results
 * of all groups are queried and joined.
 *
 */
public class RelateBrowserResultsHandler
	extends QueryResultController
{

	private static final long serialVersionUID = 4231922558996879356L;
	/**
	 * Set by fetchRelatedResults and read by buildResponse, so the handler keeps per-request state
	 * and both calls must come from the same request in that order.
	 */
	private boolean multiResult = false;


	/**
	 * Creates a list of {@link QueryResultGroup} instances from the client request parameters
	 * @param request The (GET_RESULTS) client request
	 * @return A list of {@link QueryResultGroup} instances
	 */
	protected List<QueryResultGroup> getRelatedQueryDescs(final GET_RESULTS_Client request)
	{
		if (request.getSubaction() == Subaction_List.GET___RESULTS___RELATEBROWSER)
		{
			// The relate browser subaction always adds to the existing selection, whatever
			// selection type the client sent; the request object is changed in place.
			request.getSELECTION().setSelection_Type(Selection_Type_List.ADD);
		}
		return QueryResultGroup.fromSelection(request);
	}


	/**
	 * Fetches the results of the query result groups.
	 * A single group without condition is evaluated directly with the condition of its record set,
	 * otherwise all groups are queried and their results are joined. @see multiresult param
	 *
	 * @param request The (GET_RESULTS) client request
	 * @param results The list of QueryResultGroups
	 * @return A map with result for each of the query result groups
	 */
	public Map<QueryResultGroup, Cursor> fetchRelatedResults(final GET_RESULTS_Client request, final List<QueryResultGroup> results)
	{
		QueryResultGroup main;
		// The shortcut needs exactly one group without its own condition; its first result is then
		// evaluated with the record set's own condition and no join is needed.
		if (results.size() == 1 && results.get(0).getCondition() == null)
		{
			main = results.get(0);
			// Assumes the first result of the group is a ClientRecordSet; any other type fails
			// with a ClassCastException.
			final ClientRecordSet source = main.getResults().get(0);
			this.multiResult = false;
			final Cursor set = source.getAlternateIdentifier().setParentView(source);
			return Collections.singletonMap(main, set);
		}
		else
		{
			this.multiResult = true;
			return super.fetchResultData(request, results);
		}
	}


	/**
	 * Builds the response of the client request
	 * @param request The client request
	 * @param results a Map with the search results
	 * @return The renderer that will create the client response
	 */
	protected Renderer buildResponse(final GET_RESULTS_Client request, final Map<QueryResultGroup, Cursor> results)
	{
		if (this.multiResult)
		{
			// Joined values are set only when several groups were queried, since the single-group
			// shortcut has nothing to join.
			setJoinedValues(results);
		}
		return createQueryDescriptor(request).buildResponse(results);
	}


	protected ResultAction<QueryResultGroup> createQueryDescriptor(final GET_RESULTS_Client request)
	{
		return new RelateResults(request.getSubaction(), buildSelection(request), isFts(request));
	}


	/**
	 * Determines if the <code>Map</code> of currently collected results contains a
	 * <code>QueryResultGroup</code> with the same condition as <code>currentQueryResult</code>
	 * and non-empty results. Entries with the same condition and empty results are removed.
	 * @param currentQueryResult - the <code>QueryResultGroup</code> instance that is currently processed
	 * @param currentResults - the <code>Map</code> currently built results
	 * @return - true if a result with the same condition and non-empty records exists
	 */
	protected boolean hasMatchingCondition(final QueryResultGroup currentQueryResult, final Map<QueryResultGroup, Cursor> currentResults)
	{
		// Nothing has been collected yet, so the query cannot be skipped.
		if (currentResults.isEmpty())
		{
			return false;
		}

		final Condition condition = currentQueryResult.getCondition();
		if (condition != null)
		{
			for (final Iterator<QueryResultGroup> it = currentResults.keySet().iterator(); it.hasNext();)
			{
				final QueryResultGroup group = it.next();
				if (condition.equals(group.getCondition()))
				{
					if (!currentResults.get(group).isEmpty2())
					{
						return true;
					}
					// A group with the same condition but empty results is removed from the map,
					// so the current group is queried in its place rather than skipped.
					it.remove();
				}
			}
		}
		return false;
	}


	/**
	 * Method that derived classes may override for returning a SELECTION_Client
	 * @param request The client request
	 * @return the SELECTION_Client
	 */
	protected SELECTION_Client buildSelection(final GET_RESULTS_Client request)
	{
		return request.getSELECTION();
	}


	/**
	 * Method that derived classes may override for checking for functionality (IsFts)
	 * @see GET_RESULTS_Client#isIsFts()
	 * @param request the client request
	 * @return true if it is full text search (FTS)
	 */
	protected boolean isFts(final GET_RESULTS_Client request)
	{
		return false;
	}


	/**
	 * Determines if the query for a <code>QueryResultGroup</code> instance should be by-passed
	 * @param currentQueryResult - the <code>QueryResultGroup</code> instance that is currently processed
	 * @param currentResults - the <code>Map</code> currently built results
	 * @return - true if the query should be skipped, false if the query should be executed
	 * @see #hasMatchingCondition(QueryResultGroup, Map)
	 */
	@Override
	protected boolean isDeferred(final AbstractQueryFunction currentQueryResult, final Map currentResults)
	{
		// A query is skipped when an earlier group with an equal condition already returned
		// records.
		return hasMatchingCondition((QueryResultGroup) currentQueryResult, currentResults);
	}


	@Override
	protected ResultAction createQueryDescriptor(final Request request)
	{
		return createQueryDescriptor((GET_RESULTS_Client) request);
	}


	@Override
	protected Renderer createOutput(final Request request, final Map results)
	{
		return buildResponse((GET_RESULTS_Client) request, results);
	}


	/**
	 * @param request The client request
	 * @param queryDescs The list of QueryResultGroups
	 * @return A map with result for each of the query result groups
	 * @see #fetchRelatedResults(GET_RESULTS_Client, List)
	 */
	@Override
	public Map fetchResultData(final Request request, final List queryDescs)
	{
		return fetchRelatedResults((GET_RESULTS_Client) request, queryDescs);
	}


	@Override
	protected SELECTION_Client buildSelection(final Request request)
	{
		return buildSelection((GET_RESULTS_Client) request);
	}


	@Override
	protected boolean hasSelection(final Request request)
	{
		return isFts((GET_RESULTS_Client) request);
	}


	@Override
	protected List setCurrentActionFromRequest(final Request request)
	{
		return getRelatedQueryDescs((GET_RESULTS_Client) request);
	}


}
