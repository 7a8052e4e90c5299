/*
 * Base form of one configured topology assignment layer. It holds the user query layer, the field
 * assignments, the relation to test and whether an assignment is required, and it builds the
 * ChoiceFilter for results. It ignores edit requests, so binding returns the same instance.
 * SelectionTopologyAssignmentLayer overrides binding to carry the ids from a request.
 */
package com.tormerel.functions.impl.editing.topology.assignment;

import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.impl.editing.topology.EditRequestBinder;
import com.tormerel.functions.impl.editing.topology.TopologicalRelation;
import com.tormerel.functions.impl.editing.topologyassignment.FieldAssignment;
import com.tormerel.functions.impl.editing.topologyassignment.TopologyAssignments;
import com.tormerel.functions.impl.editing.filter.ChoiceFilter;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TopologyAssignmentLayer implements EditRequestBinder {

    /**
     * Protected so that subclasses can copy these values into a new bound instance.
     */
    protected final UserQueryLayer layer;
    protected final TopologyAssignments assignmentSet;
    protected final TopologicalRelation relation;
    protected final boolean required;

    protected TopologyAssignmentLayer(final UserQueryLayer layer, final TopologyAssignments assignmentSet,
            final TopologicalRelation relation, final boolean required) {
        this.layer = layer;
        this.assignmentSet = assignmentSet;
        this.relation = relation;
        this.required = required;
    }

    @Override
    public EditRequestBinder withRequest(final Edit_Request request) {
        return this.bindRequest(request);
    }

    /**
     * Nothing here depends on the request, so the instance itself is returned; withRequest
     * delegates here, so overriding this method changes both.
     */
    public TopologyAssignmentLayer bindRequest(final Edit_Request request) {
        return this;
    }

    public TopologyAssignments getAssignmentSet() {
        return this.assignmentSet;
    }

    public UserQueryLayer getLayer() {
        return this.layer;
    }

    public TopologicalRelation getRelation() {
        return this.relation;
    }

    public boolean isRequired() {
        return this.required;
    }

    public ChoiceFilter createResult(final List<DataColumn> columns) {
        // Passes null as the selection because this layer never holds feature ids.
        return new ChoiceFilter(this.layer, null, columns);
    }

    @Override
    public Set<String> getFieldNames() {
        final Set<String> names = new HashSet<>();
        // Collects the target field of each assignment, so two assignments that write the same
        // field appear only once.
        for (final FieldAssignment assignment : this.assignmentSet) {
            names.add(assignment.getTargetFieldName());
        }
        return names;
    }
}
