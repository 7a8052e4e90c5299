/*
 * Collects the field assignments for one layer's topology assignment config and checks the
 * configured topological relation against the layers. The constructor first resolves each
 * configured field through FieldAssignmentResolver. It then appends at most one angle assignment
 * from AngleAssignmentResolver, and only then validates the relation, because the
 * no-intersecting-feature check reads the finished list. Iteration follows that order: configured
 * fields first and the angle assignment last. A failure in any resolver or in the validation
 * throws from the constructor, so an instance exists only when every configured field resolved.
 */
package com.tormerel.functions.impl.editing.topologyassignment;

import com.tormerel.core.config.project.TOPOLOGY_ASSIGNMENT_LAYER_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.topology.TopologicalRelation;
import com.tormerel.functions.impl.editing.topology.TopologicalRelationMapper;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.region.SymbolKind;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class TopologyAssignments implements Iterable<FieldAssignment> {

    private final List<FieldAssignment> assignments;

    /**
     * The config must not be null here: unlike AngleAssignmentResolver, addFieldAssignments and
     * validateRelation dereference it directly.
     */
    public TopologyAssignments(TOPOLOGY_ASSIGNMENT_LAYER_Config config, UserQueryLayer sourceQuery, MapLayer<?> sourceLayer, EditLayer<? extends ServiceType> userLayer) {
        assignments = collectAssignments(config, sourceQuery, sourceLayer, userLayer);
        validateRelation(config, sourceLayer, userLayer);
    }

    @Override
    public Iterator<FieldAssignment> iterator() {
        return assignments.iterator();
    }

    public boolean isEmpty() {
        return assignments.isEmpty();
    }

    private static <T extends ServiceType> List<FieldAssignment> collectAssignments(TOPOLOGY_ASSIGNMENT_LAYER_Config config, UserQueryLayer sourceQuery, MapLayer<?> sourceLayer,
                                                                                    EditLayer<T> userLayer) {
        List<FieldAssignment> assignments = new ArrayList<>();
        addFieldAssignments(config, sourceQuery, sourceLayer, userLayer, assignments);
        addAngleAssignment(config, userLayer, assignments);
        return assignments;
    }

    private static <T extends ServiceType> void addFieldAssignments(TOPOLOGY_ASSIGNMENT_LAYER_Config config, UserQueryLayer sourceQuery, MapLayer<?> sourceLayer, EditLayer<T> userLayer,
                                                                    List<FieldAssignment> assignments) {
        // Entries that resolve to empty, meaning a null config or a blank source name, are
        // dropped. Collecting with toCollection appends to the supplied list instead of creating a
        // new one.
        config.getTOPOLOGY_ASSIGNMENT_FIELDS()
                .stream()
                .map(new FieldAssignmentResolver<>(sourceQuery, sourceLayer, userLayer)::resolve)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .collect(Collectors.toCollection(() -> assignments));
    }

    private static <T extends ServiceType> void addAngleAssignment(TOPOLOGY_ASSIGNMENT_LAYER_Config config, EditLayer<T> userLayer, List<FieldAssignment> assignments) {
        // Runs after the field assignments, so the angle assignment, if any, ends up last.
        new AngleAssignmentResolver<>(config, userLayer).resolveAssignment().ifPresent(assignments::add);
    }

    private void validateRelation(TOPOLOGY_ASSIGNMENT_LAYER_Config config, MapLayer<?> sourceLayer, EditLayer<? extends ServiceType> userLayer) {
        // Only two relations get checked below; every other mapped relation passes without
        // validation.
        TopologicalRelation topologicalRelation = TopologicalRelationMapper.fromConfig(config.getTopological_Relation());

        // A single containing feature must come from a polygon source layer. Any other geometry
        // type, for example a line layer, aborts construction with an exception naming the
        // expected and actual types.
        if (topologicalRelation == TopologicalRelation.SINGLE_CONTAINING_FEATURE) {
            SymbolKind sourceLayerGeometryType = sourceLayer.getGeometryType();
            if (sourceLayerGeometryType != SymbolKind.POLYGON) {
                throw ThrowableUtil.create("source layers geometry type is incompatible with the configured topological relation (topologicalRelation: "
                        + topologicalRelation + ", expected geometry type: " + SymbolKind.POLYGON + ", source layer geometry type: " + sourceLayerGeometryType + ")");
            }
        } else if (topologicalRelation == TopologicalRelation.NO_INTERSECTING_FEATURE && !assignments.isEmpty()) {
            // Each assignment is turned into its SIMPLE_STYLE string first, so StringUtil can join
            // the strings into the warning text.
            Object[] assignmentsAsString = new Object[assignments.size()];
            for (int i = 0; i < assignments.size(); i++) {
                assignmentsAsString[i] = assignments.get(i).toString();
            }
            String joinedAssignmentsString = StringUtil.concatCommaWithBrackets(assignmentsAsString);
            ThrowableUtil.logWarning(Logs.CONFIG, "the configured topological relation (layer: " + userLayer.getIdentifier() + ", topologicalRelation: "
                    + TopologicalRelation.NO_INTERSECTING_FEATURE + ") ensures that NO intersecting features are present. "
                    + "the fields currently configured (" + joinedAssignmentsString + ") on that layer will therefore never be assigned.", null);
        }
    }

}
