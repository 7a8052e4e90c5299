package com.tormerel.functions.impl.querying.descriptions;

import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.measure.Distance;

import java.util.List;

/**
 * Spatial filter settings shared by a list of query descriptions of type Q.
 */
public interface SpatialQuery<Q> {
    /**
     * Never returns null in BaseSpatialQuery; an empty list means there are no descriptions.
     */
    List<Q> getQueryDescriptions();

    IPointColl getSelectionGeometry();

    void setSelectionGeometry(IPointColl selectionGeometry);

    Distance getBufferDistance();

    void setBufferDistance(Distance bufferDistance);

    Spatial_Rel_List getSpatialRel();

    /**
     * Setting null removes the default relation.
     */
    void setSpatialRel(Spatial_Rel_List spatialRel);

    /**
     * @return whether an envelope is added to point geometries, default is true
     */
    boolean isAddEnvelopeToPointGeoms();

    /**
     * setter for {@link #isAddEnvelopeToPointGeoms()}
     *
     * @param value
     */
    void setAddEnvelopeToPointGeoms(boolean value);
}
