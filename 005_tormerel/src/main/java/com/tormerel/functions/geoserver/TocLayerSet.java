/*
 * A layer set that returns the layers of a user table of contents at a given scale, and an
 * optional active layer.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.functions.impl.toc.user.UserToc2;

import java.util.List;
import java.util.Optional;

public interface TocLayerSet extends MapLayerMarker {

    List<Layer2<?>> getLayersAt(UserToc2 toc, double targetScale);

    Optional<Layer2<?>> getActiveLayer();

}
