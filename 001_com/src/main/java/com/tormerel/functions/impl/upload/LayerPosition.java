/*
 * Stacking position of a new layer; rasters go BOTTOM, others TOP.
 */
package com.tormerel.functions.impl.upload;

public enum LayerPosition {
    TOP, BOTTOM
}
