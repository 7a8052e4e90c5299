/*
 * Base for editing queries whose user query must be an EditableLayer. The constructor hands
 * everything to BaseQueryDesc, and both accessors return that layer typed as editable.
 */
package com.tormerel.functions.impl.editing.query;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.DataSource;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.BaseQueryDesc;
import com.tormerel.functions.impl.editing.data.fields.tree.EditFieldValue;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.querying.user.UserLayer;

import java.util.List;

public abstract class AbstractEditingQuery extends BaseQueryDesc<EditFieldValue> {

    public AbstractEditingQuery(DataSource ds, ConfigParameter cfg, UserLayer queryable,
                                LayerSource<?> src, List<String> fids) {
        super(ds, cfg, queryable, src, fids);
    }

    public EditableLayer<?> getLayer() {
        // Casts the stored user query, so a queryable that is not an EditableLayer fails with a
        // ClassCastException when either accessor is called.
        return (EditableLayer<?>) super.getUserQuery();
    }

    @Override
    public UserLayer getUserQuery() {
        return getLayer();
    }

}
