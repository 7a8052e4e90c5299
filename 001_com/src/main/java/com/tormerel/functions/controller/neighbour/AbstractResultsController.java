/*
 * Base for handlers that convert neighbour search results into a RESULTS_Client. A single result
 * goes through the session's record set list, and several results are merged through the
 * multi-layer record map. Both converters return null when there is nothing to convert, and in
 * that case they also set NO_FEATURES_FOUND as the user message on the session's status tracker.
 * getNeighbourTimeout reads an optional timeout from a query's neighbours settings and lets
 * callers fall back to a default.
 */
package com.tormerel.functions.controller.neighbour;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.impl.DistanceIterator;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.neighbour.NeighbourResult;
import com.tormerel.functions.impl.querying.results.WrappedQueryResult;
import com.tormerel.functions.lookup.MultiLayerRecords;
import com.tormerel.functions.lookup.RecordSetManager;

import java.math.BigInteger;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public abstract class AbstractResultsController<T extends Request> extends AbstractRequestHandler<T> {

	private static final long serialVersionUID = 3197370951068336713L;

	/**
	 * Creates a RecordSet from Requested Results
	 *
	 * @param results the result of the neighbourSearch
	 * @return RecordSet
	 */
	RESULTS_Client toResults(NeighbourResult results) {
		if (results != null) {
			RecordSetManager recordSet = RecordSetManager.getRecordSetList();
			// The DistanceIterator wraps the result's feature iterator with its distance map,
			// primary column and maximum result count, and serves as the row source for the record
			// set.
			DistanceIterator iterator = new DistanceIterator(results.getMaxResultCount(), results.getDistanceMap(),
					results.getPrimaryColumn(), results.getFeatureIterator());

			WrappedQueryResult queryResult = new WrappedQueryResult(results.getQuery().getResultFieldsQuery());
			// The query's parameter is taken to be the layer config; the same object supplies the
			// layer scale below.
			LAYER_Config originalLayer = (LAYER_Config) results.getQuery().getParameter();
			RESULTS_Client resultRS = recordSet.createResultsSimple(results.getService(), queryResult,
					originalLayer, iterator);
			// The resource log key is set before the null check, so it is recorded even when no
			// result set is created.
			LogKey.RESOURCE.put(results.getQuery().getContainer().toString());
			// createResultsSimple may return null; then the layer flags are skipped and null is
			// returned without a user message.
			if (resultRS != null) {
				resultRS.setIs_Layer(Boolean.TRUE);
				// store scale
				resultRS.setScale(ProjectSession.getCurrent().getProject().getLayerScale(originalLayer));
				resultRS.setCan_Visualize(true);
			}
			return resultRS;
		} else {
			StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.NO_FEATURES_FOUND);
			return null;
		}
	}

	/**
	 * Creates a RecordSet from several neighbour results
	 *
	 * @param results the result of the neighbourSearch
	 * @return RecordSet
	 */
	static RESULTS_Client toCollectionResults(Collection<NeighbourResult> results) {
		RESULTS_Client resultRS;
		// CollectionUtils.isEmpty is true for both null and an empty collection, so either case
		// leads to the NO_FEATURES_FOUND path.
		if (CollectionUtils.isEmpty(results) == false) {
			MultiLayerRecords recordSet = MultiLayerRecords.getLayerResultMap();
			// Keyed by query, so two results with equal queries keep only the iterator of the
			// later one.
			Map<QueryDescQueryResults, DistanceIterator> resultMap = new HashMap<>();
			for (NeighbourResult result : results) {
				DistanceIterator iterator = new DistanceIterator(result.getMaxResultCount(), result.getDistanceMap(),
						result.getPrimaryColumn(), result.getFeatureIterator());
				resultMap.put(result.getQuery(), iterator);
			}
			// The raw Map cast adapts the typed map to buildResultsClient's parameter, and null is
			// passed as its second argument.
			resultRS = recordSet.buildResultsClient((Map) resultMap, null);
		} else {
			resultRS = null;
			StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.NO_FEATURES_FOUND);
		}
		return resultRS;
	}

	/**
	 * Each missing link in the query, result fields query, query result config, neighbours and
	 * timeout chain returns null, and callers then use their own default. BigInteger.intValue
	 * keeps only the low 32 bits, so a value outside the int range wraps.
	 */
	static Integer getNeighbourTimeout(QueryDescQueryResults query) {
		if ((query != null) && (query.getResultFieldsQuery() != null) && //
				(query.getResultFieldsQuery().getQueryResultConfig() != null)) {
			QUERYRESULT_Config config = query.getResultFieldsQuery().getQueryResultConfig();
			BigInteger timeoutI = (config.getNEIGHBOURS() != null) ? config.getNEIGHBOURS().getTimeout() : null;
			return (timeoutI != null) ? timeoutI.intValue() : null;
		}
		return null;
	}

}
