package com.tormerel.functions.impl.savestate;

import com.tormerel.functions.impl.savestate.data.State_STATE;

import java.util.Comparator;

/**
 * Orders states by user name, then by savestate alias, ignoring case; null values sort last.
 */
public class StateComparator implements Comparator {

    public StateComparator() {}

    /**
     * A null state sorts after a non-null one. States whose user names are equal ignoring case,
     * including both null, are ordered by alias.
     */
    public int compareStates(State_STATE a, State_STATE b) {
        if (a == b) {
            return 0;
        }
        if (a == null || b == null) {
            if (a == null) {
                return 1;
            }
            return -1;
        }
        String cU;
        String cA;
        cU = a.getUserName();
        cA = b.getUserName();
        if ((cU == null || cA == null) && cU != cA) {
            if (cU == null) {
                return 1;
            }
            return -1;
        }
        // User names that differ only in case fall through to the alias comparison.
        if (cU != null && !cU.equalsIgnoreCase(cA)) {
            return cU.compareToIgnoreCase(cA);
        }
        else {
            String d1, d2;
            // Aliases are compared case-insensitively, and a null alias sorts last.
            if ((d1 = a.getSavestateAlias()) == (d2 = b.getSavestateAlias())) {
                return 0;
            }
            if (d1 == null || d2 == null) {
                if (d1 == null) {
                    return 1;
                }
                return -1;
            }
            return d1.compareToIgnoreCase(d2);
        }
    }

    /**
     * Raw Comparator: a non-State_STATE element throws a ClassCastException.
     */
    @Override
    public int compare(Object o1, Object o2) {
        return compareStates((State_STATE) o1, (State_STATE) o2);
    }

}
