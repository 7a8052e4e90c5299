/*
 * Pairs two flags that SelectionBuilder.buildSelection reads to decide whether its fidset and
 * geometry stages run; the base selection fields are read in every mode.
 */
package com.tormerel.core.connectivity.request;

/**
 * Describes which selection fields should be populated in a SELECTION_Client.
 */
public enum SelectionMode {

    MODE_BASE(false, false),
    MODE_FIDSET(true, false),
    MODE_GEOMETRY(false, true),
    MODE_ALL(true, true);

    private final boolean fidset;
    private final boolean geometry;

    /**
     * Arguments are (fidset, geometry), so MODE_FIDSET enables only the fidset stage.
     */
    SelectionMode(boolean fidset, boolean geometry) {
        this.fidset = fidset;
        this.geometry = geometry;
    }

    public boolean usesGeometry() {
        return geometry;
    }

    public boolean usesFidset() {
        return fidset;
    }
}
