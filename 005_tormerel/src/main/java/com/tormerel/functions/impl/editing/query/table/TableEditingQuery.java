package com.tormerel.functions.impl.editing.query.table;

import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.functions.impl.FeatureTable;
import com.tormerel.functions.impl.editing.data.fields.tree.EditFieldValue;
import com.tormerel.functions.impl.editing.data.fields.tree.plain.PlainTreeField;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.query.AbstractEditingQuery;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.GeometryOptions;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Editing query for feature service tables. Fields are plain values, and no geometry is requested
 * or reported.
 */
public class TableEditingQuery extends AbstractEditingQuery {

    private QueryBuilder query;
    private EditFieldValue fields;

    /**
     * initFields must run before initQuery, because prepareQuery reads this.fields.
     */
    public TableEditingQuery(EditableLayer<?> layer, List<String> fids) {
        super(layer.getFeatureLayer(), null, layer, layer.getMapService(), fids);
        // init fields
        initFields(layer);
        // init query
        initQuery(fids);
    }

    public TableEditingQuery(EditableLayer<?> layer) {
        this(layer, null);
    }

    //-- private methods

    private void initFields(EditableLayer<?> layer) {
        this.fields = new PlainTreeField<>(layer);
    }

    private void initQuery(List<String> fids) {
        // build query
        prepareQuery(fids);
        // Applied after prepareQuery so both branches share the same geometry setting.
        this.query.setReturnGeometry(-1);
    }

    private void prepareQuery(List<String> fids) {
        // create the query
        int fidCount = CollectionUtils.isEmpty(fids) ? 1 : fids.size();
        // The subsession decides the builder: with one, the data source is included; without one,
        // only the field table is used.
        if (null != SubsessionManager.getCurrentSubsession()) {
            this.query = AbstractQuery.buildQuery(getDataSource(), this.fields, fidCount);
        } else {
            // without a current subsession the query is built from the field source alone
            this.query = createQuery(this.fields, fidCount);
        }
    }

    @Override
    public GeometryOptions getGeometryType() {
        // no geometry is returned for tables
        return GeometryOptions.NO_GEOMETRY;
    }

    @Override
    public QueryBuilder getQuery() {
        return query;
    }

    public EditFieldValue getFields() {
        return fields;
    }

    /**
     * Builds a basic {@link QueryBuilder} from the given feature table, including all of its columns.
     *
     * @param table    feature table
     * @param fidCount number of identifiers to be returned
     * @return query
     */
    private static QueryBuilder createQuery(FeatureTable<?> table, int fidCount) {
        QueryBuilder query = QueryBuilder.create();
        query.setCount(fidCount);
        query.setTable(table.getTable());
        query.setReturnGeometry(-1);
        query.setColumns(table.getColumns());
        if (table.isDistinct()) {
            query.distinct();
        }
        return query;
    }

    @Override
    public boolean hasGeometry() {
        return false;
    }

    /**
     * Marks results as tabular, in line with hasGeometry returning false and the NO_GEOMETRY type.
     */
    @Override
    public boolean isTabular() {
        return true;
    }

    @Override
    public FeatureTable getFieldSource() {
        return getFields();
    }
}
