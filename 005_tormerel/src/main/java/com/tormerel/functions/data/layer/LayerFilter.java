/*
 * Gathers layer lists for the current session user and group project. It returns layers the user
 * may select spatially or identify, and the project's query layers, optionally narrowed to those
 * visible in the user's table of contents. filterVisibleLayers checks each query layer's TOC keys
 * against the visible layer keys and its basemap ids against the visible basemaps. It keeps other
 * container types unchanged. orderLayersByConfig hands ordering to LayerOrderer.
 */
package com.tormerel.functions.data.layer;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.functions.data.ConfigurableContainer;
import com.tormerel.functions.geoserver.geocoding.service.locator.Geolocator;
import com.tormerel.functions.impl.querying.user.layer.AbstractQueryLayer;
import com.tormerel.functions.impl.querying.user.layer.QueryLayer;
import com.tormerel.functions.impl.toc.user.TocUserAware;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.functions.impl.toc.util.BasemapIdentifiers;
import com.tormerel.functions.impl.toc.util.TocUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

public class LayerFilter implements TocUserAware {

  public static List<ConfigurableContainer<?>> getSelectableLayers() {
    // The authorization lookup returns a raw-typed list; copyLayers turns it into a wildcard-typed
    // list.
    final List<ConfigurableContainer> userLayers = SessionUserResolver.getCurrentUserOrThrow().getAuthorized(ConfigurableContainer.class, EAuthorizableAction.SELECT_SPATIAL);
    return copyLayers(userLayers);
  }

  public List<QueryLayer<?>> getQueryableLayers() {
    final List<QueryLayer<?>> queryLayers = new ArrayList<>();
    // Copies into a new list, which is exactly what the caller receives when no filtering applies.
    queryLayers.addAll(GroupProjectSession.requireGroupProject().getLayers().getQueryLayers());
    return filterVisibleLayers(queryLayers);
  }

  /**
   * Same source as getQueryableLayers but without the visibility filter.
   */
  public static List<QueryLayer<?>> getUnfilteredQueryableLayers() {
    final List<QueryLayer<?>> queryLayers = new ArrayList<>();
    queryLayers.addAll(GroupProjectSession.requireGroupProject().getLayers().getQueryLayers());
    return queryLayers;
  }

  public static List<ConfigurableContainer<?>> getIdentifiableLayers() {
    final List<ConfigurableContainer<?>> identifiableLayers = copyLayers(
        SessionUserResolver.getCurrentUserOrThrow().getAuthorized(ConfigurableContainer.class, EAuthorizableAction.IDENTIFY));
    //further Geocoders are partly also available in identify
    identifiableLayers.addAll(SessionUserResolver.getCurrentUserOrThrow().getAuthorized(Geolocator.class, EAuthorizableAction.IDENTIFY));
    return identifiableLayers;
  }

  /**
   * Shallow copy: the same layer objects go into a new list presized to the source.
   */
  protected static List<ConfigurableContainer<?>> copyLayers(List<ConfigurableContainer> sourceLayers) {
    final List<ConfigurableContainer<?>> copiedLayers = new ArrayList<>(sourceLayers.size());
    for (ConfigurableContainer sourceLayer : sourceLayers) {
      copiedLayers.add(sourceLayer);
    }
    return copiedLayers;
  }

  /**
   * returns filtered list of layers; if the project shows only visible layers in the layer choice,
   * query layers that are neither visible in the user's TOC nor part of a visible basemap are filtered out.
   * All other layers are kept.
   */
  public <T extends ConfigurableContainer<?>> List<T> filterVisibleLayers(List<T> layersToFilter) {
    // Null or empty input is returned as is, without consulting the session or the TOC.
    if (CollectionUtils.isEmpty(layersToFilter)) {
      return layersToFilter;
    }

    // When the project doesn't restrict the layer choice to visible layers, the input list itself
    // is returned.
    if (!GroupProjectSession.requireGroupProject().getProject().isLayerChoiceVisibleOnly()) {
      return layersToFilter;
    }

    final UserToc2 userToc = getUserTocs().forProject(GroupProjectSession.requireGroupProject());
    final Set<String> visibleLayers = userToc.getVisibleLayerKeys();
    // Empty default, so a missing basemap selection makes every basemap check fail instead of
    // throwing.
    Set<String> visibleBasemapIds = new HashSet<>();
    if (userToc.getBasemapSelection() != null) {
       visibleBasemapIds = userToc.getBasemapSelection().getVisibleBasemapIds();
    }
    // LinkedHashSet keeps input order while dropping repeated entries.
    final Set<T> visibleUserLayers = new LinkedHashSet<>(layersToFilter.size());
    int allLayerCount = 0;
    int visibleCount = 0;
    for (final T userLayer : layersToFilter) {
      if (userLayer instanceof AbstractQueryLayer) {
        final AbstractQueryLayer<?> queryLayer = (AbstractQueryLayer<?>) userLayer;
        final List<String> queryLayerIds = TocUtils.LayerKeys.layerKeys(queryLayer, userToc.getLayerTree())
              .collect(Collectors.toList());
        // A query layer counts as visible if any of its keys in the layer tree is among the
        // visible layer keys.
        boolean queryableAtLevel = TocUtils.LayerKeys.layerKeys(queryLayer, userToc.getLayerTree())
            .anyMatch(visibleLayers::contains);

        // Otherwise it is also kept when any basemap containing it is visible. Example: keys {a,
        // b} with visible {b} keep the layer even if no basemap matches.
        boolean queryableAsBasemap = BasemapIdentifiers.UserLayerBasemaps.streamBasemapIds(queryLayer, userToc.getBasemaps())
            .anyMatch(visibleBasemapIds::contains);

        if (queryableAtLevel || queryableAsBasemap) {
          visibleUserLayers.add(userLayer);
        }
      } else {
        // Containers that are not query layers are kept regardless of visibility.
        visibleUserLayers.add(userLayer);
      }
    }
    // Returns a new mutable ArrayList in the set's order.
    return visibleUserLayers.stream().collect(Collectors.toCollection(ArrayList::new));
  }

  /**
   * orders the layers by the order of their entries in the project config
   *
   * @param layers list of layers
   */
  public static List<ConfigurableContainer<?>> orderLayersByConfig(List<? extends ConfigurableContainer<?>> layers) {
    // Delegates to LayerOrderer, which also drops layers whose config is disabled.
    return new LayerOrderer(layers).orderLayers();
  }
}
