/*
 * Requests the layer and table lists of a map service over REST, optionally for a given set of
 * dynamic layers, and keeps both lists. createRest supplies a lazily built CommLayers, which
 * resetCachedResult discards. parseResponse stores the response's layers and tables.
 * processResponse and findTokenAuthority return them, substituting empty lists when either is
 * absent.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommLayers;
import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.comm.beans.esri.Table;
import com.tormerel.comm.beans.esri.Type_Dynamic_Layer;
import com.tormerel.comm.beans.maps.Type_Response_Layers;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceEndpoint;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.handler.IContext;

import java.util.ArrayList;
import java.util.List;

public class LayersFetcher extends AuthRestOperation {
  private List<Layer_Mapserver> layers;
  private List<Table> tables;
  private CommLayers commLayers;
  /**
   * Handed to CommLayers as a raw List; it is neither checked nor copied here.
   */
  private final List<? extends Type_Dynamic_Layer> dynamicLayers;

  public LayersFetcher(final MapServiceRest service, final List<? extends Type_Dynamic_Layer> dynamicLayers) {
    super(service);
    this.dynamicLayers = dynamicLayers;
  }

  @Override
  protected void resetCachedResult() {
    this.commLayers = null;
  }

  protected CommLayers getCommLayers() {
    if (commLayers == null) {
      // Needs the service to be a MapServiceEndpoint, otherwise the cast throws
      // ClassCastException.
      commLayers = new CommLayers((IContext) RestContext.getInstance(), ((MapServiceEndpoint) getService()).getEndpoint(), getTokenParam(),
          (List) dynamicLayers);
    }

    return commLayers;
  }

  @Override
  protected void parseResponse() {
    final Type_Response_Layers response = getCommLayers().getResponseREST();

    this.layers = response.getLayers();

    this.tables = response.getTables();
  }

  @Override
  protected RestOperationKind getOperationType() {
    return RestOperationKind.Layers;
  }

  public List<Layer_Mapserver> processResponse() {
    // An empty list stands in for a missing layers list, including before parseResponse has run,
    // so callers need no null check.
    return (this.layers != null) ? this.layers : new ArrayList<>(0);
  }

  public List<Table> findTokenAuthority() {
    // Same empty-list substitution, applied to the tables list.
    return (this.tables != null) ? this.tables : new ArrayList<>(0);
  }

  @Override
  protected ACommREST createRest() {
    return getCommLayers();
  }
}
