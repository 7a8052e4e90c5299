/*
 * Writes one config layer id into the results, taking the first source available in this order:
 * the create editor's id, then the ags layer of an edit layer that DataLayerFactory builds from
 * the selection's LAYER_Config, then the id of the layer config's id mapping. When none applies,
 * the field stays unset.
 */
package com.tormerel.functions.impl.editing.display.config;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.functions.data.query.AbstractSelection;
import com.tormerel.functions.impl.editing.data.layer.DataLayerFactory;
import com.tormerel.functions.impl.editing.data.layer.EditLayer;

/**
 * Writes the id of the configured edit layer of a selection into the client results.
 */
public class ConfigLayerMapper {
  private ConfigLayerMapper() {
    // VOID
  }

  public static void applyConfigLayerId(AbstractSelection selection, RESULTS_Client results) {
    if (selection.getCreateEditor() != null) {
      results.setConfig_Layer_Id(selection.getCreateEditor().getId().toString());
    } else if (selection.getConfig() != null && selection.getConfig() instanceof LAYER_Config) {
      // An empty Optional from the factory means there is no edit layer for this config, so the
      // code falls through to the id mapping.
      EditLayer<?> createEditor = DataLayerFactory.fromLayerConfig((LAYER_Config) selection.getConfig()).orElse(null);
      if (createEditor != null) {
        results.setConfig_Layer_Id(String.valueOf(createEditor.getAgsLayer().toString()));
      } else if (selection.getLayerConfig() != null) {
        LAYERID_MAPPING_Config mapping = (LAYERID_MAPPING_Config) selection.getLayerConfig().getRef_Layerid_Mapping();
        // A missing mapping leaves the config layer id unset.
        if (null != mapping) {
          results.setConfig_Layer_Id(String.valueOf(mapping.getId_Layerid_Mapping()));
        }
      }
    }

  }
}
