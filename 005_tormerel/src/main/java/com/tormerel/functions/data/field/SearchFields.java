/*
 * Builds the search columns of a user layer's data source, either from a search-field
 * configuration or, when none is given, one per source column. Each fieldsByName entry holds
 * either the created SearchColumn or the exception recorded while creating it. A bad configured
 * field therefore does not stop construction and only fails when getField asks for that name.
 * getColumn is overridden to read fieldsByName, and new columns come from the UserLayer's
 * getSearchColumn.
 */
package com.tormerel.functions.data.field;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.SEARCHFIELDS_Config;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.querying.user.UserLayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SearchFields is a container for {@link SearchColumn}s of a data container.
 *
 */
public class SearchFields extends AbstractFieldContainer {

	private final Map<String, Object> fieldsByName;

	private final UserLayer container2;

	public SearchFields(final SEARCHFIELDS_Config config, final UserLayer container2) {
		super(container2.getDataSource());
		this.container2 = container2;
		// Must be created before the add calls below, because getOrAddColumn looks up through the
		// overridden getColumn, which reads this map.
		this.fieldsByName = new HashMap<>();

		if (config != null) {
			addConfiguredFields(config.getSEARCHFIELDS());
		} else {
			addDefaultFields();
		}
	}

	private void addDefaultFields() {
		for (final Column column : getContainer().getColumns()) {
			// Default entries are keyed by the source column's field name.
			fieldsByName.put(column.getFieldName(), getOrAddColumn(column, null));
		}
	}

	private void addConfiguredFields(List<SEARCHFIELD_Config> searchfields) {
		// add a field for each configured search field
		for (final SEARCHFIELD_Config field : searchfields) {
			// Configured entries are keyed by the search field id, not by the name of the selected
			// source column.
			fieldsByName.put((String) field.getId_Searchfield(), createConfiguredField(field));
		}
	}

	private Object createConfiguredField(final SEARCHFIELD_Config field) {
		try {
			Column column = getContainer().getColumn(field.getSelfield());
			if (column == null) {
				final String message = String.format(
					"Skip the configured search field '%s' (%s) because the field does not exist in the container '%s'.",
						field.getSelfield(), field.toString(), getContainer().getName());
				// A missing source column is recorded as a wrapped exception with no cause instead
				// of a column.
				return ThrowableUtil.logAndWrap(Logs.CONFIG, message, null);
			}
			return getOrAddColumn(column, field);
		} catch (Exception e) {
			return ThrowableUtil.logAndWrap(Logs.CONFIG, String
				.format("Skip the configured search field '%s' (%s)",  field.getSelfield(), field.toString()), e);
		}
	}

	/**
	 * Returns the search field with the given field name.
	 *
	 * @param fieldName
	 *            the field name
	 */
	public SearchColumn getField(String fieldName) {
		final Object field = fieldsByName.get(fieldName);
		if (field == null || field instanceof SearchColumn) {
			return (SearchColumn) field;
		}
		// The stored value is the exception recorded while the field was created.
		throw (UncheckedException) field;
	}

	protected SearchColumn createField(final Column sourceField, SEARCHFIELD_Config configfield) {
		// The configuration argument is not used; the column comes from the user layer by source
		// field name.
		return container2.getSearchColumn(sourceField.getFieldName());
	}

	@Override
	public String toString() {
		return new LogBuffer("search fields").append("fields", getColumns()).toString();
	}

    @Override
    public Column getColumn(String columnName) {
    	return getField(columnName);
    }

	@Override
	protected Column createColumn(Column sourceField, ConfigParameter configfield) {
		return createField(sourceField, (SEARCHFIELD_Config) configfield);
	}
}
