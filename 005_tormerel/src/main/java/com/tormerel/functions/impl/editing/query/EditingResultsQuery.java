/*
 * Editable, geometry-bearing results query over an editable layer, built without any identifier
 * list. The constructor creates a ShapeTreeField over the layer and a QueryBuilder from it, and
 * the getters expose both.
 */
package com.tormerel.functions.impl.editing.query;

import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.BaseResultQueryDesc;
import com.tormerel.functions.impl.FeatureTable;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.editing.data.fields.tree.EditFieldValue;
import com.tormerel.functions.impl.editing.data.fields.tree.geometry.ShapeTreeField;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.feature.FeatureQueryContract;

/**
 * Simple fields query.
 */
public class EditingResultsQuery<T extends ServiceMarker> extends BaseResultQueryDesc implements FeatureQueryContract {

    private final QueryBuilder query;
    private final ShapeTreeField<T> fields;

    public EditingResultsQuery(final EditableLayer<T> layer) {
        // The buildQuery call below receives a count of 0, unlike the identifier-based editing
        // queries, which pass at least 1.
        super(layer, QueryKind.RESULTS);
        // create the field source
        this.fields = new ShapeTreeField<>(layer);
        // create the query
        this.query = buildQuery(getDataSource(), fields, 0);
        // Applied after buildQuery, so this setting replaces whatever geometry setting buildQuery
        // left on the query.
        this.query.setReturnGeometry(-1);
    }

    @Override
    public QueryBuilder getQuery() {
        return query;
    }

    public EditFieldValue getFields() {
        return fields;
    }

    @Override
    public boolean isEditable() {
        // Fixed to true, so callers treat these results as editable whatever the layer.
        return true;
    }

    @Override
    public boolean hasGeometry() {
        return true;
    }

    @Override
    public FeatureTable getFieldSource() {
        return getFields();
    }
}
