/*
 * Query description for label display that builds on the configured user query with the given
 * extra columns.
 */
package com.tormerel.functions.impl;

import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

/**
 * QueryDescQueryResults for display targets {@link DisplayTarget#LABEL}.
 */
public class LabelResultFieldsQuery extends QueryDescQueryResults {

    public LabelResultFieldsQuery(final UserQueryLayer configuredUserQuery, final DataColumn[] extendColumns) {
        super(configuredUserQuery, false, DisplayTarget.LABEL, extendColumns);
    }

    /**
     * Labels use the map-content filter scope.
     */
    @Override
    public FilterScope getFilterType() {
        return FilterScope.FILTERING_MAP_CONTENT;
    }

}
