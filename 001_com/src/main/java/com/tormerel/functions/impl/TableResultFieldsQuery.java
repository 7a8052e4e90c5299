/*
 * Condition query over a relational table whose condition, row options and result columns all come
 * from the caller rather than from configuration. It has no map service, so getGeometryGroup gives
 * null.
 */
package com.tormerel.functions.impl;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.querying.results.ResultFieldsQueryNoProject;
import com.tormerel.functions.table.RelationalTable;

import java.util.List;

public class TableResultFieldsQuery extends AbstractConditionQuery {

    private RelationalTable container;

    private TABLE_Config tableConfig;

    private final boolean filtered;

    public TableResultFieldsQuery(DisplayTarget target, Condition condition, RelationalTable container, List<DataColumn> columns, ResultDescription query, boolean filtered,
            TABLE_Config tableConfig) {
        super(target);
        // Sets the inherited condition and query fields directly, and copies the columns into an
        // array for the result fields.
        this.condition = condition;
        this.tableConfig = tableConfig;
        this.container = container;
        this.filtered = filtered;
        this.result = new ResultFieldsQueryNoProject(container, columns.toArray(new DataColumn[columns.size()]));
        this.query = query;
    }

    @Override
    public ApplicationLayer getColumn2() {
        return container;

    }

    @Override
    public ConfigParameter getParameter() {
        // The table config given to the constructor serves as the parameter.
        return tableConfig;
    }

    @Override
    public ServiceSource<?> getGeometryGroup() {
        return null;
    }

    @Override
    public boolean isFiltered() {
        // Reports the filtered flag passed in, which stays fixed for the object's life.
        return filtered;
    }

}
