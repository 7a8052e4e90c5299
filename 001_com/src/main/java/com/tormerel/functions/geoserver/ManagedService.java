/*
 * Service joining the scale-range, query and FtsStatisticsSource contracts, with calls to load it
 * and to mark it available or not alive.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.fts.FtsStatisticsSource;

public interface ManagedService<T extends ServiceType> extends ServerRangeService<T>, ServiceQueries<T>, FtsStatisticsSource {

  public void load(  );

  public void markAvailable();

  public void markNotAlive();

}
