package com.tormerel.core.authorization.layers;

import com.tormerel.core.authentication.secret.PasswordMasker;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.check.rights.AccessRule;
import com.tormerel.core.authorization.check.rights.LayerRights;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.data.layer.user.UserLayer;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.LayerCollection;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Loads and prepares the layers of a given {@link SpatialLayer} */
class LayerLoader<C extends ConfigParameter, L extends UserLayer<C>> {

   /**
    * The setters return this so a loader can be configured in one chained expression before load()
    * is called; every field must be set first, since load() dereferences them without null checks
    * (only mapService and viewConfigMap are checked).
    */
   private LayerConfigProvider<C, L> configProvider;
   private AuthorizedProject project;
   private LayerSource<? extends ServiceMarker> mapService;
   private Map<LayerSource<?>, LayerRights> viewConfigMap;
   private List<? extends C> configParameters;

   LayerLoader<C, L> setConfigProvider(final LayerConfigProvider<C, L> configProvider)
   {
      this.configProvider = configProvider;
      return this;
   }

   LayerLoader<C, L> setProject(final AuthorizedProject project)
   {
      this.project = project;
      return this;
   }

   LayerLoader<C, L> setMapService(final LayerSource<? extends ServiceMarker> mapService)
   {
      this.mapService = mapService;
      return this;
   }

   LayerLoader<C, L> setViewConfigMap(final Map<LayerSource<?>, LayerRights> viewConfigMap)
   {
      this.viewConfigMap = viewConfigMap;
      return this;
   }

   public LayerLoader<C, L> setConfigParameters(List<? extends C> configParameters)
   {
      // Copies the list so later changes by the caller do not affect a load in progress; a null
      // argument throws here.
      this.configParameters = new ArrayList<>(configParameters);
      return this;
   }

   /**
    * Loads the layers of the dynamic map service of this layer source.
    *
    * @return the loaded layers together with the load status
    */
   LayerResult<C, L> load()
   {
      // Availability is checked before the progress log is opened, so an unavailable service
      // produces no log block.
      final SpatialLayer<?> service = getAvailableMapService();
      if (service == null) {
         return new LayerResult<C, L>(new ArrayList<>(), LayerResult.LoadStatus.MAP_SERVICE_NOT_AVAILABLE);
      }

      // The service URL is masked before it is logged, so credentials in its query string do not
      // reach the user log.
      try (ProgressLog plog = new ProgressLog("Layers of the service " + PasswordMasker.maskQuery(mapService.getServiceUrl()) + " in " + project.toString(),
            Logs.USER)) {

         // Only a LayerCollection can list its layers; any other service kind yields an empty
         // result with MAP_SERVICE_NOT_DYNAMIC.
         if (service instanceof LayerCollection) {
            return loadLayers((LayerCollection<? extends ServiceMarker>) service, plog);
         }
         return new LayerResult<C, L>(new ArrayList<>(), LayerResult.LoadStatus.MAP_SERVICE_NOT_DYNAMIC);
      }
   }

   /**
    * Fetches the layers of the remote service and creates the user layers for them.
    *
    * @param layerCol
    *    the {@link LayerCollection} whose layers should be loaded
    * @param log
    *    a progress log
    * @return the loaded layers together with the load status
    */
   private <T extends ServiceMarker> LayerResult<C, L> loadLayers(final LayerCollection<T> layerCol, final ProgressLog log)
   {
      log.append("Getting layer configurations (defined in the map service)...");
      // Load the available layer configurations
      final Hashtable<BaseLayer<?>, ConfigParameter> configTable = new Hashtable<>();
      // A configuration whose layer cannot be found is logged and skipped, so one bad entry does
      // not stop the others from loading.
      for (final ConfigParameter paramConfig : configParameters) {
         try {
            final BaseLayer<?> baseLayer = configProvider.findGeoLayer(paramConfig);
            // Hashtable rejects null keys and values, so a null layer from findGeoLayer throws
            // here and is handled by the catch like a lookup failure.
            configTable.put(baseLayer, paramConfig);
            log.append(paramConfig.toString());
         }
         catch (Exception e) {
            ThrowableUtil.createError("Ignore a configured layer", e, LOG_ERROR_CODE.FAILOVER).log();
         }
      }
      // Load the map service layers
      final Iterator<BaseLayer<T>> itLayers = layerCol.layerIterator();
      // Keyed by layer identifier; if two service layers share an identifier, the later one
      // replaces the earlier.
      final Map<String, L> layerMap = new HashMap<>();
      log.append("Getting the layers (defined in the map service)...");
      while (itLayers.hasNext()) {
         final BaseLayer<T> geoLayer = itLayers.next();
         // A layer with no matching configuration gets a null config.
         final L layer = loadLayer(geoLayer, (C) configTable.get(geoLayer));
         log.append(geoLayer.toString() + (layer == null ? " - not available" : ""));
         if (layer != null) {
            // Layers that could not be loaded are left out, so a child may later find no parent.
            layerMap.put(geoLayer.getIdentifier(), layer);
         }
      }

      // Set the delegates of the layers.
      for (final UserLayer<C> layer : layerMap.values()) {
         final String parentIdent = layer.getGeoLayer().getParentLayerID();
         // A missing or unloaded parent yields a null delegate.
         layer.setDelegate(layerMap.get(parentIdent));
      }

      log.append("Got these layer informations (defined in the map service)");
      LayerLogging.logLayers(layerMap, log);
      // An empty map, including the case where every layer failed, is reported as
      // LAYERS_NOT_CONFIGURED rather than as an error.
      if (layerMap.isEmpty()) {
         return new LayerResult<C, L>(new ArrayList<>(), LayerResult.LoadStatus.LAYERS_NOT_CONFIGURED);
      }
      return new LayerResult<C, L>(new ArrayList<>(layerMap.values()), LayerResult.LoadStatus.OK);
   }

   /**
    * Sets the configuration of a layer and returns a layer object.
    *
    * @param geoLayer
    *    the geoLayer
    * @return a matching {@link UserLayer} object, or <code>null</code>
    */
   private <T extends ServiceMarker> L loadLayer(final BaseLayer<T> geoLayer, final C config)
   {
      // Any failure while reusing or creating the layer is logged and turns into null, so one
      // broken layer does not abort the whole load.
      try {
         // Try to reuse an existing layer.
         final List<L> oldLayerList = configProvider.getLayers(mapService);
         final String identifer = geoLayer.getConfigID();
         for (final L layer : oldLayerList) {
            if (layer.getIdentifier().equals(identifer)) {
               return layer;
            }
         }

         // No layer available, try to recreate the layer.
         final SpatialLayer<?> service = ServiceResolver.INSTANCE.getAvailableService(mapService);
         // Availability is checked again for each layer, because the service can become
         // unavailable during a load.
         if (!service.getState().isAvailable()) {
            return null;
         }
         return configProvider.createLayer(geoLayer, mapService, config, findViewConfig(identifer));
      }
      catch (Exception e) {
         ThrowableUtil.logError(Logs.CONFIG,
               String.format("Failed to retrieve the '%s' layer '%s' - service '%s' - project '%s'", geoLayer.getType(), geoLayer.getConfigID(),
                     mapService.getServiceUrl(), project.toString()),
               e);
      }
      return null;
   }

   private SpatialLayer<?> getAvailableMapService()
   {
      // Don't load layer from a service that isn't available
      if (mapService == null) {
         return null;
      }
      // getAvailableService is assumed to return a non-null service; only its state is checked.
      final SpatialLayer<?> service = ServiceResolver.INSTANCE.getAvailableService(mapService);
      return service.getState().isAvailable() ? service : null;
   }

   /**
    * Gets the <code>AccessRule</code> for a specific layer.
    *
    * @param layerID
    *    the config id of the layer
    * @return an <code>AccessRule</code> object, or <code>null</code> if no definition exists
    */
   private AccessRule findViewConfig(final String layerID)
   {
      // Without a view map, or without rights for this service, the layer is created with a null
      // access rule.
      if (viewConfigMap != null) {
         final LayerRights rights = viewConfigMap.get(mapService);
         if (rights != null) {
            return rights.getAccessRule(layerID);
         }
      }
      return null;
   }

   /**
    * Holds the loaded layers together with the load status; every failure status comes with an
    * empty list.
    */
   static class LayerResult<C extends ConfigParameter, L extends UserLayer<C>> {

      public enum LoadStatus {
         /** The map service is not available. */
         MAP_SERVICE_NOT_AVAILABLE,
         /** The map service is no dynamic map service. */
         MAP_SERVICE_NOT_DYNAMIC,
         /** No layers are configured. */
         LAYERS_NOT_CONFIGURED,
         /** Some layers are not available. */
         SOME_LAYERS_NOT_AVAILABLE,
         /** All layers were loaded successfully. */
         OK
      }

      private List<L> layers;
      private LoadStatus status;

      LayerResult(List<L> layers,
            LoadStatus status)
      {
         super();
         this.layers = layers;
         this.status = status;
      }

      List<L> getLayers()
      {
         return layers;
      }

      LoadStatus getStatus()
      {
         return status;
      }

   }
}
