/*
 * Wraps a database table so that queries and distinct-value lookups are narrowed to rows whose
 * archiving end-date column is at or after the last day of year 9999. execute and
 * getPossibleValues both pass their condition through applyArchiveFilter before handing it to the
 * wrapped DbTable. Column, connection, size and lifecycle calls go straight to the wrapped table.
 * If the archiving column cannot be resolved, the filter is skipped and queries run unfiltered.
 */
package com.tormerel.functions.table;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.connect.Table2;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.QueryDataSet;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.date.DateUtil;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.Filter2;

import java.time.LocalDate;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ArchivedTable implements RelationalTable {

    /**
     * Year, month and day of the cut-off date 9999-12-31 that applyArchiveFilter compares against.
     */
    private static final int LAST_DAY = 31;
    private static final int LAST_MONTH = 12;
    private static final int ARCHIVE_YEAR = 9999;
    /**
     * Column name used when no archiving column name is configured, meaning null, empty or
     * whitespace only.
     */
    private static final String GDB_TO_DATE_COLUMN = "GDB_TO_DATE";

    private final DbTable table;
    private final String archivingColumnName;

    public ArchivedTable(DbTable table, String archivingColumnName){
        this.table = table;
        this.archivingColumnName = archivingColumnName;
    }

    @Override
    public QueryDataSet execute(AbstractQueryFunction<?> query) {
        try {
            final QueryDataSet dataSet = new QueryDataSet(query.getTarget(), query.getQueryOptions().isDistinct());
            // The caller's condition is wrapped in a filter only so applyArchiveFilter can AND the
            // archive cut-off onto it; the combined condition, not query.getCondition(), is what
            // reaches the database.
            final Condition condition = applyArchiveFilter(new ConditionFilter(query.getCondition())).getCondition();
            dataSet.executeQuery(table.getConnection().getDatabase(), condition, query.getQueryOptions());
            return dataSet;
        } catch (Exception e) {
            // The target and condition are appended when they can be printed. If building that
            // text throws, the partial message is logged at debug and still used for the error
            // thrown below.
            final StringBuilder query2 = new StringBuilder("Failed to execute the SQL query. Searched : ");
            try {
                query2.append(query.getTarget()).append(" having ").append(query.getCondition());
            } catch (Exception ex) {
                ThrowableUtil.logDebug(Logs.JDBC, query2.toString(), ex);
            }
            // The original exception is wrapped in the database's own error type, the same way
            // DbTable.execute reports failures.
            throw table.getConnection().getDatabase().createError(query2.toString(), e);
        }
    }

    /**
     * Returns a new filter whose condition is the given one AND column >= 9999-12-31 00:00 in
     * DateUtil.TIME_ZONE. For a configured column END_DATE, a row with END_DATE at that instant or
     * later passes, and a row ending earlier is dropped. On a lookup failure the given filter is
     * returned as is, so execution continues without archive filtering.
     */
    public Filter2 applyArchiveFilter(Filter2 filter){
        final DataColumn archivingColumn;
        try {
            if(StringUtils.isNotBlank(archivingColumnName)) {
                archivingColumn = table.getColumn(archivingColumnName);
            } else {
                archivingColumn = table.getColumn(GDB_TO_DATE_COLUMN);
            }
        } catch (Exception e){
            Logs.JDBC.warn("The archiving Column " + archivingColumnName + " could not be found on Table " + table.getName() +
                    ". WO Execution will proceed as if archiving is not configured on the Table. " + e.getMessage(), e);
            return filter;
        }

        final LocalDate date = LocalDate.of(ARCHIVE_YEAR, LAST_MONTH,LAST_DAY);
        // Midnight of the cut-off day is taken in DateUtil.TIME_ZONE, so the compared instant
        // follows that zone rather than the JVM default.
        final Date date2 = Date.from(date.atStartOfDay()
                .atZone(DateUtil.TIME_ZONE.toZoneId()).toInstant());
        final CompOneParam c = new CompOneParam(archivingColumn, ComparisonOperator.GREATER_EQUAL, false, date2);
        return new ConditionFilter(BooleanExpression.and(filter.getCondition(), c));
    }

    @Override
    public ValueList getPossibleValues(DataColumn column, ResultDescription initializationOptions, Filter2 condition) {
        // The cut-off is added before delegating, so distinct values come only from rows passing
        // it; the wrapped table still refuses when it is flagged too big.
        return table.getPossibleValues(column, initializationOptions, applyArchiveFilter(condition));
    }

    @Override
    public String getNativeIdentifier() {
        // Identifiers use RelationalTable.getName, which is the connection's table name, or the
        // technical name when no connection is set.
        return getName();
    }

    @Override
    public ViewId getNewGenIdentifier() {
        return ViewId.of(getName());
    }

    @Override
    public List<? extends DataColumn> getColumns() {
        return table.getColumns();
    }

    @Override
    public DataColumn getColumn(String name) {
        return table.getColumn(name);
    }

    @Override
    public DataColumn getPrimaryColumn() {
        return table.getPrimaryColumn();
    }

    @Override
    public Table2 getConnection() {
        return table.getConnection();
    }

    @Override
    public boolean isTooBig() {
        return table.isTooBig();
    }

    @Override
    public String getTechnicalName() {
        return table.getTechnicalName();
    }

    @Override
    public void stop() {
        // Forwarded so the wrapped table re-resolves its connection, size flag and primary column.
        table.stop();
    }

    @Override
    public Cursor select(AbstractQueryFunction g) {
        return execute(g);
    }

}
