/*
 * Builds NetTraceService instances, either from the project's REST net trace service config or
 * from an existing analysis. find first checks that a service definition can be built and only
 * then creates the service; creation builds the definition again, resolves it through
 * ServiceDispatcher and wraps its capability. Errors while reading the config are logged and
 * treated as no service, so find returns empty instead of throwing.
 */
package com.tormerel.functions.impl.nettrace2;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.REST_GEONIS_NETTRACE_SERVICE_Config;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceEndpoint;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysis;
import com.tormerel.functions.impl.nettrace.geonis.RestNetTraceServiceFactory;

import java.util.Optional;

public class NetTraceServiceFactory {

  private NetTraceServiceFactory() {
    // hiding constructor
  }

  public static Optional<NetTraceService> find(final ProjectSession projectSession) {
    // On the present path getResourceLayer runs twice, once here and once in
    // createNetTraceService, so the config is read and the definition built twice.
    return (null != getResourceLayer(projectSession))
        ? Optional.of(createNetTraceService(projectSession))
        : Optional.empty();
  }

  private static ServiceDefinition<?> getResourceLayer(final ProjectSession projectSession) {
    try {
      final REST_GEONIS_NETTRACE_SERVICE_Config source = projectSession.getProject().getConfig(REST_GEONIS_NETTRACE_SERVICE_Config.class);
      return source != null ? RestNetTraceServiceFactory.create(source) : null;
    } catch (final RuntimeException e) {
      Logs.FUNCTIONS_NETTRACE.error(e);
      return null;
    }
  }

  /**
   * The net trace service of a net trace analysis: the map service of its layers, whose extension runs the trace.
   */
  public static NetTraceService forAnalysis(final NettraceAnalysis<?> analysis) {
    // The capability of the analysis map service must be a MapServiceEndpoint, or the cast throws
    // ClassCastException.
    return new NetTraceService((MapServiceEndpoint) analysis.getMapService().getCapability());
  }

  private static NetTraceService createNetTraceService(final ProjectSession projectSession) {
      // The raw ServiceDefinition cast drops the wildcard for resolveService; the resolved
      // capability is then cast to MapServiceEndpoint.
      return new NetTraceService(
              (MapServiceEndpoint) ServiceDispatcher.INSTANCE.resolveService((ServiceDefinition) getResourceLayer(projectSession)).getCapability());
  }

}
