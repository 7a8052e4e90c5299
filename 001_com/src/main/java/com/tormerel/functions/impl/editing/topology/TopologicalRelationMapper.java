/*
 * Translates a Topological_Relation_List config value into the matching TopologicalRelation
 * constant, with one case for each supported value. The class is a static utility and cannot be
 * instantiated.
 */
package com.tormerel.functions.impl.editing.topology;

import com.tormerel.core.config.project.Topological_Relation_List;
import com.tormerel.core.util.ThrowableUtil;

/**
 * Utility class for mapping a Topological_Relation_List config enum value to a corresponding ESyntopoRelation enum value
 */
public class TopologicalRelationMapper {

    private TopologicalRelationMapper() {}

    public static TopologicalRelation fromConfig(Topological_Relation_List topologicalRelation) {
        switch (topologicalRelation) {
            case DOMINANT___INTERSECTING___FEATURE: return TopologicalRelation.DOMINANT_INTERSECTING_FEATURE;
            case NEAREST___FEATURE: return TopologicalRelation.NEAREST_FEATURE;
            case NO___INTERSECTING___FEATURE: return TopologicalRelation.NO_INTERSECTING_FEATURE;
            case SINGLE___CONTAINING___FEATURE: return TopologicalRelation.SINGLE_CONTAINING_FEATURE;
            case SINGLE___INTERSECTING___FEATURE: return TopologicalRelation.SINGLE_INTERSECTING_FEATURE;
            // A value without a case raises an error that names it; a null argument already fails
            // at the switch with a NullPointerException.
            default: throw ThrowableUtil.create(String.format(
                    "failed to resolve corresponding ESyntopoRelation for given config value (%s)", topologicalRelation));
        }
    }
}
