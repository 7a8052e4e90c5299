/*
 * Handles a route print request by producing a PDF export of the route directions and returning
 * its URL. It first checks the project's network analysis route configuration and requires a map
 * export GP service. It may then render a static map image of the current view with the client's
 * markup. That image URL and the directions stored in the subsession go into an ExportTask, which
 * is persisted, and its URL is returned as the PRINT entry. process only casts the generic request
 * and delegates to printRoute. Any failure inside printRoute is logged and recorded as a session
 * user message instead of being thrown, and in that case no PRINT entry is set.
 */
package com.tormerel.functions.controller.printing.route;

import com.google.inject.Inject;
import com.tormerel.comm.beans.wocomm_cs.GET_ROUTE_PRINT_Client;
import com.tormerel.comm.beans.wocomm_cs.MAP_EXPORT_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_Client;
import com.tormerel.comm.beans.wocomm_cs.PRINT_Client;
import com.tormerel.comm.beans.wocomm_cs.Print_Output_Filetype_List;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.ROUTE_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.config.project.Mapexport_Output_Filetype_List;
import com.tormerel.core.config.project.NETWORK_ANALYSIS_ROUTE_Config;
import com.tormerel.core.config.project.ROUTING_PROFILE_Config;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.project.instance.ProjectConfigProvider;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsession;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.SessionContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.export.ExportType;
import com.tormerel.core.util.export.UrlBuilder;
import com.tormerel.core.util.pdf.ExportTask;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.functions.controller.BaseController;
import com.tormerel.functions.controller.RequestHandler;
import com.tormerel.functions.controller.clientjs.webmap.ExportTaskCreator;
import com.tormerel.functions.controller.clientjs.webmap.WebMapBuilder;
import com.tormerel.functions.controller.geoprocessing.service.tasks.GpTaskName;
import com.tormerel.functions.geoserver.GeoserverTask;
import com.tormerel.functions.geoserver.agsrest.map.printing.gp.webmap.export.WebMapExportTask;
import com.tormerel.functions.geoserver.agsrest.task.ExportTaskFactory;
import com.tormerel.functions.model.map.MapExtent;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.unit.resolution.Resolutions;

import java.math.BigInteger;
import java.util.Optional;

import org.apache.commons.lang3.Validate;

public class GetRoutePrintProcessor extends BaseController implements RequestHandler {

    /**
     * Injected through the constructor and used only to look up the NETWORK_ANALYSIS_ROUTE_Config
     * for the current project.
     */
    private final transient ProjectConfigProvider projectConfigs;

    @Inject
    public GetRoutePrintProcessor(final ProjectConfigProvider projectConfigs) {
        this.projectConfigs = projectConfigs;
    }

    /**
     * Generates the routing PDF and returns the link to the file.
     */
    public void printRoute(final GET_ROUTE_PRINT_Client client, final RES_Client responseClient) {
        // These checks run outside the try block, so a null argument throws NullPointerException
        // to the caller instead of becoming a user message.
        Validate.notNull(client);
        Validate.notNull(responseClient);
        try (final ExecutionLogger log = new ExecutionLogger("CLIENTJS :: GET_ROUTE_PRINT :: processing...",
                Logs.CLIENT)) {
            // Because this lookup is inside the try block, a missing configuration ends in the
            // catch block with NA_SOLVE_PRINT_FAILED as the user message.
            final NETWORK_ANALYSIS_ROUTE_Config properties = projectConfigs
                    .getConfig(NETWORK_ANALYSIS_ROUTE_Config.class)
                    .orElseThrow(() -> ThrowableUtil.newException("FAILED :: Network Analysis Route configuration not found"));
            log.info("checking map export configuration...");
            // The GP service has to be checked up front because createMapExport reads the image
            // output type from it without a null check.
            if (properties.getAGS_REST_MAPEXPORT_GPSERVICE() == null) {
                throw ThrowableUtil.newException("Map Export Task couldn't be executed because no GP service is configured.", null,
                        CLIENT_ERROR_CODE.MAPEXPORT_FAILED_SERVICE_NOT_AVAILABLE);
            }
            log.info("checking requested printing output format...");
            if (client.getPrintoutput() != Print_Output_Filetype_List.PDF) {
                UncheckedException
                        .ns(String.format("Unexpected output type '%s' found for Route print. Only 'PDF' is supported.",
                                client.getPrintoutput()));
            }
            log.info("create print output file name...");
            final Project project = AuthorizationContext.current().getProject();
            final String outputFileName = createOutputFileName();
            final MAP_EXPORT_Client mapExport = createMapExport(properties, client.getMARKUP(), log);
            // The directions are read from the ROUTE_DIRECTIONS subsession attribute, not from the
            // request, so a solved route must already be stored in this session; a failed lookup
            // or cast is caught below like any other error.
            final ROUTE_Client routingDirections = (ROUTE_Client) ((Subsession) SubsessionManager
                    .getAttribute(SessionAttribute.ID.ROUTE_DIRECTIONS)).getValue();

            /* resolve selected routing profile */
            final ROUTING_PROFILE_Config routingConfig = project.getRoutingProfile(routingDirections.getProfileId());
            log.info("persisting print output file: '" + outputFileName + "'");

            /* create and persist the PDF export task; without map view only the route description is printed */
            final ExportTask exportTask = new ExportTask(ExportType.OUTPUT, outputFileName, routingDirections,
                    mapExport != null ? mapExport.getUrl() : null, routingConfig);
            // The task is persisted before UrlBuilder derives the returned URL from it, so the
            // link refers to a stored task.
            exportTask.persist();

            /* return print output */
            final PRINT_Client print = new PRINT_Client();
            print.setUrl(UrlBuilder.buildUrl(exportTask));
            responseClient.setPRINT(print);
            log.info("done.");
        } catch (final Exception ex) {
            // Every exception, including the configuration checks above, lands here; it is logged
            // and reported to the client as a session message, and nothing is rethrown.
            ThrowableUtil.newException("PDF file for holding the routing directions could not be created.", ex).log();
            SessionContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.NA_SOLVE_PRINT_FAILED);
        }
    }

    /**
     * Create the static map image for printing.
     */
    private MAP_EXPORT_Client createMapExport(final NETWORK_ANALYSIS_ROUTE_Config properties,
            final MARKUP_Client markup, final ExecutionLogger log) {
        log.info("creating map view for route...");
        // The map view is computed in the project's map spatial reference, using its length unit
        // and LOW resolution. If createMapView returns an empty Optional, this method returns null
        // and the PDF carries only the route description.
        final ISpatialReference mapSr = AuthorizationContext.current().getProject().getMapSettings().getSpatialReference();
        final Optional<MapExtent> mapExtent = createMapView(mapSr, Resolutions.LOW,
                mapSr.getLengthUnit(),
                markup);
        if (mapExtent.isPresent()) {
            log.info("creating web map...");
            final String webMapString = WebMapBuilder.buildWebMap(mapExtent.get(), getTocContext().getUserToc(), markup);
            log.info("creating web map export task...");
            final GeoserverTask exportTask = ExportTaskFactory.create(properties,
                    GpTaskName.EXPORT_WEB_MAP_TASK);
            final Mapexport_Output_Filetype_List imageFormat = properties.getAGS_REST_MAPEXPORT_GPSERVICE()
                    .getImagefile_Output_Type();
            final WebMapExportTask webMapTask = ExportTaskCreator.createWebMapTask(exportTask,
                    imageFormat,
                    webMapString);
            log.info("execute web map export task...");
            // The export runs a web map GP task built from the current extent, the user's TOC and
            // the markup. Its image format comes from the configured map export service, which is
            // the same format passed to the exporter.
            final MAP_EXPORT_Client mapExport = getGeoserver().getMapExporter().export(webMapTask, imageFormat,
                    mapExtent.get(), log);
            // The extent's display size in pixels is recorded on the result, so the original image
            // dimensions travel with the export URL.
            mapExport.setOrig_Width_Px(BigInteger.valueOf(mapExtent.get().getDisplayWidth()));
            mapExport.setOrig_Height_Px(BigInteger.valueOf(mapExtent.get().getDisplayHeight()));
            log.info("web map done.");
            return mapExport;
        }
        log.info("no map view available :: printing route description only");
        return null;
    }

    @Override
    public void process(final Request client, final RES_Client response) {
        // The cast assumes the dispatcher only routes GET_ROUTE_PRINT requests here; any other
        // request type throws ClassCastException.
        printRoute((GET_ROUTE_PRINT_Client) client, response);
    }

}
