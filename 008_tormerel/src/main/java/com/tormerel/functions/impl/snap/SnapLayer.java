/*
 * Common base for snap layers: an identifier and a default flag, with the snap tolerance and
 * feature limit read from the enclosing SNAPLAYERS configuration. Subclasses supply the sources,
 * the name and the snap checks.
 */
package com.tormerel.functions.impl.snap;

import com.tormerel.core.config.project.SNAPLAYERS_Config;
import com.tormerel.core.util.Identifiable;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.MapLayerInfo;
import com.tormerel.functions.map.tolerance.Tolerance;

import java.util.Map;
import java.util.Set;

public abstract class SnapLayer implements Identifiable, Cloneable {

  private final String identifier;

  /**
   * Shared by every layer of one SNAPLAYERS block, so tolerance and feature limit are set per
   * block.
   */
  private final SNAPLAYERS_Config layerConfig;

  private boolean defaultSnapLayer;

  public SnapLayer(String id, SNAPLAYERS_Config config) {
    this.identifier = id;
    this.layerConfig = config;
    defaultSnapLayer = false;
  }

  public void setDefault(boolean isDefault) {
    defaultSnapLayer = isDefault;
  }

  public boolean isDefault() {
    return defaultSnapLayer;
  }

  public int getMaxSnapFeatures() {
    // Unboxes the configured count; a null value raises NullPointerException.
    return layerConfig.getMaxsnapfeaturecount().intValue();
  }

  public Tolerance getSnapTolerance() {
    return Tolerance.of(this.layerConfig.getSnaptolerance());
  }

  @Override
  public String getIdentifier() {
    return identifier;
  }

  public abstract Map<MapLayer<?>, Set<MapLayerInfo<?>>> getSourceMap();

  public abstract String getLayerName();

  public abstract boolean canSnapTo(MapLayerInfo<?> layerInfo);

  public abstract boolean isEnabled();
}
