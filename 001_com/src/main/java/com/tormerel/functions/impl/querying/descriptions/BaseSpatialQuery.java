/*
 * Holds the shared state of one spatial query: a list of query descriptions fixed at construction,
 * plus a selection geometry, buffer distance, spatial relation and point-envelope flag that can
 * each be read and replaced through a getter and setter pair. Subclasses only fix the description
 * type and supply the list through static factories, so a query is built first and then configured
 * with the setters.
 */
package com.tormerel.functions.impl.querying.descriptions;

import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.measure.Distance;
import com.tormerel.functions.impl.AbstractQueryFunction;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class BaseSpatialQuery<Q extends AbstractQueryFunction> implements SpatialQuery<Q> {

    /**
     * Stored by reference from the constructor, so later changes to the caller's list show
     * through; it may be null or empty.
     */
    private final List<Q> getQueryDescriptions;

    private IPointColl getSelectionGeometry;
    private Distance bufferDistance;
    /**
     * Defaults to INTERSECTS; setSpatialRel does no null check, so passing null replaces this
     * default.
     */
    private Spatial_Rel_List getSpatialRel = Spatial_Rel_List.INTERSECTS;

    /**
     * Defaults to true, matching the default documented on the interface.
     */
    private boolean addEnvelopeToPointGeoms = true;
    private Integer timeoutMs;

    public BaseSpatialQuery(final List<Q> queryDescriptions) {
        this.getQueryDescriptions = queryDescriptions;
    }

    @Override
    public List<Q> getQueryDescriptions() {
        // CollectionUtils.isNotEmpty is false for null as well as for empty, so callers always get
        // a non-null list; otherwise they get an unmodifiable view that rejects add or remove yet
        // reflects changes made through the original list.
        return CollectionUtils.isNotEmpty(getQueryDescriptions) ? Collections.unmodifiableList(getQueryDescriptions) : Collections.emptyList();
    }

    @Override
    public IPointColl getSelectionGeometry() {
        return this.getSelectionGeometry;
    }

    @Override
    public void setSelectionGeometry(final IPointColl selectionGeometry) {
        this.getSelectionGeometry = selectionGeometry;
    }

    @Override
    public Distance getBufferDistance() {
        return this.bufferDistance;
    }

    @Override
    public void setBufferDistance(final Distance bufferDistance) {
        this.bufferDistance = bufferDistance;
    }

    @Override
    public Spatial_Rel_List getSpatialRel() {
        return this.getSpatialRel;
    }

    @Override
    public void setSpatialRel(final Spatial_Rel_List spatialRel) {
        this.getSpatialRel = spatialRel;
    }

    @Override
    public boolean isAddEnvelopeToPointGeoms() {
        return this.addEnvelopeToPointGeoms;
    }

    @Override
    public void setAddEnvelopeToPointGeoms(final boolean addEnvelopeToPointGeoms) {
        this.addEnvelopeToPointGeoms = addEnvelopeToPointGeoms;
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("selectionGeometry", this.getSelectionGeometry);
        builder.append("bufferDistance", this.bufferDistance);
        builder.append("spatialRel", this.getSpatialRel);
        builder.append("queryDescriptions", this.getQueryDescriptions);
        builder.append("addEnvelopeToPointGeoms", this.addEnvelopeToPointGeoms);
        builder.append("timeoutMs", this.timeoutMs);

        return builder.toString();
    }
}
