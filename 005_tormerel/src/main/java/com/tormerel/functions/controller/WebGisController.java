/*
 * Answers one client request envelope by picking a handler for whichever request element is set,
 * running it, and packing its output into the response. processRequest builds the response
 * envelope with the current subsession id and hands the first request to handleRequest. It then
 * picks a REST, tile-bytes or default view. handleRequest walks a fixed if/else chain of request
 * kinds, registers the chosen handler under the request id while it runs, and afterwards
 * unregisters it and copies its recorded status into the response META. Two static helpers choose
 * among result handlers for full-text queries and for GET_RESULTS subactions.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.META_Client;
import com.tormerel.comm.beans.wocomm_cs.REQ_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SYN_CS_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.application.ApplicationContextProvider;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.connectivity.MwmRequestType;
import com.tormerel.core.connectivity.format.Preconditions;
import com.tormerel.core.connectivity.status.StatusConverters;
import com.tormerel.core.controller.BaseController;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.modelandview.ModelAndView;
import com.tormerel.core.modelandview.ModelAndViewFactory;
import com.tormerel.core.sessionmanagement.FatalSessionException;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.http.servlet.HttpResponseAccess;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.admin.ChangePasswordHandler;
import com.tormerel.functions.controller.admin.FtsAdminHandler;
import com.tormerel.functions.controller.admin.LogsHandler;
import com.tormerel.functions.controller.admin.ProjectInitDetailsHandler;
import com.tormerel.functions.controller.admin.ResourcesHandler;
import com.tormerel.functions.controller.admin.SystemHandler;
import com.tormerel.functions.controller.admin.UsersHandler;
import com.tormerel.functions.controller.admin.WfsMetadataHandler;
import com.tormerel.functions.controller.admin.jdbc.JdbcHandler;
import com.tormerel.functions.controller.admin.jdbc.metadata.JdbcMetadataHandler;
import com.tormerel.functions.controller.admin.services.MapServicesHandler;
import com.tormerel.functions.controller.admin.statistics.StatisticsHandler;
import com.tormerel.functions.controller.admin.version.UploadLicenseHandler;
import com.tormerel.functions.controller.admin.version.VersionsHandler;
import com.tormerel.functions.controller.ags.AddAgsRestHandler;
import com.tormerel.functions.controller.ags.RemoveAgsRestHandler;
import com.tormerel.functions.controller.ags.RemoveAgsSoapHandler;
import com.tormerel.functions.controller.arcgis.webmap.SaveAsAgolWebmapHandler;
import com.tormerel.functions.controller.attachment.AttachmentHandler;
import com.tormerel.functions.controller.attachment.AttachmentInfoHandler;
import com.tormerel.functions.controller.builder.ControllerContext;
import com.tormerel.functions.controller.customtool.CustomCallHandler;
import com.tormerel.functions.controller.customtool.CustomToolController;
import com.tormerel.functions.controller.customtool.CustomToolIdentifyHandler;
import com.tormerel.functions.controller.doc.HandlerBufferResultsMultilayerDoc;
import com.tormerel.functions.controller.assign.AssignFeatureAction;
import com.tormerel.functions.controller.copy.CopyFeatureAction;
import com.tormerel.functions.controller.copy.CopyFromFeatureHandler;
import com.tormerel.functions.controller.copy.CopyFromTemplateAction;
import com.tormerel.functions.controller.copy.CopyFromTemplateFeatureHandler;
import com.tormerel.functions.controller.edit.copyfrom.GetCopyFromLayersHandler;
import com.tormerel.functions.controller.edit.create.CreateFeatureHandler;
import com.tormerel.functions.controller.edit.create.CreateFeaturesHandler;
import com.tormerel.functions.controller.delete.DeleteFeatureOperation;
import com.tormerel.functions.controller.explode.ExplodeMultipartFeatureOperation;
import com.tormerel.functions.controller.extvalues.EditExtValuesOperation;
import com.tormerel.functions.controller.extvalues.ExtEditOperation;
import com.tormerel.functions.controller.editfeature.CopyFromFeatureRenderer;
import com.tormerel.functions.controller.editfeature.GetFeatureWithMValuesFromSource;
import com.tormerel.functions.controller.editfeature.GetFeatureWithTemplates;
import com.tormerel.functions.controller.editfeature.GetFeatures;
import com.tormerel.functions.controller.editfeature.GetFeaturesWithMValues;
import com.tormerel.functions.controller.editfeature.MValuesTemplateFeaturesHandler;
import com.tormerel.functions.controller.editfeature.TemplateFeaturesHandler;
import com.tormerel.functions.controller.edit.fields.EditGetFieldsHandler;
import com.tormerel.functions.controller.edit.fields.EditGetValuesHandler;
import com.tormerel.functions.controller.edit.fields.GetUploadedGeometryHandler;
import com.tormerel.functions.controller.edit.merge.MergeFeatureHandler;
import com.tormerel.functions.controller.edit.merge.MergeMpFeatureHandler;
import com.tormerel.functions.controller.edit.merge.MergePreviewHandler;
import com.tormerel.functions.controller.editsession.EditCancelAction;
import com.tormerel.functions.controller.editsession.SetClearEditAction;
import com.tormerel.functions.controller.edit.split.CutMpFeatureHandler;
import com.tormerel.functions.controller.edit.split.SplitFeatureHandler;
import com.tormerel.functions.controller.edit.update.FeatureUpdateController;
import com.tormerel.functions.controller.nettrace.NetTraceFlagHandler;
import com.tormerel.functions.controller.nettrace.NetTraceRunHandler;
import com.tormerel.functions.controller.factory.ControllerFactoryAware;
import com.tormerel.functions.controller.geoprocessing.GeoprocessingHandler;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.controller.image.OverlayImageHandler;
import com.tormerel.functions.controller.image.OverviewImageHandler;
import com.tormerel.functions.controller.image.TileHandler;
import com.tormerel.functions.controller.k5label.DefaultQueryConfigLister;
import com.tormerel.functions.controller.k5label.K5LabelController;
import com.tormerel.functions.controller.k5label.LabelFeaturesController;
import com.tormerel.functions.controller.k5label.MultifeatureLabelsHandler;
import com.tormerel.functions.controller.k5label.OptionalQueryConfigLister;
import com.tormerel.functions.controller.measure.Measure3dHandler;
import com.tormerel.functions.controller.nettrace.analysis.NettraceRunAnalysisHandler;
import com.tormerel.functions.controller.nettrace.flags.NettraceGetFlagOrBarrierHandler;
import com.tormerel.functions.controller.nettrace.flags.NettraceGetFlagsAndBarriersHandler;
import com.tormerel.functions.controller.nettrace.flags.NettraceGetSnapProfilesHandler;
import com.tormerel.functions.controller.nettrace.flags.NettraceZoomToFlagsHandler;
import com.tormerel.functions.controller.print.epaper.EpaperHandler;
import com.tormerel.functions.controller.esriprint.EsriPrintExport;
import com.tormerel.functions.controller.print.extract.ExtractHandler;
import com.tormerel.functions.controller.plot.PlotPrintController;
import com.tormerel.functions.controller.plot.PrintIndexEnvelopesHandler;
import com.tormerel.functions.controller.plot.PrintProjectionGeomHandler;
import com.tormerel.functions.controller.projection.ProjectionHandler;
import com.tormerel.functions.controller.query.GetValuesController;
import com.tormerel.functions.controller.query.SetUserQueryController;
import com.tormerel.functions.controller.registry.ControllerRegistry;
import com.tormerel.functions.controller.rest.RestHandler;
import com.tormerel.functions.controller.handler.BufferResultsHandler;
import com.tormerel.functions.controller.handler.CreateResultsHandler;
import com.tormerel.functions.controller.results.DisplayResultsHandler;
import com.tormerel.functions.controller.handler.GetResultsHandler;
import com.tormerel.functions.controller.results.GpResultsHandler;
import com.tormerel.functions.controller.results.MultiResultsHandler;
import com.tormerel.functions.controller.results.QueryResultHandler;
import com.tormerel.functions.controller.results.ResultSetHandler;
import com.tormerel.functions.controller.handler.ResultsHandler;
import com.tormerel.functions.controller.results.search.ExtCallResultsHandler;
import com.tormerel.functions.controller.results.search.FtsResultsHandler;
import com.tormerel.functions.controller.results.search.QueryGeometriesHandler;
import com.tormerel.functions.controller.results.search.SpatialIdentifyResultsHandler;
import com.tormerel.functions.controller.route.RouteHandler;
import com.tormerel.functions.controller.route.RoutePrintController;
import com.tormerel.functions.controller.route.RouteStopController;
import com.tormerel.functions.controller.snap.SnapController;
import com.tormerel.functions.controller.analysis.SpatialAnalysisFields;
import com.tormerel.functions.controller.analysis.SpatialAnalysisGeoprocessing;
import com.tormerel.functions.controller.analysis.neighbour.NeighbourResults;
import com.tormerel.functions.controller.analysis.neighbour.NeighbourResultsGeoHandler;
import com.tormerel.functions.controller.state.SaveStateHandler;
import com.tormerel.functions.controller.state.ToolStateHandler;
import com.tormerel.functions.controller.upload.SetProjectionGeodataHandler;
import com.tormerel.functions.controller.upload.UploadEditHandler;
import com.tormerel.functions.controller.upload.UploadGeodataHandler;
import com.tormerel.functions.controller.upload.UploadGeoprocessingHandler;
import com.tormerel.functions.controller.upload.UploadGeotaggedImagesHandler;
import com.tormerel.functions.controller.wms.AddWmsHandler;
import com.tormerel.functions.controller.wms.AddWmsIdentifyHandler;
import com.tormerel.functions.controller.wms.LegendHandler;
import com.tormerel.functions.controller.wms.RemoveWmsHandler;
import com.tormerel.functions.controller.wms.WmsProjectionsHandler;
import com.tormerel.functions.impl.fts.FtsHelper;
import com.tormerel.functions.impl.fts.admin.SubindexConfiguration;

/**
 * Controller for the WebGIS application.
 */
public class WebGisController extends BaseController implements ControllerFactoryAware {

    /**
     * Request which must be answered.
     */
    private final SYN_CS_Client syncRequest;

    /**
     * Constructor.
     *
     * @param request request
     */
    public WebGisController(final SYN_CS_Client request) {
        // The request is kept for the controller's lifetime. processRequest reads its first entry,
        // and the failure log in handleRequest describes the whole envelope, so an instance
        // answers exactly the envelope it was built with.
        this.syncRequest = request;
    }

    /**
     * Process the request.
     *
     * @return ModelAndView Object for viewing response data.
     */
    @Override
    public ModelAndView processRequest(final IHttpRequestWrapper requestWrapper, final HttpResponseAccess response) {
        // A new envelope is built instead of changing the incoming one, because createView later
        // receives both the original request and this response.
        SYN_CS_Client syncResponse = new SYN_CS_Client();
        // The session id comes from the subsession that SubsessionManager reports as current, so
        // the response names the subsession that answered it.
        syncResponse.setSession_Id(SubsessionManager.getInstance().getCurrentSubsession().getIdentifier());

        // Only the first entry of the request list is read and answered; any later entries produce
        // no RES element in the response.
        REQ_Client req = syncRequest.getREQS().get(0);
        // The result object is passed into handleRequest, where the chosen handler fills it and
        // the finally block may attach META to it.
        RES_Client res = new RES_Client();
        // The response id is copied from the request id so the client can pair answer and request.
        // handleRequest also uses the same id as the registry key for the running handler.
        res.setId_Res(req.getId_Req());

        //Delegate request to responsible controller.
        handleRequest(requestWrapper, req, res);
        // The result is added only after handleRequest returns. A handler failure that was logged
        // and swallowed still yields a RES with the matching id, while a FatalSessionException
        // leaves this method before this line.
        syncResponse.getRES().add(res);
        //REST and tile byte requests need special views
        if (req.getGET_REST() != null) {
            // REST requests are rendered in the format named by the same GET_REST element that
            // handleRequest routed to RestHandler. Because this test comes first, a request
            // carrying both GET_REST and GET_TILEBYTES is rendered as REST.
            return ModelAndViewFactory.createRestView(req.getGET_REST().getFormat(), syncResponse);
        } else if (req.getGET_TILEBYTES() != null) {
            // Tile-byte requests need their own view for the response envelope and are checked
            // only when no GET_REST element is present.
            return ModelAndViewFactory.createTileBytesView(syncResponse);
        }
        // Every other request kind uses the default view, which gets the original envelope, the
        // filled response and the HTTP wrapper.
        return ModelAndViewFactory.createView(syncRequest, syncResponse, requestWrapper);
    }

    /**
     * Process given root request.
     *
     * @param reqWrapper http request wrapper
     * @param mainReq request data object
     * @param mainResponse response data object
     */
    protected void handleRequest(final IHttpRequestWrapper reqWrapper, final REQ_Client mainReq,
            final RES_Client mainResponse) {
        // Declared outside the try block so the finally block can still unregister the handler and
        // convert its status into META, even when handle throws.
        AbstractRequestController controller = null;
        Object requestDetail = null;
        // Stays null until registration is reached. The finally block relies on this to skip
        // unregistering when handler selection failed before registration.
        ControllerRegistry controllerRegistry = null;

        try {
            // The sub-request given to the chosen handler. Most branches pass the element they
            // tested. The full-text branch passes a converted request instead, and the fallback
            // branch leaves it null.
            Request subRequest = null;

            //Delegate requests to responsible controllers
            if (mainReq.getGET_INIT() != null) {
                // The first non-null element in this chain decides the handler, so order matters.
                // For example, a request carrying both GET_INIT and GET_TILE is treated only as
                // initialisation, and the tile element is ignored.
                subRequest = mainReq.getGET_INIT();
                controller = new ControllerContext();
            } else if (mainReq.getGET_TILE() != null) {
                subRequest = mainReq.getGET_TILE();
                controller = new TileHandler();
            } else if (mainReq.getGET_IMAGE() != null) {
                subRequest = mainReq.getGET_IMAGE();
                controller = new GetImageController();
            } else if (mainReq.getGET_SERVICE_COLLECTION() != null) {
                subRequest = mainReq.getGET_SERVICE_COLLECTION();
                // This handler is not created with new but comes from the factory supplied through
                // ControllerFactoryAware. Its creation takes the HTTP request wrapper, and get()
                // returns the instance to run.
                controller = getControllerFactory().serviceCollectionController(reqWrapper).get();
            } else if (mainReq.getGET_RESULTS() != null) {
                subRequest = mainReq.getGET_RESULTS();
                // For GET_RESULTS the handler depends on the subaction carried in the request; see
                // handlerForSubaction. An unknown or null subaction throws, the catch block below
                // logs it, and controller stays null, so no META is written.
                controller = handlerForSubaction(subRequest);
            } else if (mainReq.getGET_EXTCALL_RESULTS() != null) {
                subRequest = mainReq.getGET_EXTCALL_RESULTS();
                controller = new ExtCallResultsHandler();
            } else if (mainReq.getGET_QUERY_FULL_TEXT() != null) {
                // Full-text queries are first rewritten into a results request, so the timeout
                // copy and the handle call below see a GET_RESULTS_Client. The cast on the next
                // line relies on that conversion returning this type.
                subRequest = FtsResultsHandler.toResultsRequest(mainReq.getGET_QUERY_FULL_TEXT());
                // handlerForResults chooses between the detailed results handler and the full-text
                // results handler, using the subindex configuration of the current project.
                controller = handlerForResults((GET_RESULTS_Client) subRequest);
            } else if (mainReq.getGET_OVERVIEW_IMAGE() != null) {
                subRequest = mainReq.getGET_OVERVIEW_IMAGE();
                controller = new OverviewImageHandler();
            } else if (mainReq.getGET_OVERLAY_IMAGE() != null) {
                subRequest = mainReq.getGET_OVERLAY_IMAGE();
                controller = new OverlayImageHandler();
            } else if (mainReq.getGET_PROJECT_MAP_SERVICES() != null) {
                subRequest = mainReq.getGET_PROJECT_MAP_SERVICES();
                controller = new ProjectMapServicesHandler();
            } else if (mainReq.getGET_MAPTIP() != null) {
                subRequest = mainReq.getGET_MAPTIP();
                controller = new MaptipHandler();
            } else if (mainReq.getSET_CLEARSELECTION() != null) {
                subRequest = mainReq.getSET_CLEARSELECTION();
                controller = new ClearSelectionHandler();
            } else if (mainReq.getSET_CLEAREDIT() != null) {
                subRequest = mainReq.getSET_CLEAREDIT();
                controller = new SetClearEditAction();
            } else if (mainReq.getEDIT_CANCEL() != null) {
                subRequest = mainReq.getEDIT_CANCEL();
                controller = new EditCancelAction();
            } else if (mainReq.getGET_PRINT() != null) {
                subRequest = mainReq.getGET_PRINT();
                controller = new PlotPrintController();
            } else if (mainReq.getGET_ESRI_PRINT() != null) {
                subRequest = mainReq.getGET_ESRI_PRINT();
                controller = new EsriPrintExport();
            } else if (mainReq.getGET_PRINT_INDEXENVELOPES() != null) {
                subRequest = mainReq.getGET_PRINT_INDEXENVELOPES();
                controller = new PrintIndexEnvelopesHandler();
            } else if (mainReq.getGET_EPAPER() != null) {
                subRequest = mainReq.getGET_EPAPER();
                controller = new EpaperHandler();
            } else if (mainReq.getGET_EXTRACT() != null) {
                subRequest = mainReq.getGET_EXTRACT();
                controller = new ExtractHandler();
            } else if (mainReq.getGET_MAP_EXPORT() != null) {
                subRequest = mainReq.getGET_MAP_EXPORT();
                controller = new MapExportController();
            } else if (mainReq.getGET_SAVE_STATE() != null) {
                subRequest = mainReq.getGET_SAVE_STATE();
                controller = new SaveStateHandler();
            } else if (mainReq.getGET_SAVE_PROFILE() != null) {
                subRequest = mainReq.getGET_SAVE_PROFILE();
                controller = new SaveProfileController();
            } else if (mainReq.getGET_ADD_WMS() != null) {
                subRequest = mainReq.getGET_ADD_WMS();
                controller = new AddWmsHandler();
            } else if (mainReq.getGET_ADD_WMS_IDENTIFY() != null) {
                subRequest = mainReq.getGET_ADD_WMS_IDENTIFY();
                controller = new AddWmsIdentifyHandler();
            } else if (mainReq.getGET_ADD_AGSREST() != null) {
                subRequest = mainReq.getGET_ADD_AGSREST();
                controller = new AddAgsRestHandler();
            } else if (mainReq.getGET_REMOVE_WMS() != null) {
                subRequest = mainReq.getGET_REMOVE_WMS();
                controller = new RemoveWmsHandler();
            } else if (mainReq.getGET_REMOVE_AGSSOAP() != null) {
                subRequest = mainReq.getGET_REMOVE_AGSSOAP();
                controller = new RemoveAgsSoapHandler();
            } else if (mainReq.getGET_REMOVE_AGSREST() != null) {
                subRequest = mainReq.getGET_REMOVE_AGSREST();
                controller = new RemoveAgsRestHandler();
            } else if (mainReq.getGET_REMOVE_LAYER() != null) {
                subRequest = mainReq.getGET_REMOVE_LAYER();
                controller = new RemoveLayerHandler();
            } else if (mainReq.getSET_TOC_STATECHANGE() != null) {
                subRequest = mainReq.getSET_TOC_STATECHANGE();
                controller = new TocStateController();
            } else if (mainReq.getSET_TOF_STATECHANGE() != null) {
                subRequest = mainReq.getSET_TOF_STATECHANGE();
                controller = new TofStateChangeHandler();
            } else if (mainReq.getSET_TOF_TIMECHANGE() != null) {
                subRequest = mainReq.getSET_TOF_TIMECHANGE();
                controller = new TofTimeChangeHandler();
            } else if (mainReq.getGET_REPMODEL() != null) {
                subRequest = mainReq.getGET_REPMODEL();
                // Like the service collection controller, the representation-model controller
                // comes from the injected factory instead of being created here.
                controller = getControllerFactory().repModelController().get();
            } else if (mainReq.getGET_BASEMAP_MODEL() != null) {
                subRequest = mainReq.getGET_BASEMAP_MODEL();
                // The basemap model controller is also supplied by the factory, through the same
                // get() step.
                controller = getControllerFactory().basemapModelController().get();
            } else if (mainReq.getGET_DISPLAY_RESULTS() != null) {
                subRequest = mainReq.getGET_DISPLAY_RESULTS();
                controller = new DisplayResultsHandler();
            } else if (mainReq.getGET_EXPORT() != null) {
                subRequest = mainReq.getGET_EXPORT();
                controller = new ExportController();
            } else if (mainReq.getGET_SWITCH_DESTINATION() != null) {
                subRequest = mainReq.getGET_SWITCH_DESTINATION();
                controller = new SwitchDestinationController();
            } else if (mainReq.getGEONIS_NETTRACE_GET_FLAG() != null) {
                subRequest = mainReq.getGEONIS_NETTRACE_GET_FLAG();
                controller = new NetTraceFlagHandler();
            } else if (mainReq.getGEONIS_NETTRACE_RUN_ANALYSIS() != null) {
                subRequest = mainReq.getGEONIS_NETTRACE_RUN_ANALYSIS();
                controller = new NetTraceRunHandler();
            } else if (mainReq.getNETTRACE_GET_FLAG_OR_BARRIER() != null) {
                subRequest = mainReq.getNETTRACE_GET_FLAG_OR_BARRIER();
                controller = new NettraceGetFlagOrBarrierHandler();
            } else if (mainReq.getNETTRACE_GET_FLAGS_AND_BARRIERS() != null) {
                subRequest = mainReq.getNETTRACE_GET_FLAGS_AND_BARRIERS();
                controller = new NettraceGetFlagsAndBarriersHandler();
            } else if (mainReq.getNETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS() != null) {
                subRequest = mainReq.getNETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS();
                controller = new NettraceZoomToFlagsHandler();
            } else if (mainReq.getNETTRACE_GET_SNAP_PROFILES() != null) {
                subRequest = mainReq.getNETTRACE_GET_SNAP_PROFILES();
                controller = new NettraceGetSnapProfilesHandler();
            } else if (mainReq.getNETTRACE_RUN_ANALYSIS() != null) {
                subRequest = mainReq.getNETTRACE_RUN_ANALYSIS();
                controller = new NettraceRunAnalysisHandler();
            } else if (mainReq.getGET_RASTERINFO() != null) {
                subRequest = mainReq.getGET_RASTERINFO();
                controller = new RasterInfoHandler();
            } else if (mainReq.getSET_RASTERCHOICE() != null) {
                subRequest = mainReq.getSET_RASTERCHOICE();
                controller = new RasterChoiceHandler();
            } else if (mainReq.getSET_THEMATIC_STYLE() != null) {
                subRequest = mainReq.getSET_THEMATIC_STYLE();
                controller = new ThematicStyleController();
            } else if (mainReq.getGET_QUERYRESULT() != null) {
                subRequest = mainReq.getGET_QUERYRESULT();
                controller = new QueryResultHandler();
            } else if (mainReq.getGET_VALUES() != null) {
                subRequest = mainReq.getGET_VALUES();
                controller = new GetValuesController();
            } else if (mainReq.getGET_RESOURCES() != null) {
                subRequest = mainReq.getGET_RESOURCES();
                controller = new ResourcesHandler();
            } else if (mainReq.getGET_STATISTICS() != null) {
                subRequest = mainReq.getGET_STATISTICS();
                controller = new StatisticsHandler();
            } else if (mainReq.getGET_BUFFER_RESULTS() != null) {
                subRequest = mainReq.getGET_BUFFER_RESULTS();
                // Plain buffer results and the multilayer filtered variant have separate handlers,
                // and this plain form is tested first.
                controller = new BufferResultsHandler();
            } else if (mainReq.getGET_BUFFER_RESULTS_MULTILAYER_FILTERED() != null) {
                subRequest = mainReq.getGET_BUFFER_RESULTS_MULTILAYER_FILTERED();
                controller = new HandlerBufferResultsMultilayerDoc();
            } else if (mainReq.getGET_NEIGHBOUR_RESULTS() != null) {
                subRequest = mainReq.getGET_NEIGHBOUR_RESULTS();
                controller = new NeighbourResults();
            } else if (mainReq.getGET_NEIGHBOUR_RESULTS_GEO() != null) {
                subRequest = mainReq.getGET_NEIGHBOUR_RESULTS_GEO();
                controller = new NeighbourResultsGeoHandler();
            } else if (mainReq.getGET_SNAP() != null) {
                subRequest = mainReq.getGET_SNAP();
                controller = new SnapController();
            } else if (mainReq.getGET_CATALOG_SEARCH() != null) {
                subRequest = mainReq.getGET_CATALOG_SEARCH();
                controller = new CatalogSearchHandler();
            } else if (mainReq.getGET_METAINFO_BY_ID() != null) {
                subRequest = mainReq.getGET_METAINFO_BY_ID();
                controller = new MetainfoByIdHandler();
            } else if (mainReq.getGET_WMS_PROJECTIONS() != null) {
                subRequest = mainReq.getGET_WMS_PROJECTIONS();
                controller = new WmsProjectionsHandler();
            } else if (mainReq.getGET_EXTAPP_URL() != null) {
                subRequest = mainReq.getGET_EXTAPP_URL();
                controller = new ExtAppUrlController();
            } else if (mainReq.getGET_CUSTOMTOOL_RESULTS() != null) {
                subRequest = mainReq.getGET_CUSTOMTOOL_RESULTS();
                controller = new CustomToolController();
            } else if (mainReq.getGET_LOGS() != null) {
                subRequest = mainReq.getGET_LOGS();
                controller = new LogsHandler();
            } else if (mainReq.getGET_VERSIONS() != null) {
                subRequest = mainReq.getGET_VERSIONS();
                controller = new VersionsHandler();
            } else if (mainReq.getGET_SYSTEM() != null) {
                subRequest = mainReq.getGET_SYSTEM();
                controller = new SystemHandler();
            } else if (mainReq.getGET_PROJECT_INIT_DETAILS() != null) {
                subRequest = mainReq.getGET_PROJECT_INIT_DETAILS();
                controller = new ProjectInitDetailsHandler();
            } else if (mainReq.getGET_JDBC() != null) {
                subRequest = mainReq.getGET_JDBC();
                controller = new JdbcHandler();
            } else if (mainReq.getGET_JDBC_METADATA() != null) {
                subRequest = mainReq.getGET_JDBC_METADATA();
                controller = new JdbcMetadataHandler();
            } else if (mainReq.getGET_MANAGE_BOOKMARK() != null) {
                subRequest = mainReq.getGET_MANAGE_BOOKMARK();
                controller = new ManageBookmarkController();
            } else if (mainReq.getGET_FTS_ADMIN() != null) {
                subRequest = mainReq.getGET_FTS_ADMIN();
                controller = new FtsAdminHandler();
            } else if (mainReq.getGET_MAP_SERVICES() != null) {
                subRequest = mainReq.getGET_MAP_SERVICES();
                controller = new MapServicesHandler();
            } else if (mainReq.getGET_CLIENT_INFO() != null) {
                subRequest = mainReq.getGET_CLIENT_INFO();
                controller = new ClientInfoHandler();
            } else if (mainReq.getSET_USER_QUERY() != null) {
                subRequest = mainReq.getSET_USER_QUERY();
                controller = new SetUserQueryController();
            } else if (mainReq.getGET_LEGEND() != null) {
                subRequest = mainReq.getGET_LEGEND();
                controller = new LegendHandler();
            } else if (mainReq.getEDIT_GET_FEATURES() != null) {
                subRequest = mainReq.getEDIT_GET_FEATURES();
                controller = new GetFeatures();
            } else if (mainReq.getEDIT_EDIT_FEATURE() != null) {
                subRequest = mainReq.getEDIT_EDIT_FEATURE();
                controller = new FeatureUpdateController();
            } else if (mainReq.getEDIT_GET_FIELDS() != null) {
                subRequest = mainReq.getEDIT_GET_FIELDS();
                controller = new EditGetFieldsHandler();
            } else if (mainReq.getEDIT_CREATE_FEATURE() != null) {
                subRequest = mainReq.getEDIT_CREATE_FEATURE();
                controller = new CreateFeatureHandler();
            } else if (mainReq.getEDIT_CREATE_FEATURES() != null) {
                subRequest = mainReq.getEDIT_CREATE_FEATURES();
                controller = new CreateFeaturesHandler();
            } else if (mainReq.getEDIT_COPY_FEATURE() != null) {
                subRequest = mainReq.getEDIT_COPY_FEATURE();
                controller = new CopyFeatureAction();
            } else if (mainReq.getEDIT_SPLIT_FEATURE() != null) {
                subRequest = mainReq.getEDIT_SPLIT_FEATURE();
                controller = new SplitFeatureHandler();
            } else if (mainReq.getEDIT_CUT_MP_FEATURE() != null) {
                subRequest = mainReq.getEDIT_CUT_MP_FEATURE();
                controller = new CutMpFeatureHandler();
            } else if (mainReq.getEDIT_GET_VALUES() != null) {
                subRequest = mainReq.getEDIT_GET_VALUES();
                controller = new EditGetValuesHandler();
            } else if (mainReq.getEDIT_DELETE_FEATURE() != null) {
                subRequest = mainReq.getEDIT_DELETE_FEATURE();
                controller = new DeleteFeatureOperation();
            } else if (mainReq.getEDIT_ASSIGN_FEATURE() != null) {
                subRequest = mainReq.getEDIT_ASSIGN_FEATURE();
                controller = new AssignFeatureAction();
            } else if (mainReq.getEDIT_MERGE_PREVIEW() != null) {
                subRequest = mainReq.getEDIT_MERGE_PREVIEW();
                // Single-part merge preview. The next branch sends the multipart preview to this
                // same handler class.
                controller = new MergePreviewHandler();
            } else if (mainReq.getEDIT_MERGE_MP_PREVIEW() != null) {
                subRequest = mainReq.getEDIT_MERGE_MP_PREVIEW();
                // The multipart merge preview uses the same MergePreviewHandler as the single-part
                // preview. The actual multipart merge two branches below has its own handler.
                controller = new MergePreviewHandler();
            } else if (mainReq.getEDIT_MERGE_FEATURE() != null) {
                subRequest = mainReq.getEDIT_MERGE_FEATURE();
                controller = new MergeFeatureHandler();
            } else if (mainReq.getEDIT_MERGE_MP_FEATURE() != null) {
                subRequest = mainReq.getEDIT_MERGE_MP_FEATURE();
                controller = new MergeMpFeatureHandler();
            } else if (mainReq.getEDIT_EXPLODE_MP_FEATURE() != null) {
                subRequest = mainReq.getEDIT_EXPLODE_MP_FEATURE();
                controller = new ExplodeMultipartFeatureOperation();
            } else if (mainReq.getEDIT_GET_COPYFROMLAYERS() != null) {
                subRequest = mainReq.getEDIT_GET_COPYFROMLAYERS();
                controller = new GetCopyFromLayersHandler();
            } else if (mainReq.getEDIT_GET_COPYFROMFEATURE() != null) {
                subRequest = mainReq.getEDIT_GET_COPYFROMFEATURE();
                controller = new CopyFromFeatureRenderer();
            } else if (mainReq.getEDIT_COPYFROM_FEATURE() != null) {
                subRequest = mainReq.getEDIT_COPYFROM_FEATURE();
                controller = new CopyFromFeatureHandler();
            } else if (mainReq.getEDIT_GET_UPLOADED_GEOMETRY() != null) {
                subRequest = mainReq.getEDIT_GET_UPLOADED_GEOMETRY();
                controller = new GetUploadedGeometryHandler();
            } else if (mainReq.getEDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES() != null) {
                subRequest = mainReq.getEDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES();
                controller = new TemplateFeaturesHandler();
            } else if (mainReq.getEDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES() != null) {
                subRequest = mainReq.getEDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES();
                controller = new MValuesTemplateFeaturesHandler();
            } else if (mainReq.getEDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES() != null) {
                subRequest = mainReq.getEDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES();
                controller = new GetFeatureWithTemplates();
            } else if (mainReq.getEDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES() != null) {
                subRequest = mainReq.getEDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES();
                controller = new GetFeatureWithMValuesFromSource();
            } else if (mainReq.getEDIT_GET_FEATURE_WITH_M_VALUES() != null) {
                subRequest = mainReq.getEDIT_GET_FEATURE_WITH_M_VALUES();
                controller = new GetFeaturesWithMValues();
            } else if (mainReq.getEDIT_COPYFROMTEMPLATE_FEATURE() != null) {
                subRequest = mainReq.getEDIT_COPYFROMTEMPLATE_FEATURE();
                controller = new CopyFromTemplateFeatureHandler();
            } else if (mainReq.getGET_PROJECTION() != null) {
                subRequest = mainReq.getGET_PROJECTION();
                controller = new ProjectionHandler();
            } else if (mainReq.getGET_LOGOUT() != null) {
                subRequest = mainReq.getGET_LOGOUT();
                // The logout handler is fetched from the application context instead of created
                // with new, so it comes with whatever the context wires into it. The cast assumes
                // the bean extends AbstractRequestController.
                controller = (AbstractRequestController) ApplicationContextProvider.getContext().getBean(HandlerLogout.class);
            } else if (mainReq.getSET_DEBUG() != null) {
                subRequest = mainReq.getSET_DEBUG();
                controller = new DebugController();
            } else if (mainReq.getUPLOAD_GEODATA() != null) {
                subRequest = mainReq.getUPLOAD_GEODATA();
                controller = new UploadGeodataHandler();
            } else if (mainReq.getSET_PROJECTION_GEODATA() != null) {
                subRequest = mainReq.getSET_PROJECTION_GEODATA();
                controller = new SetProjectionGeodataHandler();
            } else if (mainReq.getGET_EXTEDIT() != null) {
                subRequest = mainReq.getGET_EXTEDIT();
                controller = new ExtEditOperation();
            } else if (mainReq.getGET_LABEL_FEATURES() != null) {
                subRequest = mainReq.getGET_LABEL_FEATURES();
                controller = new LabelFeaturesController();
            } else if (mainReq.getGET_MULTIFEATURE_LABELS() != null) {
                subRequest = mainReq.getGET_MULTIFEATURE_LABELS();
                controller = new MultifeatureLabelsHandler();
            } else if (mainReq.getGET_LABEL_STYLES() != null) {
                subRequest = mainReq.getGET_LABEL_STYLES();
                controller = new DefaultQueryConfigLister();
            } else if (mainReq.getGET_MULTIFEATURE_LABEL_STYLES() != null) {
                subRequest = mainReq.getGET_MULTIFEATURE_LABEL_STYLES();
                controller = new OptionalQueryConfigLister();
            } else if (mainReq.getGET_K5_LABEL_FEATURES() != null) {
                subRequest = mainReq.getGET_K5_LABEL_FEATURES();
                controller = new K5LabelController();
            } else if (mainReq.getGET_USERS() != null) {
                subRequest = mainReq.getGET_USERS();
                controller = new UsersHandler();
            } else if (mainReq.getCHANGE_PASSWORD() != null) {
                // The password change is the only branch whose handler depends on the requesting
                // client as well as on the element that is set.
                subRequest = mainReq.getCHANGE_PASSWORD();
                //The handler depends on the requesting client.
                if (GuiResolver.isAdminClientRequest(reqWrapper)) {
                    // GuiResolver decides from the HTTP request wrapper whether the admin client
                    // sent the request. Admin requests get ChangePasswordHandler, and all others
                    // get the legacy handler.
                    controller = new ChangePasswordHandler();
                } else {
                    controller = new ChangePasswordLegacyHandler();
                }
            } else if (mainReq.getGET_GEOPROCESSING() != null) {
                subRequest = mainReq.getGET_GEOPROCESSING();
                controller = new GeoprocessingHandler();
            } else if (mainReq.getSET_INITLOCATION() != null) {
                subRequest = mainReq.getSET_INITLOCATION();
                controller = new InitLocationController();
            } else if (mainReq.getGET_WFS_METADATA() != null) {
                subRequest = mainReq.getGET_WFS_METADATA();
                controller = new WfsMetadataHandler();
            } else if (mainReq.getGET_CLUSTER_DATA() != null) {
                subRequest = mainReq.getGET_CLUSTER_DATA();
                controller = new ClusterDataController();
            } else if (mainReq.getGET_REST() != null) {
                subRequest = mainReq.getGET_REST();
                // GET_REST is routed here like any other kind. processRequest also checks it to
                // pick the view, and the finally block checks it to decide whether MISSING_FIELD
                // errors are cleared.
                controller = new RestHandler();
            } else if (mainReq.getGET_MULTILANG_LEGEND() != null) {
                subRequest = mainReq.getGET_MULTILANG_LEGEND();
                controller = new MultilangLegendHandler();
            } else if (mainReq.getGET_CUSTOM_CALL() != null) {
                subRequest = mainReq.getGET_CUSTOM_CALL();
                controller = new CustomCallHandler();
            } else if (mainReq.getGET_MAPLAYERS() != null) {
                subRequest = mainReq.getGET_MAPLAYERS();
                controller = new MapLayersController();
            } else if (mainReq.getGET_MEASURE_3D() != null) {
                subRequest = mainReq.getGET_MEASURE_3D();
                controller = new Measure3dHandler();
            } else if (mainReq.getGET_CUSTOMTOOL_IDENTIFY() != null) {
                subRequest = mainReq.getGET_CUSTOMTOOL_IDENTIFY();
                controller = new CustomToolIdentifyHandler();
            } else if (mainReq.getUPLOAD_EDIT() != null) {
                subRequest = mainReq.getUPLOAD_EDIT();
                controller = new UploadEditHandler();
            } else if (mainReq.getUPLOAD_GEOPROCESSING() != null) {
                subRequest = mainReq.getUPLOAD_GEOPROCESSING();
                controller = new UploadGeoprocessingHandler();
            } else if (mainReq.getGET_EDIT_EXTVALUES() != null) {
                subRequest = mainReq.getGET_EDIT_EXTVALUES();
                controller = new EditExtValuesOperation();
            } else if (mainReq.getGET_REST_TOKEN() != null) {
                subRequest = mainReq.getGET_REST_TOKEN();
                controller = new RestTokenController();
            } else if (mainReq.getUPLOAD_LICENSE() != null) {
                subRequest = mainReq.getUPLOAD_LICENSE();
                controller = new UploadLicenseHandler();
            } else if (mainReq.getGET_ROUTE() != null) {
                subRequest = mainReq.getGET_ROUTE();
                controller = new RouteHandler();
            } else if (mainReq.getGET_ROUTE_STOP() != null) {
                subRequest = mainReq.getGET_ROUTE_STOP();
                controller = new RouteStopController();
            } else if (mainReq.getGET_ROUTE_PRINT() != null) {
                subRequest = mainReq.getGET_ROUTE_PRINT();
                controller = new RoutePrintController();
            } else if (mainReq.getUPLOAD_GEOTAGGEDIMAGES() != null) {
                subRequest = mainReq.getUPLOAD_GEOTAGGEDIMAGES();
                controller = new UploadGeotaggedImagesHandler();
            } else if (mainReq.getGET_PRINT_PROJECTIONGEOM() != null) {
                subRequest = mainReq.getGET_PRINT_PROJECTIONGEOM();
                controller = new PrintProjectionGeomHandler();
            } else if (mainReq.getGET_TOOL_STATE() != null) {
                subRequest = mainReq.getGET_TOOL_STATE();
                controller = new ToolStateHandler();
            } else if (mainReq.getGET_ATTACHMENT_INFO() != null) {
                subRequest = mainReq.getGET_ATTACHMENT_INFO();
                controller = new AttachmentInfoHandler();
            } else if (mainReq.getGET_ATTACHMENT() != null) {
                subRequest = mainReq.getGET_ATTACHMENT();
                controller = new AttachmentHandler();
            } else if (mainReq.getGET_RESULTSET() != null) {
                subRequest = mainReq.getGET_RESULTSET();
                controller = new ResultSetHandler();
            } else if (mainReq.getGET_TRACKVIEW() != null) {
                subRequest = mainReq.getGET_TRACKVIEW();
                controller = new TrackViewHandler();
            } else if (mainReq.getSAVEAS_AGOL_WEBMAP() != null) {
                subRequest = mainReq.getSAVEAS_AGOL_WEBMAP();
                controller = new SaveAsAgolWebmapHandler();
            } else if (mainReq.getGET_QUERY_GEOMETRIES() != null) {
                subRequest = mainReq.getGET_QUERY_GEOMETRIES();
                controller = new QueryGeometriesHandler();
            } else if (mainReq.getGET_CREATE_RESULT() != null) {
                subRequest = mainReq.getGET_CREATE_RESULT();
                controller = new CreateResultsHandler();
            } else if (mainReq.getGET_MAPTIP_RELATE() != null) {
                subRequest = mainReq.getGET_MAPTIP_RELATE();
                controller = new RelateMaptipHandler();
            } else if (mainReq.getSET_GUIMODULE_CLOSE() != null) {
                subRequest = mainReq.getSET_GUIMODULE_CLOSE();
                // Like the logout handler, the GUI-module-close handler is looked up as a bean
                // from the application context and cast to the common controller type.
                controller = (AbstractRequestController) ApplicationContextProvider.getContext().getBean(HandlerGuiModuleClose.class);
            } else if (mainReq.getSPATIALANALYSIS_GET_FIELDS() != null) {
                subRequest = mainReq.getSPATIALANALYSIS_GET_FIELDS();
                controller = new SpatialAnalysisFields();
            } else if (mainReq.getGET_SPATIALANALYSIS() != null) {
                subRequest = mainReq.getGET_SPATIALANALYSIS();
                controller = new SpatialAnalysisGeoprocessing();
            } else if (mainReq.getEDIT_COPYFROMM_FEATURE() != null) {
                subRequest = mainReq.getEDIT_COPYFROMM_FEATURE();
                // EDIT_COPYFROMM_FEATURE maps to CopyFromTemplateAction. It does not go to the
                // CopyFromTemplateFeatureHandler used for EDIT_COPYFROMTEMPLATE_FEATURE further
                // up.
                controller = new CopyFromTemplateAction();
            } else if (null == mainReq.getCLIENTQUIT()) {
                //Currently unsupported request
                Logs.CONTROLLER.warn(String.format("Unsupported request %s. Current session is being expired!", requestDetail));
                // A request that matched no earlier branch and has no CLIENTQUIT element ends
                // here. A warning is logged and the quit handler runs with a null sub-request,
                // because the quit element it reads is absent.
                subRequest = mainReq.getCLIENTQUIT();
                controller = new ClientQuitHandler();
            } else {
                //Explicit quit-request triggers expiration of the session.
                subRequest = mainReq.getCLIENTQUIT();
                // An explicit CLIENTQUIT element reaches the same quit handler as the fallback
                // branch, but with the element itself as the sub-request.
                controller = new ClientQuitHandler();
            }

            // The registry is fetched only after a handler has been chosen. If selection throws
            // first, this variable stays null and the finally block skips unregistering.
            controllerRegistry = ControllerRegistry.getInstance();
            // Each entry is keyed by the main request id together with the handler. The finally
            // block removes it using that id and the handler's class.
            controllerRegistry.register(mainReq.getId_Req(), controller);

            // subRequest is null only in the fallback branch, where no CLIENTQUIT element exists.
            // In that case the timeout copy is skipped instead of dereferencing null.
            if (subRequest != null) {
                // The envelope-level timeout is pushed onto the sub-request, so the handler works
                // to the same limit the client set on the main request.
                subRequest.setTimeout(mainReq.getTimeout());
            }

            //Delegate the sub request to the selected controller.
            controller.handle(subRequest, mainResponse);

        } catch (final FatalSessionException exception) {
            // Session-fatal errors are rethrown so they leave processRequest before any view is
            // built. The finally block still runs first, so the handler is unregistered and its
            // status converted.
            throw exception;
        } catch (final Exception exception) {
            // Any other failure is wrapped with a description of the whole envelope, logged, and
            // then swallowed. processRequest goes on to return a normal response, and any status
            // the handler recorded still reaches META through the finally block.
            ThrowableUtil.wrap("FAILED :: Request: " + Preconditions.describe(syncRequest), exception).log();
        } finally {
            //Remove/unregister the controller from the registry
            if (controllerRegistry != null) {
                // Both checks are needed. A non-null registry shows registration was reached, and
                // a non-null controller shows there is a handler to remove.
                if (controller != null) {
                    // Removal uses the same request id as registration plus the handler's class,
                    // so the entry is removed even when handle threw partway through.
                    controllerRegistry.unregister(mainReq.getId_Req(), controller.getClass());
                }
            }

            // Without a handler, for example after handlerForSubaction threw on an unknown
            // subaction, nothing is converted and the response carries only its id and whatever
            // the handler never got to write.
            if (controller != null) {
                // Only a REST request whose action equals the INIT_MWM name qualifies. For such a
                // request, MISSING_FIELD entries are dropped from the handler before its status is
                // converted, so they never reach META. Other REST actions keep them.
                if (mainReq.getGET_REST() != null
                        && MwmRequestType.INIT_MWM.name().equals(mainReq.getGET_REST().getAction())) {
                    //MISSING_FIELD errors are cleared on MWM initialisation.
                    controller.clearErrorType(CLIENT_ERROR_CODE.MISSING_FIELD);
                }
                // The converter turns the handler's recorded status into an any-element. When it
                // yields nothing, the map and ifPresent steps do nothing and META stays unset
                // instead of being written empty.
                StatusConverters.anyElementConverter()
                                //Create the <any> element
                                .convert(controller)
                                .map(WebGisController::toMetaClient)
                                //Set the any-element META
                                .ifPresent(mainResponse::setMETA);
            }
        }
    }

    /**
     * Wraps an any-element in a new META_Client so it can be set as the response's META. It is
     * used as the mapping step of the status conversion in handleRequest's finally block.
     */
    protected static META_Client toMetaClient(AnyElement element) {
        final META_Client meta_Client = new META_Client();
        meta_Client.setAny(element);
        return meta_Client;
    }

    /**
     * Picks the handler for a full-text query already turned into a results request. A plain
     * search goes to GetResultsHandler when its subindex configuration asks for detailed results,
     * and every other case goes to FtsResultsHandler. The group project session is required, and
     * the configuration loaded, only on the plain-search path.
     */
    private static AbstractRequestController handlerForResults(GET_RESULTS_Client mainRequest) {
        if (FtsHelper.isPlainSearch(mainRequest)) {
            // The subindex configuration is loaded on each call from the request's subindex id and
            // the identifier of the project in the session's group project.
            if (FtsHelper.showDetailedResults(SubindexConfiguration.load(mainRequest.getSubindex_Id(),
                    GroupProjectSession.requireGroupProject().getProject().getIdentifier()))) {
                return new GetResultsHandler();
            }
            // Plain searches whose configuration does not ask for detailed results stay with the
            // full-text results handler.
            return new FtsResultsHandler();
        }
        // A search that is not plain always uses FtsResultsHandler, without loading any subindex
        // configuration.
        return new FtsResultsHandler();
    }

    /**
     * Maps a GET_RESULTS subaction to its handler. Because this is a switch on an enum, a null
     * subaction throws NullPointerException before any case is tested, and an unlisted value
     * reaches default. Either exception goes up to handleRequest's catch block, which logs it and
     * leaves no handler.
     */
    private static AbstractRequestController handlerForSubaction(Request request) {
        Subaction_List subaction;
        AbstractRequestController controller;
        subaction = request.getSubaction();
        switch (subaction) {
            // These five query-style subactions share one rule, in which the stored query id
            // decides between the full-text and general results handlers.
            case GET___RESULTS___QUERYBUILDER:
            case GET___RESULTS___QUERYBUILDER___FILTER:
            case GET___RESULTS___SUGGESTION:
            case GET___RESULTS___ATTRIBUTIVE:
            case GET___RESULTS___FILTER:
                // Check if ResultQuery belongs to a FTS search.
                final GET_RESULTS_Client query = (GET_RESULTS_Client) request;
                // A stored query id equal to this fixed value sends the request to
                // FtsResultsHandler, and any other id goes to GetResultsHandler. With the literal
                // on the left, a null id takes the else branch instead of throwing. The cast just
                // above assumes the request is a GET_RESULTS_Client, which holds when it came from
                // getGET_RESULTS.
                if ("-9000000002".equals(query.getStored_Query_Id())) {
                    controller = new FtsResultsHandler();
                } else {
                    controller = new GetResultsHandler();
                }
                break;
            // Spatial and identify result requests share one handler, whatever their stored query
            // id.
            case GET___RESULTS___SPATIAL:
            case GET___RESULTS___IDENTIFY:
                controller = new SpatialIdentifyResultsHandler();
                break;
            // Multi-selection add, pan and zoom share MultiResultsHandler with the reduce,
            // suggested and maptip-sourced result subactions.
            case MULTI___ADD:
            case MULTI___PAN:
            case MULTI___ZOOM:
            case GET___RESULTS___REDUCE:
            case GET___RESULTS___SUGGESTED:
            case GET___RESULTS___FROM___MAPTIP:
                controller = new MultiResultsHandler();
                break;
            // The three relate subactions, including the relate browser and relate names, all go
            // to the generic ResultsHandler.
            case GET___RESULTS___RELATE:
            case GET___RESULTS___RELATEBROWSER:
            case GET___RESULTS___RELATENAMES:
                controller = new ResultsHandler();
                break;
            // Geoprocessing results have a dedicated handler.
            case GET___RESULTS___GP:
                controller = new GpResultsHandler();
                break;
            default:
                // The subaction is put in the message, and the exception is thrown instead of
                // returning null. This means handleRequest never calls handle without a handler,
                // and its finally block finds no handler to convert.
                throw ThrowableUtil.wrap("invalid GET_RESULTS subaction:" + subaction, null);
        }
        // Every case that falls through to here has assigned controller, so a non-null handler is
        // always returned.
        return controller;
    }
}
