package com.tormerel.functions.geoserver;

import com.tormerel.functions.geoserver.entity.ServiceType;

/**
 * A layer that also exposes its tiling as layer render info.
 */
public interface CompositeLayer<T extends ServiceType> extends Layer2<T> {
  public LayerRenderInfo<T> getTiling();
}
