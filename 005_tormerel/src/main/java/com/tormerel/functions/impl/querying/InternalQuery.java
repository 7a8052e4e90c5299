/*
 * Builds a query from an SQL string and a database connection instead of a project configuration.
 * The constructor parses the statement, loads the first named table through a generated table
 * config, and turns the condition text, result columns and sort columns into Column-based objects.
 * The record set then serves as data source and table source, and the no-project result fields
 * built from the same columns serve as record source. The parameter and layer source are null, so
 * helpers that need them, such as groupByLayer, see a null layer.
 */
package com.tormerel.functions.impl.querying;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.DBCONNECT_Config;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.ColumnDescriptor;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.data.query.QueryStatement;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.sql.parser.QueryParser;
import com.tormerel.core.data.query.sql.parser.condition.ConditionParser;
import com.tormerel.core.reference.Reference;
import com.tormerel.functions.data.sources.tables.db.TableRecordSet;
import com.tormerel.functions.data.sources.tables.db.TableLoader;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.FeatureTable;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.querying.result.ResultFieldsQueryNoProject;

import java.util.ArrayList;
import java.util.List;

/** a query which is not bound to a particular display, built from an SQL statement */
public class InternalQuery extends AbstractQuery {

    private final Reference<TableRecordSet> tableSource;
    private final Condition condition;
    private final ResultFieldsQueryNoProject resultFields;
    private final QueryBuilder query;

    /**
     * Parsing, table loading, condition parsing and column lookup all happen here, so every getter
     * afterwards returns prepared state.
     */
    public InternalQuery(String sql, DBCONNECT_Config dbConnect) {
        super(QueryKind.INTERNAL);

        QueryParser parser = new QueryParser(sql);

        TABLE_Config table = new TABLE_Config();
        table.setRef_Dbconnect(dbConnect);
        // Only the first table name from the statement is used; any other table is ignored.
        table.setTechnical_Name(parser.getTableName().get(0));
        this.tableSource = TableLoader.load(table);
        final TableRecordSet tableRecordSet = tableSource.getResource();
        // The condition text is parsed against the loaded record set, so its column names must
        // exist in that table.
        condition = ConditionParser.parse(parser.getConditionText(), tableRecordSet);

        List<Column> resultColumns = new ArrayList<>();
        for (String columnName : parser.getResultColumns()) {
            resultColumns.add(tableRecordSet.getColumn(columnName));
        }

        // No limit is set on this builder, so getMaxRows gives its unlimited value unless a limit
        // is set later.
        query = QueryBuilder.create();

        query.setColumns(resultColumns);

        // The result fields receive the same columns in the same order as the query, so result
        // columns line up with the selected ones.
        resultFields = new ResultFieldsQueryNoProject(tableRecordSet, resultColumns.toArray(new Column[resultColumns.size()]));

        if (!parser.getSortColumns().isEmpty()) {

            List<Column> sortColumns = new ArrayList<>();
            for (String sortColumn : parser.getSortColumns()) {
                sortColumns.add(tableRecordSet.getColumn(sortColumn));
            }
            // One ascending flag covers all sort columns; the same descriptor is set on both the
            // result fields and the query, keeping their order the same.
            ColumnDescriptor order = ColumnDescriptor.create(parser.isAscending(), sortColumns.toArray(new Column[sortColumns.size()]));

            resultFields.setOrder(order);
            query.setOrder(order);
        }
    }

    public QueryStatement getStatement() {
        // The statement is created by the loaded record set from this query object.
        return getTableSource().createStatement(this);
    }

    public TableRecordSet getTableSource() {
        return tableSource.getResource();
    }

    public ResultFieldsQueryNoProject getResultFields() {
        return resultFields;
    }

    @Override
    public Condition getCondition() {
        return condition;
    }

    @Override
    public ConfigParameter getParameter() {
        return null;
    }

    @Override
    public LayerSource<?> getSource() {
        return null;
    }

    @Override
    public QueryBuilder getQuery() {
        return query;
    }

    @Override
    public FeatureTable getRecordSource() {
        // The result fields act as record source, so geometry options are decided by the
        // ResultFieldsQueryNoProject class.
        return getResultFields();
    }

    @Override
    public DataSource getDataSource() {
        return getTableSource();
    }
}
