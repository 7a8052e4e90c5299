/*
 * Query function used while editing a layer, with no user layer of its own. The constructor
 * derives the condition from the layer's client filter in editing mode. It creates standard fields
 * and adds any filtered column the fields lack. It then builds the query from those fields, so the
 * query covers every filtered column. Config, service config and data table are all read from the
 * layer or the fields, not from the base class.
 */
package com.tormerel.functions.impl.editing.function;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.SecurityContext;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.ColumnFilter;
import com.tormerel.core.data.DataTable;
import com.tormerel.core.data.query.Query;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.geoserver.GisServiceConfig;
import com.tormerel.functions.impl.FunctionFields;
import com.tormerel.functions.impl.ResultMode;
import com.tormerel.functions.impl.editing.data.fields.editing.EditingFields;
import com.tormerel.functions.impl.editing.data.fields.editing.standard.StandardEditingFields;
import com.tormerel.functions.impl.editing.data.layer.EditingLayer;
import com.tormerel.functions.impl.filtering.Filtering;
import com.tormerel.functions.impl.filtering.FilteringMode;
import com.tormerel.functions.impl.querying.AbstractQueryFunction;
import com.tormerel.functions.impl.querying.result.QueryBuilder;
import com.tormerel.functions.impl.querying.user.DefaultUserLayer;
import com.tormerel.functions.impl.querying.user.UserLayer;

/**
 * Layer function used while editing.
 * 
 */
public class EditingLayerFunction extends AbstractQueryFunction {

	private final EditingLayer<?> layer;
	private final StandardEditingFields<?> fields;
	private final Query filter;
	private final Condition condition;

	/**
	 * @param layer
	 * @param filtering
	 */
	public EditingLayerFunction(EditingLayer<?> layer, Filtering filtering) {
		super();
		this.layer = layer;

		// filtering is passed to getClientFilter even when null; the null check below only guards
		// the column loop.
		condition = layer.getClientFilter(filtering, FilteringMode.FILTERING_WHEN_EDITING)
				.getCondition();
		fields = new StandardEditingFields<>(layer);

		// any column in the filtering needs to be added to the fields, especially for edit layers
		if (filtering != null && !Objects.isVoid(filtering.getFilterContainer())) {
			for (ColumnFilter columnFilter : filtering.getFilterContainer()
					.getColumnFilters()) {
				String name = columnFilter.getName();
				// Columns already present are skipped, so a column filtered twice or already among
				// the standard fields is added once.
				if (fields.getColumn(name) == null) {
					fields.addColumn(name, true);
				}
			}
		}

		// Built after the loop so the query's fields include the added filter columns.
		// getDataTable reads from fields, so fields must already be assigned here.
		filter = new QueryBuilder()
				.forUser(SecurityContext.getCurrent()
						.getUser())
				.forDataTable(getDataTable())
				.withFields(fields)
				.build();
	}

	@Override
	public ResultMode getResultMode() {
		return ResultMode.RESULTS;
	}

	@Override
	public DataTable getDataTable() {
		return fields.getDataTable();
	}

	/**
	 * @return always {@code null}, this function has no user layer
	 */
	public DefaultUserLayer getUser() {
		// getUserLayer forwards this value, so both accessors yield null.
		return null;
	}

	@Override
	public Query getQuery() {
		return this.filter;
	}

	@Override
	public Condition getCondition() {
		return this.condition;
	}

	@Override
	public ConfigParameter getConfig() {
		// Taken from the layer on each call rather than from state kept by this function.
		return layer.getConfigParameter();
	}

	@Override
	public GisServiceConfig<?> getGisServiceConfig() {
		return layer.getGisServiceConfig();
	}

	/**
	 * @return the fields of this function
	 */
	public EditingFields getFields() {
		return fields;
	}

	@Override
	public UserLayer getUserLayer() {
		return getUser();
	}

	@Override
	public FunctionFields getFunctionFields() {
		return getFields();
	}

}
