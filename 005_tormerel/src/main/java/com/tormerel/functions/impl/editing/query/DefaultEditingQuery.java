/*
 * Concrete EditingContext that adds no behaviour, so a query, its editable layer and its edit
 * records can be bundled without subclassing.
 */
package com.tormerel.functions.impl.editing.query;

import com.tormerel.functions.impl.BaseQueryDesc;
import com.tormerel.functions.impl.editing.data.edits.EditRecord;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;

import java.util.List;

public class DefaultEditingQuery<Q extends BaseQueryDesc<?>> extends EditingContext<Q> {

    public DefaultEditingQuery(Q query, EditableLayer<?> ul, List<EditRecord<?>> edit) {
        super(query, ul, edit);
    }

}
