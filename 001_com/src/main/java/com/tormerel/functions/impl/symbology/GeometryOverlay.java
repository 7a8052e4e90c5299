/*
 * Exposes a feature graphic together with its tag graphic.
 */
package com.tormerel.functions.impl.symbology;

import com.tormerel.functions.impl.drawing.feature.Feature2;

public interface GeometryOverlay {
    public Feature2<?> getFeatureGraphic();

    public Feature2<?> getTagGraphic();
}
