/*
 * Works out which snap layers an edit layer can use, its snapping tolerance and its default snap
 * layer. getSnapLayers merges two sources: the registry's configured layers, filtered by
 * visibility under a key derived from the layer's row id, and the TOC settings of every queryable
 * temporary local layer. findDefaultSnapLayer picks from that merged list, while the tolerance is
 * read only from the configuration.
 */
package com.tormerel.functions.impl.editing.snap;

import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.SNAPLAYERPROFILE_Config;
import com.tormerel.core.config.project.SNAPLAYERS_Config;
import com.tormerel.core.config.project.SNAPLAYER_Config;
import com.tormerel.core.config.project.Snaplayer_Base;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.ConfigurableLayer;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.snap.SnapCatalog;
import com.tormerel.functions.impl.snap.SnapItem;
import com.tormerel.functions.impl.snap.SnapLayer;
import com.tormerel.functions.layers.grouping.TemporaryLayerRegistry;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Resolves the snap layers available for an edit layer
 */
public class SnapLayerResolver extends SnapCatalog {

   private static final String EDIT_PREFIX = "edit_";

   public SnapLayerResolver(SnapLayerLookup lookup) {
      super(lookup);
   }

   /**
    * Finds the configured snapping tolerance from the edit layer configuration
    */
   public static double getSnapTolerance(EDITLAYER_Config layer) {
      // A null configuration is rejected outright. A configuration without SNAPLAYERS only logs a
      // warning and yields a tolerance of 0.
      if (layer == null) {
         throw new IllegalArgumentException("Edit layer configuration cannot be null here!");
      }
      final SNAPLAYERS_Config snapLayers = layer.getSNAPLAYERS();

      if (snapLayers == null) {
         ThrowableUtil.logWarning(Logs.CONFIG, "There are no snap layers configured for the edit layer '" + layer.getIdentifier() + "'.", null);
         return 0;
      }
      return snapLayers.getSnaptolerance();
   }

   /**
    * Finds the configured default layer
    */
   public SnapItem findDefaultSnapLayer(EDITLAYER_Config layer) {
      final SNAPLAYERS_Config snapLayerSettings = layer.getSNAPLAYERS();
      // Without snap settings there is no default even if temporary layers exist; an empty merged
      // list also yields null.
      if (snapLayerSettings == null) {
         return null;
      }
      final Collection<SnapItem> availableLayers = getSnapLayers(layer);
      if (availableLayers.isEmpty()) {
         return null;
      }
      // The reference may point to a profile, to a single snap layer definition, or to some other
      // object, and each case is handled differently below.
      final Object defaultLayer = snapLayerSettings.getRef_Snaplayer();
      if (defaultLayer != null) {
         if (defaultLayer instanceof SNAPLAYERPROFILE_Config) {
            // The profile id is compared as a string, so id 7 matches a candidate whose identifier
            // is "7". If nothing matches, the method falls through to the first available layer.
            final String identifier = String.valueOf(((Snaplayer_Base) defaultLayer).getId_Snaplayer());
            for (SnapItem layerCandidate : availableLayers) {
               if (layerCandidate.getIdentifier().equals(identifier)) {
                  return layerCandidate;
               }
            }
         } else if (defaultLayer instanceof SNAPLAYER_Config) {
            // A direct layer definition is wrapped in a new SnapLayer and returned even if it is
            // not in the available list.
            return new SnapLayer((SNAPLAYER_Config) defaultLayer);
         } else {
            ThrowableUtil.logWarning(Logs.CONFIG,
               "Invalid type for the default snap layer of " + snapLayerSettings.toString()
                  + " (expected: SNAPLAYER or SNAPLAYERPROFILE, found: " + defaultLayer.toString() + ")", null);
         }
      }
      // The list is known to be non-empty here, so next() cannot fail. The first element is a
      // visible registry layer if any exists, otherwise a temporary layer.
      return availableLayers.iterator().next();
   }

   public Collection<SnapItem> getSnapLayers(EDITLAYER_Config layer) {
      final Collection<SnapItem> result = new ArrayList<>();
      // The registry is cast to SnapLayerLookup, the type the constructor accepts, in order to
      // reach the edit-layer-specific lookup.
      final Collection<SnapItem> adminSnapLayers = ((SnapLayerLookup) getRegistry()).findSnapLayers(layer);
      final Collection<SnapItem> visibleSnapLayers = getVisibleSnaps(adminSnapLayers, editLayerKey(layer));
      // A null visibility result is treated as no configured layers, and temporary layers are
      // still added.
      if (visibleSnapLayers != null) {
         result.addAll(visibleSnapLayers);
      }
      // Temporary local layers are appended for every edit layer regardless of its own snap
      // configuration.
      for (final ConfigurableLayer configurableLayer : TemporaryLayerRegistry.getInstance(LocalServiceType.class).getQueryableLayers()) {
         result.add(configurableLayer.getTocSettings());
      }

      return result;
   }

   private static String editLayerKey(EDITLAYER_Config layer) {
      // For example, row id 12 gives the visibility key "edit_12".
      return EDIT_PREFIX + layer.getRowID();
   }

}
