/*
 * Assembles one Label_Feature from a label candidate, the query results context and the drawn
 * polyline. build fills the id, related records, label field values, feature geometry, label point
 * and rotation in turn, each from the candidate and from the layer taken out of the context. The
 * polyline is used only for the rotation. Candidate and context must be set before build, since
 * every fill step reads them.
 */
package com.tormerel.functions.impl.labeling.feature;

import com.tormerel.comm.beans.wocomm_cs.FEATURE_GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.Label_Feature;
import com.tormerel.comm.beans.wocomm_cs.Labels;
import com.tormerel.comm.beans.wocomm_cs.Relates;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.TOOL_MULTIFEATURE_LABEL_Config;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.labeling.LabelCandidate;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;

public class LabelFeatureBuilder {
    private LabelCandidate candidate;
    private QueryDescQueryResults context;
    private IPointCollPolyline polyline;

    public LabelFeatureBuilder setCandidate(LabelCandidate selectedFeature) {
        this.candidate = selectedFeature;
        return this;
    }

    public LabelFeatureBuilder setContext(QueryDescQueryResults context) {
        this.context = context;
        return this;
    }

    public LabelFeatureBuilder setPolyline(IPointCollPolyline polyline) {
        this.polyline = polyline;
        return this;
    }

    /**
     * Package-private, so features are built from this package, as LabelFeaturesBuilder does with
     * a new builder per candidate.
     */
    Label_Feature build() {
        Label_Feature labelFeature = new Label_Feature();
        fillFeatureId(labelFeature);
        fillRelates(labelFeature);
        fillLabels(labelFeature);
        fillGeometry(labelFeature);
        fillLabelPoint(labelFeature);
        fillRotation(labelFeature);
        return labelFeature;
    }

    private void fillFeatureId(Label_Feature labelFeature) {
        // The id joins the layer identifier and the candidate's primary key value with an
        // underscore: layer "roads" and key 42 give "roads_42", and a null key becomes the text
        // "null".
        labelFeature.setLabelfeatureid(getLayer().getLayerIdentifier() + "_" + getFeatureId());
    }

    private void fillRelates(Label_Feature labelFeature) {
        labelFeature.setRELATES(getRelates());
    }

    private void fillLabels(Label_Feature labelFeature) {
        labelFeature.setLABELS(getLabels());
    }

    private void fillGeometry(Label_Feature labelFeature) {
        labelFeature.setGEOMETRY(getGeometry());
    }

    private void fillLabelPoint(Label_Feature labelFeature) {
        labelFeature.setLABEL_POINT(getLabelPoint());
    }

    private void fillRotation(Label_Feature labelFeature) {
        // The angle in degrees is stored as text, for example "0.0" when rotation is off.
        labelFeature.setRotation(String.valueOf(new LabelRotationCalculator()
                .setCandidate(candidate)
                .setPolyline(polyline)
                .setConfig(getRotationConfig())
                .computeAngle()));
    }

    private static TOOL_MULTIFEATURE_LABEL_Config getRotationConfig() {
        // With no ready project session the config is null, which LabelRotationCalculator treats
        // as not rotated.
        if (ProjectSession.isCurrentReady()) {
            return ProjectSession.getCurrent().getProject().getConfig(TOOL_MULTIFEATURE_LABEL_Config.class);
        } else {
            return null;
        }
    }

    protected GEOMETRY getLabelPoint() {
        return LabelPointGeometry.toGeometry(candidate.getAnchor());
    }

    protected FEATURE_GEOMETRY getGeometry() {
        FEATURE_GEOMETRY geometry = new FEATURE_GEOMETRY();
        geometry.setFeatureid(getFeatureId());
        final FeatureDescription description = candidate.fetchFeatureDescription();
        // When the candidate has no description or no points, the geometry text is left unset,
        // while the id and type are still filled.
        if (description != null) {
            if (description.getPoints() != null) {
                geometry.setGeometry(description.getPoints().toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full() ));
            }
        }
        geometry.setType(getLayer().getFeatureLayer().getGeometryType().getGeometryType().value());
        return geometry;
    }

    protected Labels getLabels() {
        Labels labels = new Labels();
        // Field values come from the candidate's own row and are formatted against the result
        // columns of the context; the layer's null-display flag decides how empty values appear.
        labels.setData(new RecordDataBuilder(candidate, context.getResultFieldsQuery(), getLayer().hasNullValueDisplay()).build());
        return labels;
    }

    protected Relates getRelates() {
        return new RelatesBuilder(getLayer(), candidate).build();
    }

    protected String getFeatureId() {
        return String.valueOf(candidate.getValue(getLayer().getPrimaryColumn()));
    }

    protected ConfiguredQueryLayer<?> getLayer() {
        return (ConfiguredQueryLayer<?>) context.getUserLayer();
    }
}
