package com.tormerel.functions.impl.querying;

import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.cursor.Cursor;

/**
 * a layer / resource / view that is able to
 * provide records for a query
 */
public interface QueryableLayer extends DataSource {

    /**
     * runs the given query on the layer
     *
     */
    Cursor query(AbstractQuery<?> query);

}
