/*
 * Query configuration that reads from a copyfrom source's feature layer and data source, with
 * returned fields limited to the source's fields. getResultFields builds a new
 * ResultFieldsQueryNoProject from the source and its field array on each call, and both the query
 * options and the target use it. It supplies no parameter values.
 */
package com.tormerel.functions.impl.editing.copyfrom.query;

import com.tormerel.comm.beans.wocomm_cs.M_Values;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.editing.copyfrom.CopyFromSource;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.querying.results.ResultFieldsQueryNoProject;

import java.util.List;

public class CopyFromQuery extends ResultFieldsQueryConfig {

    private final CopyFromSource source;

    public CopyFromQuery(CopyFromSource source, List<String> resultFields) {
        super(
                source.getUserLayer().getFeatureLayer(),
                source.getUserLayer().getSource(), resultFields);
        this.source = source;
    }

    @Override
    public M_Values getValues() {
        return null;
    }

    @Override
    public ResultDescription getQueryOptions() {
        // Calls getResultFields again, so the options hold their own newly built result-field
        // object.
        return buildQuery(getColumn2(), getResultFields(), getFieldNames().size());
    }

    @Override
    public AbstractQueryResult getResultFields() {
        return new ResultFieldsQueryNoProject(source, toFieldArray());
    }

    private LayerField<?>[] toFieldArray() {
        // The array is sized to the list and holds the fields in list order.
        return source.getFields().toArray(new LayerField[source.getFields().size()]);
    }

    @Override
    public ParameterColumn getTarget() {
        // Each call returns a new result-field object, distinct from the one used by
        // getQueryOptions.
        return getResultFields();
    }
}
