/*
 * Result fields that can switch between the full column set and a fixed set of suggested columns.
 * The suggested set is chosen at construction: columns listed in the field set, plus the default
 * search column. While suggestions-only mode is on, getColumns returns that set, items and
 * external layers come back empty, and the fields count as displayable but neither display-only
 * nor exportable. setSuggestionsOnly saves one previous state, so restoreSuggestionsOnly can undo
 * only the last change.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.DataSource;
import com.tormerel.functions.data.result.item.ResultItem;
import com.tormerel.functions.impl.external.AbstractExternalLayer;
import com.tormerel.functions.impl.querying.result.ResultFieldsBase;
import com.tormerel.functions.impl.processing.ResultOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Subclass of QueryResultFields have the capability to limit the result fields to the suggested fields
 */
public class ResultFieldsQuerySuggestions extends ResultFieldsBase {
	private final List<ColumnDef<RESULTFIELD_Config>> suggestedColumns;
	private boolean suggestionsOnly = false;
	/**
	 * Holds only one level of history: set(true), then set(false), then restore gives true, not
	 * the value from before the first set.
	 */
	private boolean previousSuggestionsOnly = false;

	public ResultFieldsQuerySuggestions(DataSource dataSource, QUERYRESULT_Config fields, RESOURCE_BUNDLE resourceBundle) {
		super(dataSource, fields, resourceBundle, QueryKind.RESULTS, false, ResultOptions.DONT_USE);
		List<?> aliases = getFieldSet().getColumns();
		ColumnDef<RESULTFIELD_Config> defaultSearchField = getDefaultColumn();
		suggestedColumns = new ArrayList<>();
		// getColumns runs while suggestionsOnly is still false, so it returns the parent's full
		// list, and the suggested columns keep the parent's order.
		for (ColumnDef<RESULTFIELD_Config> column : getColumns()) {
			// Membership in the alias list is tested with equals via contains, but the default
			// column is matched by identity.
			if (aliases.contains(column) || column == defaultSearchField) {
				suggestedColumns.add(column);
			}
		}
	}

	@Override
	public List<ColumnDef<RESULTFIELD_Config>> getColumns() {
		if (suggestionsOnly) {
			return suggestedColumns;
		}
		return super.getColumns();
	}

	public void setSuggestionsOnly(boolean suggestionsOnly) {
		// The current mode is saved before it is overwritten, so starting from false, set(true)
		// followed by restore gives false again.
		this.previousSuggestionsOnly = this.suggestionsOnly;
		this.suggestionsOnly = suggestionsOnly;
	}

	public void restoreSuggestionsOnly() {
		this.suggestionsOnly = this.previousSuggestionsOnly;
	}

	@Override
	public boolean isDisplayable() {
		// Suggestions-only mode makes the fields displayable whatever the parent returns.
		return suggestionsOnly || super.isDisplayable();
	}

	@Override
	public boolean isDisplayableOnly() {
		return !suggestionsOnly && super.isDisplayableOnly();
	}

	@Override
	public List<ResultItem> getItems() {
		if (suggestionsOnly) {
			// Returns an immutable empty list here, whereas getExternalLayers returns a new
			// mutable list.
			return Collections.emptyList();
		}
		return super.getItems();
	}

	@Override
	public boolean isExportable() {
		return !suggestionsOnly && super.isExportable();
	}

	@Override
	public List<AbstractExternalLayer<?, RESULTFIELD_Config>> getExternalLayers() {
		if (suggestionsOnly) {
			return new ArrayList<>();
		}

		return super.getExternalLayers();
	}

	@Override
	public String toString() {
		LogBuffer stringBuilder = new LogBuffer("result fields");
		// Prints getColumns, so in suggestions-only mode only the suggested columns appear.
		stringBuilder.append("fields", getColumns());
		return stringBuilder.toString();
	}
}
