/*
 * Pairs a feature record with the anchor where its label goes, and answers every value, identifier
 * and description query by delegating to the wrapped record, so a candidate can be used wherever
 * the record was.
 */
package com.tormerel.functions.impl.labeling;

import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;

public class LabelCandidate implements FeatureGeometryProvider {
    private FeatureGeometryProvider wrapped;
    private LabelAnchor anchor;

    public LabelCandidate(FeatureGeometryProvider wrapped, LabelAnchor anchor) {
        this.wrapped = wrapped;
        this.anchor = anchor;
    }

    /**
     * @return the location at which the label of this candidate is placed
     */
    public LabelAnchor getAnchor() {
        // Set only by the constructor; no method here replaces it.
        return anchor;
    }

    @Override
    public Object getRawValue(DataColumn column) {
        return wrapped.getRawValue(column);
    }

    @Override
    public Object getValue(DataColumn column) {
        return wrapped.getValue(column);
    }

    @Override
    public String getIdentifier() {
        return wrapped.getIdentifier();
    }

    @Override
    public FeatureDescription fetchFeatureDescription() {
        return wrapped.fetchFeatureDescription();
    }
}
