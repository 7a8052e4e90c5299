/*
 * Editing query for an editable layer, optionally limited to a list of feature ids. The
 * constructor builds a ShapeTreeField over the layer and a QueryBuilder sized by the number of
 * ids. It chooses how to build that query by whether a subsession is current. Toggleable is
 * implemented with a plain flag that callers set and read.
 */
package com.tormerel.functions.impl.editing.query.layer;

import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.functions.impl.FeatureTable;
import com.tormerel.functions.impl.editing.data.fields.tree.EditFieldValue;
import com.tormerel.functions.impl.editing.data.fields.tree.geometry.ShapeTreeField;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.query.AbstractEditingQuery;
import com.tormerel.functions.impl.feature.FeatureQueryContract;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.Toggleable;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class LayerEditingQuery extends AbstractEditingQuery implements Toggleable, FeatureQueryContract {

    private final QueryBuilder query;
    private final EditFieldValue fields;
    /**
     * Backs isActive and setActive, starts false, and is not read anywhere else in this class.
     */
    private boolean dirty;

    public LayerEditingQuery(EditableLayer<?> layer, List<String> fids) {
        super(layer.getFeatureLayer(), null, layer, layer.getMapService(), fids);
        this.fields = new ShapeTreeField<>(layer);
        // create the query
        int fidCount = CollectionUtils.isEmpty(fids) ? 1 : fids.size();
        // fidCount is 1 for null or empty fids and otherwise the list size, so three ids give 3.
        if (null != SubsessionManager.getCurrentSubsession()) {
            // Uses the data source inherited from the base query, whereas the other branch reads
            // only the field tree.
            this.query = AbstractQuery.buildQuery(getDataSource(), this.fields, fidCount);
        } else {
            // without a current subsession the query is built from the field source alone
            this.query = createQuery(this.fields, fidCount);
        }
        // Needed for the buildQuery branch, since only createQuery sets this itself.
        this.query.setReturnGeometry(-1);
    }

    public LayerEditingQuery(EditableLayer<?> layer) {
        this(layer, null);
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
        // Needs no data source, unlike buildQuery. The table, the columns and the distinct flag
        // come straight from the feature table.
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
    public boolean isEditable() {
        return true;
    }

    @Override
    public boolean hasGeometry() {
        return true;
    }

    // Toggleable interface

    @Override
    public boolean isActive() {
        return dirty;
    }

    @Override
    public void setActive(boolean active) {
        dirty = active;
    }

    // FeatureQueryContract

    @Override
    public FeatureTable getFieldSource() {
        return getFields();
    }
}
