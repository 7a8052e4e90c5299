package com.tormerel.functions.impl.editing.topology.result;

/**
 * Outcome of evaluating one topology assignment layer for an edited geometry.
 */
public enum TopologyStatus {

    /** The relation is satisfied; the assignments of the result are applied to the edited feature. */
    COMPLETE,

    /** The relation is not satisfied on an optional layer; the edit goes on without its values. */
    INCOMPLETE,

    /** The relation is not satisfied on a required layer; the edit is rejected. */
    FAILED;

    /**
     * INCOMPLETE is neither complete nor failed, so both checks are needed to tell the three
     * statuses apart.
     */
    public boolean isComplete() {
        return this == COMPLETE;
    }

    public boolean isFailed() {
        return this == FAILED;
    }
}
