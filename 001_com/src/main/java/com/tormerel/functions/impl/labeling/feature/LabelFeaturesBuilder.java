/*
 * Produces the label response for a layer. build stamps the layer identifier taken from the
 * context, then appends one Label_Feature per candidate in list order, each made by a fresh
 * LabelFeatureBuilder that shares this builder's context and polyline. Candidates and context must
 * be set before build.
 */
package com.tormerel.functions.impl.labeling.feature;

import com.tormerel.comm.beans.wocomm_cs.LABEL_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.Label_Feature;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.labeling.LabelCandidate;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a LABEL_FEATURES_Client result from label candidates.
 */
public class LabelFeaturesBuilder {
    private List<LabelCandidate> candidates;
    private QueryDescQueryResults context;
    private IPointCollPolyline polyline;

    public LabelFeaturesBuilder setCandidates(List<LabelCandidate> candidate) {
        // The list is copied, so later changes to the caller's list do not change what build
        // emits; a null list throws here.
        this.candidates = new ArrayList<LabelCandidate>(candidate);
        return this;
    }

    public LabelFeaturesBuilder setContext(QueryDescQueryResults context) {
        this.context = context;
        return this;
    }

    public LabelFeaturesBuilder setPolyline(IPointCollPolyline polyline) {
        this.polyline = polyline;
        return this;
    }

    public LABEL_FEATURES_Client build() {
        LABEL_FEATURES_Client model = new LABEL_FEATURES_Client();
        model.setLayerid(getLayer().getLayerIdentifier());
        candidates.stream()
                .forEach(candidate -> model.getLABEL_FEATURES().add(buildFeature(candidate)));
        return model;
    }

    protected Label_Feature buildFeature(LabelCandidate candidate) {
        // A new LabelFeatureBuilder per candidate keeps one feature's state from leaking into the
        // next.
        return new LabelFeatureBuilder().setCandidate(candidate)
                .setPolyline(polyline)
                .setContext(context)
                .build();
    }

    protected ConfiguredQueryLayer<?> getLayer() {
        return (ConfiguredQueryLayer<?>) context.getUserLayer();
    }

}
