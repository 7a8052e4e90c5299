package com.tormerel.functions.impl.fts;

import com.tormerel.comm.beans.esri.Enum_Statistic_Function;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.impl.ColumnsQueryDesc;
import com.tormerel.functions.impl.querying.user.layer.AbstractQueryLayer;

import java.util.Map;

/**
 * Supplies feature counts and statistics for the layer behind a full-text search subindex.
 */
public interface FtsStatistics {

    /**
     * Get the feature count.
     */
    long getFeatureCount();

    /**
     * Calculate the number of features for the given {@link AbstractQueryLayer}
     *
     * @param aql {@link AbstractQueryLayer} the instance with the query and layer
     */
    int countForFilter(AbstractQueryLayer aql);

    /**
     * Return a map with statistics for the full-text subindex for the given {@link ConfigurableUserLayer}
     *
     * @param layer {@link ConfigurableUserLayer}
     */
    Map<Enum_Statistic_Function, Long> getStatistics(final ConfigurableUserLayer layer);

    /**
     * Create a cursor for the given table description
     *
     * @param tableDesc {@link ColumnsQueryDesc} description for the table being processed
     * @return {@link Cursor} the cursor
     */
    Cursor getSummary(ColumnsQueryDesc tableDesc, boolean clearFlag);

}
