package com.tormerel.functions.impl.query2;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.functions.impl.filter.Filter2;

/**
 * A source of values for queries; only data columns yield coded values in QueryResultBuilder.
 */
public interface QueryDataSource
{
    /**
     * Combines this source's user query filter with the given filter and returns the matching
     * values.
     */
    default ValueList buildResult(Filter2 filter)
    {
        return new QueryResultBuilder()
                .setSource(this)
                .setFilter(filter)
                .build();
    }

    /**
     * Returns a list of possible data source values
     * 
     * @param column the values that are possible within this data column are requested
     * @param resultDescription the values must be valid according to this description
     * @param filter the values must be valid according to this filter
     * @return list of possible data values
     */
    default ValueList getPossibleValues(DataColumn column, ResultDescription resultDescription, Filter2 filter)
    {
        // By default just return the codedValueDomain values that are attached to the data column
        return ValueList.forColumn(column);
    }
}
