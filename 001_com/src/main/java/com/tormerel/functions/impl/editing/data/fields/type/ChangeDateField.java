package com.tormerel.functions.impl.editing.data.fields.type;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.DataColumn;

/**
 * Audit field holding the date a record was last changed.
 */
public class ChangeDateField extends AuditFieldBase {

	protected ChangeDateField(final DataColumn column, final QUERY_Config queryConfig, final RESULTFIELD_Config config) {
		super(column, createParameter(column, queryConfig, config));
	}

	@Override
	public EGenericType getGenericType() {
		return EGenericType.DATE;
	}
}
