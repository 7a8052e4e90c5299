/*
 * Static helpers look up a column on an editable layer by field name and check whether a column
 * differs from the layer's primary column. When inputs are missing they return null or false
 * instead of throwing.
 */
package com.tormerel.functions.controller.column;

import com.tormerel.core.data.Column;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;

public class ColumnLookup {

    private ColumnLookup() {
        // private constructor
    }

    public static Column findColumn(EditableLayer<?> layer, String fieldname) {
        try {
            if (layer == null || fieldname == null) {
                return null;
            }
            return layer.getColumn(fieldname);
        } catch (UncheckedException e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    public static boolean isNotPrimaryColumn(Column column, EditableLayer<?> layer) {
        if (layer == null || column == null) {
            return false;
        }
        return !layer.getPrimaryColumn().equals(column);
    }
}
