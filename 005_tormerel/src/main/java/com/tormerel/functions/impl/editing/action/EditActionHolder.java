/*
 * Pairs an edit operation with the feature's edit state and derives the operation that actually
 * applies. A pending delete request in the state overrides the stored operation.
 */
package com.tormerel.functions.impl.editing.action;

import com.tormerel.functions.impl.editing.data.state.EditState;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class EditActionHolder {
    private final EditOperation layer;
    private EditState state;

    public EditActionHolder(EditOperation layer, EditState state) {
        this.layer = layer;
        this.state = state;
    }

    /**
     * A null state, or one with no delete request, yields the stored operation unchanged. A delete
     * request yields DELETE whatever was stored.
     */
    public EditOperation getEffectiveAction() {
        if (isDeleteRequested()) {
            return EditOperation.DELETE;
        }
        return layer;
    }

    private boolean isDeleteRequested() {
        return getState() != null && getState().isDeleteRequested();
    }

    public EditState getState() {
        return state;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
