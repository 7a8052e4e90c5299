/*
 * Base for a configured sort field: subclasses supply the resource bundle, technical name,
 * algorithm and order, and this class derives the sort direction, numeric flag and display name.
 * Equality uses the parameter and the source's identifier.
 */
package com.tormerel.functions.lookup;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Sortalgorithm_List;
import com.tormerel.core.config.project.Sortorder_List;
import com.tormerel.core.util.language.TextUtil2;

import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class SortableField<T extends ConfigParameter> {

	private final T parameter;
	private final LookupWrapper source;

	protected SortableField(T parameter, LookupWrapper source) {
		this.parameter = parameter;
		this.source = source;
	}

	public final Optional<T> getParameter() {
		return Optional.ofNullable(parameter);
	}

	public final LookupWrapper getSource() {
		return source;
	}

	public boolean isNumericSort() {
		// Any algorithm other than ALFANUMERIC, including null, counts as numeric.
		return Sortalgorithm_List.ALFANUMERIC != getSortAlgorithm();
	}

	public boolean isAscending() {
		// Ascending unless the order is DESCENDING, so a null order sorts ascending.
		return Sortorder_List.DESCENDING != getSortOrder();
	}

	public String getDisplayName() {
		return TextUtil2.normalize(getResourceBundle());
	}

	protected abstract RESOURCE_BUNDLE getResourceBundle();

	protected abstract String getTechnicalFieldname();

	protected abstract Sortalgorithm_List getSortAlgorithm();

	protected abstract Sortorder_List getSortOrder();

	/*
	 * ============== EQUALS SECTION
	 */
	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((parameter == null) ? 0 : parameter.hashCode());
		// Hashes the source's identifier, not the source, to match equals; a source with a null
		// identifier throws NullPointerException.
		result = prime * result + ((source == null) ? 0 : source.getIdentifier().hashCode());
		return result;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass rather than instanceof, so fields of different subclasses never compare equal
		// even with the same parameter and source.
		if (getClass() != obj.getClass())
			return false;
		SortableField<?> other = (SortableField<?>) obj;
		if (parameter == null) {
			if (other.parameter != null)
				return false;
		} else if (!parameter.equals(other.parameter))
			return false;
		if (source == null) {
			if (other.source != null)
				return false;
		} else if (other.source == null || !source.getIdentifier().equals(other.source.getIdentifier()))
			return false;
		return true;
	}

	@Override
	public String toString() {
		ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		// Only the technical field name appears, as "ClassName[getTechnicalFieldname=value]".
		tsb.append("getTechnicalFieldname", getTechnicalFieldname());
		return tsb.toString();
	}
}
