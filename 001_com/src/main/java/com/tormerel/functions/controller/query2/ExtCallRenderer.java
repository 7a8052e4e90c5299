/*
 * Turns an external-call request into one stored-results query. The user query's id and target
 * result id go into a results request, which feeds a StoredQueryResults function set to fetch
 * everything, and the request's geometry is copied into a shared selection object. setUserQuery
 * must be called before the base controller reaches setCurrentActionFromRequest, because
 * loadResults reads the user query at once. A successful load sets multiLayer, so the base class
 * builds layer results; a failed load returns an empty list and sets a user message. The
 * Request-typed overrides at the end only cast and forward to the typed methods.
 */
package com.tormerel.functions.controller.query2;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GET_EXTCALL_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_CONDITION_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.StoredQueryResults;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.userqueries.UserQuery;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;

import java.util.ArrayList;
import java.util.List;

public class ExtCallRenderer extends QueryRendererBase {

	private static final long serialVersionUID106 = 8178266713594592525L;

	/**
	 * Set through setUserQuery; like selection it is transient, so neither belongs to the
	 * serialized state of the renderer.
	 */
	private transient UserQuery userQuery;
	/**
	 * There is one instance per renderer: it is created in the constructor, its geometry is
	 * replaced on each loadResults call, and buildSelection hands it out unchanged.
	 */
	private transient SELECTION_Client selection;

	public ExtCallRenderer() {
		super();
		this.selection = new SELECTION_Client();
	}

	protected List<AbstractQueryFunction<AbstractQueryResult>> loadResults(final GET_EXTCALL_RESULTS_Client request) {
		final List<AbstractQueryFunction<AbstractQueryResult>> result = new ArrayList<AbstractQueryFunction<AbstractQueryResult>>(1);
		// This is copied before the query is built, so the selection returned later carries the
		// request's geometry even when building fails.
		selection.setGEOMETRY(request.getGEOMETRY());
		try {
			final String targetId = getTargetQueryResultId(userQuery);
			final GET_RESULTS_Client resultsRequest = buildResultsRequest(userQuery.getQueryId(), targetId);

			@SuppressWarnings({ "unchecked", "rawtypes" })
			final AbstractQueryFunction<AbstractQueryResult> query = new StoredQueryResults(resultsRequest);

			query.getQueryOptions().setFetchAll();

			result.add(query);

		} catch (final UncheckedException ex) {
			// A failure while building is only logged; the list stays empty and the check below
			// reports it to the user.
			ErrorHandler2.logException(ex);
		}

		// With at most one query built per call, the list holds zero or one entry, and zero means
		// building failed.
		if (result.isEmpty()) {
			StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.ALL_LAYERS_EXCLUDED);
		} else {
			multiLayer = true;
		}
		return result;
	}

	/**
	 * Yields null unless the base query is a ConfiguredQueryLayer whose layer category references
	 * a query result; a null result goes into the request as the target id.
	 */
	private static String getTargetQueryResultId(final UserQuery userQuery) {
		String targetQueryResultId = null;
		if (userQuery.getBaseQuery() instanceof ConfiguredQueryLayer) {
			final ConfiguredQueryLayer layer = (ConfiguredQueryLayer) (userQuery.getBaseQuery());
			if (layer.getLayerCategory() != null && layer.getLayerCategory().getRef_Queryresult() != null) {
				targetQueryResultId = String.valueOf(((QUERYRESULT_Config) layer.getLayerCategory().getRef_Queryresult()).getId_Queryresult());
			}
		}
		return targetQueryResultId;
	}

	private static GET_RESULTS_Client buildResultsRequest(final String queryId, final String targetQueryResultId) {
		final GET_RESULTS_Client resultsRequest = new GET_RESULTS_Client();
		resultsRequest.setIsExtCall(Boolean.TRUE);
		resultsRequest.setQuery_Id(queryId);
		resultsRequest.setSubaction(Subaction_List.GET___RESULTS___ATTRIBUTIVE);
		resultsRequest.setTarget_Queryresult_Id(targetQueryResultId);
		// Adds an empty condition to the request's filters.
		resultsRequest.getFilters().add(new SYN_CONDITION_Client());
		resultsRequest.setForceSynCentroid(true);
		return resultsRequest;
	}

	protected GEOMETRY getSelectionGeometry(final GET_EXTCALL_RESULTS_Client request) {
		return request.getGEOMETRY();
	}

	/**
	 * Always true, so hasSelection reports a selection for every external-call request.
	 */
	protected boolean shouldQuery(final GET_EXTCALL_RESULTS_Client request) {
		return true;
	}

	public void setUserQuery(final UserQuery userQuery) {
		this.userQuery = userQuery;
	}

	protected SELECTION_Client buildSelection(final GET_EXTCALL_RESULTS_Client request) {
		return selection;
	}

	@Override
	protected GEOMETRY getSelectionGeometry(final Request request) {
		return getSelectionGeometry((GET_EXTCALL_RESULTS_Client) request);
	}

	@Override
	protected SELECTION_Client buildSelection(final Request request) {
		return buildSelection((GET_EXTCALL_RESULTS_Client) request);
	}

	@Override
	protected boolean hasSelection(final Request request) {
		return shouldQuery((GET_EXTCALL_RESULTS_Client) request);
	}

	@Override
	protected List setCurrentActionFromRequest(final Request request) {
		return loadResults((GET_EXTCALL_RESULTS_Client) request);
	}
}
