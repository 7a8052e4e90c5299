package com.tormerel.functions.impl.editing.function.nogeometry;

import com.tormerel.core.authorization.SecurityContext;
import com.tormerel.core.data.query.Query;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.functions.impl.FunctionFields;
import com.tormerel.functions.impl.editing.data.fields.editing.EditingFields;
import com.tormerel.functions.impl.editing.data.fields.editing.nogeometry.NoGeometryEditingFields;
import com.tormerel.functions.impl.editing.data.layer.EditingLayer;
import com.tormerel.functions.impl.editing.function.AbstractEditingFunction;
import com.tormerel.functions.impl.querying.GeometryMode;
import com.tormerel.functions.impl.querying.result.QueryBuilder;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Editing function for layers without geometry.
 * 
 */
public class NoGeometryEditingFunction extends AbstractEditingFunction {

	private Query filter;
	private EditingFields fields;

	public NoGeometryEditingFunction(EditingLayer<?> layer, List<String> mapColumns) {
		// As in the session function, no ConfigParameter is passed and the layer serves as the
		// user layer.
		super(layer.getDataTable(), null, layer, layer.getGisServiceConfig(), mapColumns);
		// Fields must exist before setupFilter runs, because both ways of creating the filter read
		// this.fields.
		initFields(layer);
		setupFilter(mapColumns);
	}

	public NoGeometryEditingFunction(EditingLayer<?> layer) {
		this(layer, null);
	}

	/**
	 * Initialize fields for this function.
	 *
	 * @param layer the layer for which fields are initialized
	 */
	private void initFields(EditingLayer<?> layer) {
		this.fields = new NoGeometryEditingFields<>(layer);
	}

	/**
	 * Prepares the filter to be used against the backend system.
	 *
	 * @param mapColumns columns to request from the backend system
	 */
	private void setupFilter(List<String> mapColumns) {
		// Creates the query first; the record limit below is then applied to whichever variant was
		// created.
		createFilter(mapColumns);
		filter.setMaxRecords(-1);
	}

	/**
	 * Create the filter to be used for requests to the backend system.
	 *
	 * @param mapColumns columns to request from the backend system
	 */
	private void createFilter(List<String> mapColumns) {
		// Page size equals the number of map columns, but is at least 1; a null or empty list
		// gives 1.
		final int pageSize = CollectionUtils.isEmpty(mapColumns) ? 1 : mapColumns.size();

		// Unlike the session function, only the subsession is checked here;
		// SecurityContext.getCurrent() is called without checking that a security context is
		// active.
		if (SubsessionManager.getCurrent() != null) {
			// within a subsession, the filter includes further configuration
			this.filter = new QueryBuilder()
					.forUser(SecurityContext.getCurrent().getUser())
					.forDataTable(this.getDataTable())
					.withFields(this.fields)
					.withPageSize(pageSize)
					.build();
		}
		else {
			// without a subsession
			this.filter = createFilter(this.fields, pageSize);
		}
	}

	/**
	 * Returns a {@code GeometryMode}
	 * 
	 * @return {@code GeometryMode#NO_GEOMETRY}
	 */
	@Override
	public GeometryMode getGeometryMode() {
		return GeometryMode.NO_GEOMETRY;
	}

	@Override
	public Query getQuery() {
		return this.filter;
	}

	public EditingFields getFields() {
		return fields;
	}

	/**
	 * Static overload with the same name as the instance method; the two are told apart by their
	 * parameter lists.
	 */
	private static Query createFilter(FunctionFields<?> fields, int pageSize) {
		Query filter = Query.create();
		filter.setPageSize(pageSize);
		filter.setColumns(fields.getColumns());
		filter.setMaxRecords(-1);
		if (fields.isDistinct()) {
			filter.setDistinct();
		}
		return filter;
	}

	@Override
	public boolean hasGeometry() {
		return false;
	}

	@Override
	public boolean isNonSpatial() {
		return true;
	}


	@Override
	public FunctionFields getFunctionFields() {
		return getFields();
	}

}
