/*
 * Names workspace types by a text label and looks them up from that label.
 */
package com.tormerel.e.table;

/**
 * workspace types, found by their label
 */
public enum WorkspaceType {
    FILE_GDB("FileGDB"), RASTER("Raster");
    private final String label;

    WorkspaceType(final String label) {
        this.label = label;
    }

    /**
     * Matching ignores case, so filegdb gives FILE_GDB; an unknown or null label returns null.
     */
    public static WorkspaceType fromLabel(final String label) {
        for (WorkspaceType candidate : values()) {
            if (candidate.label.equalsIgnoreCase(label)) {
                return candidate;
            }
        }
        return null;
    }
}
