/*
 * Results query over an editable layer, restricted by a filter expression. The constructor turns
 * the expression into a condition through the layer, builds a ShapeTreeField over the same layer,
 * and builds a QueryBuilder from that field tree. The getters expose these, and configuration and
 * source are taken from the layer.
 */
package com.tormerel.functions.impl.editing.query;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.FeatureTable;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.editing.data.fields.tree.EditFieldValue;
import com.tormerel.functions.impl.editing.data.fields.tree.geometry.ShapeTreeField;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.filter.FilterExpression;
import com.tormerel.functions.impl.filter.QueryFilterType;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.user.FtsQueryable;
import com.tormerel.functions.impl.querying.user.UserLayer;

public class EditingFilterQuery extends AbstractQuery {

    private final QueryBuilder query;
    private final ShapeTreeField<?> fields;
    private final Condition filter;
    private final EditableLayer<?> layer;

    public EditingFilterQuery(EditableLayer<?> layer, FilterExpression filterExpression) {
        // The filter is made with FILTERING_WHEN_EDITING and only its condition is kept. The
        // fields are created before the query because getDataSource reads them. buildQuery
        // receives a count of 0.
        super(QueryKind.RESULTS);
        // store the layer
        this.layer = layer;
        // create the filter predicate
        this.filter = layer.createFilter(filterExpression, QueryFilterType.FILTERING_WHEN_EDITING).getCondition();
        // create the field source
        this.fields = new ShapeTreeField<>(layer);
        // create the query
        this.query = buildQuery(getDataSource(), this.fields, 0);
    }

    @Override
    public DataSource getDataSource() {
        return fields.getDataSource();
    }

    public FtsQueryable asQueryableLayer() {
        return null;
    }

    @Override
    public QueryBuilder getQuery() {
        return query;
    }

    @Override
    public Condition getCondition() {
        return filter;
    }

    @Override
    public ConfigParameter getParameter() {
        // Configuration comes from the layer's edit config, not from a value passed in.
        return layer.getEditConfig();
    }

    @Override
    public LayerSource<?> getSource() {
        return layer.getMapService();
    }

    public EditFieldValue getFields() {
        return fields;
    }

    @Override
    public UserLayer getUserQuery() {
        return asQueryableLayer();
    }

    @Override
    public FeatureTable getFieldSource() {
        // Returns the same field tree the query was built from, so the query columns and the field
        // source match.
        return getFields();
    }
}
