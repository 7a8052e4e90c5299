package com.tormerel.functions.impl.result2;

import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.impl.ConcatenatedColumns;
import com.tormerel.functions.impl.FieldBinding;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.filter2.AttributeFilter;
import com.tormerel.functions.impl.maptipbase.FieldUsage;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Result table view over a result set model. The constructor registers one field per model column,
 * each with a new result field config created under the query result's RESULTFIELDS. It also
 * copies the model's external app links into its own list. createColumn wraps every column in a
 * ResultColumnFormatter, so headers use the request's aliases.
 */
public class ResultSetView extends AbstractQueryResult {
	private final List<ExternalAppBase<?, RESULTFIELD_Config>> externalApps;

	public ResultSetView(ResultSetModel source, QUERYRESULT_Config config, List<ExternalAppLink> extApps) {
		super(source, config, null, source.getFunctionType(), FieldUsage.DONT_USE);

		for (ResultColumn column : source.getColumns()) {
			// config.getRESULTFIELDS() must already be set; the model's constructor assigns it
			// before createView can pass that config in.
			getOrCreateColumn(column, column.createResultField(config.getRESULTFIELDS()));
		}

		// Copying into a list typed as the ExternalAppBase supertype lets the links be returned
		// from getResultFields.
		this.externalApps = new ArrayList<>();

		for (ExternalAppLink link : extApps) {
			externalApps.add(link);
		}
	}

	@Override
	public String getLayerName() {
		// The layer name is the data container's generated identifier, not its display name.
		return getDataContainer().getNewGenIdentifier().toString();
	}

	@Override
	public AttributeFilter getSourceProvider() {
		// no filter support configured
		return null;
	}

	@Override
	public LAYER_Config getLayerConfig() {
		// no layer configuration available
		return null;
	}

	@Override
	public boolean isSearchable() {
		// Search follows the filter-control flag that the model copied from the request metadata
		// into this config.
		return getQueryResultConfig().isShow_Filter_Control();
	}

	@Override
	public FieldBinding getQueryType() {
		// no aggregation
		return null;
	}

	@Override
	public List<ExternalAppBase<?, RESULTFIELD_Config>> getResultFields() {
		return this.externalApps;
	}

	@Override
	public boolean isMultiSelectAllowed() {
		return false;
	}

	@Override
	public ConcatenatedColumns getFieldLayout() {
		// no concatenation configured
		return null;
	}

	@Override
	protected ParameterizedField<RESULTFIELD_Config> createColumn(DataColumn col,
		RESULTFIELD_Config fieldConfig) {
		// Every column of this view is wrapped here, which is what makes the alias the shown
		// domain name.
		return new ResultColumnFormatter(col, fieldConfig);
	}
}
