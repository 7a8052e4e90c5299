/*
 * Resolves layer references to concrete layers through the map service resolvers. findLayer maps a
 * LayerMapping to its map service and asks that service's layer collection for the layer.
 * getFeatureLayer additionally requires a DynamicLayer; otherwise it logs a diagnosis when
 * GEOSERVER warnings are enabled and returns null. Handle-based lookups search a queryable service
 * by name and map the hit to its user layer. The remaining helpers return a layer's service, its
 * queryable form, a caption or a service type label.
 */
package com.tormerel.functions.data.layer;

import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.i18n.CaptionTextUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.data.layer.user.UserLayer;
import com.tormerel.functions.data.mapping.LayerMapping;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.LayerCollection;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MapServiceResolver;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.LayerIdentifier;
import com.tormerel.functions.impl.attributes.ServiceTypeLabel;
import com.tormerel.functions.impl.querying.user.UserQueryLookup;

import org.apache.log4j.Level;

public final class LayerLookup {

  private LayerLookup() {
  }

  public static DynamicLayer<?> getFeatureLayer(final LayerMapping layerIdRef) {
    BaseLayer<?> layer = findLayer(layerIdRef);
    // A missing layer and a layer of another type both go to reportMissingLayer, which always
    // returns null.
    if (layer != null && layer instanceof DynamicLayer) {
      return (DynamicLayer<?>) layer;
    }
    return reportMissingLayer(layerIdRef, layer);
  }

  private static DynamicLayer<?> reportMissingLayer(LayerMapping layerIdRef, BaseLayer<?> layer) {
    // The literal "null" marks a missing reference in the log message.
    String layerIdentifier = "null";
    if (layerIdRef != null) {
      layerIdentifier = layerIdRef.getLayerIdentifier();
    }
    logLayerLookupError(layerIdRef, layer, layerIdentifier);
    return null;
  }

  private static void logLayerLookupError(LayerMapping layerIdRef, BaseLayer<?> layer, String layerIdentifier) {
    // Skips gathering diagnostics entirely when warnings are off, because gathering them queries
    // the session and resolvers.
    if (!Logs.GEOSERVER.isEnabledFor(Level.WARN)) {
      return;
    }
    String projectName = "NA";
    String mapServiceName = "NA";

    // Failures here are only debug-logged, so building the message for the original problem cannot
    // throw.
    try {
      // Checks the subsession first, so requireGroupProject is only called when a group project
      // exists.
      if (SubsessionManager.hasAttribute(SessionAttribute.ID.GROUP_PROJECT)) {
        projectName = GroupProjectSession.requireGroupProject().getProject().getProjectId();
      }
      mapServiceName = String.valueOf(MapServiceResolver.getMapServiceFromResource(layerIdRef));
    } catch (final Exception e) {
      if (Logs.CONFIG.isDebugEnabled()) {
        ThrowableUtil.d(Logs.CONFIG, "failed to get project name and/or map server information "
                + "while generating information for another error", e);
      }
    }
    // A null layer means nothing matched the identifier; otherwise a layer exists but its type is
    // reported against FEATURE.
    if (layer == null) {
      ThrowableUtil.b(Logs.GEOSERVER, String.format("Failed to get feature layer (layer identifier: %s, project: %s, map service: %s) "
                      + "because no appropriate layer could be found. The "
                      + "configured layer identifier may be invalid or the layer may have been disabled or disallowed during "
                      + "publishing or during project initialization.",
              layerIdentifier, projectName, mapServiceName), null);
    } else {
      ThrowableUtil.b(Logs.GEOSERVER, String.format("Failed to get feature layer (layer identifier: %s, project: %s, map service: %s). "
                      + "A layer was found for the given "
                      + "identifier but that layer does not refer to a layer of type '%s', "
                      + "instead refers to unexpected type '%s'",
              layerIdentifier, projectName, mapServiceName, Layer_Type_List.FEATURE, layer.getType()), null);
    }
  }

  public static BaseLayer<?> findLayer(final LayerMapping layerIdRef) {
    // Disabled mappings are treated like null: debug-logged and answered with null.
    if (layerIdRef != null && !layerIdRef.isDisabled()) {
      LayerSource mapService = MapServiceResolver.getMapServiceFromResource(layerIdRef);
      // The cast expects the resolved service to be a LayerCollection; any other service type
      // throws ClassCastException.
      final LayerCollection<?> featureMapService = (LayerCollection<?>) ServiceResolver.INSTANCE.getAvailableService(mapService);
      return featureMapService.getStatistics(layerIdRef);
    }
    if (Logs.GEOSERVER.isDebugEnabled()) {
      Logs.GEOSERVER.debug("LayerIdReferrer can't return resource layer, the referrer is either null or disabled, referrer: " + layerIdRef);
    }
    return null;
  }

  public static ConfigurableUserLayer getFeatureLayerByHandle(final LayerSource mapService, final LayerIdentifier layerHandle) {
    final BaseLayer<?> layerFeature = findLayerByHandle(mapService, layerHandle);
    if (layerFeature != null) {
      // The user layer found for this layer is cast to ConfigurableUserLayer; null when none
      // matches.
      return (ConfigurableUserLayer) UserQueryLookup.findByLayer(layerFeature).orElse(null);
    }
    return null;
  }

  public static BaseLayer<?> findLayerByHandle(final LayerSource mapService, final LayerIdentifier layerHandle) {
    final SpatialLayer<?> mapService1 = ServiceResolver.INSTANCE.getAvailableService(mapService);
    // Only queryable services support lookup by name, and the handle's toString serves as the
    // name.
    if (mapService1 instanceof QueryableLayer) {
      return ((QueryableLayer<?>) mapService1).findLayerByName(layerHandle.toString());
    } else {
      // Other service types end in a thrown exception rather than a null result.
      throw ThrowableUtil.a("the mapService does not implement IMapServiceFeature", null);
    }
  }

  public static LayerSource getLayerSource(final ConfigurableUserLayer layer) {
    return layer.getMapService();
  }

  public static QueryableLayer<?> getFeatureMapServiceOf(final UserLayer<?> layer) {
    return getFeatureMapService(layer.getMapService());
  }

  public static QueryableLayer<?> getFeatureMapService(final LayerSource mapServiceResource) {
    final SpatialLayer<?> mapService = ServiceResolver.INSTANCE.getAvailableService(mapServiceResource);
    // As in findLayerByHandle, a non-queryable service ends in a thrown exception.
    if (mapService instanceof QueryableLayer) {
      return (QueryableLayer<?>) mapService;
    } else {
      throw ThrowableUtil.a("the map service containing the layer (" + mapService + ") does not support feature operations", null);
    }
  }

  public static String getLayerName(final LayerSource layer) {
    final String name = CaptionTextUtil.translate(layer.getCaption());
    // Falls back to the raw identifier when translating the caption yields null.
    if (name == null) return layer.getIdentifier();
    return name;
  }

  public static String getMapServiceName(final LayerSource layer) {
    if (layer == null) {
      // A null source yields an empty label instead of failing.
      return "";
    }
    return new ServiceTypeLabel().withService(ServiceResolver.INSTANCE.getAvailableService(layer)).label();
  }
}
