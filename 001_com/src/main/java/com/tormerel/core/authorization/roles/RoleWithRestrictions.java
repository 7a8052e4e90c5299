/*
 * A named role paired with a map from condition keys to allowed values. The constructor keeps the
 * caller's map itself, not a copy, so later changes to that map show through. The role extractors
 * rely on this: PvpHeaderRoleExtractor shares one map across all roles of a request. getConditions
 * exposes the map's live key set.
 */
package com.tormerel.core.authorization.roles;

import com.tormerel.core.authorization.AuthorizationLoginRestrictions;
import com.tormerel.core.data.query.condition.b.ConditionKey;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RoleWithRestrictions implements AuthorizationLoginRestrictions {

    private final String name;

    private final Map<ConditionKey<?>, Set<String>> restrictions;

    protected RoleWithRestrictions(String name, Map<ConditionKey<?>, Set<String>> restrictions) {
        this.name = name;
        this.restrictions = restrictions;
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
        // Scans every key and merges the values of all keys equal to the condition into a new set.
        // An unknown condition gives an empty set, and changing the result does not affect the
        // role.
        Set<String> restriction = new HashSet<>();
        for (ConditionKey<?> c : restrictions.keySet()) {
            if (condition.equals(c)) {
                restriction.addAll(restrictions.get(c));
            }
        }
        return restriction;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<ConditionKey<?>> getConditions() {
        // Live key view of the stored map, not a copy.
        return restrictions.keySet();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return String.format("%s (name: %s, restrictions: %s)", getClass().getSimpleName(), getLoginName(), getConditions());
    }

}
