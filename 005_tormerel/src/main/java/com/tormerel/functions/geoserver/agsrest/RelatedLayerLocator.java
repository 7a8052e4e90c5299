package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.LayerIdentifier;
import com.tormerel.functions.geoserver.agsrest.layer2.TableLayer;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;

/**
 * Class responsible for finding a related layer or table
 */
public class RelatedLayerLocator {

  private RelatedLayerLocator() {
  }

  /**
   * Checks if the service has a related table or layer with the given identifier and returns it when found.<br>
   * Tables ({@link TableLayer}) are tested before layers ({@link AResourceLayerRest}); if nothing is found, an error is logged and null is returned.
   */
  public static RestTableLayer findRelatedLayer(AgsRestMapService service, LayerIdentifier id) {
    // Both lookups use the same identifier, so when a table and a layer share it, the table wins.
    AResourceLayerRest searchResult = null;
    // search related table on the same service
    TableLayer table = service.getTableByRef(id);
    if (table != null) {
      return table;
    }
    searchResult = service.getLayerByRef(id);
    // A layer that matches the identifier but is not a RestTableLayer counts as not found.
    if (searchResult != null && searchResult instanceof RestTableLayer) {
      return (RestTableLayer) searchResult;
    }
    ThrowableUtil.report(Logs.ENCODING, "The service '" + service.getIdentifier() + "' does not contain a related layer or table with the id '" + id + "'", null);
    return null;
  }

}
