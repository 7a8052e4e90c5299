/*
 * Contract for a source that gives a total count, and the feature count and statistics per user
 * query layer keyed by statistic function, and returns layer data as a cursor.
 */
package com.tormerel.functions.impl.fts;

import com.tormerel.comm.beans.esri.Enum_Statistic_Function;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.impl.QueryDescNamedFields;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.Map;

public interface FtsStatisticsSource {
  
  public long getTotalCount();
  
  public int countFeatures(UserQueryLayer uql);
  
  public Map<Enum_Statistic_Function, Long> getStatistics(UserQueryLayer uql);

  public Cursor getLayerData(QueryDescNamedFields queryDescription, boolean supportStatistics);
}
