/*
 * A named validation flag that counts as active only while it is enabled, valid and not yet
 * consumed. markConsumed, visible only within the package, switches it off permanently. Sorting
 * puts active entries before inactive ones and orders entries by name within each group.
 */
package com.tormerel.core.util;

public class ValidationEntry implements Comparable {

    private final String name;

    private final boolean enabled;

    private final boolean valid;

    private boolean consumed;

    ValidationEntry(final String name, final boolean enabled, final boolean valid) {
        this.name = name;
        this.enabled = enabled;
        this.valid = valid;
        this.consumed = false;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return enabled && valid && !consumed;
    }

    void markConsumed() {
        this.consumed = true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash mixes enabled, consumed and name but not valid. Entries differing only in valid
        // share a hash, which is still consistent with equals.
        result = prime * result + (enabled ? 1231 : 1237);
        result = prime * result + (consumed ? 1231 : 1237);
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (getClass() != obj.getClass()) {
            return false;
        }
        final ValidationEntry other = (ValidationEntry) obj;
        if (enabled != other.enabled) {
            return false;
        } else if (consumed != other.consumed) {
            return false;
        } else if (valid != other.valid) {
            return false;
        } else if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        return true;
    }

    /**
     * An active entry named b sorts before an inactive one named a, while two active entries
     * compare by name, which must be non-null. Activity is read at compare time, so consuming an
     * entry moves it in later sorts.
     */
    public int compareWith(final ValidationEntry other) {
        if (this.isActive() && !other.isActive()) {
            return -1;
        } else if (!this.isActive() && other.isActive()) {
            return 1;
        } else {
            return getName().compareTo(other.getName());
        }
    }

    @Override
    public int compareTo(final Object o) {
        // The argument is cast without a check, so anything other than a ValidationEntry throws
        // ClassCastException.
        return compareWith((ValidationEntry) o);
    }

}
