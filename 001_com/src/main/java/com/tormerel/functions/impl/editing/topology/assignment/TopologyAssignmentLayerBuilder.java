/*
 * Builds one TopologyAssignmentLayer from a single configured entry. It maps the entry to a layer
 * mapping and resolves the map layer and the matching user query layer. It then creates the field
 * assignments and translates the configured relation. Next it checks that relation against the map
 * layer's geometry or against the assignments. Finally it picks SelectionTopologyAssignmentLayer
 * when the user layer's feature layer is the edited layer's own, and the plain
 * TopologyAssignmentLayer otherwise. Failures after the mapping exists are rewrapped with the
 * layer identifier.
 */
package com.tormerel.functions.impl.editing.topology.assignment;

import com.tormerel.core.config.project.TOPOLOGY_ASSIGNMENT_LAYER_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.topology.TopologicalRelation;
import com.tormerel.functions.impl.editing.topology.TopologicalRelationMapper;
import com.tormerel.functions.impl.editing.topologyassignment.TopologyAssignments;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layermapping.LayerMappingFactory;
import com.tormerel.functions.region.SymbolKind;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

public class TopologyAssignmentLayerBuilder<T extends ServiceType> {

    private final TOPOLOGY_ASSIGNMENT_LAYER_Config config;
    private final EditLayer<T> layerSource;
    private final List<UserQueryLayer> userLayers;

    public TopologyAssignmentLayerBuilder(final TOPOLOGY_ASSIGNMENT_LAYER_Config config,
            final EditLayer<T> layerSource, final List<UserQueryLayer> userLayers) {
        this.config = config;
        this.layerSource = layerSource;
        this.userLayers = userLayers;
    }

    /**
     * creates an instance representing the topological representation of a single configured TOPOLOGY_ASSIGNMENT_LAYER
     * config entity
     *
     * @return internal representation of a configured TOPOLOGY_ASSIGNMENT_LAYER config entity
     */
    public TopologyAssignmentLayer build() {
        // Created outside the try so that the catch can name the layer identifier; for the same
        // reason, an exception from createMapping itself is not wrapped by that catch.
        final LayerMapping mapping = LayerMappingFactory.createMapping(this.config);
        try {
            final MapLayer mapLayer = FeatureLayerResolver.getFeatureLayer(mapping);

            // A null from the resolver means no map layer matches this mapping, and the build
            // stops.
            if (mapLayer == null) {
                throw ThrowableUtil
                        .create("failed to resolve resource layer for the given topology assignment layer config "
                                + "(layer identifier: " + mapping.getLayerIdentifier() + ")");
            }

            // Matched by comparing the identifier of the mapping's REST layer with the given user
            // query layers.
            final UserQueryLayer userLayer = findUserLayer(mapping);
            if (userLayer == null) {
                throw ThrowableUtil
                        .create("failed to resolve user layer for the given topology assignment layer config "
                                + "(layer identifier: " + mapping.getLayerIdentifier() + ")");
            }

            final TopologyAssignments assignmentSet = new TopologyAssignments(this.config, userLayer, mapLayer,
                    this.layerSource);
            final TopologicalRelation relation = TopologicalRelationMapper.fromConfig(this.config
                    .getTopological_Relation());

            // Containment is accepted only for polygon layers. For example, a line or point layer
            // configured with SINGLE_CONTAINING_FEATURE fails the build, and the error names both
            // the actual and the expected geometry type.
            if(relation == TopologicalRelation.SINGLE_CONTAINING_FEATURE) {
                SymbolKind geometryType = mapLayer.getGeometryType();
                if(geometryType != SymbolKind.POLYGON) {
                    throw ThrowableUtil.create("source layers geometry type is incompatible with the configured topological relation "
                            + "(topologicalRelation: " + relation + ", expected geometry type: " + SymbolKind.POLYGON + ", source layer geometry type: " + geometryType + ")");
                }

            } else {
                
                // With NO_INTERSECTING_FEATURE the check passes only when no feature is found, so
                // configured fields would never be assigned. This only logs a warning that lists
                // the toString of each assignment, joined by commas, and the build continues.
                if(relation == TopologicalRelation.NO_INTERSECTING_FEATURE && !assignmentSet.isEmpty()) {
                    final String fields = StreamSupport.stream(assignmentSet.spliterator(), false)
                            .map(item -> item.toString())
                            .collect(Collectors.joining(","));
                    ThrowableUtil.logWarning(Logs.CONFIG, "the configured topological relation "
                            + "(layer: " + layerSource.getIdentifier() + ", "
                            + "topologicalRelation: " + TopologicalRelation.NO_INTERSECTING_FEATURE + ") "
                            + "ensures that NO intersecting features are present. "
                            + "the fields currently configured (" + fields + ") on that layer will therefore never be assigned.", null);
                }
            }
            
            // Compares feature layers, not identifiers. When the assignment layer is the edited
            // layer, the selection variant is returned without ids, and they are filled in when a
            // request is bound.
            if (userLayer.getFeatureLayer().equals(this.layerSource.getFeatureLayer())) {
                return new SelectionTopologyAssignmentLayer(userLayer, assignmentSet, relation,
                        this.config.isIs_Assignment_Required(), null);
            } 
            
            return new TopologyAssignmentLayer(userLayer, assignmentSet, relation,
                    this.config.isIs_Assignment_Required());
            
            
        } catch (final Exception ex) {
            // Exceptions raised inside the block are wrapped with this entry's layer identifier.
            throw ThrowableUtil.create("failed to build topological assignment layer "
                    + "(layer identifier: " + mapping.getLayerIdentifier() + ")", ex);
        }
    }

    /**
     * Linear search that returns the first user layer whose identifier equals the REST layer's, so
     * with duplicates the earliest one wins. It returns null when none match, and build turns that
     * into an error.
     */
    private UserQueryLayer findUserLayer(final LayerMapping mapping) {
        String identifier = mapping.getRestLayer().getIdentifier();
        for (UserQueryLayer layer : this.userLayers) {
            if (layer.getLayerIdentifier().equals(identifier)) {
                return layer;
            }
        }
        return null;
    }
}
