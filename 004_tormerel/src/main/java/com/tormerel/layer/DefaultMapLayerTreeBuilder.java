/*
 * Supplies the three hooks that MapLayerTreeBuilder.buildTree relies on. It provides an
 * insertion-ordered node map. It wraps composites through ConfigurableLayer.cloneComposite with
 * the clone hints collected for the whole map. It creates a ConfigurableLayer node for each layer
 * that addLayer stores.
 */
package com.tormerel.layer;

import com.esri.arcgis.carto.ICompositeLayer;
import com.esri.arcgis.carto.ILayer;
import com.tormerel.tree.Node;
import com.tormerel.handler.ISoeContext;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map layer tree builder that creates {@link ConfigurableLayer}s.
 */
public final class DefaultMapLayerTreeBuilder extends MapLayerTreeBuilder {

  /**
   * Creates an instance.
   *
   * @param info Node info for tree-configuration
   */
  public DefaultMapLayerTreeBuilder(final Node info) {
    super(info);
  }

  @Override
  protected Map createLayerMap() {
    // Insertion order keeps the keys in the order addLayer stored the nodes, and LayerTree takes
    // the last key as lastId when deriving nextId.
    return new LinkedHashMap();
  }

  @Override
  protected ICompositeLayer wrapComposite(final ICompositeLayer layer,
      final Set hints, final ISoeContext context) {
    // The hints contain USE_OBJECT_COPY_FOR_CLONE when collectHints met a network analyst layer
    // anywhere in the map, and the same set reaches every composite.
    return (ICompositeLayer) ConfigurableLayer.cloneComposite(layer, hints, context);
  }

  @Override
  protected SynLayerNode createNode(final int index, final Node parent,
      final String name, final ILayer layer, final ISoeContext context) {
    return new ConfigurableLayer(parent, name, layer, context);
  }
}
