/*
 * Routes queries to a shared relational table through an application handle and keeps the last
 * stored-query result in the user's subsession. A stored-results query on a configured result view
 * runs against the table and saves its dataset. A later result-fields query is then answered by
 * filtering that saved dataset in memory instead of querying the database. When the handle reports
 * the table out of date, a fresh handle is fetched from TableReferences and the lookup is retried
 * once.
 */
package com.tormerel.functions.table;

import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.QueryDataSet;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.DelegatingLayer;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.StoredQueryResults;
import com.tormerel.functions.impl.querying.results.QueryResultView;
import com.tormerel.functions.lookup.SelectableResource;

/**
 * Wrapper around a shared relational table that keeps stored query results in the user session.
 */
public class SessionTable extends DelegatingLayer {

    /**
     * Replaced in place when the referenced table is out of date, so this wrapper keeps following
     * the current table for the same handle descriptor.
     */
    private ApplicationHandle<RelationalTable> tableRef;

    public SessionTable(ApplicationHandle<RelationalTable> delegate, String displayName) {
        super(displayName);
        this.tableRef = delegate;
    }

    public QueryDataSet queryWithColumns(ResultDescription valueQuery, TABLE_Config tableConfig, DataColumn... queryColumns) {
        return findGeometryDelegate().queryWithColumns(valueQuery, tableConfig, queryColumns);
    }

    protected RelationalTable findGeometryDelegate() {
        try {
            return tableRef.getApplication();
        } catch (UncheckedException e) {
            // Other error codes propagate, and an OUT_OF_DATE raised by the refreshed handle is
            // not caught again.
            if (e.isCode(LOG_ERROR_CODE.OUT_OF_DATE)) {
                // update stored table reference
                tableRef = TableReferences.getReference(tableRef.getHandle());
                return tableRef.getApplication();
            }
            throw e;
        }
    }

    public QueryDataSet execute(AbstractQueryFunction<?> query) {
        if (query instanceof StoredQueryResults) {
            if (query.getTarget() instanceof QueryResultView) {
                final QueryResultView queryResultView = (QueryResultView) query.getTarget();
                if (queryResultView.getQueryResultConfig() != null) {
                    queryResultView.initDynamicSegments();
                    final QueryDataSet executeResults = findGeometryDelegate().execute(query);
                    // Overwrites any earlier stored dataset, so only the latest one in the
                    // subsession is kept.
                    Subsessions.setAttribute(SessionAttribute.ID.JDBC_RECORDS, executeResults);
                    return executeResults;
                }
            }
        } else if (query instanceof ResultFieldsQueryConfig) {
            // Depends on an earlier stored-results execution in the same subsession having saved
            // JDBC_RECORDS; the filtering runs on that cached dataset.
            final QueryDataSet cachedQueryResults = (QueryDataSet) Subsessions.getAttributeValue(SessionAttribute.ID.JDBC_RECORDS);
            return cachedQueryResults.filter((ResultFieldsQueryConfig) query);
        }
        // Stored-results queries whose target is not a QueryResultView, or has no result config,
        // also end here and are not cached.
        return findGeometryDelegate().execute(query);
    }

    public boolean isSameTable(ApplicationHandle<RelationalTable> layerRef) {
        // Compares handle descriptors, not table instances, so the result still holds after an
        // out-of-date refresh.
        return layerRef.getHandle().equals(tableRef.getHandle());
    }

    public boolean isAvailable() {
        // Resolution failures surface as exceptions rather than as false.
        return findGeometryDelegate() != null;
    }

    @Override
    public String toString() {
        return tableRef.getHandle().toString();
    }

    @Override
    public boolean isMap() {
        return false;
    }

    @Override
    public Cursor select(AbstractQueryFunction g) {
        return execute(g);
    }

    @Override
    protected SelectableResource getDelegate() {
        // Supplies the base class's delegate through findGeometryDelegate, so the out-of-date
        // refresh applies there too.
        return findGeometryDelegate();
    }
}
