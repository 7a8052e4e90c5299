package com.tormerel.functions.impl.editing.snap;

import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.functions.impl.snap.AbstractSnapRegistry;
import com.tormerel.functions.impl.snap.SnapItem;

import java.util.Collection;

/*
 * A registry for snap layers. Uses the edit layer configuration to find its content.
 */
public class SnapLayerLookup extends AbstractSnapRegistry {

   /**
    * Finds the snap layers from the SNAPLAYERS section of the given edit layer configuration.
    */
   public Collection<SnapItem> findSnapLayers(EDITLAYER_Config layer) {
      return getSnapLayers(layer.getSNAPLAYERS());
   }
}
