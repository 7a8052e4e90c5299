/*
 * Enumerates five element kinds, from project down to WMS legend.
 */
package com.tormerel.core.application.context;

public enum ElementType2 {
    PROJECT, MAPVIEW, LAYERGROUP, LAYER, WMS_LEGEND;
}
