/*
 * Caches snap layer collections per key and looks layers up by id. getCachedLayers stores a
 * caller-supplied collection on the first use of a key, filtered by the current user's display
 * permissions when user management is enabled, and indexes its layers by identifier. findLayer
 * reads that index and falls back to the layer registry.
 */
package com.tormerel.functions.impl.snap;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.user.UserContext;
import com.tormerel.core.authorization.usermgmt.UserManagement;
import com.tormerel.core.util.ExceptionLogger;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.data.layer.LayerRegistry;
import com.tormerel.functions.data.layer.user.UserLayer;
import com.tormerel.functions.data.layer.user.UserLayers;
import com.tormerel.functions.data.reference.LayerReference;
import com.tormerel.functions.geoserver.SnapLayerSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public abstract class SnapLayerFinder {

  /**
   * Synchronized map plus an explicit lock on it for the check-then-put.
   */
  private final Map<String, Collection<SnapLayer>> layersByCacheKey =
          Collections.synchronizedMap(new HashMap<>());

  private final SnapLayerProvider provider;
  private final Hashtable<String, SnapLayer> layersByIdTable;

  public SnapLayerFinder(SnapLayerProvider layerProvider) {
    super();
    provider = layerProvider;
    layersByIdTable = new Hashtable<>();
  }

  /**
   * The first successful call for a key fixes its content, using the user current at that moment;
   * later calls ignore layers. Null or empty input is never stored, so the result is null and the
   * next call enters the lock again.
   */
  protected Collection<SnapLayer> getCachedLayers(Collection<SnapLayer> layers, String cacheKey) {
    if (!layersByCacheKey.containsKey(cacheKey)) {
      synchronized (layersByCacheKey) {
        if (!layersByCacheKey.containsKey(cacheKey) &&
                CollectionUtils.isNotEmpty(layers)) {
          if (UserManagement.isEnabled()) {
            layersByCacheKey.put(cacheKey, filterByPermission(layers));
          } else {
            layersByCacheKey.put(cacheKey, layers);
          }
        }

        // Indexes the unfiltered input, so findLayer can return a layer the filtered list omits.
        if (layers != null) {
          indexLayers(layers);
        }
      }
    }
    return layersByCacheKey.get(cacheKey);
  }

  @SuppressWarnings("unchecked")
  private static List<SnapLayer> filterByPermission(Collection<SnapLayer> layers) {
    List<SnapLayer> filteredLayers = new ArrayList<>();
    List<UserLayer> lLayers = new ArrayList<>();
    List<?> allowedDisplayLayerList =
            UserContext.getCurrent().getAuthorizedLayers(EAuthorizableAction.DISPLAY);
    if (!Objects.isVoid(allowedDisplayLayerList)) {
      for (UserLayer geoLayer : (List<UserLayer>) allowedDisplayLayerList) {
        lLayers.add(geoLayer);
      }
    }

    for (SnapLayer layer : layers) {
      if (layer instanceof SnapLayerGroup) {
        // Members are removed through the clone's iterator; each member must be a
        // ConfiguredSnapLayer or the cast fails.
        SnapLayerGroup groupLayer = (SnapLayerGroup) ((SnapLayerGroup) layer).clone();
        Iterator<?> iterator = groupLayer.iterator();
        try {
          while (iterator.hasNext()) {
            ConfiguredSnapLayer sl = (ConfiguredSnapLayer) iterator.next();
            LayerReference mapLayer = sl.getLayerReference();
            UserLayer lLayer = UserLayers.find(mapLayer, lLayers);
            if (lLayer == null) {
              iterator.remove();
            }
          }
          filteredLayers.add(groupLayer);
        } catch (UncheckedException failover) {
          if (!failover.isCode(LOG_ERROR_CODE.FAILOVER)) {
            throw failover;
          }
          failover.log();
        }
      } else if (layer instanceof ConfiguredSnapLayer) {
        ConfiguredSnapLayer configSnapLayer = (ConfiguredSnapLayer) layer;
        LayerReference mapLayer = configSnapLayer.getLayerReference();
        UserLayer lLayer = UserLayers.find(mapLayer, lLayers);
        if (lLayer != null) {
          filteredLayers.add(layer);
        }
      }
    }

    return filteredLayers;
  }

  private void indexLayers(Collection<SnapLayer> layers) {
    layers.forEach(layer -> layersByIdTable.put(layer.getIdentifier(), layer));
  }

  /**
   * Registry results are not added to the index, so each miss queries the registry again.
   */
  public SnapLayer findLayer(String id) {
    SnapLayer snapLayer = layersByIdTable.get(id);

    if (snapLayer == null) {
      snapLayer = loadLayerFromRegistry(id);
    }

    return snapLayer;
  }

  private static SnapLayer loadLayerFromRegistry(String id) {
    try {
      SnapLayerSource r = LayerRegistry.getInstance().get(id);
      if (r == null) {
        return null;
      }

      return r.getSnapLayer();
    } catch (UncheckedException te) {
      // Registry errors are logged and reported as not found.
      ExceptionLogger.log((Throwable) te);
      return null;
    }
  }

  public SnapLayerProvider getProvider() {
    return provider;
  }
}
