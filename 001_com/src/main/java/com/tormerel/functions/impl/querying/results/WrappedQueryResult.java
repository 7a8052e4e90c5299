/*
 * Derives a new query result from an existing one and always targets RESULTS display. It sorts by
 * distance and puts the distance column first. It then copies the source's columns and adds
 * conditional and subtype columns. Layer, search, field and filter queries are delegated to the
 * source. Relates are rebuilt from the configuration and the container's relationship layers.
 */
package com.tormerel.functions.impl.querying.results;

import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RELATE_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.SortOrder;
import com.tormerel.functions.geoserver.agsrest.RelationshipLayer;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.FieldBinding;
import com.tormerel.functions.impl.ConcatenatedColumns;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.QueryContext;
import com.tormerel.functions.impl.RelateTableBinding;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.filter2.AttributeFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a query result and adds the distance field and the columns of the wrapped result.
 */
public class WrappedQueryResult extends AbstractQueryResult {

    private final AbstractQueryResult source;

    public WrappedQueryResult(AbstractQueryResult source) {
        // The super constructor already runs dynamic-segment setup, before source is assigned
        // here.
        super(source.getConfigDataset(), source.getQueryResultConfig(), source.getResourceBundle(), DisplayTarget.RESULTS, source.getDynamicSegmentUsage());
        // Must be set before the column steps below, since addConditionalColumns reaches
        // getLayerConfig, which reads source.
        this.source = source;
        super.setComparator(SortOrder.forField(DistanceResultField.distanceField));
        // Added before the copied columns so the distance column comes first.
        addDistanceField();
        copySourceColumns();
        addConditionalColumns();
        addSubtypeColumn();
    }

    private void copySourceColumns() {
        for (ParameterizedField<RESULTFIELD_Config> column : source.getColumns()) {
            addColumn(column);
            if (column.isForced()) {
                // Forced columns are looked up again by label in this result, and that column is
                // reset.
                getColumn(column.getLabel()).reset();
            }
        }
    }

    private void addDistanceField() {
        final LengthUnit unit = DisplayManager.getInstance().getLengthUnit2();
        addColumn(ResultFieldFactory.createDistanceField(unit));
    }

    @Override
    public LAYER_Config getLayerConfig() {
        return source.getLayerConfig();
    }

    @Override
    protected ParameterizedField<RESULTFIELD_Config> createColumn(DataColumn column, RESULTFIELD_Config descriptor) {
        // Columns created here, for example by addShapeColumn with no descriptor, become default
        // fields carrying this result's query config.
        return ResultFieldFactory.createResultField(this, column, descriptor);
    }

    @Override
    public boolean isSearchable() {
        return source.isSearchable();
    }

    @Override
    public boolean isMultiSelectAllowed() {
        return source.isMultiSelectAllowed();
    }

    @Override
    public String getLayerName() {
        return source.getLayerName();
    }

    @Override
    public FieldBinding getQueryType() {
        return source.getQueryType();
    }

    @Override
    public ConcatenatedColumns getFieldLayout() {
        return source.getFieldLayout();
    }

    @Override
    public List<ExternalAppBase<?, RESULTFIELD_Config>> getResultFields() {
        return source.getResultFields();
    }

    @Override
    public AttributeFilter getSourceProvider() {
        return source.getSourceProvider();
    }

    @Override
    public List<QueryContext> getRelates() {
        // A new list is built on every call. It holds configured relates that resolve and are
        // active, followed by the active relationship layers of a FeatureLayerRest container.
        final List<QueryContext> result = new ArrayList<>();

        final QUERYRESULT_Config queryResultConfig = getQueryResultConfig();
        if (queryResultConfig != null) {
            for (final RELATE_Config config : queryResultConfig.getRELATES()) {
                final QueryContext relate = RelateTableBinding.forRelation(config);
                if (relate != null && relate.isActive()) {
                    result.add(relate);
                }
            }
        }

        if ((getDataContainer() instanceof FeatureLayerRest)) {
            for (final RelationshipLayer relationshipLayer : ((FeatureLayerRest) getDataContainer()).getRelationships()) {
                if (relationshipLayer.isActive()) {
                    result.add(relationshipLayer);
                }
            }
        }

        return result;
    }

}
