/*
 * Base for snap layers backed by map layers: a subclass registers each map layer with the layer
 * infos it presents. Snapping to a layer info is allowed only if some registered set contains it
 * and the subclass reports snapping enabled.
 */
package com.tormerel.functions.impl.snap;

import com.tormerel.core.config.project.SNAPLAYERS_Config;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.MapLayerInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class LayerBasedSnapLayer extends SnapLayer {

  private String layerName;

  private final Map<MapLayer<?>, Set<MapLayerInfo<?>>> sourcesByFilter = new HashMap<>();

  public LayerBasedSnapLayer(String id, SNAPLAYERS_Config snapLayersConfig) {
    super(id, snapLayersConfig);
  }

  /**
   * Each call replaces the name, so after several registrations the last info's name wins.
   */
  protected void setLayerSource(MapLayerInfo<?> mapLayerInfo, MapLayer<?> mapLayer, Set<MapLayerInfo<?>> presentation) {
    this.layerName = mapLayerInfo.getName();
    getSourceMap().put(mapLayer, presentation);
  }

  @Override
  public final Map<MapLayer<?>, Set<MapLayerInfo<?>>> getSourceMap() {
    return sourcesByFilter;
  }

  @Override
  public String getLayerName() {
    return layerName;
  }

  protected abstract Boolean isSnappingEnabled();

  protected boolean containsLayer(MapLayerInfo<?> layer) {
    return sourcesByFilter
            .values()
            .stream()
            .anyMatch(someLayers -> someLayers.contains(layer));
  }

  @Override
  public boolean canSnapTo(MapLayerInfo<?> layer) {
    return (containsLayer(layer) && isActive());
  }

  @Override
  public boolean isEnabled() {
    return isActive();
  }

  /**
   * Null from isSnappingEnabled counts as disabled.
   */
  private boolean isActive() {
    final Boolean enabled = isSnappingEnabled();
    return enabled != null && enabled.booleanValue();
  }
}
