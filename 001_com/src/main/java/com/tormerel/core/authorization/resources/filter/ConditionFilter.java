/*
 * Wraps a single Condition as a ConditionProvider with value semantics: two filters are equal, and
 * hash alike, exactly when both conditions are equal or both are null.
 */
package com.tormerel.core.authorization.resources.filter;

import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.impl.filter.ConditionProvider;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class ConditionFilter
        implements ConditionProvider {

    /**
     * Filter condition.
     */
    private final Condition condition;

    /**
     * Constructor.
     *
     * @param condition the filter condition
     */
    public ConditionFilter(final Condition condition) {
        // A null condition is accepted; toString, hashCode and equals all handle it.
        this.condition = condition;
    }

    /**
     * @return the filter condition
     */
    @Override
    public Condition getCondition() {
        return this.condition;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append(this.condition);
        return builder.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Example: a null condition gives 31 * 1 + 0 = 31; otherwise the result is 31 plus the
        // condition's hash.
        result = prime * result +
                ((this.condition == null) ? 0 : this.condition.hashCode());
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing getClass() rather than using instanceof means a subclass instance is never
        // equal to a plain ConditionFilter, which keeps equals symmetric.
        if (getClass() != obj.getClass())
            return false;
        ConditionFilter other = (ConditionFilter) obj;
        // Null-safe comparison that matches the null handling in hashCode.
        if (this.condition == null) {
            if (other.condition != null)
                return false;
        } else if (!this.condition.equals(other.condition))
            return false;
        return true;
    }

}
