/*
 * A role that has only a name and no restrictions. getValues and getConditions return empty
 * immutable sets for any condition, so code that asks this role for restrictions finds none.
 * toString shows just the class name and the role name.
 */
package com.tormerel.core.authorization.roles;

import com.tormerel.core.authorization.AuthorizationLoginRestrictions;
import com.tormerel.core.data.query.condition.b.ConditionKey;

import java.util.Collections;
import java.util.Set;

public class UnrestrictedRole implements AuthorizationLoginRestrictions {

    private final String name;

    public UnrestrictedRole(String name) {
        this.name = name;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLoginName() {
        return name;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<String> getValues(ConditionKey<?> condition) {
        return Collections.emptySet();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<ConditionKey<?>> getConditions() {
        return Collections.emptySet();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return String.format("%s (name: %s)", getClass().getSimpleName(), getLoginName());
    }

}
