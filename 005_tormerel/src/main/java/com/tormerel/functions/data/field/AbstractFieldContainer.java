package com.tormerel.functions.data.field;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.util.FixedList;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * AbstractFieldContainer is a container for FieldType implementations of a data container.
 *
 */
public abstract class AbstractFieldContainer<T extends Column, P extends ConfigParameter> {

	/**
	 * The data container the fields belong to.
	 */
	private final DataSource container;

	/**
	 * All fields of this container.
	 */
	private final FixedList<T> columns;

	protected AbstractFieldContainer(final DataSource container) {
		// A null container fails here at construction instead of on a later lookup.
		this.container = Objects.requireNonNull(container, "container");
		this.columns = new FixedList<>();
	}

	/**
	 * Creates a new field based on the specified source field and the field-configuration.
	 *
	 * @param sourceField
	 *            the source field
	 * @param configfield
	 *            the field configuration
	 */
	protected abstract T createColumn(Column sourceField, P configfield);

	/**
	 * Gets or adds a new field based on the specified source field and the field-configuration. If a field
	 * with the same name already exists the existing instance is returned.
	 *
	 * @param sourceField
	 *            the Column
	 * @param configfield
	 *            the field configuration (optional)
	 */
	protected T getOrAddColumn(final Column sourceField, final P configfield) {
		// Reuses an existing column with the same name, but appends it again regardless, so a
		// repeated name gives duplicate list entries.
		Column field = getColumn(sourceField.getFieldName());
		if (field == null) {
			field = createColumn(sourceField, configfield);
		}
		addColumn((T) field);
		return (T) field;
	}

	/**
	 * Adds the given field to this container.
	 *
	 * @param field
	 *            the field
	 */
	public void addColumn(final T field) {
		this.columns.append(field);
	}

	/**
	 * Returns the column.
	 */
	public T getColumn(String id) {
		// Linear search with exact, case-sensitive match; returns the first match or null.
		for (final T column : getColumns()) {
			if (column.getFieldName().equals(id)) {
				return column;
			}
		}
		return null;
	}

	/**
	 * Returns the column by name (ignoring case).
	 * @param name
	 */
	public T findColumnIgnoreCase(String name) {
		// An exact match wins over a case-insensitive one; for example with "Name" and "NAME"
		// present, "NAME" returns "NAME".
		Column column = getColumn(name);
		if (column != null) {
			return (T) column;
		}

		for (final Column column2 : getColumns()) {
			if (column2.getFieldName().equalsIgnoreCase(name)) {
				return (T) column2;
			}
		}
		return null;
	}

	/**
	 * Returns the list of the columns.
	 * @return
	 */
	public List<T> getColumns() {
		// Returns the internal list itself, not a copy.
		return this.columns;
	}

	/**
	 * Gets the number of columns.
	 *
	 * @return the number of columns.
	 */
	public int columnCount() {
		return getColumns().size();
	}

	@Override
	public String toString() {
		final ToStringBuilder buffer = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		buffer.append("dataContainer", this.container);
		buffer.append("fields", this.columns);
		return buffer.toString();
	}

	/**
	 * Returns the data source.
	 *
	 * @return
	 */
	public final DataSource getContainer() {
		return container;
	}

}
