/*
 * Builds a queryable record set from a table configuration, optionally backed by a provider table
 * that may carry a SQL where clause. The constructor wraps the configuration, stores the provider
 * and parses its where clause at once into a condition filter, so a bad clause makes construction
 * fail. That filter is handed out only for the attributive query result scope. Queryability and
 * the application layer both come from a SessionTable description, which the base class obtains
 * through createPrimaryField using the table reference from helperFactory.
 */
package com.tormerel.functions.attributive;

import at.co.synergis.usermgmt.itf.IGeoQueryFilter;
import at.co.synergis.usermgmt.itf.IGeoTable;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.config.project.TableDatasetParameterWrapper;
import com.tormerel.core.data.query.sql.SqlWhereParser;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.DelegatingLayer;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.lookup.ConfiguredRecordSet;
import com.tormerel.functions.lookup.SelectableResource;
import com.tormerel.functions.table.RelationalTable;
import com.tormerel.functions.table.SessionTable;
import com.tormerel.functions.table.TableReferences;

/**
 * Table element (e.g. database table without geometry) for attributive analysis.
 * 
 */
public class AttributiveTable extends ConfiguredRecordSet {

	/** Provider-specific table information */
	private final IGeoTable table;

	/**
	 * Computed once in the constructor and never rebuilt; it is ConditionFilter.EMPTY when there
	 * is no provider, no query filter or a void where clause.
	 */
	private final Filter2 filter;

	private AttributiveTable(TABLE_Config tables, IGeoTable table) {
		super(new TableDatasetParameterWrapper(tables));
		this.table = table;
		// Must run after the table is assigned, because buildFilter reads this.table.
		filter = buildFilter();
	}

	private Filter2 buildFilter() {
		// Declared outside the try so the error message can tell whether the clause was never read
		// (still null) or was read but failed to parse.
		String where = null;
		try {
			// No provider, no filter, or a void where clause all give ConditionFilter.EMPTY.
			if (this.table != null) {
				IGeoQueryFilter filter = this.table.getQueryFilter();
				if (filter != null) {
					where = filter.getWhereQuery();
					if (!Objects.isVoid(where)) {
						// The clause is parsed against this record set, which is passed to the
						// parser as the second argument.
						return new ConditionFilter(SqlWhereParser.parse(where, this));
					}
				}
			}
			return ConditionFilter.EMPTY;
		} catch (Exception e) {
			// The exception is rethrown unchecked and tagged with CONFIG_UM, so the table is
			// rejected when it is created rather than queried without its filter.
			throw new UncheckedException("Table " + toString() + " ignored because the query filter "
					+ (where == null ? "can not be read" : "'" + where + "' can not be parsed"), e,
					LOG_ERROR_CODE.CONFIG_UM);
		}
	}

	public static AttributiveTable create(TABLE_Config tables, IGeoTable provider) {
		return new AttributiveTable(tables, provider);
	}

	/**
	 * With a null provider the filter is EMPTY and canQueryAttributes returns true.
	 */
	public static AttributiveTable createWithoutTable(TABLE_Config columns) {
		return AttributiveTable.create(columns, null);
	}

	protected RelationalTable getParameterWrapper() {
		// start() is called on every call, before the wrapper is returned; getSource goes through
		// here.
		RelationalTable wrapper = helperFactory().getApplication();
		wrapper.start();
		return wrapper;
	}

	public ApplicationHandle<RelationalTable> helperFactory() {
		return TableReferences.getTableReference((TABLE_Config) getDatasetConfig());
	}

	/**
	 * Provide filter for the specified scope.
	 * Tables only support filtering of the attributive query result.
	 */
	@Override
	public Filter2 emptyFilter(FilterScope scope) {
		if (scope == FilterScope.FILTERING_ATTRIBUTIVE_QUERY_RESULT) {
			return filter;
		} else {
			return ConditionFilter.EMPTY;
		}
	}

	@Override
	public boolean canQueryDataset() {
		// Both conditions must hold; without a provider only the base class decides.
		return super.canQueryDataset() && canQueryAttributes();
	}

	private boolean canQueryAttributes() {
		// Without a table provider, the attributes are treated as queryable.
		return (this.table == null || this.table.canQueryAttributes());
	}

	/**
	 * Describes the session parameters for the described table.
	 */
	protected SessionTable describeTable(String layerName) {
		return new SessionTable(helperFactory(), layerName);
	}

	/**
	 * Table is queryable, if its description is available
	 */
	@Override
	public boolean isQueryable() {
		// Depends only on the session description, not on the provider table.
		return description().isAvailable();
	}

	public SessionTable description() {
		// The cast relies on createPrimaryField below returning a SessionTable.
		return (SessionTable) super.getPrimaryField();
	}

	@Override
	public final String getIdentifier() {
		// String.valueOf turns a null id into the text "null" instead of throwing.
		Object id_Table = ((TABLE_Config) getDatasetConfig()).getId_Table();
		return String.valueOf(id_Table);
	}

	@Override
	public DelegatingLayer getPrimaryField() {
		return description();
	}

	@Override
	protected DelegatingLayer createPrimaryField(String layerName) {
		return describeTable(layerName);
	}

	@Override
	protected SelectableResource getSource() {
		return getParameterWrapper();
	}

	@Override
	public ApplicationLayer getApplicationLayer() {
		return description();
	}
}
