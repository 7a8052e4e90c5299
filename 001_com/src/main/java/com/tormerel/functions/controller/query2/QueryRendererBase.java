/*
 * Holds the output step shared by the query renderers: cursors keyed by their query functions are
 * filtered, then handed to a result action chosen from their kind and the multiLayer flag.
 * Authentication entries produce an HTML URL action or an HTML results action. Ordinary cursors
 * get joined values and the descriptor from createQueryDescriptor, which subclasses tune through
 * buildSelection and hasSelection.
 */
package com.tormerel.functions.controller.query2;

import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.controller.query.QueryResultController;
import com.tormerel.functions.controller.query.action.BaseResults;
import com.tormerel.functions.controller.query.action.HtmlResultsAction;
import com.tormerel.functions.controller.query.action.HtmlUrlAction;
import com.tormerel.functions.controller.query.action.LayerResultsAction;
import com.tormerel.functions.controller.query.action.ResultAction;
import com.tormerel.functions.controller.render.Renderer;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.AuthenticationEntry;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;

import java.util.Map;
import java.util.stream.Collectors;

public abstract class QueryRendererBase<T extends Request, Q extends AbstractQueryFunction<AbstractQueryResult>> extends QueryResultController<T, Q> {
	private static final long serialVersionUID = 4252367056718030684L;

	/**
	 * Subclasses set this when a request covers several layers. It selects LayerResultsAction over
	 * BaseResults and decides between the two HTML actions.
	 */
	protected boolean multiLayer;

	@Override
	protected Renderer createOutput(final T request, final Map<Q, Cursor> cursors) {

		final Map<Q, Cursor> result = rekeyWmsResults(cursors);

		final ResultAction<Q> queryDescriptor;

		// After filtering, the first value is an authentication entry only when every remaining
		// value is one, so checking the first cursor is enough.
		if (!result.isEmpty() && result.values().iterator().next() instanceof AuthenticationEntry) {
			final Cursor firstValue = result.values().iterator().next();
			// A single authentication entry on a single-layer request becomes a URL action. Two or
			// more entries, or any count when multiLayer is set, become HTML results built from
			// the first entry.
			if (!multiLayer && result.size() == 1) {
				queryDescriptor = new HtmlUrlAction<Q>(request.getSubaction(), (AuthenticationEntry) firstValue);
			} else {
				queryDescriptor = new HtmlResultsAction<Q>(request.getSubaction(), (AuthenticationEntry) firstValue);
			}
		} else {
			setJoinedValues(result);
			queryDescriptor = createQueryDescriptor(request);
		}
		return queryDescriptor.buildResponse(result);

	}

	@Override
	protected ResultAction<Q> createQueryDescriptor(final T request) {
		if (this.multiLayer) {
			boolean fts = false;
			boolean suggestion = false;
			if (request instanceof GET_RESULTS_Client) {
				fts = ((GET_RESULTS_Client) request).isFts();
				suggestion = ((GET_RESULTS_Client) request).getSubaction() == Subaction_List.GET___RESULTS___SUGGESTION;
			}
			return new LayerResultsAction<Q>(request.getSubaction(), fts, suggestion);
		} else {
			return new BaseResults<Q>(request.getSubaction(), buildSelection(request), hasSelection(request));
		}
	}

	/**
	 * For example, three cursors of which one is an AuthenticationEntry leave two ordinary cursors
	 * in a new map. Three authentication entries, or an empty map, are returned as given.
	 */
	private Map<Q, Cursor> rekeyWmsResults(final Map<Q, Cursor> result) {
		// drop AuthenticationEntry results unless every result is one
		final boolean allKeyEqual = result.values().stream().filter(c -> (c instanceof AuthenticationEntry)).collect(Collectors.toList()).size() == result.size();
		if (allKeyEqual) {
			return result;
		}
		return result.entrySet().stream().filter(e -> !(e.getValue() instanceof AuthenticationEntry)).collect(Collectors.toMap(entry -> entry.getKey(), entry -> entry.getValue()));
	}
}
