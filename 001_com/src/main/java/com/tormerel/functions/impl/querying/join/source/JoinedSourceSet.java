/*
 * Specialises the joined group for map-service records and keeps the geometry overlays the join
 * grouped them into. It picks the primary map layer once, at construction, from the input
 * datasets. Each record matched by the join is added as a JoinedAgsRestSource, which the group
 * wires to the shared merged column mapping.
 */
package com.tormerel.functions.impl.querying.join.source;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.data.DataRecord;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.cursor.RowGroupIterator;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.impl.symbology.GeometryOverlay;
import com.tormerel.functions.impl.querying.results.QueryResultView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class JoinedSourceSet extends JoinedSourceGroup<JoinedAgsRestSource> implements RowGroupIterator<JoinedAgsRestSource> {

  private final MapLayer<?> primaryService;
  /**
   * Starts as an empty list so getGroups never returns null.
   */
  private List<GeometryOverlay> sources = new ArrayList<GeometryOverlay>();

  /**
   * The first dataset's map layer is preferred; the second is consulted only when the first yields
   * none, and the service stays null if neither does.
   */
  public JoinedSourceSet(DataSet one, DataSet two) {
    super(one, two);
    MapLayer<?> svc = findService(one);

    if (svc != null) {
      this.primaryService = svc;
    } else {
      this.primaryService = findService(two);
    }

  }

  /**
   * A null or empty list is ignored, so the previously set overlays, or the initial empty list,
   * are kept.
   */
  public void setSources(List<GeometryOverlay> overlay) {
    if (CollectionUtils.isNotEmpty(overlay)) {
      sources = overlay;
    }
  }

  @Override
  public List<GeometryOverlay> getGroups() {
    return sources;
  }

  /**
   * Yields a layer only for a QueryResultView whose data container is a MapLayer; any other
   * dataset, or another container type, gives null.
   */
  private static MapLayer<?> findService(DataSet one) {
    MapLayer<?> primaryService;
    if (one instanceof QueryResultView) {
      ApplicationLayer layer = ((QueryResultView) one).getDataContainer();
      if (layer instanceof MapLayer<?>) {
        primaryService = (MapLayer<?>) layer;
      } else {
        primaryService = null;
      }
    } else {
      primaryService = null;
    }
    return primaryService;
  }

  /**
   * The matching feature may be null, in which case the member holds only the base record.
   */
  void addSource(DataRecord baseRecord, DataRow matchingFeature) {
    addMember(new JoinedAgsRestSource(baseRecord, matchingFeature));
  }

  public MapLayer<?> getService() {
    return primaryService;
  }

}
