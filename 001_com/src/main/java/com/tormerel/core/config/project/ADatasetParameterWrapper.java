/*
 * Wraps one localized config parameter, which must not be null, and leaves the dataset details to
 * subclasses through abstract accessors. canQuery builds on getQUERY to give a single yes or no on
 * whether querying is available.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import org.apache.commons.lang3.Validate;

public abstract class ADatasetParameterWrapper<T extends LocalizedConfigParameter> {
    private final T config;

    ADatasetParameterWrapper(T config) {
        Validate.notNull(config);
        this.config = config;
    }

    public abstract QUERY_Config getQUERY();
    public abstract Key_Target getKEY_TARGET();
    public abstract Table_Name_Config getTable_Name();
    public abstract Object getId_Table();
    public abstract Boolean isShow_Null_Values();
    abstract String getDatasetName();

    public final T getConfig() {
        return config;
    }

    /**
     * True if a query is configured that offers the query builder or query results.
     */
    public boolean canQuery() {
        // A missing query config means no querying; otherwise either the query builder flag or a
        // non-null results config is enough.
        QUERY_Config query = getQUERY();
        if (query == null)
            return false;
        return (query.isQuerybuilder() || query.getQUERYRESULTS() != null);
    }
}
