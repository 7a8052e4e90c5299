/*
 * Keeps an ordered list of columns of one type for an application layer and finds them by name.
 * Subclasses build new columns in createColumn, which getOrCreateColumn calls only when no column
 * has the exact name. Lookups walk getColumns in order, so the first match wins.
 */
package com.tormerel.functions.impl;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.FixedList;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AbstractColumnList<T extends DataColumn, P extends ConfigParameter> {
	private final ApplicationLayer dataContainer;
	private final FixedList<T> columns = new FixedList<>();

	protected abstract T createColumn(DataColumn field, P layer);

	/**
	 * With "id" already stored, a field named "id" returns that column and createColumn is not
	 * called.
	 */
	protected T getOrCreateColumn(DataColumn field, P layer) {
		DataColumn prev = getColumn(field.getName());
		if (prev == null) {
			prev = createColumn(field, layer);
		}
		addColumn((T) prev);
		return (T) prev;
	}

	protected AbstractColumnList(ApplicationLayer mapLayer) {
		this.dataContainer = Objects.requireNonNull(mapLayer, "dataContainer");
	}

	public void addColumn(T column) {
		columns.addIfAbsent(column);
	}

	public T getColumn(String columnName) {
		for (DataColumn field : getColumns()) {
			if (field.getName().equals(columnName))
				return (T) field;
		}
		return null;
	}

	/**
	 * An exact match wins over a case-insensitive one: with "Name" and "NAME" stored, a search for
	 * "NAME" returns "NAME". Otherwise the first case-insensitive match in list order is returned,
	 * or null if there is none.
	 */
	public T findColumnIgnoreCase(String columnName) {
		DataColumn field = getColumn(columnName);
		if (field != null) {
			return (T) field;
		}
		for (DataColumn uqField : getColumns()) {
			if (uqField.getName().equalsIgnoreCase(columnName)) {
				return (T) uqField;
			}
		}
		return null;
	}

	/**
	 * Returns the backing list, not a copy.
	 */
	public List<T> getColumns() {
		return columns;
	}

	public int getColumnCount() {
		return getColumns().size();
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("dataContainer", dataContainer);
		builder.append("fields", columns);
		return builder.toString();
	}

	public final ApplicationLayer getDataContainer() {
		return dataContainer;
	}

}
