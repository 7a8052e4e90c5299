/*
 * Defines three combinations of two flags, whether a field is usable and whether it is hidden,
 * which the getters return unchanged.
 */
package com.tormerel.functions.impl.maptipbase;

public enum FieldUsage {

    USE_VISIBLE(true, false),
    USE_HIDDEN(true, true),
    /**
     * DONT_USE is marked hidden as well as unusable.
     */
    DONT_USE(false, true);

    private final boolean usable;
    private final boolean hidden;

    private FieldUsage(boolean usable, boolean hidden) {
        this.usable = usable;
        this.hidden = hidden;
    }

    public boolean getUsable() {
        return usable;
    }

    public boolean getHidden() {
        return hidden;
    }

}
