/*
 * Picks a level of detail for a location from a cache's level list, and is built only through
 * create. create rejects a missing or empty level list and switches off the confirm flag, with a
 * warning, when the service version is unknown or below the minimum RestTileCache supports. The
 * fixed concurrency of 10 and the GET connector go to LevelSelector, and every tile request this
 * query makes carries blankTile=false.
 */
package com.tormerel.functions.geoserver.agsrest.tilecache;

import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.parse.AbstractUrlRequest;
import com.tormerel.core.util.version.KnownVersion;
import com.tormerel.functions.geoserver.tile.LevelSelector;
import com.tormerel.functions.geoserver.tile.Tile;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

class LodTileQuery extends LevelSelector<TileLod>
{
  private LodTileQuery(Center location, List<TileLod> levels, boolean confirm)
  {
    super(location, levels, confirm, 10, ConnectorType.CONNECTOR_GET);
  }

  public static LodTileQuery create(Center location, List<TileLod> levels, boolean confirm, KnownVersion serviceVersion)
  {
    // Null and empty lists both throw here, before LevelSelector ever receives them.
    if (CollectionUtils.isEmpty(levels)) {
      throw ThrowableUtil.create("no level-of-detail (LOD) information available");
    }
    boolean intendedConfirm = confirm;
    // Confirmation needs a supported version; for example an unknown version with confirm true
    // yields a query built with confirm false.
    if ((intendedConfirm) && (!RestTileCache.isVersionSupported(serviceVersion))) {
      ThrowableUtil.logWarning(Logs.GEOSERVER, "ignoring level-of-detail (LOD) check due to unsupported service version (" + serviceVersion + ")", null);

      intendedConfirm = false;
    }
    return new LodTileQuery(location, levels, intendedConfirm);
  }

  @Override
  public AbstractUrlRequest createRequest(Tile tile)
  {
    AbstractUrlRequest request = super.createRequest(tile);

    // Asks the server not to stand in a blank image for a tile it does not hold.
    request.addUrlParameter("blankTile", "false");

    return request;
  }
}
