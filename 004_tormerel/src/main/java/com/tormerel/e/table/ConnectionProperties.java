package com.tormerel.e.table;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConnectionProperties extends HashMap implements Map {
	// Constant hash code, as equals ignores the password entry
	@Override
	public int hashCode() {
		// A constant is consistent with equals, at the cost of every instance colliding in hash
		// tables.
		return -1;
	}

    // Equal when all entries match, except for the password value
    @Override
    public boolean equals(final Object o) {
        if (o instanceof ConnectionProperties) {
            final ConnectionProperties other = (ConnectionProperties)o;
            if (this.size() == other.size()) {
                for (final Map.Entry entry : (Set<Map.Entry>) this.entrySet()) {
                    // Requires every key to be present in the other map; values must match except
                    // for the "PASSWORD" key. A null value here throws a NullPointerException.
                    if (other.containsKey(entry.getKey()) ? (!String.valueOf(entry.getKey()).equals("PASSWORD") && !other.get(entry.getKey()).equals(entry.getValue())) : true) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }
	
}
