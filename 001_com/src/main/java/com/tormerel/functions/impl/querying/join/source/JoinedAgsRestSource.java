/*
 * Lets a joined record report which map service its features came from, so callers that need
 * geometry can reach that service.
 */
package com.tormerel.functions.impl.querying.join.source;

import com.tormerel.core.data.DataRecord;
import com.tormerel.core.data.DataRow;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.geoserver.agsrest.MapServiceQuery;

public class JoinedAgsRestSource extends JoinedDataSource implements FeatureGeometryProvider {

  public JoinedAgsRestSource(DataRecord base, DataRow source) {
    super(base, source);
  }

  @Override
  public FeatureDescription fetchFeatureDescription() {
    FeatureDescription ret = null;
    // Joined sources are scanned in insertion order and the first MapServiceQuery among them wins,
    // even when the base record is also one; null is returned only when neither matches.
    for (DataRow o : getSources()) {
      if (o instanceof MapServiceQuery)
        return ((MapServiceQuery) o).getMapService();
    }

    if (getBase() instanceof MapServiceQuery)
      ret = ((MapServiceQuery) getBase()).getMapService();

    return ret;
  }

}
