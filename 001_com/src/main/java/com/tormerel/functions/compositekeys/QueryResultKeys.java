/*
 * Builds a recordset view over query results in which each record's descriptor is a feature key
 * that matches any definition, made from the recordset's key type, service ID and result ID.
 */
package com.tormerel.functions.compositekeys;

import com.tormerel.core.data.ViewId;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.selection.AbstractRecordset;

public class QueryResultKeys extends RecordSetView<AbstractQueryResult> {
    private static final long SERIAL_VERSION_UID = -5688422234290173342L;

    /**
     * Creates a new instance of {@linkplain QueryResultKeys }.
     *
     * @param recordset The recordset on which the view is built
     */
    public QueryResultKeys(AbstractRecordset<AbstractQueryResult, ?> recordset, ViewId viewId) {
        super(recordset, viewId, "", null);
    }

    @Override
    protected FeatureKey createDescriptor(AbstractRecordset<AbstractQueryResult, ?> recordset, ViewId viewId, String recordId) {
        // The recordId is not used, so every record in one recordset gets an equal key, and a
        // blank service ID becomes NoID.
        return CompositeKeys.createFeatureKey(recordset.getKeyType(), recordset.getServiceId(), viewId, recordset.getResultId(), SimpleFeatureKey.MATCH_ANY);
    }
}
