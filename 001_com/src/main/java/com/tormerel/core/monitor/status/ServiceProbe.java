/*
 * Answers three questions about a project's global service: whether one is configured, whether its
 * map service is query-enabled, and whether it is SOE core-enabled. The constructor builds the
 * project's service functionality map. Each query reads that map, and the alive and core-enabled
 * checks resolve the service's REST description afresh on every call. isConfigured is meant to be
 * asked before the other two.
 */
package com.tormerel.core.monitor.status;

import com.tormerel.core.application.Project;
import com.tormerel.core.config.project.Service;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.map.ConfiguredRestService;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.soe.ServiceFunctionalityMap;
import com.tormerel.functions.geoserver.agsrest.soe.SoeCoreSupport;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

class ServiceProbe {
  private final Project project;
  private final ServiceFunctionalityMap serviceState;

  ServiceProbe(Project p) {
    this.project = p;
    // Built once per probe; all queries read this same map.
    serviceState = new ServiceFunctionalityMap(this.project);
  }

  public boolean isConfigured() {
    // Needs both a non-empty map and a present global service; either missing means not
    // configured.
    return !this.serviceState.isEmpty() && hasService();
  }

  public boolean isCoreEnabled() {
    // service not configured
    if (!hasService()) {
      return false;
    }
    // The lookup result is cast to ConfiguredRestService (the handler of AGS REST services); another type throws ClassCastException.
    return SoeCoreSupport.isSoeCoreEnabled(describeService(this.serviceState.getGlobalService().get()));
  }

  public boolean isAlive() {
    // service not configured
    if (!hasService()) {
      return false;
    }
    // A service without query support counts as not alive.
    return describeService(this.serviceState.getGlobalService().get()).isQueryEnabled();
  }

  private boolean hasService() {
    return this.serviceState.getGlobalService().isPresent();
  }

  /**
   * Resolves the service's handler through MapServiceLookup and fetches its REST description from
   * the default provider; it is called anew on each isAlive or isCoreEnabled call.
   */
  private static MapServiceRest describeService(Service s) {
    return DefaultServiceProvider.INSTANCE.getMapService((ConfiguredRestService) MapServiceLookup.fromService(s));
  }

  @Override
  public String toString() {
    final ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.SIMPLE_STYLE);
    sb.append(this.serviceState.toString());
    return sb.toString();
  }
}
