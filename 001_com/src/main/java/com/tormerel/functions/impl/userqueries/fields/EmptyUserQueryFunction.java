package com.tormerel.functions.impl.userqueries.fields;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.ValueList;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;

import java.math.BigInteger;

/**
 * Field of a user query container for a column that can not be searched: it can be shown and
 * resolved by name, but it never yields possible values.
 */
public class EmptyUserQueryFunction extends UserQueryFunction {

    public EmptyUserQueryFunction(final DataColumn column, final UserQueryContainer container) {
        super(column, container);
    }

    @Override
    public ValueList executeQuery(final Filter2 filter, final BigInteger limit, final boolean distinct,
            final boolean honorHiddenFlags) {
        // No query runs. Filter, limit, distinct and the hidden flag are all ignored, and the
        // result is an empty list bound to this field.
        return ValueList.forColumn(this);
    }

    @Override
    public boolean isSearchable() {
        // Overrides the wrapped column's own searchable flag, so such a field is never offered for
        // searching.
        return false;
    }
}
