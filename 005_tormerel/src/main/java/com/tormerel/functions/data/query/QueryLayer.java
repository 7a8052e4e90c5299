/*
 * Query-backed selection that passes all of its constructor arguments, including the optional
 * centroid projections, to AbstractSelection unchanged. It always reports itself as restricted and
 * tags its recordset type as QUERY.
 */
package com.tormerel.functions.data.query;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.DataIdentifier;
import com.tormerel.functions.data.record.ResultKind;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.projections.CentroidProjections;
import com.tormerel.functions.impl.querying.result.QueryResult;

import java.util.Optional;

public class QueryLayer extends AbstractSelection {

    public QueryLayer(LayerSource<?> service,
                      ResultKind type,
                      DataIdentifier selectionId,
                      String key,
                      QueryResult descriptor,
                      ConfigParameter owner,
                      Optional<CentroidProjections> centroids) {
        super(service, type, selectionId, key, descriptor, owner, centroids);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isRestricted() {
        // Returns true for every instance, whatever the descriptor or owner.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected RecordsetType getRecordsetType() {
        // Keeps this selection apart from multilayer recordsets, which report MULTILAYER.
        return RecordsetType.QUERY;
    }

}
