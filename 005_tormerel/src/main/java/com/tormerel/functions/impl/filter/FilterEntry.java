/*
 * Holds a named entry with a changeable enabled flag and an identifier generated once per
 * instance, so two entries with the same name still have different identifiers.
 */
package com.tormerel.functions.impl.filter;

import com.tormerel.core.util.Identifiable;
import com.tormerel.util.StringUtil;

public class FilterEntry implements Identifiable {

    /**
     * Set when the instance is built and returned by getIdentifier. It never changes afterwards.
     */
    private final String uid = StringUtil.createUID();

    private final String name;

    private boolean enabled;

    /**
     * Constructor, nothing special, just creates a unique uuid.<br>
     */
    public FilterEntry(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getIdentifier() {
        return uid;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
