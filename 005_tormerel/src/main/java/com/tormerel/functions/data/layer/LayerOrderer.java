/*
 * Reorders layer containers to follow the project configuration. Layers whose config appears among
 * the edit styles come first, in that list's order. Then come raster layers, then geolocators
 * enabled for reverse geocoding. Last come layers without any config, in their input order. Layers
 * are matched to config entries through a map keyed by the config object.
 */
package com.tormerel.functions.data.layer;

import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.GEOLOCATORS_Config;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.project.instance.Project;
import com.tormerel.functions.data.ConfigurableContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates an ordered layer list based on the order of the layers in the config
 */
class LayerOrderer {

  /**
   * Held as given; orderLayers only reads it.
   */
  private final List<? extends ConfigurableContainer> layers;

  LayerOrderer(final List<? extends ConfigurableContainer> layers) {
    this.layers = layers;
  }

  List<ConfigurableContainer<?>> orderLayers() {
    final List<ConfigurableContainer<?>> noConfigLayers = new ArrayList<>();
    final Map<ConfigParameter, ConfigurableContainer<?>> configLayers = new HashMap<>();

    for (final ConfigurableContainer layer : layers) {
      final ConfigParameter config = layer.getConfig();
      // Layers without config cannot be placed by config and are appended at the end.
      if (config == null) {
        noConfigLayers.add(layer);
      } else if (!config.isDisabled()) {
        // Keyed by config, so if two layers share one config only the later one survives.
        configLayers.put(config, layer);
      }
    }
    final Project projectConfig = GroupProjectSession.requireGroupProject().getProject();
    final List<? extends ConfigParameter> editStyles = projectConfig.getLayerConfig().getEditStyles().getList();
    final List<? extends ConfigParameter> basemapLayers = projectConfig.getLayerConfig().getRasterLayers();
    final List<GEOLOCATOR_Config> reverseGeocoders = getReverseGeocodingConfigs(projectConfig);

    final List<ConfigurableContainer<?>> result = new ArrayList<>();
    result.addAll(pickConfiguredLayers(editStyles, configLayers));
    result.addAll(pickConfiguredLayers(basemapLayers, configLayers));
    result.addAll(pickConfiguredLayers(reverseGeocoders, configLayers));
    // Configured layers whose config is in none of the three lists stay in the map and are left
    // out of the result.
    result.addAll(noConfigLayers);
    return result;
  }

  private static List<GEOLOCATOR_Config> getReverseGeocodingConfigs(Project projectConfig) {
    final List<GEOLOCATOR_Config> reverseGeocoders = new ArrayList<>();
    final GEOLOCATORS_Config geolocatorsConfig = projectConfig.getParameter(GEOLOCATORS_Config.class);
    if (geolocatorsConfig != null) {
      for (final GEOLOCATOR_Config geolocator : geolocatorsConfig.getGEOLOCATORS()) {
        // Only geolocators flagged for reverse geocoding take part in the ordering.
        if (geolocator.isUse_ReverseGeocoding()) {
          reverseGeocoders.add(geolocator);
        }
      }
    }
    return reverseGeocoders;
  }

  private static List<ConfigurableContainer<?>> pickConfiguredLayers(final List<? extends ConfigParameter> editStyles,
                                                                     final Map<ConfigParameter, ConfigurableContainer<?>> configLayers) {
    final List<ConfigurableContainer<?>> result = new ArrayList<>();
    for (final ConfigParameter config : editStyles) {
      // Uses remove rather than get, so a config listed twice, or in two lists, yields its layer
      // only once.
      final ConfigurableContainer<?> layer = configLayers.remove(config);
      if (layer != null) {
        result.add(layer);
      }
    }
    return result;
  }
}
