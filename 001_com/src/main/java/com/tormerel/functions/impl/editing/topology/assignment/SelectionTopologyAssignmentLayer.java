/*
 * Topology assignment layer used when the assignment layer is the edited layer itself, and it
 * carries feature ids taken from the edit request. Binding a request parses its SELECTION value
 * into ids and returns a new instance that holds them. createResult then passes those ids to
 * ChoiceFilter where the base class passes null.
 */
package com.tormerel.functions.impl.editing.topology.assignment;

import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.editing.topology.EditRequestBinder;
import com.tormerel.functions.impl.editing.topology.TopologicalRelation;
import com.tormerel.functions.impl.editing.topologyassignment.TopologyAssignments;
import com.tormerel.functions.impl.editing.filter.ChoiceFilter;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.Arrays;
import java.util.List;

public class SelectionTopologyAssignmentLayer extends TopologyAssignmentLayer {

    /**
     * Null until a request with a non-empty selection is bound.
     */
    private final List<String> selection;

    protected SelectionTopologyAssignmentLayer(final UserQueryLayer layer, final TopologyAssignments assignmentSet,
            final TopologicalRelation relation, final boolean required, final List<String> selection) {
        super(layer, assignmentSet, relation, required);
        this.selection = selection;
    }

    @Override
    public ChoiceFilter createResult(final List<DataColumn> columns) {
        return new ChoiceFilter(this.layer, this.selection, columns);
    }

    public SelectionTopologyAssignmentLayer bindSelection(final Edit_Request request) {
        if (request.getSELECTION() != null) {
            final List<String> idList = Arrays.asList(ImageZoomResolver.splitFidset(request.getSELECTION()));
            // A request without SELECTION, or one whose split yields no ids, returns this instance
            // unchanged, so any earlier selection is kept.
            if (!idList.isEmpty()) {
                return new SelectionTopologyAssignmentLayer(this.layer, this.assignmentSet, this.relation,
                        this.required, idList);
            }
        }
        return this;
    }

    @Override
    public TopologyAssignmentLayer bindRequest(final Edit_Request request) {
        return this.bindSelection(request);
    }
    
    /**
     * Routes to bindSelection directly, the same as bindRequest.
     */
    @Override
    public EditRequestBinder withRequest(final Edit_Request request) {
        return this.bindSelection(request);
    }
}
