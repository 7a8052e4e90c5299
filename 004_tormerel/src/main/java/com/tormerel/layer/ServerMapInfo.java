package com.tormerel.layer;

import com.esri.arcgis.carto.IMapLayerInfos;
import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.carto.IMapServerInfo;
import com.tormerel.handler.ISoeContext;

/**
 * Basic layer information gathered from the default map of a given map service.
 */
public final class ServerMapInfo {

  private final String defaultMapName;
  private final LayerInfoTree layerInfos;

  /**
   * Fetches the layer infos of the default map from a given {@link IMapServer}.
   *
   * @param server  The {@link IMapServer} to be processed for layer infos.
   * @param context {@link ISoeContext} through which the process is carried out.
   */
  ServerMapInfo(IMapServer server, ISoeContext context) {
    // Only the service's default map is inspected. Layer infos of other maps in the service are
    // never read.
    defaultMapName = server.getDefaultMapName();
    IMapServerInfo serverInfo = server.getServerInfo(defaultMapName);
    IMapLayerInfos mapLayerInfos = serverInfo.getMapLayerInfos();
    // The infos are captured once here, so later changes to the server's map are not reflected.
    layerInfos = new LayerInfoTree(mapLayerInfos, context);
  }

  public final LayerInfoTree getLayerInfos() {
    return layerInfos;
  }
}
