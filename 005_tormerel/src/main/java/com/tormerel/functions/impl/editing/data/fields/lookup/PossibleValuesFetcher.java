/*
 * Fetches a field's possible values only when it is a value list, a checkbox, or has an index of
 * zero or more; any other field gets an empty result. The user layer does the fetch when there is
 * one, and the field's data source does it otherwise.
 */
package com.tormerel.functions.impl.editing.data.fields.lookup;

import com.tormerel.core.data.QueryResult;
import com.tormerel.functions.impl.editing.data.fields.EditableField;
import com.tormerel.functions.impl.filter.FilterExpression;
import com.tormerel.functions.impl.querying.user.UserLayer;

/** Fetch values for {@link EditableField}s with value lists, checkboxes, or with row limit */
class PossibleValuesFetcher {

    private PossibleValuesFetcher() {}

    static QueryResult fetchValues(FilterExpression combinedFilter, EditableField<?> field, UserLayer userLayer){
        if (field.isValueList() || field.isCheckbox() || hasRowLimit(field)) {
            if (null != userLayer) {
                return userLayer.fetchValues(field, field.getQueryDescriptor(), combinedFilter);
            }
            return field.getData().getPossibleValues(field, field.getQueryDescriptor(), combinedFilter);
        }
        return QueryResult.empty();
    }

    protected static boolean hasRowLimit(EditableField<?> field) {
        // An index of 0 counts as a row limit; -1 does not.
        return field.getIndex() >= 0;
    }

}
