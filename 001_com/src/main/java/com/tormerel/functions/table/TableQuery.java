/*
 * Turns a plain SQL SELECT string into a query function on a registered table. The constructor
 * parses the string and finds or registers the table named first in FROM through TableReferences.
 * It then converts the WHERE clause, the selected columns and any ORDER BY into a condition,
 * lookup columns and a shared sort order. execute hands the query to the current table behind the
 * handle, which reads back getCondition, getTarget and getQueryOptions.
 */
package com.tormerel.functions.table;

import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.DBCONNECT_Config;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.SortOrder;
import com.tormerel.core.data.query.QueryDataSet;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.sql.SqlSelectParser;
import com.tormerel.core.data.query.sql.SqlWhereParser;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.querying.results.ResultFieldsQueryNoProject;

import java.util.ArrayList;

public class TableQuery extends AbstractQueryFunction {

    private final ApplicationHandle<RelationalTable> tableRef;
    private final Condition condition;
    private final ResultFieldsQueryNoProject resultFields;
    private final ResultDescription queryOptions;

    public TableQuery(String query, DBCONNECT_Config dbConfig) {
        super(DisplayTarget.INTERNAL);
        SqlSelectParser parsedQuery = new SqlSelectParser(query);
        // A config holding only the connection and the table name has no archiving settings, so
        // TableFactory builds a plain DbTable and the descriptor carries no archiving part.
        TABLE_Config table = new TABLE_Config();
        table.setRef_Dbconnect(dbConfig);
        // Only the first FROM table is used.
        table.setTechnical_Name(parsedQuery.getFromTables().get(0));
        this.tableRef = TableReferences.getTableReference(table);
        RelationalTable tabl = tableRef.getApplication();
        // The WHERE text is parsed against the resolved table, so names in it are matched to that
        // table's columns.
        this.condition = SqlWhereParser.parse(parsedQuery.getWhereClause(), tabl);
        ArrayList<DataColumn> selectColumns = new ArrayList<>();
        for (String s : parsedQuery.getSelectColumns()) {
            selectColumns.add(tabl.getColumn(s));
        }
        this.queryOptions = ResultDescription.create();
        queryOptions.addLookupColumns(selectColumns);
        this.resultFields = new ResultFieldsQueryNoProject(tabl,
                selectColumns.toArray(new DataColumn[selectColumns.size()]));

        // The single isAscending flag applies to every order column. The same order is set on the
        // result fields comparator and on the query options, so both sort alike.
        if(!parsedQuery.getOrderColumns().isEmpty()){
            ArrayList<DataColumn> orderColumns = new ArrayList<>();
            for (String s : parsedQuery.getOrderColumns()) {
                orderColumns.add(tabl.getColumn(s));
            }
            SortOrder order = SortOrder.of(parsedQuery.isAscending(),
                    orderColumns.toArray(new DataColumn[orderColumns.size()]));
            resultFields.setComparator(order);
            queryOptions.setSort(order);
        }
    }

    public QueryDataSet execute() {
        // The table is looked up through the handle on each call rather than kept from
        // construction.
        return getTable().execute(this);
    }

    public RelationalTable getTable() {
        return tableRef.getApplication();
    }

    @Override
    public Condition getCondition() {
        return condition;
    }

    @Override
    public ConfigParameter getParameter() {
        // No config parameter and no geometry source are attached; both getters return null.
        return null;
    }

    @Override
    public ServiceSource<?> getGeometryGroup() {
        return null;
    }

    @Override
    public ResultDescription getQueryOptions() {
        return queryOptions;
    }

    @Override
    public ParameterColumn getTarget() {
        return getResultFields();
    }

    public ResultFieldsQueryNoProject getResultFields() {
        return resultFields;
    }

    @Override
    public ApplicationLayer getColumn2() {
        return getTable();
    }
}
