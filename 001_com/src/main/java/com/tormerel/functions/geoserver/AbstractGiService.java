/*
 * Supplies default behaviour for service definitions. The id comes from the service info's
 * map-service id, and the folder drives both option matching and toString. Most flags return fixed
 * values: disabled, not queryable, -1 records and an unknown legend style. Equality and hash code
 * depend only on the concrete class and the supported-formats array. getFirstValue and
 * getSecondValue forward to the default and extra bundle hooks, which return null here.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.toc.project.TocNode;

import java.util.Arrays;

public abstract class AbstractGiService<T extends ServiceType> implements ServiceDefinition<T> {

  @Override
  public String getId() {
    // Returns null when either the service info or its id is missing; otherwise returns the id as
    // a string, so "configID: null" can appear in getDescription.
    if (getServiceInfo() != null && getServiceInfo().getId_Mapservice() != null)
      return String.valueOf(getServiceInfo().getId_Mapservice());
    return null;
  }

  @Override
  public boolean hasOption( String option ) {
    // An option matches only when it equals the folder exactly.
    return getFolder().equals(option);
  }
  
  @Override
  public String getDescription() {
    return "GiService (configID: " + getId() + ")";
  }

  @Override
  public RESOURCE_BUNDLE getLocale() {
    return null;
  }
  
  public RESOURCE_BUNDLE getDefaultBundle() {
    return null;
  }

  public RESOURCE_BUNDLE getExtraBundle() {
    return null;
  }

  @Override
  public EImageFormat getImageFormat() {
    // Has no default; the exception built by UncheckedException.ni() is thrown, so subclasses that
    // need a format must override this.
    throw UncheckedException.ni();
  }

  @Override
  public boolean isEnabled() {
    return false;
  }

  @Override
  public boolean isQueryable() {
    return false;
  }

  @Override
  public int getMaxRecords() {
    return -1;
  }

  @Override
  public TocNode.ServiceType getLegendStyle() {
    return TocNode.ServiceType.SERVICE_UNKNOWN;
  }

  @Override
  public boolean equals( Object obj ) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    // Two definitions of the same class with equal format arrays are equal even when their ids
    // differ; Arrays.equals also counts two null arrays as equal.
    return Arrays.equals(getSupportedFormats(), ((ServiceDefinition) obj).getSupportedFormats());
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Same fold as Arrays.hashCode, so it agrees with equals; a null entry adds 0. For example,
    // {"a"} gives 31*1+97 = 128.
    for (String format : getSupportedFormats()) {
      result = prime * result + ((format == null) ? 0 : format.hashCode());
    }

    return result;
  }

  @Override
  public String toString() {
    return getFolder();
  }

  @Override
  public Object getSecondValue() {
    return getExtraBundle();
  }

  @Override
  public Object getFirstValue() {
    return getDefaultBundle();
  }
}
