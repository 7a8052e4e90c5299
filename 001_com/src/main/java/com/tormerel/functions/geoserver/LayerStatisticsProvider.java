/*
 * Computes results for terrain layers against a geometry: field values at a single point, the
 * located geometry per view for a shape, and statistics per view inside a polygon. Results are
 * keyed by terrain layer. The polygon statistics map is typed with LocalServiceType keys whatever
 * T the input views have.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.ssc.Type_LayerStatistics;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.terrain.layer.TerrainLayer;

import java.util.List;
import java.util.Map;

public interface LayerStatisticsProvider<T extends ServiceType> {

  public String[] getPointFields( Layer2<T> layer, IPointCollSinglepoint systemPoint );

  public Map<TerrainLayer<T>, IPointColl> getLocatedResults( List<TerrainLayer<T>> views,
                                                             IPointColl shape );
  
  public Map<TerrainLayer<LocalServiceType>, Type_LayerStatistics> getPolygonStatistics( List<TerrainLayer<T>> views,
                                                                                         IPointCollPolygon shape );

}
