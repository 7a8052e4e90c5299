/*
 * Enumerates the topological rules an edited geometry can be checked against. Each constant pairs
 * a spatial relation from Spatial_Rel_List with a message string. Each also overrides
 * isSatisfiedBy to judge the number of features found.
 */
package com.tormerel.functions.impl.editing.topology;

import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;

public enum TopologicalRelation {

    /**
     * Any positive count satisfies this rule, so 1 or 5 features pass and only 0 fails.
     */
    DOMINANT_INTERSECTING_FEATURE(Spatial_Rel_List.INTERSECTS, "SYNTOPO.RELATION.NOT_SATISFIED.LARGEST_INTERSECTING_FEATURE") {
        @Override
        public boolean isSatisfiedBy(int intersectingFeatureCount) {
            return intersectingFeatureCount > 0;
        }
    },
    /**
     * This is the only constant that uses WITHIN, and exactly one feature must be found.
     */
    SINGLE_CONTAINING_FEATURE(Spatial_Rel_List.WITHIN, "SYNTOPO.RELATION.NOT_SATISFIED.SINGLE_CONTAINING_FEATURE") {
        @Override
        public boolean isSatisfiedBy(int intersectingFeatureCount) {
            return intersectingFeatureCount == 1;
        }
    },
    SINGLE_INTERSECTING_FEATURE(Spatial_Rel_List.INTERSECTS, "SYNTOPO.RELATION.NOT_SATISFIED.SINGLE_INTERSECTING_FEATURE") {
        @Override
        public boolean isSatisfiedBy(int intersectingFeatureCount) {
            return intersectingFeatureCount == 1;
        }
    },
    NO_INTERSECTING_FEATURE(Spatial_Rel_List.INTERSECTS, "SYNTOPO.RELATION.NOT_SATISFIED.NO_INTERSECTING_FEATURE") {
        @Override
        public boolean isSatisfiedBy(int intersectingFeatureCount) {
            return intersectingFeatureCount == 0;
        }
    },
    /**
     * Uses INTERSECTS like most constants and passes only when exactly one feature is found, which
     * is the same test as the two single-feature rules.
     */
    NEAREST_FEATURE(Spatial_Rel_List.INTERSECTS, "SYNTOPO.RELATION.NOT_SATISFIED.NO_NEAREST_FEATURE") {
        @Override
        public boolean isSatisfiedBy(int intersectingFeatureCount) {
            return intersectingFeatureCount == 1;
        }
    };

    private final Spatial_Rel_List relation;
    private final String message;

    TopologicalRelation(Spatial_Rel_List relation, final String message) {
        this.relation = relation;
        this.message = message;
    }

    /**
     * A count of 0 satisfies NO_INTERSECTING_FEATURE and no other constant.
     */
    public abstract boolean isSatisfiedBy(int intersectingFeatureCount);

    public String getMessage() {
        return message;
    }

    public Spatial_Rel_List getRelation() {
        return relation;
    }
}
