/*
 * Describes one internal query against a feature service that selects rows where a given column
 * equals a given value and returns the given result fields. By default it requests no processing.
 * addFakeFields switches it to full processing of geometry, extent, label and symbol fields.
 */
package com.tormerel.functions.impl.trackview;

import com.tormerel.comm.beans.wocomm_cs.M_Processing;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.operator.CompareOperator;
import com.tormerel.functions.data.field.fake.FakeFieldSet;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.FeatureTable;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.result.ResultFieldsQueryNoProject;
import com.tormerel.functions.impl.search.FeatureQueryContract;

public class TrackViewFeatureQuery extends AbstractQuery implements FeatureQueryContract {

    private final LayerSource<?> service;
    private final DynamicLayer<?> featureService;
    /**
     * The result fields also serve as the record source.
     */
    private final ResultFieldsQueryNoProject fields;
    /**
     * Query builder for the feature service's primary column, returned by getQuery.
     */
    private final QueryBuilder primaryKey;
    private final Condition condition;
    /**
     * Not final because addFakeFields changes it from NONE to FULL.
     */
    private M_Processing processing;

    public TrackViewFeatureQuery(LayerSource<?> service, DynamicLayer<?> featureService, Column columnName, Comparable<?> columnValue, Column[] resultFields) {
        super(QueryKind.INTERNAL);
        this.service = service;
        this.featureService = featureService;
        this.fields = new ResultFieldsQueryNoProject(featureService, resultFields);
        this.primaryKey = QueryBuilder.forColumn(featureService.getPrimaryColumn());
        // Equality condition: with a column named "ID" and the value 42, the query matches rows
        // whose ID equals 42.
        this.condition = new CompOneParam(columnName, CompareOperator.EQUAL, false, columnValue);
        this.processing = M_Processing.NONE;
    }

    /**
     * Replaces the requested result fields instead of adding to them. Call it before the query
     * runs, because getProcessing and getResultFields read the current state.
     */
    public void addFakeFields() {
        fields.clearFields();
        fields.addFields(FakeFieldSet.GEOMETRY);
        fields.addFields(FakeFieldSet.EXTENT);
        fields.addFields(FakeFieldSet.LABEL);
        fields.addFields(FakeFieldSet.SYMBOL);
        processing = M_Processing.FULL;
    }

    @Override
    public M_Processing getProcessing() {
        return processing;
    }

    @Override
    public LayerSource<?> getSource() {
        return service;
    }

    @Override
    public QueryBuilder getQuery() {
        return primaryKey;
    }

    @Override
    public DataSource getDataSource() {
        return featureService;
    }

    @Override
    public ConfigParameter getParameter() {
        // No configuration parameter belongs to this query.
        return null;
    }

    public ResultFieldsQueryNoProject getResultFields() {
        return fields;
    }

    @Override
    public Condition getCondition() {
        return condition;
    }

    @Override
    public FeatureTable getRecordSource() {
        return getResultFields();
    }

}
