/*
 * Bundles one query with the editable layer and the list of edit records it works on, all fixed at
 * construction. The constructor stores the three values and then checks each record against the
 * layer. That check only writes log lines and never rejects input.
 */
package com.tormerel.functions.impl.editing.query;

import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.BaseQueryDesc;
import com.tormerel.functions.impl.editing.data.edits.EditRecord;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class EditingContext<Q extends BaseQueryDesc<?>> {

    private final Q query;
    private final List<EditRecord<?>> editValues;
    private final EditableLayer<?> userLayer;

    public EditingContext(Q query, EditableLayer<?> ul, List<EditRecord<?>> edit) {
        this.query = query;
        this.userLayer = ul;
        this.editValues = edit;
        // Must come after userLayer is assigned, because the check compares each record's layer
        // with that field.
        validateEditValues(edit);
    }

    private void validateEditValues(List<EditRecord<?>> edit) {
        // Skipped entirely when the list is null or info logging is off. A record with no layer
        // counts as matching, and a record with a different layer is only logged.
        if (null != edit && Logs.FUNCTIONS_EDITING.isInfoEnabled()) {
            for (EditRecord<?> v : edit) {
                if (null == v.getUserLayer() || v.getUserLayer() == userLayer) {
                    // all good
                } else {
                    Logs.FUNCTIONS_EDITING.info("edit values do not refer to the correct user layer");
                }
            }
        }
    }

    public EditableLayer<?> getUserLayer() {
        return userLayer;
    }

    public Q getQuery() {
        return query;
    }

    public List<EditRecord<?>> getEditValues() {
        return editValues;
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("userLayer", userLayer);
        builder.append("editValues", getEditValues());
        return builder.toString();
    }
}
