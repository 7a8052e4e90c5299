/*
 * Renders the route directions held in the subsession into a PDF and returns the stored file's URL
 * in the response. printRoute checks the output type and reads the directions. It may build a map
 * image URL framed on the first markup geometry, then runs a PrintJob and saves it through
 * FileStore. Failures inside the try block are logged and become the NA_SOLVE_PRINT_FAILED user
 * message instead of being thrown, and the response then carries no PRINT element.
 */
package com.tormerel.functions.controller.route;

import com.tormerel.comm.beans.wocomm_cs.GET_ROUTE_PRINT_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_ELEMENT_Client;
import com.tormerel.comm.beans.wocomm_cs.PRINT_Client;
import com.tormerel.comm.beans.wocomm_cs.Print_Output_Filetype_List;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.ROUTE_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.authorization.usermgmt.UserManagementService;
import com.tormerel.core.config.project.ROUTING_PROFILE_Config;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateFormats;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.print.FileStore;
import com.tormerel.core.util.print.PrintDestination;
import com.tormerel.core.util.print.PrintJob;
import com.tormerel.functions.controller.AbstractRequestController;
import com.tormerel.functions.controller.MapExportController;
import com.tormerel.functions.geoserver.ExportLayerOptions;
import com.tormerel.functions.geoserver.MapLayers;
import com.tormerel.functions.geoserver.MapServices;
import com.tormerel.functions.geoserver.RequestHandler;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.impl.imaging.MapContext;
import com.tormerel.functions.impl.toc.user.TocUserAware;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.functions.map.center.CenterCalculator;
import com.tormerel.functions.map.export.MapExportOptions;
import com.tormerel.functions.map.extent.MapExtent;

public class RoutePrintController
        extends AbstractRequestController
        implements RequestHandler, TocUserAware {
    
    private static final long serialVersionUID = 3100610333114572591L;
    
    private static final int MAX_ATTEMPTS = 3;
    
    public void printRoute(GET_ROUTE_PRINT_Client navReq, RES_Client navRes) {
        Project project = GroupProjectSession.requireGroupProject().getProjectName();
        // The file name is built before the try block so the catch message can name it; an error
        // while building it is not caught here.
        String pdfFileName = createPdfFileName();
        
        try {
            // Any output type other than PDF throws inside the try block, so the client sees the
            // print-failed message rather than an exception.
            if (navReq.getPrintoutput() != Print_Output_Filetype_List.PDF) {
                UncheckedException.throwUnexpected("Unexpected output type '" +
                        navReq.getPrintoutput() + "' found for Route print. Only 'PDF' is supported so far.");
            }
            
            // The directions must already be stored under ROUTE_DIRECTIONS in the subsession; if
            // they are missing, the resulting failure lands in the catch block.
            ROUTE_Client directions = ((SessionValue<ROUTE_Client>) SubsessionManager
                    .getAttribute(SessionAttribute.ID.ROUTE_DIRECTIONS)).getValue();
            
            // Can be null (no markup elements or no export service), and it is passed on to the
            // PrintJob as is.
            String markupMapUrl = createMarkupMapUrl(navReq.getMARKUP());
            ROUTING_PROFILE_Config routingProfile = project.getRoutingProfile(directions.getProfileId());
            
            PrintJob missionPrintJob = new PrintJob(PrintDestination.OUTPUT, pdfFileName, directions,
                    markupMapUrl, routingProfile);
            missionPrintJob.execute();
            
            PRINT_Client print = new PRINT_Client();
            // The value returned by FileStore.save for the executed job becomes the download URL
            // sent to the client.
            print.setUrl(FileStore.save(missionPrintJob));
            navRes.setPRINT(print);
        } catch (Exception e) {
            String message = "The pdf file '" + pdfFileName + "' holding the routing directions could not be created.";
            ThrowableUtil.create(message, e).log();
            
            RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.NA_SOLVE_PRINT_FAILED);
        }
    }
    
    /**
     * Builds "<timestamp>_route_<user>_<project>" and sanitizes it before adding ".pdf", so the
     * extension is not altered. For example, user "u1" and project "p1" give
     * "<timestamp>_route_u1_p1.pdf"; without a user connection the name is
     * "<timestamp>_route_p1.pdf".
     */
    private static String createPdfFileName() {
        String user = "";
        // The user prefix and its underscore are added only when user management is
        // read-connected; otherwise the name holds no user part.
        if (UserManagementService.isReadConnected()) {
            user = SessionUserResolver.getCurrentUser().getIdentifier() + "_";
        }
        
        String project = GroupProjectSession.requireGroupProject().getProjectName().getIdentifier();
        return FileUtil.toSafeFileName(DateFormats.getTimestamp() + "_route_" + user + project) + ".pdf";
    }
    
    /**
     * Frames the first markup element's geometry with 6% padding and exports a map of fixed size
     * at the current resolution and scale. Returns the export URL, or null when there are no
     * markup elements or no export service is configured.
     */
    private String createMarkupMapUrl(MARKUP_Client markup) {
        UserToc2 toc = getTocUser().getToc();
        // The current map extent supplies the resolution and scale that the new print extent
        // keeps.
        MapExtent oldMapExtent = MapContext.getInstance().getMapExtent();
        
        MapServices mapServicesConfig = GroupProjectSession.requireGroupProject().getProjectName().getMapServices();
        ISpatialReference sr = mapServicesConfig.getSpatialReference2();
        
        if (Objects.isVoid(markup.getMARKUP_ELEMENTS())) {
            return null;
        }
        
        // Only the first element decides the framing, but the whole markup is passed to the export
        // below.
        MARKUP_ELEMENT_Client element = markup.getMARKUP_ELEMENTS().get(0);
        PointColl geometry = com.tormerel.comm.geometry.pointcoll.PointColl
                .parseCommGeometry(element.getGEOMETRY(), sr, AgsRestConfig.getInstance());
        
        EnvelopeSyn geometryEnv = geometry.getEnvelope();
        
        // Pads the geometry's bounding box on each axis; for example, a 1000 by 500 envelope
        // becomes 1060 by 530 around the same center.
        double scaleFactor = 1.06;
        double width = geometryEnv.getWidth() * scaleFactor;
        double height = geometryEnv.getHeight() * scaleFactor;
        
        EnvelopeSyn paddedEnv = EnvelopeSyn.getPaddedEnvelope(geometryEnv.getCenter(),
                geometryEnv.getSpatialReference(), width, height, 0);
        
        // This fixed output size is used both when calculating the center and when building the
        // new extent, so the two stay consistent.
        int mapWidth = 1500;
        int mapHeight = 927;
        
        Center center = CenterCalculator
                .calculate(paddedEnv, 0, oldMapExtent.getResolution(), oldMapExtent.getScale(), mapWidth, mapHeight);
        
        MapExtent newMapExtent = new MapExtent(center, mapWidth, mapHeight, oldMapExtent.getResolution(),
                oldMapExtent.getScale());
        
        // The extent is computed first, but without an export service the method logs a config
        // message and the PDF is produced without a map image.
        if (mapServicesConfig.getExportOperations().getService() == null) {
            ThrowableUtil.logMessage(Logs.CONFIG, "The PDF with the route description will not contain a map image, " +
                    "because there is no map export service ('SynOutputService') available to create it.", null);
            return null;
        }
        
        ExportLayerOptions exportLayerOptions = MapLayers.buildRequestOptions(true, true);
        
        return MapExportController.buildMapExport(exportLayerOptions,
                buildTocLayers(exportLayerOptions, toc, newMapExtent), markup, newMapExtent,
                MapExportOptions.URL).getUrl();
    }
    
    @Override
    public void process(Request request, RES_Client response) {
        // Casts without a check, so a request of another type fails with a ClassCastException.
        printRoute((GET_ROUTE_PRINT_Client) request, response);
    }
}
