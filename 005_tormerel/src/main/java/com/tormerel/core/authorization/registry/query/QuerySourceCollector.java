/*
 * Gathers the user layers that may serve as query sources for an authorization. It is configured
 * through the with* methods and then run by collect. collect appends to one list in a fixed order:
 * query tables matching the arguments, then query-attributive, spatial and identify layers, then
 * filtered WFS feature types, geolocators and search hits. The last three pass through LayerFilter
 * with the chosen action. The list is a field that is never cleared, so a second collect on the
 * same instance appends to it again.
 */
package com.tormerel.core.authorization.registry.query;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.registry.table.LayerFilter;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.data.table.user.UserTable;
import com.tormerel.functions.impl.querying.user.UserLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class QuerySourceCollector {

  // instance variables

  private AuthorizedProject authorization;
  /**
   * Shared by every add* step, and returned itself by collect.
   */
  private List<UserLayer> sources = new ArrayList<>();
  /**
   * A null action is treated like ANY when choosing spatial and identify layers.
   */
  private EAuthorizableAction action;
  private Object[] arguments;

  // public methods

  public QuerySourceCollector withAuthorization(AuthorizedProject authorization) {
    this.authorization = authorization;
    return this;
  }

  public QuerySourceCollector withAction(EAuthorizableAction action) {
    this.action = action;
    return this;
  }

  public QuerySourceCollector withArguments(Object... arguments) {
    this.arguments = arguments;
    return this;
  }

  public List<? extends UserLayer> collect() {
    if (authorization == null) {
      return Collections.emptyList();
    }
    // A missing argument array becomes empty, so findQueryTables receives no arguments.
    if (arguments == null) {
      arguments = new Object[0];
    }
    addLayersFromLocator();
    addAttributiveLayers();
    addFilterLayers();
    addMapLayers();
    addFilteredLayers();
    return sources;
  }

  private void addLayersFromLocator() {
    // When the authorization has no table registry, this step adds nothing.
    List<UserTable<?,?>> userTables = authorization.getTables() != null ?
        authorization.getTables().findQueryTables(arguments) : Collections.<UserTable<?,?>>emptyList();
    if(CollectionUtils.isNotEmpty(userTables)) {
      sources.addAll(userTables);
    }
  }

  private void addAttributiveLayers() {
    addQueryAttributiveLayers();
    // Example: with SELECT_SPATIAL, spatial layers are added on top of the query-attributive ones,
    // but identify layers are not.
    if(action == null || action == EAuthorizableAction.ANY || action == EAuthorizableAction.SELECT_SPATIAL) {
      addSpatialLayers();
    }
    if(action == null || action == EAuthorizableAction.ANY || action == EAuthorizableAction.IDENTIFY) {
      addIdentifyLayers();
    }
  }

  private void addQueryAttributiveLayers() {
    // These layers are added whatever the action, and without a duplicate check.
    List<ConfigurableUserLayer> layers = authorization.getLayers().getRegistry().findLayers(EAuthorizableAction.QUERY_ATTRIBUTIVE);
    if(CollectionUtils.isNotEmpty(layers)) {
      sources.addAll(layers);
    }
  }

  private void addSpatialLayers() {
    List<ConfigurableUserLayer> layers = authorization.getLayers().getRegistry().findLayers(EAuthorizableAction.SELECT_SPATIAL);
    if (CollectionUtils.isEmpty(layers)) {
      return;
    }
    for (ConfigurableUserLayer layer : layers) {
      // Skips layers already collected, using equals, so a layer that is both query-attributive
      // and spatial appears once.
      if(sources.contains(layer)) {
        continue;
      }
      sources.add(layer);
    }
  }

  private void addIdentifyLayers() {
    List<ConfigurableUserLayer> layers = authorization.getLayers().getRegistry().findLayers(EAuthorizableAction.IDENTIFY);
    if (CollectionUtils.isEmpty(layers)) {
      return;
    }
    for (ConfigurableUserLayer layer : layers) {
      if(sources.contains(layer)) {
        continue;
      }
      sources.add(layer);
    }
  }

  private void addFilterLayers() {
    List<? extends UserLayer> filters = new LayerFilter()
        .withAction(action)
        .withLayers(authorization.getFilteredWfsFeatureTypes())
        .filter();
    // Filtered results are appended without checking for duplicates.
    sources.addAll(filters);
  }

  private void addMapLayers() {
    List<? extends UserLayer> geolocators = new LayerFilter()
        .withAction(action)
        .withLayers(authorization.getGeolocators().map(GeolocatorManager::getGeolocators).orElse(new ArrayList<>()))
        .filter();
    sources.addAll(geolocators);
  }

  private void addFilteredLayers() {
    List<? extends UserLayer> filteredLayer = new LayerFilter()
        .withAction(action)
        .withLayers(authorization.getSearchHits())
        .filter();
    sources.addAll(filteredLayer);
  }

}
