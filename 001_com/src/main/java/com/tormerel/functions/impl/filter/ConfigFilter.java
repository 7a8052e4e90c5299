/*
 * Adapts a FILTER_Config to a SortableField, with the config's lookup wrapped by LookupWrapper.
 * The field name is the configured condition expression and the label is the filter name. Sorting
 * is fixed to field type in ascending order.
 */
package com.tormerel.functions.impl.filter;

import com.tormerel.core.config.project.FILTER_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Sortalgorithm_List;
import com.tormerel.core.config.project.Sortorder_List;
import com.tormerel.functions.lookup.LookupWrapper;
import com.tormerel.functions.lookup.SortableField;

public class ConfigFilter extends SortableField<FILTER_Config> {

	public ConfigFilter(FILTER_Config configFilter) {
		super(configFilter, LookupWrapper.create(configFilter.getLOOKUP(), null));
	}

	@Override
	protected String getTechnicalFieldname() {
		// Null when the wrapped parameter is absent; the same holds for the resource bundle below.
		return getParameter().map(FILTER_Config::getCondition).orElse(null);
	}

	@Override
	protected Sortalgorithm_List getSortAlgorithm() {
		return Sortalgorithm_List.FIELDTYPE;
	}

	@Override
	protected Sortorder_List getSortOrder() {
		return Sortorder_List.ASCENDING;
	}

	@Override
	protected RESOURCE_BUNDLE getResourceBundle() {
		return getParameter().map(FILTER_Config::getFilter_Name).orElse(null);
	}

}
