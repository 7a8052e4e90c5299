/*
 * Represents one database table, reached through a connection that ConnectionManager finds from
 * the connection config and the table name. The constructor runs stop(). That call looks the
 * connection up, records whether the row count exceeds the configured limit and installs a
 * synthetic primary key column, so a missing table fails construction. Queries go straight to the
 * connection's database, and distinct-value lookups are refused for tables flagged too big.
 */
package com.tormerel.functions.table;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.config.appli.LIMITS;
import com.tormerel.core.config.project.DBCONNECT_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.connect.ConnectionManager;
import com.tormerel.core.data.connect.Table2;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.QueryDataSet;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.FakeField;
import com.tormerel.functions.impl.filter.Filter2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DbTable implements RelationalTable {

    /**
     * Shared column standing in as primary key. getColumns appends it when the connection does not
     * list it, and getColumn matches it by name.
     */
    private static final DataColumn SYNTHETIC_PK = new FakeField("SynerGIS_PK", null, EGenericType.NUMBER_FIXED);

    private final DBCONNECT_Config dbConfig;
    private final String tableName;
    /**
     * These three fields are assigned together by stop(), both from the constructor and on any
     * later stop call.
     */
    private Table2 connection;
    private DataColumn primaryColumn;
    private boolean tooBig;

    DbTable(DBCONNECT_Config dbConfig, String tableName) {
        this.dbConfig = dbConfig;
        this.tableName = tableName;
        stop();
    }

    private DBCONNECT_Config getDbConfig() {
        return dbConfig;
    }

    @Override
    public List<? extends DataColumn> getColumns() {
        final List<? extends DataColumn> columns = Collections.list(connection.getColumns());
        final List<DataColumn> all = new ArrayList<>(columns);
        // contains relies on DataColumn equality; the synthetic key is appended once, at the end.
        if (!all.contains(primaryColumn)) {
            all.add(primaryColumn);
        }
        return all;
    }

    @Override
    public DataColumn getColumn(String name) {
        // start() resolves to RelationalTable's empty default here, so the lookup uses the
        // connection set by the constructor or by the last stop().
        start();
        // A name match on the synthetic key wins over any same-named column of the connection.
        if (primaryColumn != null && primaryColumn.getName().equals(name)) {
            return primaryColumn;
        }
        return connection.getColumn(name);
    }

    @Override
    public DataColumn getPrimaryColumn() {
        return primaryColumn;
    }

    @Override
    public QueryDataSet execute(AbstractQueryFunction<?> query) {
        try {
            final QueryDataSet dataSet = new QueryDataSet(query.getTarget(), query.getQueryOptions().isDistinct());
            // Unlike ArchivedTable, the query condition is sent unchanged.
            dataSet.executeQuery(connection.getDatabase(), query.getCondition(), query.getQueryOptions());
            return dataSet;
        } catch (Exception e) {
            final StringBuilder query2 = new StringBuilder("Failed to execute the SQL query. Searched : ");
            try {
                query2.append(query.getTarget()).append(" having ").append(query.getCondition());
            } catch (Exception ex) {
                ThrowableUtil.logDebug(Logs.JDBC, query2.toString(), ex);
            }
            throw connection.getDatabase().createError(query2.toString(), e);
        }
    }

    @Override
    public ValueList getPossibleValues(DataColumn column, ResultDescription initializationOptions, Filter2 condition) {
        // With a row count above the limit, for example 250000 rows against a limit of 100000,
        // distinct values are refused with TOO_BIG_TABLE instead of being queried.
        if(tooBig){
            throw new UncheckedException("Can not get the distinct values of the field " + column + " from the table " + toString(), null, CLIENT_ERROR_CODE.TOO_BIG_TABLE);
        }
        return connection.getDistinctValues(column, initializationOptions, condition);
    }

    @Override
    public String toString() {
        // Yields the connection URL, a hash sign, then the table name from getName.
        return getDbConfig().getUrl() + "#" + getName();
    }

    @Override
    public void stop() {
        // The connection is re-resolved on every call. A null result throws JDBC_TABLE_NOT_FOUND
        // with the field already set to null, so getName then falls back to the technical name,
        // while tooBig and primaryColumn keep their earlier values.
        connection = ConnectionManager.findConnection(dbConfig, tableName);
        if (connection == null) {
            throw new UncheckedException(String.format("Table %s does not exist", tableName), null, LOG_ERROR_CODE.JDBC_TABLE_NOT_FOUND);
        }
        // The comparison is strict: a row count equal to the limit is not too big.
        tooBig = connection.getRowCount() > (int) ApplicationContext2.getInstance().getConfigParameter(LIMITS.class).getMax_Row_Count();
        primaryColumn = SYNTHETIC_PK;
    }

    @Override
    public ViewId getNewGenIdentifier() {
        // getIdentifier defaults to getName, so this matches the ViewId that ArchivedTable builds.
        return ViewId.of(getIdentifier());
    }

    @Override
    public Table2 getConnection() {
        return connection;
    }

    @Override
    public boolean isTooBig() {
        return tooBig;
    }

    @Override
    public String getTechnicalName() {
        // The configured name; getName uses it only when no connection is set.
        return tableName;
    }

    @Override
    public Cursor select(AbstractQueryFunction g) {
        return execute(g);
    }

}
