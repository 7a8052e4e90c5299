/*
 * Defines a queryable relational table resource and supplies defaults, so implementations mainly
 * provide execute, the connection, the size flag and the technical name. Identity methods chain:
 * getNativeIdentifier calls getIdentifier, which calls getName, which prefers the connection's
 * name. Lifecycle defaults report a resource that is always initialized with no error or warning,
 * and select routes to execute.
 */
package com.tormerel.functions.table;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.application.ManagedResource;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.connect.JdbcDatabase;
import com.tormerel.core.data.connect.Table2;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.QueryDataSet;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.TableResultFieldsQuery;
import com.tormerel.functions.lookup.SelectableResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks the type for the long-lived application cache named "Relational tables".
 */
@Cached(type = Cached.CacheType.APPLI_LONG, name = "Relational tables")
public interface RelationalTable extends ManagedResource, SelectableResource {

    /**
     * Fetches the given columns from the whole table with an internal display target, and is
     * refused with TOO_BIG_TABLE when isTooBig. Each requested column is swapped for the
     * connection's column of the same name, and names the connection does not know are dropped.
     * Asking for NAME and FOO on a table that has only NAME therefore queries NAME alone.
     */
    default QueryDataSet queryWithColumns(ResultDescription sortOrder, TABLE_Config tableConfig, DataColumn... queryColumns) {
        if(isTooBig()){
            throw new UncheckedException("Can not get all values from the table " + toString(), null, CLIENT_ERROR_CODE.TOO_BIG_TABLE);
        }
        final List<DataColumn> validColumns = new ArrayList<>();
        for (DataColumn column : queryColumns) {
            // The lookup goes through the connection, not getColumn, so an implementation's extra
            // columns such as DbTable's synthetic key are kept only if the connection knows that
            // name too.
            DataColumn innerColumn = getConnection().getColumn(column.getName());
            if (innerColumn != null) {
                validColumns.add(innerColumn);
            }
        }
        TableResultFieldsQuery query = new TableResultFieldsQuery(DisplayTarget.INTERNAL, null, this,
                validColumns, sortOrder, false, tableConfig);
        return execute(query);
    }

    QueryDataSet execute(AbstractQueryFunction<?> query);

    Table2 getConnection();

    boolean isTooBig();

    String getTechnicalName();

    @Override
    default boolean isMap() {
        return false;
    }

    @Override
    default boolean canVisualize() {
        return false;
    }

    @Override
    default String getName() {
        if(getConnection() != null)
            return getConnection().getName();
        return getTechnicalName();
    }

    @Override
    default boolean isSupportsEsriPrecision() {
        return false;
    }

    @Override
    default String getIdentifier() {
        return getName();
    }

    @Override
    default String getNativeIdentifier() {
        return getIdentifier();
    }

    @Override
    default Object getResource() {
        // The resource handed out is the JDBC database, not the table.
        return getDataSource();
    }

    default JdbcDatabase getDataSource() {
        return getConnection().getDatabase();
    }

    @Override
    default Cursor select(AbstractQueryFunction g) {
        return execute(g);
    }

    @Override
    default void track() {
        // Tags the logging context with the table's connection and its database; both calls read
        // getConnection(), so a connection must be set.
        LogKey.RESOURCE.put(getConnection().toString());
        LogKey.SERVICE.put(getConnection().getDatabase().toString());
    }

    @Override
    default DataColumn getDisplayColumn() { return null;}

    @Override
    default boolean getInitError() { return false; }

    /**
     * No-op by default; DbTable resolves its connection in the constructor and in stop instead.
     */
    @Override
    default void start() {

    }

    @Override
    default UncheckedException getError() {
        return null;
    }

    @Override
    default UncheckedException getWarning() {
        return null;
    }

    @Override
    default Resource_Status getResourceStatus() {
        return Resource_Status.INITIALIZED;
    }

    @Override
    default SqlDialect getSqlSyntax(){
        return getConnection().getDatabase().getDialect();
    }

    default boolean isSelectable()  {
        return true;
    }
}
