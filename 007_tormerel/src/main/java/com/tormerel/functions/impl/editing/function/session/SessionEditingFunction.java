/*
 * Editing function that can be marked as attached to a subsession. It supports editing and reports
 * geometry. The constructor creates standard editing fields and derives the page size from the map
 * columns. It then chooses between the builder query, which needs a current subsession and an
 * active security context, and a plain query copying columns and the distinct flag from the
 * fields. The attached flag is plain state toggled through setAttached.
 */
package com.tormerel.functions.impl.editing.function.session;

import com.tormerel.core.authorization.SecurityContext;
import com.tormerel.core.data.query.Query;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.functions.impl.FunctionFields;
import com.tormerel.functions.impl.capability.EditingCapable;
import com.tormerel.functions.impl.editing.data.fields.editing.EditingFields;
import com.tormerel.functions.impl.editing.data.fields.editing.standard.StandardEditingFields;
import com.tormerel.functions.impl.editing.data.layer.EditingLayer;
import com.tormerel.functions.impl.editing.function.AbstractEditingFunction;
import com.tormerel.functions.impl.querying.SubsessionAttachable;
import com.tormerel.functions.impl.querying.result.QueryBuilder;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Editing function which can be attached to a subsession.
 * 
 */
public class SessionEditingFunction extends AbstractEditingFunction
			implements SubsessionAttachable, EditingCapable {

	private final Query filter;
	private final EditingFields fields;

	// true if this update function is attached to a subsession
	private boolean attached = false;

	/**
	 * Constructor
	 * 
	 * @param layer
	 * @param mapColumns
	 */
	public SessionEditingFunction(EditingLayer<?> layer, List<String> mapColumns) {
		super(layer.getDataTable(), null, layer, layer.getGisServiceConfig(), mapColumns);
		this.fields = new StandardEditingFields<>(layer);
		// Page size equals the number of map columns, for example three columns give 3; null or
		// empty gives 1.
		final int pageSize = CollectionUtils.isEmpty(mapColumns) ? 1 : mapColumns.size();

		// Both conditions are required because the builder branch reads the current user from
		// SecurityContext.getCurrent().
		if (SubsessionManager.getCurrent() != null && SecurityContext.isActive()) {
			this.filter = new QueryBuilder()
					.forUser(SecurityContext.getCurrent().getUser())
					.forDataTable(this.getDataTable())
					.withFields(this.fields)
					.withPageSize(pageSize)
					.build();
		}
		else {
			this.filter = createFilter(this.fields, pageSize);
		}
		// Applies the max-record setting to the builder branch; the createFilter branch already
		// sets the same value.
		this.filter.setMaxRecords(-1);
	}

	public SessionEditingFunction(EditingLayer<?> layer) {
		this(layer, null);
	}

	@Override
	public Query getQuery() {
		return this.filter;
	}

	public EditingFields getFields() {
		return fields;
	}

	/**
	 * The query takes its columns from the fields and becomes distinct only when the fields are.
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
	public boolean supportsEditing() {
		return true;
	}

	@Override
	public boolean hasGeometry() {
		return true;
	}

	/**
	 * Starts false and changes only through setAttached.
	 */
	@Override
	public boolean isAttached() {
		return this.attached;
	}

	@Override
	public void setAttached(boolean attached) {
		this.attached = attached;
	}

	@Override
	public FunctionFields getFunctionFields() {
		return getFields();
	}

}
