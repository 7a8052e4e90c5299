/*
 * Queryable service that is also a token provider, and that reports its scale limits and server
 * type.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.measure.Range;
import com.tormerel.functions.geoserver.agsrest.token.TokenProvider;
import com.tormerel.functions.geoserver.entity.ServiceType;

public interface ServerRangeService<T extends ServiceType> extends TokenProvider, QueryableService<T> {

  public Range<Double> getScaleLimits();

  public Enum_Server getServerType();
}
