/*
 * Supplies values for a new feature on an edit layer from one row of copied data. For each
 * requested column it finds the row's matching column, first by exact name and then ignoring case.
 * It maps the row's value through the edit field's value domain when one applies and falls back to
 * the inherited FeatureEdit value when the row has none. Any failure is logged at debug level and
 * yields null.
 */
package com.tormerel.functions.impl.editing.copyfrom;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.ValueFormatter;
import com.tormerel.core.data.query.QueryRow;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;

import java.util.Optional;

public class CopyFromValueProvider<T extends ServiceType> extends FeatureEdit<T> {

    private final DataRow row;

    public CopyFromValueProvider(DataRow row, EditLayer<T> editLayer) {
        super(editLayer);
        this.row = row;
    }

    @Override
    public Object getValue(DataColumn column) {
        try {
            DataColumn targetColumn = resolveColumn(column, row);
            Object value = row.getValue(targetColumn);
            // Null from the row means there is no copied value, so the base edit value is used
            // instead.
            if (value != null) {
                return formatValue(value, column);
            }
            return super.getValue(column);
        } catch (Exception e) {
            ThrowableUtil.logDebug(Logs.FUNCTIONS_EDITING, "no value available for field (" + column.getName() + ")", e);
            return null;
        }
    }

    /**
     * Looks up the value by its String form. For example, a stored 3 becomes whatever lookupValue
     * returns for "3", and stays 3 when that lookup returns null.
     */
    private Object formatValue(Object value, DataColumn column) {
        Optional<ValueFormatter> formatter = findFormatter(column);
        if (formatter.isPresent()) {
            String formattedVal = formatter.get().lookupValue(String.valueOf(value));
            if (formattedVal != null) {
                return formattedVal;
            }
        }
        return value;
    }

    private Optional<ValueFormatter> findFormatter(DataColumn column) {
        // Uses the edit layer's field of the same name, so the formatter follows the edit column,
        // not the source row's column.
        EditInputField field = getEditLayer().getEditFieldByName(column.getName());
        if (field != null && field.getDomain() instanceof ValueFormatter) {
            return Optional.of((ValueFormatter) field.getDomain());
        }
        return Optional.empty();
    }

    // finds the row's own column for the given column, by exact and then case insensitive name
    protected static DataColumn resolveColumn(
            DataColumn column, DataRow row) {
        // Rows that are not QueryRow instances use the given column unchanged. The
        // case-insensitive pass returns the first match in the view's column order.
        if (row instanceof QueryRow) {
            DataSet viewColumns = ((QueryRow) row).getView();
            // 1. direct lookup
            DataColumn result = viewColumns.getColumn(column.getName());
            if (result != null) {
                return result;
            }
            // 2. case insensitive lookup
            for (DataColumn ac : viewColumns.getColumns()) {
                if (ac.getName().equalsIgnoreCase(column.getName())) {
                    return ac;
                }
            }
        }
        return column;
    }
}
