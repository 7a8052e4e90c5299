/*
 * Chooses the concrete result-field class for a data column. A null column is rejected. Audit
 * columns come first, then configured fields, then default fields that carry the parent's query
 * config when the parent is a query result.
 */
package com.tormerel.functions.impl.querying.results;

import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.editing.data.fields.type.AuditFields;

/**
 * Factory to for creating instances of {@link ParameterizedField} thats can be used in queryresults.
 *
 */
public class ResultFieldFactory {

    private ResultFieldFactory() {
        // hide public instantiation
    }

    public static <CONFIGPARAM extends ConfigParameter> ParameterizedField<CONFIGPARAM> createResultField(ParameterColumn<?> parent, DataColumn column, RESULTFIELD_Config config) {
        if (column == null) {
            throw new IllegalArgumentException("Argument 'column' is missing");
        }
        // Audit columns take precedence even when a result-field config is supplied.
        if (AuditFields.isAuditField(column)) {
            return AuditFields.createAuditField(parent, column, config);
        }
        if (config != null) {
            // The double cast converts ConfiguredResultField to the caller's type parameter
            // without a compile-time check.
            return (ParameterizedField<CONFIGPARAM>) (ParameterizedField<?>) new ConfiguredResultField(column, config);
        }
        if (parent == null) {
            return new DefaultResultField<>(column, null);
        }
        // Only a query-result parent can supply a query config; any other parent, or none, gives a
        // null config.
        if (parent instanceof AbstractQueryResult) {
            return new DefaultResultField<>(column, ((AbstractQueryResult) parent).getQueryConfig());
        }
        return new DefaultResultField<>(column, null);
    }

    public static DefaultResultField<INPUTFIELD_Config> createInputField() {
        // Built on the shared identity field with no query config.
        return new DefaultResultField<>(ParameterColumn.IDENTITY_FIELD, null);
    }

    public static ParameterizedField<RESULTFIELD_Config> createDistanceField(LengthUnit unit) {
        return new DistanceResultField(unit);
    }

    public static <CONFIGPARAM extends ConfigParameter> ParameterizedField<CONFIGPARAM> createDefaultResultField(ParameterColumn<CONFIGPARAM> parent, DataColumn column) {
        return createResultField(parent, column, null);
    }

}
