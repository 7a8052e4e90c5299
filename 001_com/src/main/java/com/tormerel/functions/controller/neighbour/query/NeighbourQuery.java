package com.tormerel.functions.controller.neighbour.query;

import com.tormerel.comm.measure.Distance;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.functions.controller.tasks.proximity.neighbour.result.Result;
import com.tormerel.functions.controller.query.QueryResultController;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.map.FeatureDescription;
import com.tormerel.functions.geoserver.agsrest.map.proximity.BufferOperation;
import com.tormerel.functions.impl.DistanceIterator;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.querying.descriptions.AAQuery;
import com.tormerel.functions.impl.querying.descriptions.SpatialQuery;
import com.tormerel.functions.impl.querying.results.WrappedQueryResult;
import com.tormerel.functions.impl.task.AbstractTask;
import com.tormerel.functions.lookup.ClientRecordSet;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.selection.LayerSelection;

import java.nio.channels.ClosedByInterruptException;
import java.util.Collections;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Finds features in the neighbourhood of the configured points.
 * 
 * A buffer around the query geometry is grown or shrunk for a fixed number of
 * iterations until it contains about the requested number of features. The
 * features inside that buffer are then queried, their distances to the points
 * are calculated and the result is returned as {@link RESULTS_Client}.
 */
public class NeighbourQuery extends AbstractTask<Result> {

	private final NeighbourQueryParams params;

	/**
	 * The first buffer uses an eighth of the requested distance. For example, 800 m starts at 100
	 * m. The iterations then grow or shrink it from there.
	 */
	private static final double INITIAL_BUFFER_DIVISOR = 8.0;
	private static final double GROWTH_FACTOR = Math.sqrt(2.0);
	private static final double HALVING_FACTOR = 2.00;
	/**
	 * The loop below includes this bound, so there are at most seven buffer iterations (indices 0
	 * to 6).
	 */
	private static final int MAX_ITERATIONS = 6;
	private static final double OVERSHOOT_RATIO = 1.5;

	/**
	 * Requested search distance, used for logging the final feature query.
	 */
	private double currentDistance = 0.0;

	public NeighbourQuery(Session session, NeighbourQueryParams params, TimedAction taskLog) {
		super(session);
		this.params = params;
		this.taskLog = taskLog;
		super.setTaskDescription("Neighbour query.");
	}

	/**
	 * Runs the buffer iterations and queries the features inside the chosen
	 * buffer.
	 */
	public Result findNeighbours() throws Exception {

		boolean found;

		// Kept only for the log line in queryFeatures, not for the buffer size.
		currentDistance = params.getDistance().getValue();

		Distance iterationDistance = params.getDistance().divideBy(INITIAL_BUFFER_DIVISOR);
		int foundCount = 0;
		int countTreshold = params.getFeatureCount();

		ServiceQueries<?> geoService = params.getFeatureQuery();

		QueryDescQueryResults queryDescQueryResults = params.getLayer();
		ResultFieldsQueryConfig resultFieldsQueryConfig = params.getMap();
		ServiceQueries<?> bufferService = params.getBuffer();

		// state of the last buffer before shrinking
		FeatureDescription previousPolygons = null;
		int previousFoundCount = 0;
		Distance previousDistance = iterationDistance;

		boolean hitTop = false;
		boolean hitBottom = false;
		taskLog.log(String.format("Starting buffer iterations to find about %s features...", countTreshold));

		// Every pass queries the buffer service and counts features. Only a decided buffer with at
		// least one feature ends the loop early.
		for (int i = 0; i <= MAX_ITERATIONS; i++) {
			try {

				found = false;
				FeatureDescription neighbourhood;

				neighbourhood = BufferOperation.bufferGeometries(
						bufferService.getBuffers(resultFieldsQueryConfig, iterationDistance), iterationDistance);
				SpatialQuery q = AAQuery.ofSingle(queryDescQueryResults);
				q.setSelectionGeometry(neighbourhood.getPoints());

				int currentFound = (Integer) geoService.countByQuery(q).get(queryDescQueryResults);

				taskLog.log(String.format("it %s :: %s features found within distance of %s m.", TextUtil.padNumber(2, i + 1), currentFound,
						iterationDistance.getValue()));

				// a zero distance can't be adjusted any further
				if (iterationDistance.isEqualToZero()) {
					found = true;
				} else {
					if (currentFound >= countTreshold) {

						found = true;

						// too many features: shrink unless the buffer was already grown
						if (currentFound / countTreshold > OVERSHOOT_RATIO) {
							// Once the buffer has grown, a large count is accepted rather than
							// shrinking again. This keeps the buffer from swinging back and forth.
							if (hitBottom) {
								found = true;
							} else {

								if (i == MAX_ITERATIONS) {
									// last iteration: take this buffer
									found = true;
								} else {
									// save state
									previousPolygons = neighbourhood;
									previousFoundCount = currentFound;
									previousDistance = iterationDistance;

									hitTop = true;

									// shrinking
									iterationDistance.divideBy(HALVING_FACTOR);
									continue;
								}
							}
						}
					} else {
						// previousPolygons is only set together with hitTop, so the fallback below
						// never takes the null initial value.
						if (hitTop) {
							// too few features after shrinking: fall back to the last larger buffer
							found = true;

							currentFound = previousFoundCount;
							iterationDistance = previousDistance;
							neighbourhood = previousPolygons;
						} else {

							if (i == MAX_ITERATIONS) {
								// last iteration: take this buffer
								found = true;
							} else {
								hitBottom = true;

								// growing
								iterationDistance.multiplyWith(GROWTH_FACTOR);
								continue;
							}
						}
					}
				}

				// This count becomes the maximum number of records for the final query.
				foundCount = currentFound;

				// A decided buffer with zero features does not return. The loop goes on, and if
				// every iteration ends this way the result is empty.
				if (found && foundCount > 0) {
					return queryFeatures(foundCount, neighbourhood);
				}

			} catch (UncheckedException ue) {

				// A server error caused by an interrupted channel ends the search quietly with an
				// empty result. Any other failure is returned as a failed Result.
				if (ue.isCode(CLIENT_ERROR_CODE.HTTP_SERVER_ERROR)
						&& ue.getCause() instanceof ClosedByInterruptException) {
					break;
				}

				taskLog.log(String.format("it %s :: Execution FAILED: %s", TextUtil.padNumber(2, i + 1), ue.getMessage()));

				// return the failure as result
				return new Result(getTaskDescription(), ue);
			}
		}

		// nothing found: empty result
		return new Result(getTaskDescription());
	}

	/**
	 * Fetches the features inside the chosen buffer and builds the client result, with features
	 * ordered by distance to the query points.
	 */
	private Result queryFeatures(int desiredFoundKeyCount, FeatureDescription polygon) {

		QueryDescQueryResults queryDesc = params.getLayer();
		// This changes the shared layer description from params, so later use of it sees the limit
		// too.
		queryDesc.getQueryOptions().setMaxRows(desiredFoundKeyCount);

		taskLog.log(String.format("Quering features for distance %s m...", currentDistance));

		SpatialQuery q = AAQuery.ofSingle(queryDesc);
		q.setSelectionGeometry(polygon.getPoints());

		ServiceQueries<?> geoService = params.getFeatureQuery();
		Cursor cursor = (Cursor) geoService.queryFeatures(q).get(queryDesc);

		// no features found
		if (cursor == null || cursor.isEmpty2()) {
			taskLog.log(String.format("WARN :: NO features found but %s expected.", desiredFoundKeyCount));

			return new Result(getTaskDescription());
		}

		final Map distances;

		taskLog.log("Calculating feature distances...");

		// Distances are computed from the raw cursor, before the query description is applied to
		// it.
		distances = geoService.distancesByKey(cursor, params.getPoints());

		cursor = QueryResultController.joinResult(cursor, queryDesc);

		taskLog.log("Sorting feature distances...");

		final DataColumn primaryColumn = cursor.getTable().getPrimaryColumn();

		// amount of features
		int featureCount = clampFeatureCount(desiredFoundKeyCount, params.getFeatureCount());

		DistanceIterator iterator = new DistanceIterator(featureCount, distances, primaryColumn, cursor);
		WrappedQueryResult acceptedFieldsRS = new WrappedQueryResult(queryDesc.getResultFieldsQuery());
		taskLog.log(String.format("Returning %s features...", featureCount));

		RecordSetManager manager = RecordSetManager.getRecordSetList();

		ClientRecordSet clientRs = params.getResponseFormat();

		LayerSelection symbology = params.getSymbology();

		// The buffer polygon is passed along with the features so the client gets the searched
		// area too.
		RESULTS_Client clientRecordSet = manager.createResults(params.getLayerSource(), acceptedFieldsRS,
				(LAYER_Config) queryDesc.getParameter(), iterator, polygon,
				false, symbology,
				Collections.singleton(clientRs.getDescriptor()));
		LAYER_Config layerConfig = params.getLayerConfig();

		// set metadata
		LogKey.RESOURCE.put(queryDesc.getContainer().toString());

		clientRecordSet.setIs_Layer(true);
		// The scale comes from the layer config in params, not from the layer description's own
		// config.
		clientRecordSet.setScale(ProjectSession.getCurrent().getProject().getLayerScale(layerConfig));
		clientRecordSet.setCan_Visualize(true);
		return new Result(getTaskDescription(), clientRecordSet);
	}

	/**
	 * Returns the smaller of the found and the requested feature count, limited
	 * by the project's maximum feature count.
	 * 
	 * @param desiredFoundKeyCount
	 *            features found by the final buffer iteration
	 * @param queryThreshold
	 *            requested feature count
	 * @return feature count to return
	 */
	private int clampFeatureCount(int desiredFoundKeyCount, int queryThreshold) {

		int currentTreshold;

		if (desiredFoundKeyCount > queryThreshold) {

			if (queryThreshold > Project.getMaxFeatureLimit()) {
				currentTreshold = Project.getMaxFeatureLimit();
			} else {
				currentTreshold = queryThreshold;
			}

		} else {
			if (desiredFoundKeyCount > Project.getMaxFeatureLimit()) {
				currentTreshold = Project.getMaxFeatureLimit();
			} else {
				currentTreshold = desiredFoundKeyCount;
			}
		}

		taskLog.log(String.format("Feature count treshold is %s", currentTreshold));

		return currentTreshold;
	}

	@Override
	public int getTimeoutMs() {
		// Runs at the connection level of a feature detail request.
		return RestOperationKind.FeaturesDetail.getConnectionLevel().getDurationMillis();
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		return builder.toString();
	}

	@Override
	public Result execute() throws Exception {
		return findNeighbours();
	}
}
