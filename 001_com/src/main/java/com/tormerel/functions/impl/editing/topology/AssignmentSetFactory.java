/*
 * Turns the configured topology assignment layer entries into an AssignmentSet for one edit layer.
 * Each entry, taken in config order, goes to a TopologyAssignmentLayerBuilder together with the
 * edit layer and the available user query layers. The layers it builds make up the set.
 */
package com.tormerel.functions.impl.editing.topology;

import com.tormerel.core.config.project.TOPOLOGY_ASSIGNMENT_LAYERS_Config;
import com.tormerel.core.config.project.TOPOLOGY_ASSIGNMENT_LAYER_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.topology.assignment.TopologyAssignmentLayer;
import com.tormerel.functions.impl.editing.topology.assignment.TopologyAssignmentLayerBuilder;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.ArrayList;
import java.util.List;

public class AssignmentSetFactory {

    private final TOPOLOGY_ASSIGNMENT_LAYERS_Config config;
    private final EditLayer<?> layerSource;
    private final List<UserQueryLayer> userLayers;

    public AssignmentSetFactory(final TOPOLOGY_ASSIGNMENT_LAYERS_Config config, final EditLayer<?> layerSource,
            final List<UserQueryLayer> userLayers) {
        this.config = config;
        this.layerSource = layerSource;
        this.userLayers = userLayers;
    }

    /**
     * @return assignment instance representing the topological representations that have been configured
     * for the source layer
     */
    public AssignmentSet build() {
        // An exception from any single entry stops the whole build, so one bad entry yields no set
        // at all; the cause is wrapped under a general message.
        try {
            final List<TopologyAssignmentLayer> assignmentSets = new ArrayList<>();
            for (final TOPOLOGY_ASSIGNMENT_LAYER_Config item : this.config.getTOPOLOGY_ASSIGNMENT_LAYERS()) {
                assignmentSets.add(new TopologyAssignmentLayerBuilder(item, this.layerSource, this.userLayers).build());
            }
            // With no configured entries the set has no layers, so it computes no results and
            // reports no field names.
            return new AssignmentSet(assignmentSets);
        } catch (final Exception ex) {
            throw ThrowableUtil.create("failed to set up topology assignment as configured", ex);
        }
    }
}
