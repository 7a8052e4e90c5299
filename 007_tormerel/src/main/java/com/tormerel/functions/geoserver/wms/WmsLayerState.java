package com.tormerel.functions.geoserver.wms;

import com.tormerel.core.util.Copyable;
import com.tormerel.functions.geoserver.LayerState;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * model for a wms layer state
 *
 */
public class WmsLayerState implements LayerState {
    /**
     * Holds if this layer is enabled and should be rendered.
     */
    private       boolean      isVisible;
    /**
     * <code>true</code> if this layer has to be resynchronized.
     */
    private       boolean      isInvalidated;
    /**
     * The associated layer
     */
    private final WmsLayerWrapper layer;

    /**
     * Reference copy constructor
     *
     */
    private WmsLayerState(WmsLayerState reference) {
        this.layer = reference.layer;
        this.isVisible = reference.isVisible;
        this.isInvalidated = reference.isInvalidated;
    }

    /**
     * Creates a new state for the given layer with default values
     * 
     */
    public WmsLayerState(WmsLayerWrapper layer) {
        this.layer = layer;
        // New states start visible and invalidated so the first pass synchronizes the layer.
        this.isVisible = true;
        this.isInvalidated = true;
    }

    /**
     * Duplicates the instance
     * 
     */
    public WmsLayerState duplicate() {
        return new WmsLayerState(this);
    }

    @Override
    public void setVisible(boolean isActive) {
        this.isVisible = isActive;
        // Every call invalidates, even when visibility does not change.
        invalidate();
    }

    @Override
    public boolean isVisible() {
        return isVisible;
    }

    /**
     * With withParent true, visibility needs every ancestor to be visible, checked up the chain
     * recursively.
     */
    public boolean isEffectivelyVisible(boolean withParent) {
        if (!isVisible) return false; // only when both us and our parents are visible, we are effectively visible

        if (withParent && layer.getParentLayer() != null) { // check parents only if requested
            // Assumes the parent layer's state is also a WmsLayerState; any other type fails with
            // ClassCastException.
            WmsLayerState parentState = (WmsLayerState) layer.getParentLayer().getState();
            return parentState.isEffectivelyVisible(true); // and so on
        }

        return true; // after checking, nothing renders us invisible
    }

    @Override
    public boolean isInvalidated() {
        return isInvalidated;
    }

    @Override
    public void validate(boolean withSubs) {
        // withSubs is ignored; only this state is validated.
        this.isInvalidated = false;
    }

    @Override
    public void invalidate() {
        this.isInvalidated = true;
    }

    @Override
    public String toString() {
        final ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

        tsb.append("isVisible", isVisible);
        tsb.append("isInvalidated", isInvalidated);

        return tsb.toString();
    }

    @Override
	public Copyable copy() {
		// Returns an independent state sharing the same layer reference.
		return duplicate();
	}
}
