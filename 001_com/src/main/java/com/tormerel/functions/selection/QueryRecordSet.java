/*
 * Plain query record set that passes every argument unchanged to LayerSelection and reports itself
 * as a QUERY set.
 */
package com.tormerel.functions.selection;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.ViewId;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.crs.ProjectionSelectionResult;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.compositekeys.KeyType;

import java.util.Optional;

public class QueryRecordSet
    extends LayerSelection {
    public QueryRecordSet ( ServiceSource<?> service, KeyType draw, ViewId viewId, String name, AbstractQueryResult queryResult, ConfigParameter layerConfig,
                            Optional<ProjectionSelectionResult> formatType ) {
        super ( service, draw, viewId, name, queryResult, layerConfig, formatType );
    }

    /**
     * Always active, unlike BufferRecordSet, which is active only once another buffer wraps it.
     */
    @Override
    public boolean isActive ( ) {
        return true;
    }

    @Override
    protected RecordSetType getQueryConfig ( ) {
        return RecordSetType.QUERY;
    }
}
