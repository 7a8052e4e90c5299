/*
 * Builds one edit entry per raster info layer of the current group project. Each entry uses the
 * layer id mapping's id and the layer's display name.
 */
package com.tormerel.functions.data.layer;

import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.GROUPEDLAYER_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.RASTERINFO_LAYER_Config;
import com.tormerel.core.connectivity.entries.EditOperation;
import com.tormerel.core.connectivity.entries.ListEntry;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class RasterLayerEntries {

  private RasterLayerEntries() {}

  public static List<ListEntry> getRasterLayerEntries() {
    final List<ListEntry> result = new ArrayList<>();

    final Map<ConfigurableUserLayer, RASTERINFO_LAYER_Config> layerInfo;
    layerInfo = GroupProjectSession.requireGroupProject().getLayers().getRasterInfoLayers();
    // A null map yields an empty list.
    if (layerInfo == null) {
      return result;
    }
    // Entries follow the map's key iteration order.
    for (final ConfigurableUserLayer layer : layerInfo.keySet()) {
      final LAYERID_MAPPING_Config layerIdMapping;
      // The cast expects the referenced mapping to be a LAYERID_MAPPING_Config.
      layerIdMapping = (LAYERID_MAPPING_Config) layerInfo.get(layer).getRef_Layerid_Mapping();
      String displayName = layer.getDisplayName();
      // A blank display name falls back to the first grouped layer referring to the mapping, if
      // that name is non-blank; otherwise the blank name is kept.
      if (StringUtils.isBlank(displayName)) {
        List<GROUPEDLAYER_Config> groupedLayers;
        groupedLayers = layerIdMapping.getReferers(GROUPEDLAYER_Config.class);
        if (groupedLayers != null && !groupedLayers.isEmpty() &&
            StringUtils.isNotBlank(groupedLayers.get(0).getDisplayName())) {
          displayName = groupedLayers.get(0).getDisplayName();
        }
      }
      result.add(new EditOperation(layerIdMapping.getId_Layerid_Mapping(), displayName));
    }
    return result;
  }


}
