/*
 * Creates snap layers from a SNAPLAYERS configuration once and keeps them. On the first request
 * loadLayers builds them through SnapLayerFactory, stores them by id in one map shared by all
 * configurations, records which ids belong to that configuration and marks the configured default.
 * Later requests rebuild the list from those two maps.
 */
package com.tormerel.functions.impl.snap;

import com.tormerel.core.config.project.SNAPLAYERPROFILE_Config;
import com.tormerel.core.config.project.SNAPLAYERS_Config;
import com.tormerel.core.config.project.SNAPLAYER_Config;
import com.tormerel.core.config.project.Snaplayer_Base;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.MapUtils;
import org.apache.log4j.Level;

public abstract class SnapLayerProvider {

  /**
   * A configuration that produced no layers maps to an empty set, so it is not built again.
   */
  private final Map<SNAPLAYERS_Config, Set<String>> layerIdsByConfig;
  /**
   * Ids from different configurations share this map; a repeated id replaces the earlier layer.
   */
  private final Map<String, SnapLayer> layersById = new HashMap<>();

  public SnapLayerProvider() {
    layerIdsByConfig = new HashMap<>();
  }

  protected synchronized Collection<SnapLayer> loadLayers(SNAPLAYERS_Config snapLayersConfig) {
    if (snapLayersConfig == null) {
      return Collections.emptyList();
    }

    // Double-checked on a plain HashMap. The method is synchronized, so every read and write of
    // the shared maps happens under one lock.
    if (!this.layerIdsByConfig.containsKey(snapLayersConfig)) {
      synchronized (layerIdsByConfig) {
        if (!layerIdsByConfig.containsKey(snapLayersConfig)) {
          Map<String, SnapLayer> layerMap = null;
          layerMap = SnapLayerFactory.createLayers(snapLayersConfig);

          Set<String> layerIds;
          if (MapUtils.isNotEmpty(layerMap)) {
            layersById.putAll(layerMap);
            applyDefaultLayer(snapLayersConfig, layerMap);
            layerIds = layerMap.keySet();
          } else {
            layerIds = new HashSet<>();
          }
          layerIdsByConfig.put(snapLayersConfig, layerIds);
        }
      }
    }

    // Returns a new list on each call, in the iteration order of the stored id set.
    List<SnapLayer> layers = new ArrayList<>();
    for (String lid : layerIdsByConfig.get(snapLayersConfig)) {
      layers.add(layersById.get(lid));
    }
    return layers;
  }

  private static void applyDefaultLayer(SNAPLAYERS_Config layersConfig, Map<String, SnapLayer> layerMap) {
    Object defaultSnapLayerConfig = layersConfig.getRef_Snaplayer();
    if (defaultSnapLayerConfig == null) {
      return;
    }

    // Any other reference type logs a warning only if that level is enabled, and leaves every
    // default flag as it was.
    if (!(defaultSnapLayerConfig instanceof SNAPLAYER_Config) && !(defaultSnapLayerConfig instanceof SNAPLAYERPROFILE_Config)) {
      if (Logs.CONFIG.isEnabledFor(Level.WARN)) {
        String msg = "Invalid type for the default snap layer of " + layersConfig
            .toString() + " (expected: SNAPLAYER or SNAPLAYERPROFILE, " + "found: " + defaultSnapLayerConfig.toString() + ")";
        ThrowableUtil.logWarning(Logs.CONFIG, msg, null);
      }
      return;
    }
    markDefaultLayer(defaultSnapLayerConfig, layerMap);
  }

  /**
   * Sets the flag on every layer, true only where the identifier equals the referenced id as a
   * string: reference id 7 marks layer 7 and clears all others.
   */
  private static void markDefaultLayer(Object defaultSnapLayerConfig, Map<String, SnapLayer> layerMap) {
    String id = String.valueOf(((Snaplayer_Base) defaultSnapLayerConfig).getId_Snaplayer());
    for (SnapLayer layer : layerMap.values()) {
      layer.setDefault(layer.getIdentifier().equals(id));
    }
  }
}
