package com.tormerel.functions.controller.handler;

import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.controller.AbstractRequestController;
import com.tormerel.functions.controller.handler.processing.ResultProcessor;
import com.tormerel.functions.controller.handler.view.ResultView;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.result.QueryResult;

import java.util.List;
import java.util.Map;

/**
 * Base class for all controller that are responsible for querying results.
 *
 * @param <T>
 *            The type of the bean object
 */
public abstract class AbstractQueryController<T extends Request, Q extends AbstractQuery<QueryResult>>
		extends AbstractRequestController<T> {

	private static final long serialVersionUID = -5032985124187449687L;

	/**
	 * Fixed pipeline: collect queries, execute them, then render the results into the response.
	 */
	@Override
	public void process(T bean, RES_Client response) {
		List<Q> mappedQueries = getQueries(bean);

		Map<Q, Cursor> results = executeQueries(bean,
				mappedQueries);

		ResultView view = createResultView(bean, results);
		view.render(response);
	}

	/**
	 * Gets all queries that should be executed.
	 *
	 * @param bean
	 *            The bean containing the data.
	 * @return All queries to be executed.
	 */
	protected abstract List<Q> getQueries(T bean);

	/**
	 * Executes all queries that were found in the bean object.
	 *
	 * @param bean
	 *            The bean to get the geometry from
	 * @param queries
	 *            The queries that were sent in the request.
	 * @return A collection containing the results for all queries.
	 */
	protected abstract Map<Q, Cursor> executeQueries(T bean,
			List<Q> queries);

	/**
	 * Creates the result viewer.
	 *
	 * @param bean
	 *            The bean to create the view for.
	 * @param results
	 *            The results to visualize.
	 * @return The view.
	 */
	protected abstract ResultView createResultView(T bean,
			Map<Q, Cursor> results);

	/**
	 * Creates the result processor that will fill the result view with the query results. The
	 * result processor is determined by subclasses.
	 *
	 * @param bean
	 *            The bean to create the processor for.
	 * @return The result processor.
	 */
	protected abstract ResultProcessor<Q> createResultProcessor(
			T bean);

	/**
	 * Checks whether this is a feature or spatial result operation.
	 *
	 * @param bean
	 *            The bean containing the action attribute.
	 * @return True if and only if a spatial query should be executed.
	 */
	protected abstract boolean isSpatialQuery(T bean);

	/**
	 * Gets the selection geometry for the given bean.
	 *
	 * @param bean
	 *            The bean to get the selection from.
	 * @return The selection geometry. May be null.
	 */
	protected abstract SELECTION_Client getSelection(T bean);
}
