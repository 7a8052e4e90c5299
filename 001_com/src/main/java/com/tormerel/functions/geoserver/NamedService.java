/*
 * A GIS service with a label and a query-enabled flag.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.functions.geoserver.entity.ServiceType;

public interface NamedService<T extends ServiceType> extends GisService<T> {

  boolean isQueryEnabled();

  public String getLabel();
}
