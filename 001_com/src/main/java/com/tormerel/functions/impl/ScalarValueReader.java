package com.tormerel.functions.impl;

import com.tormerel.core.config.project.DBCONNECT_Config;
import com.tormerel.core.config.project.TIMESTAMP_Config;
import com.tormerel.core.data.DataRecord;
import com.tormerel.core.data.query.QueryDataSet;
import com.tormerel.functions.table.TableQuery;

import java.util.regex.Pattern;

// reads a single value based on an SQL
public class ScalarValueReader {
    private static final String topClause = " TOP 1";

    private final TableQuery reader;

    /**
     * Removes every " TOP 1", in any case, from the configured query. The query then runs once
     * right away.
     */
    public ScalarValueReader(TIMESTAMP_Config ts) {
        String query = ts.getQuery();
        // The upper-case check is only a quick test. The case-insensitive pattern does the
        // removal.
        if (query.toUpperCase().contains(topClause)) {
            Pattern pattern = Pattern.compile(ScalarValueReader.topClause, Pattern.CASE_INSENSITIVE);
            query = pattern.matcher(query).replaceAll("");
        }
        reader = new TableQuery(query, (DBCONNECT_Config) ts.getRef_Dbconnect());
        // runs the query once on creation
        fetchValue();
    }

    Object readValue() {
        return fetchValue();
    }

    /**
     * Takes the second column (index 1) of the query's result fields as the value column.
     */
    ParameterizedField<?> getValueColumn() {
        return reader.getResultFields().getColumns().get(1);
    }

    private Object fetchValue() {
        QueryDataSet map = reader.execute();
        // Returns null when the query yields no row. Otherwise only the current (first) row is
        // read.
        if (map.size2() == 0) {
            return null;
        }
        DataRecord record = (DataRecord) map.getCurrentRow();
        return record.getValue(getValueColumn());
    }
}
