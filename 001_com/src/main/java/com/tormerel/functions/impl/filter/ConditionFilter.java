/*
 * A plain Filter2 holding one Condition, which may be null. EMPTY is the shared instance with a
 * null condition, and isEmpty reports it as empty. Equality and hash code rest only on the
 * condition.
 */
package com.tormerel.functions.impl.filter;

import com.tormerel.core.data.query.condition.Condition;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class ConditionFilter implements Filter2 {

	/**
	 * Neutral fallback used by CombinedFilterBuilder and FilterResolver wherever no filter
	 * applies.
	 */
	public static final Filter2 EMPTY = new ConditionFilter(null);

	private final Condition condition;

	public ConditionFilter(Condition condition) {
		this.condition = condition;
	}

	@Override
	public Condition getCondition() {
		return condition;
	}

	@Override
	public String toString() {
		var builder = new org.apache.commons.lang.builder.ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		// A null condition prints as "<empty>" instead of null.
		builder.append(condition != null ? condition : "<empty>");
		return builder.toString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((condition == null) ? 0 : condition.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison, so a subclass instance never equals a ConditionFilter, even with
		// the same condition.
		if (getClass() != obj.getClass())
			return false;
		ConditionFilter other = (ConditionFilter) obj;
		if (condition == null) {
			if (other.condition != null)
				return false;
		} else if (!condition.equals(other.condition))
			return false;
		return true;
	}

}
