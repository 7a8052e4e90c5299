/*
 * Wraps one parsed result row as a map from field name to value, identified by the value of its
 * key field.
 */
package com.tormerel.functions.gpresult;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;

import java.util.Map;

public class ResultRow implements DataRow {

    private final String keyField;
    private final Map<String, Object> values;

    public ResultRow(final String keyField, final Map<String, Object> values) {
        this.keyField = keyField;
        this.values = values;
    }

    @Override
    public Object getValue(final DataColumn column) {
        return values.get(column.getIdentifier());
    }

    @Override
    public String getIdentifier() {
        // String.valueOf turns a missing or null key value into the text "null" instead of
        // returning null.
        return String.valueOf(values.get(this.keyField));
    }

}
