/*
 * Editing function over a feature layer that always reports editing support, geometry and result
 * mode RESULTS. The constructor builds standard editing fields for the layer, then a query for the
 * current security-context user over the function's data table with those fields and no condition.
 */
package com.tormerel.functions.impl.editing.function;

import com.tormerel.core.authorization.SecurityContext;
import com.tormerel.core.data.query.Query;
import com.tormerel.functions.geoserver.feature.GisFeature;
import com.tormerel.functions.impl.FunctionFields;
import com.tormerel.functions.impl.LayerBasedFunction;
import com.tormerel.functions.impl.ResultMode;
import com.tormerel.functions.impl.capability.EditingCapable;
import com.tormerel.functions.impl.editing.data.fields.editing.EditingFields;
import com.tormerel.functions.impl.editing.data.fields.editing.standard.StandardEditingFields;
import com.tormerel.functions.impl.editing.data.layer.EditingLayer;
import com.tormerel.functions.impl.querying.result.QueryBuilder;

/**
 * Editing function based on a feature layer.
 * 
 */
public class EditingFeatureFunction<T extends GisFeature> extends LayerBasedFunction
			implements
			EditingCapable {

	private final Query filter;
	private final StandardEditingFields<T> fields;

	public EditingFeatureFunction(EditingLayer<T> layer) {
		super(layer);
		// Must precede the query build, since withFields(this.fields) would otherwise receive
		// null.
		this.fields = new StandardEditingFields<>(layer);

		// no condition is applied to this query
		this.filter = new QueryBuilder()
			.forUser(SecurityContext.getCurrent().getUser())
			.forDataTable(this.getDataTable())
			.withFields(this.fields)
			.build();
		// Applied to the freshly built query object returned by getQuery.
		this.filter.setMaxRecords(-1);
	}

	@Override
	public ResultMode getResultMode() {
		return ResultMode.RESULTS;
	}

	@Override
	public Query getQuery() {
		return this.filter;
	}

	public EditingFields getFields() {
		return fields;
	}

	@Override
	public boolean supportsEditing() {
		return true;
	}

	@Override
	public boolean hasGeometry() {
		return true;
	}

	@Override
	public FunctionFields getFunctionFields() {
		// Returns the same fields instance as getFields.
		return getFields();
	}

}
