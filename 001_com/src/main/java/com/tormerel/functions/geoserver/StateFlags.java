/*
 * Tracks a layer's visibility as a current value and a committed previous value, plus a dirty
 * flag. Setting visibility or calling reload marks the state dirty, and setDirty commits by
 * copying current into previous and clearing the flag. New instances start visible, committed and
 * dirty, and copy and snapshot both return a new instance with the same three values.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.core.util.Copyable;

public class StateFlags implements VisibleLayer {

    /**
     * Holds the visibility as of the last commit in setDirty.
     */
    private boolean previous;
    private boolean current;
    private boolean dirty;

    public StateFlags(final StateFlags original) {
        this.previous = original.previous;
        this.current = original.current;
        this.dirty = original.dirty;
    }

    public StateFlags() {
        this.previous = true;
        this.current = true;
        // Starts dirty, so a new instance reports a pending change until its first setDirty.
        this.dirty = true;
    }

    @Override
    public void setVisible(final boolean visible) {
        this.current = visible;
        // Marks the state dirty even when the value is unchanged.
        this.reload();
    }

    @Override
    public boolean isVisible() {
        return current;
    }

    @Override
    public boolean isDirty() {
        return dirty;
    }

    // commits the current state and always clears the dirty flag; the argument is not used
    @Override
    public void setDirty(final boolean dirty) {
        this.previous = current;
        this.dirty = false;
    }

    @Override
    public void reload() {
        this.dirty = true;
    }

    public StateFlags copy() {
        return new StateFlags(this);
    }

    @Override
    public String toString() {
        // Prints only the current visibility, for example "true".
        return String.valueOf(isVisible());
    }

    public Copyable snapshot() {
        return copy();
    }
}
