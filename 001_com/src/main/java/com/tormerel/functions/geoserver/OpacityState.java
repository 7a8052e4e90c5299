/*
 * Adds an opacity value to the visibility flags: setting it marks the state dirty, and clearing
 * the dirty flag commits it. copy, copyTyped and snapshot all return a new OpacityState that
 * carries the flags and both opacity values.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.core.util.Copyable;

public class OpacityState extends StateFlags implements TransparentLayer {
    /**
     * Holds the opacity as of the last setDirty call.
     */
    private float committedValue;
    private float value;

    protected OpacityState(final OpacityState original) {
        super(original);
        this.committedValue = original.committedValue;
        this.value = original.value;
    }

    /**
     * Both opacity values start at 0f, while the inherited flags start visible and dirty.
     */
    public OpacityState() {
        super();
        this.committedValue = 0f;
        this.value = 0f;
    }

    public OpacityState copyTyped() {
        return new OpacityState(this);
    }

    @Override
    public void setOpacity(final float value) {
        this.value = value;
        // reload sets the dirty flag, so the change shows through isDirty until it is committed.
        this.reload();
    }

    @Override
    public float getOpacity() {
        return this.value;
    }

    @Override
    public void setDirty(final boolean dirty) {
        super.setDirty(dirty);
        // The superclass has already committed visibility and cleared the flag at this point, so
        // opacity is committed in the same step.
        committedValue = value;
    }

    @Override
    public StateFlags copy() {
        return this.copyTyped();
    }

    @Override
    public Copyable snapshot() {
        return this.copyTyped();
    }
}
