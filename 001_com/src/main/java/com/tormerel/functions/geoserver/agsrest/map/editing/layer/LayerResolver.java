/*
 * Specializes the edit layer for local service types by finding its layer configuration through
 * the edit layer's layer id mapping. Everything else is inherited unchanged from EditLayer through
 * the constructor.
 */
package com.tormerel.functions.geoserver.agsrest.map.editing.layer;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.resources.layer.LayerRights;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;

import java.util.List;

public class LayerResolver extends EditLayer<LocalServiceType> {
   public LayerResolver(ProjectSession session, EDITLAYER_Config config, ServiceSource<LocalServiceType> source, LayerRights rights, Layer2<LocalServiceType> layer) {
      super(session, config, source, rights, layer);
   }

   // First layer configuration that refers to the edit layer's layer id mapping, or null.
   @Override
   public LAYER_Config getLayerConfig() {
      Object mapping = this.getConfig().getRef_Layerid_Mapping();
      // Any other kind of mapping object, or none, leads straight to the null return.
      if (mapping != null && mapping instanceof LAYERID_MAPPING_Config) {
         List referers = ((LAYERID_MAPPING_Config)mapping).getReferers(LAYER_Config.class);
         // When Objects.isVoid judges the referer list void, the method falls through to null.
         if (!Objects.isVoid(referers)) {
            // If several layer configurations refer to the mapping, the rest are ignored; which
            // one comes first depends on the order getReferers returns.
            return (LAYER_Config)referers.get(0);
         }
      }

      return null;
   }
}
