/*
 * Query result over a GP result table, filled by HyperlinkResults. When the data container is a
 * GpResultTable, the resource bundle and display name come from the table's tool bundle and name;
 * otherwise the superclass values apply. The layer name is made from a prefix and the instance
 * hash code. The result is neither searchable nor multi-selectable and has no layer config, source
 * provider, query type or field layout. Columns arrive through addFields, and columns made by
 * createColumn are adapters without hyperlinks.
 */
package com.tormerel.functions.impl.results;

import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.gpresult.GpResultTable;
import com.tormerel.functions.impl.ConcatenatedColumns;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.FieldBinding;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.filter2.AttributeFilter;
import com.tormerel.functions.impl.maptipbase.FieldUsage;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Results for a parameter.
 */
/*package*/ class ParameterResults extends AbstractQueryResult {

    private static final String GPRF_PREFIX = "GPRF";

    /**
     * Creates a new results instance.
     *
     * @param sourceObject The result table.
     * @param queryOptions The parent query.
     * @param resources    The resource bundle.
     * @param usage        The target usage.
     * @param fieldUsage   Column visibility.
     */
    /* package */ ParameterResults(GpResultTable sourceObject, QUERYRESULT_Config queryOptions, RESOURCE_BUNDLE resources, DisplayTarget usage, FieldUsage fieldUsage) {
        super(sourceObject, queryOptions, resources, usage, fieldUsage);
    }

    /**
     * Adds a field list.
     *
     * @param fields The fields.
     */
    public void addFields(Collection<ResultFieldAdapter> fields) {
        for (ResultFieldAdapter field : fields) {
            // A field whose identifier equals the primary column's identifier is dropped; for a
            // primary column "OBJECTID", an adapter for "OBJECTID" is skipped while all others are
            // added.
            if (!field.getIdentifier().equals(getPrimaryColumn().getIdentifier())) {
                addColumn(field);
            }
        }
    }

    @Override
    public RESOURCE_BUNDLE getResourceBundle() {
        // Both overrides check the container type on each call instead of caching it, so any other
        // container falls back to the superclass behaviour.
        if (!(getDataContainer() instanceof GpResultTable)) {
            return super.getResourceBundle();
        } else {
            return ((GpResultTable) getDataContainer()).getToolBundle();
        }
    }

    @Override
    public String getDisplayName() {
        if (!(getDataContainer() instanceof GpResultTable)) {
            return super.getDisplayName();
        } else {
            return ((GpResultTable) getDataContainer()).getName();
        }
    }

    @Override
    public String getLayerName() {
        // The name is "GPRF" followed by the hash code, for example "GPRF12345" for a hash code of
        // 12345; instances differ only as far as their hash codes differ.
        return GPRF_PREFIX + hashCode();
    }

    @Override
    public AttributeFilter getSourceProvider() {
        return null;
    }

    @Override
    public LAYER_Config getLayerConfig() {
        return null;
    }

    @Override
    public boolean isSearchable() {
        return false;
    }

    @Override
    public FieldBinding getQueryType() {
        return null;
    }

    @Override
    public List<ExternalAppBase<?, RESULTFIELD_Config>> getResultFields() {
        // Returns a new empty list on each call, so changes made by a caller are not kept.
        return new ArrayList<>();
    }

    @Override
    public ConcatenatedColumns getFieldLayout() {
        return null;
    }

    @Override
    public boolean isMultiSelectAllowed() {
        return false;
    }

    @Override
    protected ParameterizedField<RESULTFIELD_Config> createColumn(DataColumn field, RESULTFIELD_Config config) {
        // The configuration argument is ignored, and the column is wrapped with no hyperlink.
        return new ResultFieldAdapter(field, null);
    }

    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        sb.append("columns", getColumns());
        return sb.toString();
    }

}
