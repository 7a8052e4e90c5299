/*
 * Finds about a wanted number of features near an input geometry by buffering it at a changing
 * distance and counting features inside, then querying, distance-sorting and packaging those
 * features. findNeighbours runs up to seven buffer-and-count passes, starting from one eighth of
 * the search radius. It grows the buffer while too few features are found and shrinks it while far
 * too many are. The accepted buffer and count go to queryFeatures, which queries the features,
 * measures their distances to the given points, caps the count with clampThreshold and wraps the
 * rows in a record set client. All the inputs come from one NeighbourQueryParams object set at
 * construction.
 */
package com.tormerel.functions.controller.neighbour.query;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.comm.measure.Distance;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.thread.LogContext;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.NumberParser2;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.controller.neighbour.result.NeighbourResult;
import com.tormerel.functions.data.DataRecord;
import com.tormerel.functions.data.cursor.wrapping.QueryCursors;
import com.tormerel.functions.data.query.AbstractSelection;
import com.tormerel.functions.data.recordsets.ClientSessionHolder;
import com.tormerel.functions.data.recordsets.RecordSetSelectionManager;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.agsrest.map.FeatureDescription;
import com.tormerel.functions.geoserver.agsrest.map.proximity.BufferQuery;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestOperationType;
import com.tormerel.functions.impl.DistanceSortedRecords;
import com.tormerel.functions.impl.LayerQueryResult;
import com.tormerel.functions.impl.LayerResultQueryDesc;
import com.tormerel.functions.impl.querying.factory.QueryCollection;
import com.tormerel.functions.impl.querying.factory.QueryFactory;
import com.tormerel.functions.impl.querying.result.ResultColumns;
import com.tormerel.functions.impl.task.AbstractTask;

import java.nio.channels.ClosedByInterruptException;
import java.util.Collections;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class NeighbourQuery extends AbstractTask {

    private final NeighbourQueryParams params;
    /**
     * The first buffer distance is the search radius divided by this value.
     */
    private static final double BUFFER_DIVISOR = 8.0;

    /**
     * Each expansion scales the buffer by about 1.414, so for a point input the buffered area
     * doubles per step.
     */
    private static final double GROWTH_FACTOR = Math.sqrt(2.0);
    private static final double SHRINK_FACTOR = 2.0;
    /**
     * The loop runs for iterations 0 through 6, so seven passes at most.
     */
    private static final int MAX_ITERATIONS = 6;
    /**
     * A count above 1.5 times the threshold counts as overshooting, for example 16 features
     * against a threshold of 10.
     */
    private static final double OVERSHOOT_RATIO = 1.5;

    /**
     * Holds the original search radius value, used only for the log line in queryFeatures, not the
     * final buffer distance.
     */
    private double searchDistance = 0;

    /**
     * The given progress log receives every message the search writes.
     */
    public NeighbourQuery(Session session, NeighbourQueryParams params, ProgressLog pLog) {
        super(session);
        this.params = params;
        this.progressLog = pLog;
        super.setTaskDescription("Neighbour query.");
    }

    /**
     * Grows or shrinks a buffer around the input geometry until about the wanted
     * number of features lies within it, then queries those features.
     */
    public NeighbourResult findNeighbours() throws Exception {
        searchDistance = params.getSearchRadius().getValue();

        // The starting buffer is derived from the radius and then grown or shrunk in place of the
        // radius.
        Distance searchRadius = params.getSearchRadius();
        Distance buffer = searchRadius.divideBy(BUFFER_DIVISOR);

        int featureThreshold = params.getFeatureThreshold();
        // The same layer counts features in each pass and later queries them and measures their
        // distances.
        QueryableLayer source = params.getCountQuery();
        LayerResultQueryDesc layerQuery = params.getQuery();
        LayerQueryResult input = params.getInputGeometry();
        QueryableLayer bufferer = params.getGeometryQuery();

        FeatureDescription buffered = null;
        int count = 0;
        // These three hold the last overshooting result so a shrink that undershoots can fall back
        // to it.
        Distance usedDistance = buffer;
        FeatureDescription usedBuffer = buffered;
        int usedCount = count;

        // expanded blocks any later shrinking, and shrunk turns a later undershoot into a
        // fallback, so growing and shrinking never alternate within one search.
        boolean expanded = false;
        boolean shrunk = false;

        progressLog.log(String.format("Starting buffer iterations to find about %s features...", featureThreshold));

        for (int iteration = 0; iteration <= MAX_ITERATIONS; iteration++) {
            boolean finished = false;

            try {
                // Each pass queries the input geometry again and buffers it by the current
                // distance before counting.
                FeatureDescription currentBuffer = BufferQuery.execute(bufferer.queryGeometry(input), buffer);
                QueryCollection qc = QueryFactory.create(layerQuery);
                qc.setGeometry(currentBuffer.getGeometry());

                int currentCount = ((Integer) source.count(qc).get(layerQuery));
                progressLog.log(String.format("it %s :: %s features found within distance of %s m.", NumberParser2.format(2, iteration + 1), currentCount, buffer.getValue()));

                // A zero distance is accepted at once, because scaling zero by either factor
                // leaves it at zero.
                if (buffer.isEqualToZero()) {
                    count = currentCount;
                    buffered = currentBuffer;
                    finished = true;
                } else if (currentCount >= featureThreshold) {
                    count = currentCount;
                    buffered = currentBuffer;
                    finished = true;
                    // Example with threshold 10: a count of 15 gives 1.5 and is kept, while 16
                    // gives 1.6 and may trigger a shrink.
                    if ((double) count / (double) featureThreshold > OVERSHOOT_RATIO) {
                        // Once the buffer has grown, an overshoot is kept as it is rather than
                        // shrinking back toward an earlier, smaller distance.
                        if (!expanded) {
                            if (iteration == MAX_ITERATIONS) { // we need more fine: stop!
                                finished = true;
                            } else { // some more fine-tuning required: shrink!
                                shrunk = true;
                                finished = false;
                                // The overshooting result is saved before shrinking so it can be
                                // restored if the smaller buffer holds too few.
                                usedCount = count;
                                usedDistance = buffer;
                                usedBuffer = buffered;
                                buffer.divideBy(SHRINK_FACTOR);
                            }
                        }
                    }
                } else {
                    // The shrunk buffer holds too few features, so the saved overshooting buffer
                    // and count are used instead.
                    if (shrunk) { // stop shrinking: conclude with the origin parameters
                        buffer = usedDistance;
                        count = usedCount;
                        buffered = usedBuffer;
                        finished = true;
                    } else if (iteration == MAX_ITERATIONS) { // we need more coarse: stop!
                        count = currentCount;
                        buffered = currentBuffer;
                        finished = true;
                    } else { // continue expanding
                        expanded = true;
                        finished = false;
                        buffer.multiplyWith(GROWTH_FACTOR);
                    }
                }

                // A finished pass with zero features does not return here, so the loop goes on and
                // may end with an empty result.
                if (finished && count > 0) {
                    return queryFeatures(count, buffered);
                }
            } catch (UncheckedException e) {
                // An interrupted request ends the search quietly with an empty result; any other
                // failure returns a result carrying the exception.
                if (e.isCode(CLIENT_ERROR_CODE.HTTP_SERVER_ERROR) && e.getCause() instanceof ClosedByInterruptException) {
                    break;
                }
                progressLog.log(String.format("it %s :: Execution FAILED: %s", NumberParser2.format(2, iteration + 1), e.getMessage()));
                return new NeighbourResult(getTaskDescription(), e);
            }
        }
        // Reached when no pass finished with a nonzero count or when the search was interrupted.
        return new NeighbourResult(getTaskDescription());
    }

    private NeighbourResult queryFeatures(int count, FeatureDescription buffered) {
        LayerResultQueryDesc layerQuery = params.getQuery();
        // The query is limited to the number of features counted in the chosen buffer.
        layerQuery.getOptions().setMaxCount(count);
        progressLog.log(String.format("Quering features for distance %s m...", searchDistance));

        QueryCollection qc = QueryFactory.create(layerQuery);
        qc.setGeometry(buffered.getGeometry());

        QueryableLayer source = params.getCountQuery();
        Cursor cursor = (Cursor) source.query(qc).get(layerQuery);
        // A count can exceed what the query returns, so an empty or missing cursor yields an empty
        // result with a warning.
        if (cursor == null || cursor.isEmpty()) {
            progressLog.log(String.format("WARN :: NO features found but %s expected.", count));
            return new NeighbourResult(getTaskDescription());
        }

        progressLog.log("Calculating feature distances...");
        // Distances are measured from the parameter points on the raw cursor, before the query's
        // cursor wrapping is applied.
        Map distances = source.measureDistancesFrom(cursor, params.getPoints());
        cursor = QueryCursors.apply(cursor, layerQuery);
        progressLog.log("Sorting feature distances...");
        Column primaryKey = cursor.getTable().getPrimaryColumn();

        // Only the clamped number of nearest records is kept, sorted by distance and keyed by the
        // table's primary column.
        count = clampThreshold(count, params.getFeatureThreshold());
        DistanceSortedRecords source2 = new DistanceSortedRecords(count, distances, primaryKey, cursor);
        ResultColumns call = new ResultColumns(layerQuery.getResultFields());
        progressLog.log(String.format("Returning %s features...", count));

        RecordSetSelectionManager recordSetSelectionManager = ClientSessionHolder.getInstance();
        DataRecord outputSettings = params.getOutputSettings();
        AbstractSelection resultSettings = params.getResultSettings();
        // The record set client takes the layer source, result columns, sorted records and the
        // buffer geometry, with the output settings key as its only entry.
        RESULTS_Client rChnd = recordSetSelectionManager.createRecordSetClient(params.getLayerSource(), call, (LAYER_Config) layerQuery.getConfig(), source2, buffered, false, resultSettings, Collections.singleton(outputSettings.getKey()));

        LAYER_Config layerConfig = params.getLayerConfig();
        LogContext.put(LockType.RESOURCE, layerQuery.getLayer().toString());
        rChnd.setIs_Layer(true);
        // The scale comes from the current group project for the configured layer.
        rChnd.setScale(GroupProjectSession.requireGroupProject().getProjectName().getScale(layerConfig));
        rChnd.setCan_Visualize(true);

        return new NeighbourResult(getTaskDescription(), rChnd);
    }

    /**
     * Returns the smallest of the count, the feature threshold and the project's feature count
     * limit; for example count 40, threshold 25 and limit 20 give 20, and count 12, threshold 25
     * and limit 100 give 12.
     */
    private int clampThreshold(int count, int featureThreshold) {
        if (count > featureThreshold) {
            count = featureThreshold > Project.getFeatureCountLimit() ? Project.getFeatureCountLimit() : featureThreshold;
        } else {
            count = count > Project.getFeatureCountLimit() ? Project.getFeatureCountLimit() : count;
        }
        progressLog.log(String.format("Feature count treshold is %s", count));
        return count;
    }

    @Override
    public int getFeatureDetailLevel() {
        return AgsRestOperationType.FeaturesDetail.getDetail().getLevel();
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        return builder.toString();
    }

    @Override
    public Object doWork() throws Exception {
        return this.findNeighbours();
    }
}
