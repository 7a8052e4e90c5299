package com.tormerel.functions.impl.editing.topology.evaluation;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.editing.filter.ChoiceFilter;
import com.tormerel.functions.impl.editing.topology.TopologicalRelation;
import com.tormerel.functions.impl.editing.topology.assignment.TopologyAssignmentLayer;
import com.tormerel.functions.impl.editing.topology.result.TopologyResult;
import com.tormerel.functions.impl.editing.topologyassignment.AngleSourceColumn;
import com.tormerel.functions.impl.editing.topologyassignment.FieldAssignment;
import com.tormerel.functions.impl.querying.descriptions.AAQuery;
import com.tormerel.functions.impl.querying.descriptions.SpatialQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the evaluators of topology assignment layers.
 */
public final class TopologyEvaluators {

    private TopologyEvaluators() {
    }

    /**
     * @return the evaluator that queries the features of the layer related to the edited geometry
     */
    public static TopologyEvaluator forLayer(final TopologyAssignmentLayer layer) {
        // A new evaluator on each call; it holds only the layer.
        return new LayerEvaluator(layer);
    }

    /**
     * Queries the features of one assignment layer that stand in the configured spatial relation to
     * the edited geometry, checks their count against the relation and reads the source fields of
     * the assignments from the first feature found.
     */
    private static final class LayerEvaluator implements TopologyEvaluator {

        private final TopologyAssignmentLayer layer;

        LayerEvaluator(final TopologyAssignmentLayer layer) {
            this.layer = layer;
        }

        @Override
        public List<TopologyResult> computeAssignments(final IPointColl points) {
            final TopologicalRelation relation = this.layer.getRelation();
            final List<DataColumn> columns = new ArrayList<>();
            for (final FieldAssignment assignment : this.layer.getAssignmentSet()) {
                // An angle has no source column of its own. The shape field is requested once,
                // however many angle assignments there are, and not at all when the layer has no
                // shape field.
                if (assignment.getSourceField() instanceof AngleSourceColumn) {
                    // the angle is computed from the feature's geometry
                    final DataColumn shapeField = this.layer.getLayer().getMapLayer().getShapeField();
                    if (shapeField != null && !columns.contains(shapeField)) {
                        columns.add(shapeField);
                    }
                } else {
                    columns.add(assignment.getSourceField());
                }
            }
            final ChoiceFilter query = this.layer.createResult(columns);
            final Cursor features = queryFeatures(query, points, relation);

            // No cursor counts as no features. A relation that accepts zero features is still
            // satisfied and gives an empty complete result.
            final int count = features == null ? 0 : features.size2();
            // A result that is not satisfied carries no values.
            if (!relation.isSatisfiedBy(count)) {
                return Collections.singletonList(TopologyResult.notSatisfied(this.layer.isRequired(),
                        this.layer.getLayer().getDisplayName(), relation.getMessage()));
            }

            final Map<EditInputField<?>, Object> values = new LinkedHashMap<>();
            // Only the first feature supplies values; other features that also match the relation
            // are ignored.
            if (count > 0) {
                features.reset();
                final DataRow feature = features.getCurrent();
                for (final FieldAssignment assignment : this.layer.getAssignmentSet()) {
                    if (assignment.getSourceField() instanceof AngleSourceColumn) {
                        // One entry per target field: a field named by two assignments keeps the
                        // last value at the position of the first.
                        values.put(assignment.getTargetField(),
                                ((AngleSourceColumn) assignment.getSourceField()).computeAngle(geometryOf(feature), points));
                    } else {
                        values.put(assignment.getTargetField(), feature.getValue(assignment.getSourceField()));
                    }
                }
            }
            return Collections.singletonList(TopologyResult.complete(values));
        }

        private IPointColl geometryOf(final DataRow feature) {
            // A row that carries its own geometry is used directly. Otherwise the shape field is
            // read, and anything that is not an IPointColl gives null.
            if (feature instanceof FeatureGeometryProvider) {
                return ((FeatureGeometryProvider) feature).getFeatureGeometry();
            }
            final DataColumn shapeField = this.layer.getLayer().getMapLayer().getShapeField();
            final Object shape = shapeField != null ? feature.getValue(shapeField) : null;
            return shape instanceof IPointColl ? (IPointColl) shape : null;
        }

        private static Cursor queryFeatures(final ChoiceFilter query, final IPointColl points,
                final TopologicalRelation relation) {
            // Throwing stops the evaluation, so a service that cannot query features is not
            // counted as zero features.
            final GeoService service = ServiceDispatcher.INSTANCE.getService(query.getGeometryGroup());
            if (!(service instanceof ServiceQueries)) {
                throw ThrowableUtil.create("service can not handle features: " + service, null);
            }
            final SpatialQuery<ChoiceFilter> spatialQuery = AAQuery.ofSingle(query);
            spatialQuery.setSelectionGeometry(points);
            spatialQuery.setSpatialRel(relation.getRelation());
            // The answer is looked up by the same query object that was sent.
            return ((ServiceQueries<?>) service).queryFeatures(spatialQuery).get(query);
        }
    }
}
