/*
 * Supplies one project's snap layers from its layer configuration through the parent provider's
 * cache; without that configuration it returns an empty list.
 */
package com.tormerel.functions.impl.snap;

import com.tormerel.core.config.project.LAYERCONFIG_Config;
import com.tormerel.core.project.instance.Project;

import java.util.Collection;
import java.util.Collections;

public class ProjectSnapLayerProvider extends SnapLayerProvider {

  private final LAYERCONFIG_Config layerConfig;

  public ProjectSnapLayerProvider(Project project) {
    layerConfig = project.getConfig(LAYERCONFIG_Config.class);
  }

  public Collection<SnapLayer> getSnapLayers() {
    if (layerConfig == null) {
      return Collections.emptyList();
    }

    return loadLayers(layerConfig.getSNAPLAYERS());
  }
}
