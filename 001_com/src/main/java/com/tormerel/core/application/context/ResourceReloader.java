/*
 * Reloads a project's resources by resolving each enabled map service, table, geolocator,
 * geoprocessing tool and GEONIS trace service and stopping it, in that fixed order. During the run
 * the project status is PENDING, and the previous status is put back in a finally block. Each
 * resource is handled in its own try block, so a failure is logged and marked on the shared
 * TimedAction and the loop goes on to the next resource.
 */
package com.tormerel.core.application.context;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.application.Project;
import com.tormerel.core.config.project.AGS_FEATURE_SERVICE_Config;
import com.tormerel.core.config.project.AGS_REST_GEOMETRYSERVICE_Config;
import com.tormerel.core.config.project.AGS_REST_NETWORKSERVICE_Config;
import com.tormerel.core.config.project.GEOLOCATOR_SERVICE_Config;
import com.tormerel.core.config.project.Ogc_Mapservice;
import com.tormerel.core.config.project.REST_GEONIS_NETTRACE_SERVICE_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.table.RelationalTable;
import com.tormerel.functions.table.TableReferences;
import com.tormerel.functions.geoserver.AgsRestNetworkServiceFactory;
import com.tormerel.functions.geoserver.GeometryServiceFactory;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.geoserver.agsrest.feature.FeatureServiceFactory;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceFactory;
import com.tormerel.functions.geoserver.geolocator.GeolocatorResource;
import com.tormerel.functions.geoserver.geolocator.GeolocatorService;
import com.tormerel.functions.geoserver.wfs.WfsMapserviceSource;
import com.tormerel.functions.impl.nettrace.geonis.NetTraceServiceLocator;
import com.tormerel.functions.impl.nettrace.geonis.NetTraceSource;
import com.tormerel.functions.impl.nettrace.geonis.RestNetTraceServiceFactory;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

public class ResourceReloader {

    /**
     * Appended to the timing mark of a failed resource; GEONIS failures use ", reload failed"
     * instead.
     */
    private static final String FAILED_SUFFIX = " ... failed";

    private ResourceReloader() {
        // static methods only
    }

    /**
     * Reloads all resources in a project. This includes
     * <ul>
     * <li>map services</li>
     * <li>tables</li>
     * <li>geolocators</li>
     * <li>geoprocessing tools</li>
     * <li>GEONIS services</li>
     * </ul>
     * 
     * @param projectConfig
     *            the project of which to reload resources.
     */
    public static void reloadAll(Project projectConfig) {
        // The status read here is put back in the finally block, so the project does not stay
        // PENDING after reloadAll returns or throws.
        Resource_Status state = projectConfig.getResourceStatus();
        projectConfig.setStatus(Resource_Status.PENDING);
        TimedAction timings = new TimedAction("Reloading the resources of the project " + projectConfig.getName(), Logs.CONFIG);
        try {
            reloadMapServices(projectConfig, timings);
            reloadTables(projectConfig, timings);
            reloadGeolocators(projectConfig, timings);
            reloadGeoprocessing(projectConfig, timings);
            reloadGeonisServices(projectConfig, timings);
        } finally {
            projectConfig.setStatus(state);
            timings.close();
        }
    }

    /**
     * Picks a ServiceDefinition by config type: geometry and network services use their own
     * factories, and all others first try MapServiceLookup. When that finds nothing, OGC services
     * get a WFS source, feature services go through their factory, and any other type is marked as
     * not reloaded and skipped. Only services whose status is INITIALIZED are stopped.
     */
    private static void reloadMapServices(Project projectConfig, TimedAction timings) {
        List<Service> services = Arrays.asList(projectConfig.getEnabledParameters(Service.class));
        for (Service service : services) {
            ServiceDefinition source = null;
            try {

                if (service instanceof AGS_REST_GEOMETRYSERVICE_Config) {
                    source = GeometryServiceFactory.createGeometryService(service);
                }
                else if (service instanceof AGS_REST_NETWORKSERVICE_Config) {
                    source = AgsRestNetworkServiceFactory.create(service);
                }
                else {
                    source = MapServiceLookup.fromService(service);
                    if (source == null) {
                        if (service instanceof Ogc_Mapservice) {
                            source = new WfsMapserviceSource((Ogc_Mapservice) service);
                        }
                        else if (service instanceof AGS_FEATURE_SERVICE_Config) {
                            source = FeatureServiceFactory.create(service);
                        } else {
                        	timings.mark(service.toString() + " not reloaded");
                        	// Skipping with continue avoids both the resolve step and the failure
                        	// mark, since no exception is raised.
                        	continue;
                        }
                    }
                }
                GisService gisService = ServiceDispatcher.INSTANCE.resolveService(source);
                if (gisService.getResourceStatus() == Resource_Status.INITIALIZED)
                    gisService.stop();
                timings.mark("map service " + gisService.getIdentifier());
            }
            catch (Exception e) {
                // If the failure happened before a source existed, the service config identifies
                // it; otherwise the source folder does.
                String serviceName = source == null ? service.toString() : source.getFolder();
                UncheckedException exception = new UncheckedException("Failed to reload the map service " + serviceName, e,
                        LOG_ERROR_CODE.SERVICE_INIT_FAILED, serviceName);
                // Failures of secure sources are shown on the client; all other failures are
                // logged only at debug level.
                if (source != null && source.isSecure()) {
                    exception.displayOnClient();
                }
                else {
                    ThrowableUtil.logDebug(Logs.CONFIG, null, exception);
                }
                timings.mark("map service " + serviceName + FAILED_SUFFIX);
            }
        }
    }

    /**
     * Each table reference is looked up from its config and stopped; failures are logged to the
     * JDBC log, not the config log.
     */
    private static void reloadTables(Project projectConfig, TimedAction timings) {
        List<TABLE_Config> tables = Arrays.asList(projectConfig.getEnabledParameters(TABLE_Config.class));
        for (TABLE_Config table : tables) {
            RelationalTable tableReference = null;
            try {
                tableReference = TableReferences.getTableReference(table).getApplication();

                tableReference.stop();
                timings.mark("table " + tableReference.toString());
            }
            catch (Exception e) {
                // When the reference lookup itself failed, the table config names the table in the
                // message.
                String message = tableReference == null ? table.toString() : String.valueOf(tableReference.getIdentifier());
                ThrowableUtil.logWarning(Logs.JDBC, "Failed to reload the table " + message, e);
                timings.mark("table " + message + FAILED_SUFFIX);
            }
        }
    }

    /**
     * Each config gets a new GeolocatorService wrapper, from which getInstance returns the
     * resource that is then stopped.
     */
    private static void reloadGeolocators(Project projectConfig, TimedAction timings) {
        List<GEOLOCATOR_SERVICE_Config> services = Arrays.asList(projectConfig.getEnabledParameters(GEOLOCATOR_SERVICE_Config.class));
        for (GEOLOCATOR_SERVICE_Config service : services) {
            try {
                GeolocatorService server = new GeolocatorService(service);
                GeolocatorResource locator = GeolocatorResource.getInstance(server);
                locator.stop();
                timings.mark(String.format("geolocator service %s", locator));
            }
            catch (Exception e) {
                ThrowableUtil.logWarning(Logs.CONFIG, String.format("Failed to reload the gelocator service %s", service.getIdentifier()), e);
                timings.mark(String.format("geolocator service %s %s", service.getIdentifier(), FAILED_SUFFIX));
            }
        }
    }

    private static void reloadGeonisServices(Project projectConfig, TimedAction timings) {
        List<REST_GEONIS_NETTRACE_SERVICE_Config> services = Arrays.asList(projectConfig.getEnabledParameters(REST_GEONIS_NETTRACE_SERVICE_Config.class));
        for (REST_GEONIS_NETTRACE_SERVICE_Config service : services) {
            // The source is created outside the try block, so an exception from this factory is
            // not caught by the per-service handler: it leaves reloadGeonisServices and ends
            // reloadAll after its finally block has run.
            ServiceDefinition source = RestNetTraceServiceFactory.create(service);
            Optional<NetTraceSource> gisService = Optional.empty();
            try {
                gisService = NetTraceServiceLocator.findOrCreate(source);
                if (!gisService.isPresent())
                {
                    // An empty result is turned into an exception so that it goes through the same
                    // failure report as any other error, named by the service config.
                    throw ThrowableUtil.create("GEONIS service is not available or present");
                }
                gisService.get().stop();
                timings.mark("GEONIS service " + gisService.get().toString());
            }
            catch (Exception e) {
                reportGeonisFailure(timings, service, gisService, e);
            }
        }
    }

    /**
     * The message names the service by its config when the Optional is null or empty, and by the
     * GEONIS service identifier otherwise.
     */
    private static void reportGeonisFailure(TimedAction timings, Service service, Optional<NetTraceSource> gisService, Throwable e) {
        String message;
        if (gisService == null || !gisService.isPresent()) {
            message = service.toString();
        }
        else {
            message = String.valueOf(gisService.get().getIdentifier());
        }
        ThrowableUtil.logWarning(Logs.CONFIG, "Failed to reload the GEONIS service " + message, e);
        timings.mark("GEONIS service " + message + ", reload failed");
    }

    private static void reloadGeoprocessing(Project projectConfig, TimedAction timings) {
        List<TOOL_GEOPROCESSING_Config> services = Arrays.asList(projectConfig.getEnabledParameters(TOOL_GEOPROCESSING_Config.class));
        for (TOOL_GEOPROCESSING_Config service : services) {
            // As with GEONIS, this factory call sits outside the try block, so an exception here
            // ends the whole reload instead of only this tool.
            ServiceLayer source = GpServiceFactory.fromGeoprocessingTool(service);
            GisService gisService = null;
            try {
                gisService = ServiceDispatcher.INSTANCE.resolveService(source);
                gisService.stop();
                timings.mark("Geoprocessing service " + gisService.toString());
            }
            catch (Exception e) {
                String message;
                // A null gisService means resolving the service failed, so the tool config names
                // it instead.
                if (gisService == null) {
                    message = service.toString();
                }
                else {
                    message = String.valueOf(gisService.getIdentifier());
                }
                ThrowableUtil.logWarning(Logs.CONFIG, "Failed to reload the geoprocessing service " + message, e);
                timings.mark("Geoprocessing service " + message + FAILED_SUFFIX);
            }
        }
    }

}
