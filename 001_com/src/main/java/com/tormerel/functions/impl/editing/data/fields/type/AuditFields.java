package com.tormerel.functions.impl.editing.data.fields.type;

import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.appli.EDITING_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.tool.TOOL;

public class AuditFields {

	private AuditFields() {
	}

	/**
	 * Builds a create-date or change-date field when the column identifier matches the editing
	 * config, compared case-insensitively.
	 */
	public static <CONFIGPARAM extends ConfigParameter> ParameterizedField<CONFIGPARAM> createAuditField(final ParameterColumn<?> field, final DataColumn column,
			final RESULTFIELD_Config resultConfig) {

		// A null column is rejected before the editing config is read.
		if (column == null) { throw new IllegalArgumentException("Argument 'column' is missing"); }

		EDITING_Config edit = ApplicationContext2.getInstance().getEditing();
		assert null != edit;

		String id = column.getIdentifier().toLowerCase();
		ParameterizedField<?> f = null;
		if (edit.getCreate_Dat().equalsIgnoreCase(id)) {
			// The cast assumes field is an AbstractQueryResult; any other type fails with
			// ClassCastException.
			f = new CreateDateField(column, ((AbstractQueryResult) field).getQueryConfig(), resultConfig);
		} else if (edit.getChange_Dat().equalsIgnoreCase(id)) {
			f = new ChangeDateField(column, ((AbstractQueryResult) field).getQueryConfig(), resultConfig);
		}
		@SuppressWarnings("unchecked")
		ParameterizedField<CONFIGPARAM> parameterizedField = (ParameterizedField<CONFIGPARAM>) f;
		// A configured result field that is not a display field is reset right after it is
		// created.
		if (parameterizedField != null && resultConfig != null && !resultConfig.isDispfield()) {
			parameterizedField.reset();
		}
		// An unmatched column is logged and null is returned, so callers must handle null.
		if (parameterizedField == null) {
			ThrowableUtil.logWarning(Logs.FUNCTIONS_EDITING, String.format("Column '%s' is not configured as an audit edit field!", column.getIdentifier()), null);
		}
		return parameterizedField;
	}

	/**
	 * True only when a project session exists, editing is permitted and the column is one of the
	 * two configured audit date columns.
	 */
	public static boolean isAuditField(final DataColumn column) {
		if (column == null) { throw new IllegalArgumentException("Argument 'column' is missing!"); }

		if (!ProjectSession.isAvailable()) { return false; }

		ProjectSession session = ProjectSession.getCurrent();
		if (!session.isFunctionalityPermitted(TOOL.EDIT)) { return false; }

		EDITING_Config edit = ApplicationContext2.getInstance().getEditing();

		// Unlike createAuditField, a missing editing config yields false here instead of failing.
		if (edit == null) { return false; }

		String id = column.getIdentifier().toLowerCase();
		if (edit.getCreate_Dat().equalsIgnoreCase(id)) { return true; }
		if (edit.getChange_Dat().equalsIgnoreCase(id)) { return true; }
		return false;
	}
}
