package com.tormerel.functions.impl.editing.data.fields.type;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.impl.AUserResultField;
import com.tormerel.functions.impl.ResultFieldDescriptor;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.lookup.SortableField;

import java.util.List;

/**
 * Base for the read-only audit date fields; they carry no second identifier and no external app
 * parameters.
 */
abstract class AuditFieldBase extends AUserResultField<RESULTFIELD_Config> {

	public AuditFieldBase(final DataColumn column, final SortableField<? extends ConfigParameter> parameter) {
		super(column, parameter);
	}

	/**
	 * Without a result field config the descriptor is built from the query config and the column
	 * name, otherwise from the config alone.
	 */
	protected static SortableField<? extends ConfigParameter> createParameter(final DataColumn column, final QUERY_Config queryConfig, RESULTFIELD_Config config) {
		return config == null ? new ResultFieldDescriptor(queryConfig, column.getName()) : new ResultFieldDescriptor(config);
	}

	@Override
	public Long getIdentifier2() {
		return null;
	}

	@Override
	public List<? extends ExternalAppBase<?, RESULTFIELD_Config>> getParameters() {
		return null;
	}
}
