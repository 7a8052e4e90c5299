/*
 * Exposes the attributes of a WMS feature schema as query result fields. Columns, lookups by name
 * and popup functions all come straight from the schema's WmsAttribute list. Layer config, query
 * type and source provider are null, and the extra result fields are an empty list. The field
 * layout holds only the attribute primary key, and the layer name is taken from the schema at
 * construction.
 */
package com.tormerel.functions.impl.wms;

import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.geoserver.wms.WmsAttribute;
import com.tormerel.functions.geoserver.wms.WmsFeatureSchema;
import com.tormerel.functions.impl.ConcatenatedColumns;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.FieldBinding;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.externalapp.ExternalAppPopupFunction;
import com.tormerel.functions.impl.filter2.AttributeFilter;
import com.tormerel.functions.impl.maptipbase.FieldUsage;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;

import java.util.ArrayList;
import java.util.List;

public class WmsResultFields extends AbstractQueryResult {

    /**
     * A layout made of the WmsAttribute primary key column alone; the same instance is returned
     * every time.
     */
    private ConcatenatedColumns dataType = ConcatenatedColumns.forColumn(WmsAttribute.PRIMARY_KEY);

    private String layerName;

    public WmsResultFields(final WmsFeatureSchema schema) {
        // The schema becomes the data container that getSchema casts back.
        super(schema, null, null, DisplayTarget.RESULTS, FieldUsage.DONT_USE);

        layerName = schema.getName();
    }

    @Override
    protected ParameterizedField<RESULTFIELD_Config> createColumn(
            final DataColumn attribute, final RESULTFIELD_Config resultFieldConfig) {
        // Creates no field for any attribute. Columns are read from the schema's own WmsAttribute
        // list instead.
        return null;
    }

    /**
     * @return the WMS feature schema the result fields are taken from
     */
    public WmsFeatureSchema getSchema() {
        return (WmsFeatureSchema) getDataContainer();
    }

    public ParameterizedField<RESULTFIELD_Config> getFieldByName(final String name) {
        return getSchema().getColumnByName(name);
    }

    public List<ExternalAppPopupFunction> initDynamicSegments() {
        final List<ExternalAppPopupFunction> popupFunctions = new ArrayList<ExternalAppPopupFunction>();

        // The cast assumes the schema lists only WmsAttribute columns. Attributes with null
        // parameters add nothing, and each call builds a new list.
        for (final WmsAttribute attr : (List<WmsAttribute>) getSchema().getColumns()) {
            if (attr.getParameters() != null) {
                popupFunctions.addAll(attr.getParameters());
            }
        }
        return popupFunctions;
    }

    @Override
    public List<ParameterizedField<RESULTFIELD_Config>> getColumns() {
        final List<ParameterizedField<RESULTFIELD_Config>> result = new ArrayList<ParameterizedField<RESULTFIELD_Config>>();
        // Copies the attributes into a new list, so adding to or removing from the result leaves
        // the schema's list unchanged.
        for (final WmsAttribute a : (List<WmsAttribute>) getSchema().getColumns()) {
            result.add(a);
        }
        return result;
    }

    public boolean isRelatable() {
        return false;
    }

    @Override
    public FieldBinding getQueryType() {
        return null;
    }

    @Override
    public LAYER_Config getLayerConfig() {
        return null;
    }

    @Override
    public String getLayerName() {
        return layerName;
    }

    @Override
    public ConcatenatedColumns getFieldLayout() {
        return dataType;
    }

    @Override
    public List<ExternalAppBase<?, RESULTFIELD_Config>> getResultFields() {
        // Returns a new empty list on each call.
        return new ArrayList<ExternalAppBase<?, RESULTFIELD_Config>>();
    }

    @Override
    public boolean isSearchable() {
        return false;
    }

    @Override
    public boolean isMultiSelectAllowed() {
        return false;
    }

    @Override
    public AttributeFilter getSourceProvider() {
        return null;
    }

    @Override
    public ParameterizedField<RESULTFIELD_Config> getColumn(String name) {
        // Looks the name up among the schema's columns through getFieldByName.
        return getFieldByName(name);
    }

}
