/*
 * Holds the join criterion: the identifiers of two sources, the key column and the set of key
 * values. The constructor checks all four arguments. equals and hashCode compare the layer id, the
 * column name and the value set, and leave out tableId.
 */
package com.tormerel.functions.impl.querying.join;

import com.tormerel.core.data.DataColumn;

import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Join info.
 */
public class DefaultJoinKey implements JoinKey {

	/** Data container or layer. Must not be blank. */
	private final String layerId;
	/** Data table or feature designation. Must not be blank. */
	private final String tableId;

	/** Column storing filter values. Must not be null. */
	private final DataColumn fieldColumn;
	/** Values to query. Must not be empty. */
	private final Set<String> fieldValues;

	/**
	 * Each check throws IllegalArgumentException whose message is the name of the rejected
	 * parameter. fieldValues is stored as given, not copied, so later changes to the caller's set
	 * show through this key.
	 */
	public DefaultJoinKey(final String layerId, final String tableId, final DataColumn fieldColumn,
			final Set<String> fieldValues) {
		super();

		if (StringUtils.isBlank(layerId)) {
			throw new IllegalArgumentException("layerId");
		}
		if (StringUtils.isBlank(tableId)) {
			throw new IllegalArgumentException("tableId");
		}
		if (fieldColumn == null) {
			throw new IllegalArgumentException("fieldColumn");
		}
		if (CollectionUtils.isEmpty(fieldValues)) {
			throw new IllegalArgumentException("fieldValues");
		}

		this.layerId = layerId;
		this.tableId = tableId;
		this.fieldColumn = fieldColumn;
		this.fieldValues = fieldValues;
	}

	@Override
	public String getLayerId() {
		return layerId;
	}

	@Override
	public String getTableId() {
		return tableId;
	}

	@Override
	public DataColumn getFieldColumn() {
		return fieldColumn;
	}

	@Override
	public Set<String> getFieldValues() {
		return fieldValues;
	}

	@Override
	public int hashCode() {
		// The hash uses the same three parts that equals compares, so equal keys hash alike. The
		// "" fallback for a null column cannot be reached after the constructor check.
		final HashCodeBuilder builder = new HashCodeBuilder();
		builder.append(layerId);
		builder.append(fieldColumn != null ? fieldColumn.getName() : "");
		builder.append(fieldValues);
		return builder.toHashCode();
	}

	@Override
	public boolean equals(final Object obj) {

		if (obj == null) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final DefaultJoinKey other = (DefaultJoinKey) obj;

		final EqualsBuilder builder = new EqualsBuilder();
		// tableId takes no part in equality, and the column is compared by name, not by instance.
		// For example, two keys with layer "a", column "ID" and values {"1"} are equal even when
		// their tableIds and column objects differ.
		builder.append(layerId, other.layerId);
		builder.append(fieldColumn != null ? fieldColumn.getName() : "",
				other.fieldColumn != null ? other.fieldColumn.getName() : "");
		builder.append(fieldValues, other.fieldValues);
		return builder.isEquals();
	}

	@Override
	public String toString() {
		// Multi-line output with all four fields, tableId included, for logs and debugging.
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

		builder.append("layerId", layerId);
		builder.append("tableId", tableId);
		builder.append("fieldColumn", fieldColumn);
		builder.append("fieldValues", fieldValues);
		return builder.toString();
	}
}
