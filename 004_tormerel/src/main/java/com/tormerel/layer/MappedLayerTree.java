package com.tormerel.layer;

import com.esri.arcgis.carto.IMap;
import com.tormerel.handler.ISoeContext;

/**
 * An (ArcObjects) map layer tree.
 */
public abstract class MappedLayerTree extends LayerTree {

  /**
   * Creates a new layer tree from a map and a tree builder.
   *
   * @param map The map to add layers from.
   * @param builder The strategy used to build the map.
   * @param context The request context.
   */
  protected MappedLayerTree(final IMap map, final MapLayerTreeBuilder builder,
      final ISoeContext context) {
    // The builder runs before the superclass constructor, which then links children to parents
    // from the returned map.
    super(builder.buildTree(map, context), context);
  }
}
