/*
 * Immutable pairing of a result column with its display label, optionally tied to one external-app
 * sub-field and its position among that column's kept sub-fields.
 */
package com.tormerel.functions.impl.querying.results;

import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;

public class ResultEntry {

    public final ParameterizedField<RESULTFIELD_Config> column;

    public final String label;

    /**
     * Null for plain columns; hasField reports whether one is set.
     */
    public final ExternalAppBase<?, RESULTFIELD_Config> field;

    /**
     * Counts only the sub-fields kept for the column, starting at 0. It is null for plain columns.
     */
    public final Integer index;

    public ResultEntry(ParameterizedField<RESULTFIELD_Config> column, String label) {
        this(column, label, null, null);
    }

    public ResultEntry(ParameterizedField<RESULTFIELD_Config> column, String label, ExternalAppBase<?, RESULTFIELD_Config> field, Integer index) {
        super();
        this.column = column;
        this.label = label;
        this.field = field;
        this.index = index;
    }

    public boolean hasField() {
        return field != null;
    }
}
