package com.tormerel.core.data;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.util.Identifiable;
import com.tormerel.core.util.QNamed;
import com.tormerel.functions.impl.ParameterColumn;

/**
 * A column (field, attribute) of a data set: of a layer, a table, a query result or a lookup.
 * The identifier is the name of the column in its source; the qualified name adds the namespace
 * of the source where it has one (WFS).
 */
public interface DataColumn extends Identifiable, QNamed {

	/** The name of the column in its source; the identifier unless the column says otherwise. */
	default String getName() {
		return getIdentifier();
	}

	/** Same as {@link #getName()}: the name of the column in its source. */
	default String getFieldName() {
		return getName();
	}

	/** Same as {@link #getName()}. */
	default String getColumnName() {
		return getName();
	}

	/** The name of the column as its source writes it; the name unless the column says otherwise. */
	default String getNativeName() {
		return getName();
	}

	/** The local part of the qualified name, without namespace. */
	default String getLocalName() {
		// Without a qualified name the local name is the plain name.
		return getQName() != null ? getQName().getLocalPart() : getName();
	}

	/**
	 * Another identifier of the column in results of its source, e.g. the alias under which a
	 * service returns it; the identifier unless the column has one.
	 */
	default String getAlternateIdentifier() {
		return getIdentifier();
	}

	/** The type of the values. A column that declares none holds text. */
	default EGenericType getGenericType() {
		// A column that declares no type is treated as text everywhere the type is asked.
		return EGenericType.STRING;
	}

	/** Same as {@link #getGenericType()}. */
	default EGenericType getType() {
		return getGenericType();
	}

	/**
	 * The display format (pattern) the column defines for its values itself, null if it has none;
	 * such a format takes priority over the precision of the source.
	 */
	default String getFormat() {
		return null;
	}

	/** The coded values of the column, null if its values are not coded. */
	default CodedValueDomain getDomain() {
		return null;
	}

	/** The length of the values (text columns), zero or less for no limit. */
	default int getLength() {
		return 0;
	}

	/** The maximal length of the values, zero or less for no limit. */
	default int getMaxLength() {
		// Follows getLength unless overridden. Zero or less means no limit.
		return getLength();
	}

	/** Whether the column does not exist in the source but is computed by WebOffice. */
	default boolean isVirtual() {
		return false;
	}

	/** Whether the column is not read from the service: virtual, or one of the reserved fields (e.g. the selection number). */
	default boolean isSynthetic() {
		// The reserved check goes by name, so a source column carrying a reserved name also counts
		// as synthetic.
		return isVirtual() || ParameterColumn.isReservedField(getName());
	}

	/** Whether the values are generated (computed) and have no stored original value. */
	default boolean isGenerated() {
		return isVirtual();
	}

	/** Whether the column is only used internally (keys, geometry), not shown as a field. */
	default boolean isInternal() {
		return false;
	}

	/** Whether the column is hidden to the user. */
	default boolean isHidden() {
		return false;
	}

	/** Whether the column is shown to the user. */
	default boolean isVisible() {
		return !isHidden();
	}

	/** Whether the column can be used in a search condition. */
	default boolean isSearchable() {
		// Virtual columns are not searchable by default. Queryable, sortable, filterable and
		// indexable all follow this unless overridden.
		return !isVirtual();
	}

	/** Whether the column can be queried for values. */
	default boolean isQueryable() {
		return isSearchable();
	}

	/** Whether results can be sorted by the column. */
	default boolean isSortable() {
		return isSearchable();
	}

	/** Whether the column can be used in a filter. */
	default boolean isFilterable() {
		return isSearchable();
	}

	/** Whether the values of the column can go into the full-text index (columns of the source). */
	default boolean isIndexable() {
		return isSearchable();
	}

	/** Whether the column holds the text searched by a full-text search. */
	default boolean isFullText() {
		return false;
	}

	/** Whether the column holds the geometry of the record. */
	default boolean isGeometry() {
		return false;
	}

	/** Whether the values cannot be changed. */
	default boolean isReadOnly() {
		// Defined as the negation of isEditable. As that defaults to false, a column is read-only
		// unless it says otherwise.
		return !isEditable();
	}

	/** Whether the values can be changed. */
	default boolean isEditable() {
		return false;
	}

	/** Whether the column accepts no value. */
	default boolean isNullable() {
		// By default a column accepts no value and compares text ignoring case.
		return true;
	}

	/** Whether text comparisons on the column respect the case. */
	default boolean isCaseSensitive() {
		return false;
	}
}
