package com.tormerel.functions.impl.editing.topology.evaluation;

import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.functions.impl.editing.topology.result.TopologyResult;

import java.util.List;

/**
 * Checks the topological relations of an edited geometry to the features of other layers and
 * works out the attribute values these features assign to the edited feature.
 */
public interface TopologyEvaluator {

    /**
     * @param points the edited geometry
     * @return one result per evaluated layer, in the order of the configuration
     */
    List<TopologyResult> computeAssignments(IPointColl points);
}
