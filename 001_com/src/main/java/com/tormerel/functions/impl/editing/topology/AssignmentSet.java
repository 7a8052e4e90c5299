/*
 * Combines several topology assignment layers into one evaluator. bindRequest builds a new set
 * whose layers are each bound to an edit request. computeAssignments runs each layer's evaluator
 * on the same points and joins the results. getFieldNames merges the target field names of every
 * layer. Binding never changes an existing instance, so an unbound set can be reused for each new
 * request.
 */
package com.tormerel.functions.impl.editing.topology;

import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.functions.impl.editing.topology.assignment.TopologyAssignmentLayer;
import com.tormerel.functions.impl.editing.topology.evaluation.TopologyEvaluator;
import com.tormerel.functions.impl.editing.topology.evaluation.TopologyEvaluators;
import com.tormerel.functions.impl.editing.topology.result.TopologyResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AssignmentSet implements EditRequestBinder, TopologyEvaluator {

    private final List<TopologyAssignmentLayer> assignments;

    /**
     * Copies the given list, so later changes to the caller's list do not affect this set.
     */
    AssignmentSet(final List<TopologyAssignmentLayer> assignments) {
        this.assignments = new ArrayList<>(assignments);
    }

    @Override
    public EditRequestBinder withRequest(final Edit_Request request) {
        return this.bindRequest(request);
    }

    public AssignmentSet bindRequest(final Edit_Request request) {
        final List<TopologyAssignmentLayer> bound = new ArrayList<>();
        for (final TopologyAssignmentLayer item : assignments) {
            bound.add(item.bindRequest(request));
        }
        return new AssignmentSet(bound);
    }

    @Override
    public List<TopologyResult> computeAssignments(final IPointColl points) {
        final List<TopologyResult> resultItems = new ArrayList<>();
        // Results keep layer order, and TopologyEvaluators picks the evaluator for each layer.
        assignments.forEach(layer -> resultItems.addAll(TopologyEvaluators.forLayer(layer).computeAssignments(points)));
        return resultItems;
    }

    @Override
    public Set<String> getFieldNames() {
        final Set<String> names = new HashSet<>();
        assignments.forEach(assignment -> names.addAll(assignment.getFieldNames()));
        return names;
    }
}
