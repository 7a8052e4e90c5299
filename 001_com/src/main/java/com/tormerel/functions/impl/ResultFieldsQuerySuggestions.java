/*
 * Wraps a query result view so that it can switch to a reduced suggestion mode. While
 * suggestionsOnly is set, the column list shrinks to the columns kept at construction, relates,
 * attachables, search and result-field apps are switched off, and object name or routing is forced
 * on. setSuggestionsOnly and restoreSuggestionsOnly toggle the mode around a use.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.maptipbase.FieldUsage;
import com.tormerel.functions.impl.querying.results.QueryResultView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResultFieldsQuerySuggestions extends QueryResultView {

    /**
     * Filled once in the constructor from the full column list.
     */
    private final ArrayList<ParameterizedField<RESULTFIELD_Config>> suggestionColumns;

    private boolean suggestionsOnly = false;

    /**
     * Holds only one earlier value, so restoring undoes only the latest setSuggestionsOnly. After
     * set(true), set(true), restore gives true.
     */
    private boolean previousSuggestionsOnly = false;

    public ResultFieldsQuerySuggestions(ApplicationLayer layer, QUERYRESULT_Config queryResult, RESOURCE_BUNDLE translator) {
        super(layer, queryResult, translator, DisplayTarget.RESULTS, false, FieldUsage.DONT_USE);

        List<DataColumn> addColumns = getFieldLayout().getFields();
        ParameterizedField<RESULTFIELD_Config> nameField = getPrimaryColumnWrapper();

        suggestionColumns = new ArrayList<ParameterizedField<RESULTFIELD_Config>>();
        // suggestionsOnly is still false here, so getColumns returns the full list. A column is
        // kept when the field layout contains it or when it is the very primary column wrapper
        // object, compared by identity.
        for (ParameterizedField<RESULTFIELD_Config> column : getColumns()) {
            if (!addColumns.contains(column) && column != nameField) {
                continue;
            }
            suggestionColumns.add(column);
        }

    }

    @Override
    public List<ParameterizedField<RESULTFIELD_Config>> getColumns() {
        // Returns the stored list itself, so callers in suggestion mode see the same instance each
        // time.
        if (suggestionsOnly) {
            return suggestionColumns;
        } else {
            return super.getColumns();
        }

    }

    public void setSuggestionsOnly(boolean onlySuggestionCols) {
        previousSuggestionsOnly = suggestionsOnly;
        suggestionsOnly = onlySuggestionCols;
    }

    public void restoreSuggestionsOnly() {
        suggestionsOnly = previousSuggestionsOnly;
    }

    @Override
    public boolean isObjectNameOrRoutingEnabled() {
        if (suggestionsOnly) {
            return true;
        }
        return super.isObjectNameOrRoutingEnabled();
    }

    @Override
    public boolean hasAttachables() {
        if (suggestionsOnly) {
            return false;
        }
        // This calls the parent's hasAttachables when suggestionsOnly is
        // false.
        return super.hasAttachables();
    }

    @Override
    public List<QueryContext> getRelates() {
        if (suggestionsOnly) {
            return Collections.emptyList();
        } else {
            return super.getRelates();
        }
    }

    @Override
    public boolean isSearchable() {
        if (suggestionsOnly) {
            return false;
        }
        return super.isSearchable();
    }

    @Override
    public List<ExternalAppBase<?, RESULTFIELD_Config>> getResultFields() {
        if (suggestionsOnly) {
            // Returns a new empty list on each call in suggestion mode.
            return new ArrayList<ExternalAppBase<?, RESULTFIELD_Config>>();
        }
        return super.getResultFields();
    }

    @Override
    public String toString() {
        // The output follows the current mode, since it goes through getColumns.
        return new LogBuffer("result fields")
             .append("fields", getColumns())
             .toString();
    }

}
