/*
 * Receives one client envelope, picks a handler for its first request and returns the handler's
 * reply as a view. processRequest builds a reply envelope stamped with the current subsession's
 * identifier and hands the request and an empty reply to handleRequest2. handleRequest2 picks the
 * handler by testing request kinds in a fixed order, then registers it with the RequestTracker,
 * runs it and copies its status into the reply's META block. Two static helpers choose among the
 * result-query handlers. The incoming envelope, held in the only field, shapes the view and is
 * written to the log on failure.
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
import com.tormerel.core.application.ApplicationContextHolder;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.client.HttpClientUtil;
import com.tormerel.core.connectivity.ViewerAction;
import com.tormerel.core.connectivity.request.ClientRequestParser;
import com.tormerel.core.controller.BaseController;
import com.tormerel.core.modelandview.ViewFactory;
import com.tormerel.core.modelandview.ViewResult;
import com.tormerel.core.sessionmanagement.SessionException;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.HttpResponseOperations;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.factory.ClientFactoryAccess;
import com.tormerel.functions.controller.handlers.license.LicenseUploadHandler;
import com.tormerel.functions.controller.handlers.license.VersionsHandler;
import com.tormerel.functions.controller.handlers.mapservices.MapServicesHandler;
import com.tormerel.functions.controller.handlers.statistics.StatisticsHandler;
import com.tormerel.functions.controller.attachment.GetAttachmentHandler;
import com.tormerel.functions.controller.attachment.GetAttachmentInfoHandler;
import com.tormerel.functions.controller.clientbeans.ControllerContext;
import com.tormerel.functions.controller.customcall.CustomCallHandler;
import com.tormerel.functions.controller.customcall.CustomToolIdentify;
import com.tormerel.functions.controller.customcall.CustomToolResults;
import com.tormerel.functions.controller.doc.HandlerBufferResultsMultilayerDoc;
import com.tormerel.functions.controller.editsession.EditSessionCancel;
import com.tormerel.functions.controller.editsession.EditSessionClear;
import com.tormerel.functions.controller.editing.assign.AssignAction;
import com.tormerel.functions.controller.copyfeature.CopyFeatureEdit;
import com.tormerel.functions.controller.copyfeature.CopyFromFeatureEdit;
import com.tormerel.functions.controller.copyfeature.CopyFromTemplateEdit;
import com.tormerel.functions.controller.create.MultiEditCreate;
import com.tormerel.functions.controller.create.SingleEditCreate;
import com.tormerel.functions.controller.cutsplit.CutFeatureOperation;
import com.tormerel.functions.controller.cutsplit.SplitFeatureOperation;
import com.tormerel.functions.controller.e.delete.DeleteFeatureController;
import com.tormerel.functions.controller.e.explodemp.ExplodeMultipartController;
import com.tormerel.functions.controller.e.extvalues.EditExtValuesController;
import com.tormerel.functions.controller.e.extvalues.ExtEditController;
import com.tormerel.functions.controller.copyfrom.CopyFromLayersHandler;
import com.tormerel.functions.controller.editing2.EditGetFieldsHandler;
import com.tormerel.functions.controller.editing2.EditGetUploadedGeometryHandler;
import com.tormerel.functions.controller.editing2.EditGetValuesHandler;
import com.tormerel.functions.controller.edit.rendering.CopyFromFeatureRenderer;
import com.tormerel.functions.controller.edit.rendering.GetFeatureFromLayerWithTemplates;
import com.tormerel.functions.controller.edit.rendering.GetFeatures;
import com.tormerel.functions.controller.edit.rendering.GetFeaturesFromLayerWithTemplates;
import com.tormerel.functions.controller.edit.update.EditFeatureUpdateController;
import com.tormerel.functions.controller.merge.MergeFeatureHandler;
import com.tormerel.functions.controller.merge.MergeMpHandler;
import com.tormerel.functions.controller.merge.MergePreviewHandler;
import com.tormerel.functions.controller.epaper.EpaperOutputController;
import com.tormerel.functions.controller.output.esriprint.EsriPrintExport;
import com.tormerel.functions.controller.extract.ExtractController;
import com.tormerel.functions.controller.geoprocessing.GeoprocessingExecutor;
import com.tormerel.functions.controller.geotag.GeotagUploadHandler;
import com.tormerel.functions.controller.geotag.SetProjectionGeodataHandler;
import com.tormerel.functions.controller.geotag.UploadEditHandler;
import com.tormerel.functions.controller.geotag.UploadGeodataController;
import com.tormerel.functions.controller.geotag.UploadGeoprocessingController;
import com.tormerel.functions.controller.handlers.ChangePasswordController;
import com.tormerel.functions.controller.handlers.FtsAdminController;
import com.tormerel.functions.controller.handlers.JdbcController;
import com.tormerel.functions.controller.handlers.JdbcMetadataController;
import com.tormerel.functions.controller.handlers.LogsController;
import com.tormerel.functions.controller.handlers.ProjectInitDetailsController;
import com.tormerel.functions.controller.handlers.ResourcesHandler;
import com.tormerel.functions.controller.handlers.SystemHandler;
import com.tormerel.functions.controller.handlers.UsersHandler;
import com.tormerel.functions.controller.handlers.WfsMetadataHandler;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.controller.image.OverlayImageController;
import com.tormerel.functions.controller.map.image.MagnifyImageController;
import com.tormerel.functions.controller.image.OverviewImageController;
import com.tormerel.functions.controller.image.TileController;
import com.tormerel.functions.controller.labelfeatures.K5LabelController;
import com.tormerel.functions.controller.labelfeatures.LabelFeaturesHandler;
import com.tormerel.functions.controller.labelfeatures.LabelIdentifyHandler;
import com.tormerel.functions.controller.labelfeatures.PrimaryQueryResultsController;
import com.tormerel.functions.controller.labelfeatures.SecondaryQueryResultsController;
import com.tormerel.functions.controller.format.Measure3dHandler;
import com.tormerel.functions.controller.neighbour.GeoNeighbourProcessor;
import com.tormerel.functions.controller.neighbour.NeighbourQueryController;
import com.tormerel.functions.controller.nettrace.GetNetTraceFlagController;
import com.tormerel.functions.controller.nettrace.RunNetTraceController;
import com.tormerel.functions.controller.nettrace2.NetTraceRunner;
import com.tormerel.functions.controller.nettrace.flags.GetNetTraceFlagsAndBarriers;
import com.tormerel.functions.controller.nettrace.flags.GetNetTraceFlagOrBarrier;
import com.tormerel.functions.controller.nettrace.flags.GetNetTraceSnapProfiles;
import com.tormerel.functions.controller.nettrace.flags.ZoomToNetTraceFlagsAndBarriers;
import com.tormerel.functions.controller.plot.PlotPrintController;
import com.tormerel.functions.controller.toc.GetTocLayerExtentProcessor;
import com.tormerel.functions.controller.plot.PrintIndexEnvelopes;
import com.tormerel.functions.controller.plot.PrintProjectionGeometry;
import com.tormerel.functions.controller.projection.ProjectionHandler;
import com.tormerel.functions.controller.query.CreateResultController;
import com.tormerel.functions.controller.query.ExtCallResultsHandler;
import com.tormerel.functions.controller.query.GetResultsController;
import com.tormerel.functions.controller.query.MaptipTransferHandler;
import com.tormerel.functions.controller.query.QueryResultHandler;
import com.tormerel.functions.controller.query.RelateBrowserResultsHandler;
import com.tormerel.functions.controller.query.ResultSetHandler;
import com.tormerel.functions.controller.query2.ExtCallWrapperRenderer;
import com.tormerel.functions.controller.query2.FullTextRenderer;
import com.tormerel.functions.controller.query2.GeometryQueryRenderer;
import com.tormerel.functions.controller.query2.LayerQueryRenderer;
import com.tormerel.functions.controller.rest.RestHandler;
import com.tormerel.functions.controller.route.RouteHandler;
import com.tormerel.functions.controller.route.RoutePrintProcessor;
import com.tormerel.functions.controller.route.RouteStopProcessor;
import com.tormerel.functions.controller.snap.SnapProcessor;
import com.tormerel.functions.controller.state.SaveStateController;
import com.tormerel.functions.controller.state.ToolStateController;
import com.tormerel.functions.controller.analysis.SpatialAnalysisFieldsTask;
import com.tormerel.functions.controller.analysis.SpatialAnalysisTask;
import com.tormerel.functions.controller.requests.RequestTracker;
import com.tormerel.functions.controller.wms.AddWmsController;
import com.tormerel.functions.controller.wms.AddWmsIdentifyController;
import com.tormerel.functions.controller.wms.LegendController;
import com.tormerel.functions.controller.wms.RemoveWmsController;
import com.tormerel.functions.controller.wms.WmsProjectionsController;
import com.tormerel.functions.controller.savewebmap.SaveAsAgolWebMapHandler;
import com.tormerel.functions.impl.fts.FtsUtil;
import com.tormerel.functions.impl.fts.admin.FieldListFormatter;

/**
 * Each instance wraps the single incoming envelope given to its constructor, so an instance serves
 * one envelope and is not shared across requests.
 */
public class WebGisController extends BaseController implements ClientFactoryAccess {

	/**
	 * The parsed client envelope. Only its first REQ entry is processed; the whole envelope is
	 * also passed to the multipart view and serialised into the failure log.
	 */
	private final SYN_CS_Client synClient;

	public WebGisController(SYN_CS_Client synClient) {
		this.synClient = synClient;
	}

	/**
	 * Always answers with exactly one RES, built from the first request only. Handler failures
	 * other than SessionException are logged inside handleRequest2 and do not escape, so a view is
	 * still returned with whatever the handler left in the reply.
	 */
	@Override
	public ViewResult processRequest(final IHttpRequestWrapper request, final HttpResponseOperations response) {
		// A fresh reply envelope; the session id comes from the subsession bound to the current
		// thread, so a subsession must already be active when this runs.
		final SYN_CS_Client synClientRes = new SYN_CS_Client();
		synClientRes.setSession_Id(Subsessions.getCurrentSession().getContext().getIdentifier());
		
		// Only index 0 is read. Any further REQ entries in the same envelope are ignored, and an
		// empty REQ list makes this call fail before any handler is chosen.
		final REQ_Client req = synClient.getREQS().get(0);
		final RES_Client res = new RES_Client();
		// The reply carries the request's id, so a request with id "r1" is answered by a RES with
		// id "r1" and the client can match them.
		res.setId_Res(req.getId_Req());
		handleRequest2(request, req, res);
		synClientRes.getRES().add(res);
		
		// The view is chosen from the request kind, separately from the handler choice in
		// handleRequest2: GET_REST replies use the format named in the request, tile-byte requests
		// get the HTML view, and everything else goes to the multipart view, which also receives
		// the original envelope and the servlet request.
		if(req.getGET_REST() != null) {
			return ViewFactory.forFormat(req.getGET_REST().getFormat(), synClientRes);
		} else if (req.getGET_TILEBYTES() != null) {
			return ViewFactory.forHtml(synClientRes);
		} else {
			return ViewFactory.forMultipartRequest(synClient,synClientRes, request);
		}
	}

	/**
	 * Dispatches one request to a handler, runs it and attaches the handler's status to the reply.
	 * The suppression covers null-analysis warnings from requestHandler starting as null and being
	 * dereferenced after the chain. Order of the checks matters: the first non-null request kind
	 * wins, so a request carrying several kinds is handled only by the earliest one tested.
	 */
	@SuppressWarnings("null")
	protected void handleRequest2(final IHttpRequestWrapper request, final REQ_Client req, final RES_Client res) {
		// Set by exactly one branch of the chain below; the finally block tests it for null
		// because an exception can occur before or during selection.
		AbstractRequestHandler requestHandler = null;
		// The typed payload of the chosen request kind. It receives the envelope timeout and is
		// what the handler reads.
		Request requestExtension = null;
		RequestTracker tracker = null;
		Object requestType = null;
		try {
			if (req.getGET_INIT() != null) {
				requestExtension = req.getGET_INIT();
				requestHandler = new ControllerContext();
			} else if (req.getGET_TILE() != null) {
				requestExtension = req.getGET_TILE();
				requestHandler = new TileController();
			} else if (req.getGET_IMAGE() != null) {
				requestExtension = req.getGET_IMAGE();
				requestHandler = new GetImageController();
			} else if (req.getGET_SERVICE_COLLECTION() != null) {
				requestExtension = req.getGET_SERVICE_COLLECTION();
				// Service collections, replica models and basemap models use handlers from the
				// client factory supplied through ClientFactoryAccess instead of being constructed
				// here.
				requestHandler = getClientFactory().newRequestHandler().get();
			} else if (req.getGET_RESULTS() != null) {
				requestExtension = req.getGET_RESULTS();
				// GET_RESULTS is split further by its subaction; an unknown subaction throws from
				// inside this try block.
				requestHandler = selectSubactionHandler(requestExtension);
			} else if (req.getGET_EXTCALL_RESULTS() != null) {
				requestExtension = req.getGET_EXTCALL_RESULTS();
				requestHandler = new ExtCallWrapperRenderer();
			} else if(req.getGET_QUERY_FULL_TEXT() != null) {
				// Full-text queries are first rewritten into an ordinary results request, and that
				// rewritten request, not the original payload, is what the chosen handler receives
				// and what gets the timeout.
				GET_RESULTS_Client gr = FullTextRenderer.buildResultsRequest(req.getGET_QUERY_FULL_TEXT());
				requestExtension = gr;
				requestHandler = selectResultsHandler(gr);
			} else if (req.getGET_OVERVIEW_IMAGE() != null) {
				requestExtension = req.getGET_OVERVIEW_IMAGE();
				requestHandler = new OverviewImageController();
			} else if (req.getGET_OVERLAY_IMAGE() != null) {
				requestExtension = req.getGET_OVERLAY_IMAGE();
				requestHandler = new OverlayImageController();
			} else if (req.getGET_MAGNIFY_IMAGE() != null) {
				requestExtension = req.getGET_MAGNIFY_IMAGE();
				// This handler is the only one built with a collaborator, a MapExtentResolver,
				// passed in at construction.
				requestHandler = new MagnifyImageController(new MapExtentResolver());
			} else if (req.getGET_PROJECT_MAP_SERVICES() != null) {
				requestExtension = req.getGET_PROJECT_MAP_SERVICES();
				// Fully qualified because the simple name MapServicesHandler is bound by the
				// import to the handlers.mapservices class, which the GET_MAP_SERVICES branch
				// uses; a single-type import shadows a same-package class of the same name.
				requestHandler = new com.tormerel.functions.controller.MapServicesHandler();
			} else if (req.getGET_MAPTIP() != null) {
				requestExtension = req.getGET_MAPTIP();
				requestHandler = new MaptipHandler();
			} else if (req.getSET_CLEARSELECTION() != null) {
				requestExtension = req.getSET_CLEARSELECTION();
				requestHandler = new com.tormerel.functions.controller.ClearSelectionHandler();
			} else if (req.getSET_CLEAREDIT() != null) {
				requestExtension = req.getSET_CLEAREDIT();
				requestHandler = new EditSessionClear();
			} else if (req.getEDIT_CANCEL() != null) {
				requestExtension = req.getEDIT_CANCEL();
				requestHandler = new EditSessionCancel();
			} else if (req.getGET_PRINT() != null) {
				requestExtension = req.getGET_PRINT();
				requestHandler = new PlotPrintController();
			} else if (req.getGET_ESRI_PRINT() != null) {
				requestExtension = req.getGET_ESRI_PRINT();
				requestHandler = new EsriPrintExport();
			} else if (req.getGET_PRINT_INDEXENVELOPES() != null) {
				requestExtension = req.getGET_PRINT_INDEXENVELOPES();
				requestHandler = new PrintIndexEnvelopes();
			} else if (req.getGET_EPAPER() != null) {
				requestExtension = req.getGET_EPAPER();
				requestHandler = new EpaperOutputController();
			} else if (req.getGET_EXTRACT() != null) {
				requestExtension = req.getGET_EXTRACT();
				requestHandler = new ExtractController();
			} else if (req.getGET_MAP_EXPORT() != null) {
				requestExtension = req.getGET_MAP_EXPORT();
				requestHandler = new MapExportController();
			} else if (req.getGET_SAVE_STATE() != null) {
				requestExtension = req.getGET_SAVE_STATE();
				requestHandler = new SaveStateController();
			} else if (req.getGET_SAVE_PROFILE() != null) {
				requestExtension = req.getGET_SAVE_PROFILE();
				requestHandler = new SaveProfileHandler();
			} else if (req.getGET_ADD_WMS() != null) {
				requestExtension = req.getGET_ADD_WMS();
				requestHandler = new AddWmsController();
			} else if (req.getGET_ADD_WMS_IDENTIFY() != null) {
				requestExtension = req.getGET_ADD_WMS_IDENTIFY();
				requestHandler = new AddWmsIdentifyController();
			} else if (req.getGET_ADD_AGSREST() != null) {
				requestExtension = req.getGET_ADD_AGSREST();
				requestHandler = new AddAgsRestHandler();
			} else if (req.getGET_REMOVE_WMS() != null) {
				requestExtension = req.getGET_REMOVE_WMS();
				requestHandler = new RemoveWmsController();
			} else if (req.getGET_REMOVE_AGSSOAP() != null) {
				requestExtension = req.getGET_REMOVE_AGSSOAP();
				requestHandler = new RemoveAgsSoapHandler();
			} else if (req.getGET_REMOVE_AGSREST() != null) {
				requestExtension = req.getGET_REMOVE_AGSREST();
				requestHandler = new RemoveAgsRestHandler();
			} else if (req.getGET_REMOVE_LAYER() != null) {
				requestExtension = req.getGET_REMOVE_LAYER();
				requestHandler = new RemoveLayerHandler();
			} else if (req.getSET_TOC_STATECHANGE() != null) {
				requestExtension = req.getSET_TOC_STATECHANGE();
				requestHandler = new TocStateHandler();
			} else if (req.getGET_TOC_LAYER_EXTENT() != null) {
				requestExtension = req.getGET_TOC_LAYER_EXTENT();
				requestHandler = new GetTocLayerExtentProcessor();
			} else if (req.getSET_TOF_STATECHANGE() != null) {
				requestExtension = req.getSET_TOF_STATECHANGE();
				requestHandler = new SetTofStateHandler();	
			} else if (req.getSET_TOF_TIMECHANGE() != null) {
				requestExtension = req.getSET_TOF_TIMECHANGE();
				requestHandler = new SetTofTimeChangeHandler();
			} else if (req.getGET_REPMODEL() != null) {
				requestExtension = req.getGET_REPMODEL();
				// The replica model is served by the factory's session handler, not by a handler
				// class of its own.
				requestHandler = getClientFactory().newSessionHandler().get();
			} else if (req.getGET_BASEMAP_MODEL() != null) {
				requestExtension = req.getGET_BASEMAP_MODEL();
				// The basemap model is served by the factory's auth handler.
				requestHandler = getClientFactory().newAuthHandler().get();
			} else if (req.getGET_DISPLAY_RESULTS() != null) {
				requestExtension = req.getGET_DISPLAY_RESULTS();
				requestHandler = new GetDisplayResultsHandler();
			} else if (req.getGET_EXPORT() != null) {
				requestExtension = req.getGET_EXPORT();
				requestHandler = new ExportController();
			} else if (req.getGET_SWITCH_DESTINATION() != null) {
				requestExtension = req.getGET_SWITCH_DESTINATION();
				requestHandler = new SwitchDestinationHandler();
			} else if (req.getGEONIS_NETTRACE_GET_FLAG() != null) {
				requestExtension = req.getGEONIS_NETTRACE_GET_FLAG();
				requestHandler = new GetNetTraceFlagController();
			} else if (req.getGEONIS_NETTRACE_RUN_ANALYSIS() != null) {
				requestExtension = req.getGEONIS_NETTRACE_RUN_ANALYSIS();
				requestHandler = new RunNetTraceController();
			} else if (req.getNETTRACE_GET_FLAG_OR_BARRIER() != null) {
				requestExtension = req.getNETTRACE_GET_FLAG_OR_BARRIER();
				requestHandler = new GetNetTraceFlagOrBarrier();
			} else if (req.getNETTRACE_GET_FLAGS_AND_BARRIERS() != null) {
				requestExtension = req.getNETTRACE_GET_FLAGS_AND_BARRIERS();
				requestHandler = new GetNetTraceFlagsAndBarriers();
			} else if (req.getNETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS() != null) {
				requestExtension = req.getNETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS();
				requestHandler = new ZoomToNetTraceFlagsAndBarriers();
			} else if (req.getNETTRACE_GET_SNAP_PROFILES() != null) {
				requestExtension = req.getNETTRACE_GET_SNAP_PROFILES();
				requestHandler = new GetNetTraceSnapProfiles();
			} else if (req.getNETTRACE_RUN_ANALYSIS() != null) {
				requestExtension = req.getNETTRACE_RUN_ANALYSIS();
				requestHandler = new NetTraceRunner();
			} else if (req.getGET_RASTERINFO() != null) {
				requestExtension = req.getGET_RASTERINFO();
				requestHandler = new RasterInfoHandler();
			} else if (req.getSET_RASTERCHOICE() != null) {
				requestExtension = req.getSET_RASTERCHOICE();
				requestHandler = new SetRasterChoiceHandler();
			} else if (req.getSET_THEMATIC_STYLE() != null) {
				requestExtension = req.getSET_THEMATIC_STYLE();
				requestHandler = new ThematicStyleHandler();
			} else if (req.getGET_QUERYRESULT() != null) {
				requestExtension = req.getGET_QUERYRESULT();
				requestHandler = new QueryResultHandler();
			} else if (req.getGET_VALUES() != null) {
				requestExtension = req.getGET_VALUES();
				requestHandler = new GetValuesHandler();
			} else if (req.getGET_RESOURCES() != null) {
				requestExtension = req.getGET_RESOURCES();
				requestHandler = new ResourcesHandler();
			} else if (req.getGET_STATISTICS() != null) {
				requestExtension = req.getGET_STATISTICS();
				requestHandler = new StatisticsHandler();
			} else if (req.getGET_BUFFER_RESULTS() != null) {
				requestExtension = req.getGET_BUFFER_RESULTS();
				requestHandler = new GetBufferResultsHandler();
			} else if (req.getGET_BUFFER_RESULTS_MULTILAYER_FILTERED() != null) {
				requestExtension = req.getGET_BUFFER_RESULTS_MULTILAYER_FILTERED();
				requestHandler = new HandlerBufferResultsMultilayerDoc();
			} else if (req.getGET_NEIGHBOUR_RESULTS() != null) {
				requestExtension = req.getGET_NEIGHBOUR_RESULTS();
				requestHandler = new NeighbourQueryController();
			} else if (req.getGET_NEIGHBOUR_RESULTS_GEO() != null) {
				requestExtension = req.getGET_NEIGHBOUR_RESULTS_GEO();
				requestHandler = new GeoNeighbourProcessor();
			} else if (req.getGET_SNAP() != null) {
				requestExtension = req.getGET_SNAP();
				requestHandler = new SnapProcessor();
			} else if (req.getGET_CATALOG_SEARCH() != null) {
				requestExtension = req.getGET_CATALOG_SEARCH();
				requestHandler = new CatalogSearchHandler();
			} else if (req.getGET_METAINFO_BY_ID() != null) {
				requestExtension = req.getGET_METAINFO_BY_ID();
				requestHandler = new MetaInfoHandler();
			} else if (req.getGET_WMS_PROJECTIONS() != null) {
				requestExtension = req.getGET_WMS_PROJECTIONS();
				requestHandler = new WmsProjectionsController();
			} else if (req.getGET_EXTAPP_URL() != null) {
				requestExtension = req.getGET_EXTAPP_URL();
				requestHandler = new ExtAppUrlController();
			} else if (req.getGET_CUSTOMTOOL_RESULTS() != null) {
				requestExtension = req.getGET_CUSTOMTOOL_RESULTS();
				requestHandler = new CustomToolResults();
			} else if (req.getGET_LOGS() != null) {
				requestExtension = req.getGET_LOGS();
				requestHandler = new LogsController();
			} else if (req.getGET_VERSIONS() != null) {
				requestExtension = req.getGET_VERSIONS();
				requestHandler = new VersionsHandler();
			} else if (req.getGET_SYSTEM() != null) {
				requestExtension = req.getGET_SYSTEM();
				requestHandler = new SystemHandler();
			} else if (req.getGET_PROJECT_INIT_DETAILS() != null) {
				requestExtension = req.getGET_PROJECT_INIT_DETAILS();
				requestHandler = new ProjectInitDetailsController();
			} else if (req.getGET_JDBC() != null) {
				requestExtension = req.getGET_JDBC();
				requestHandler = new JdbcController();
			} else if (req.getGET_JDBC_METADATA() != null) {
				requestExtension = req.getGET_JDBC_METADATA();
				requestHandler = new JdbcMetadataController();
			} else if (req.getGET_MANAGE_BOOKMARK() != null) {
				requestExtension = req.getGET_MANAGE_BOOKMARK();
				requestHandler = new ManageBookmarkController();
			} else if (req.getGET_FTS_ADMIN() != null) {
				requestExtension = req.getGET_FTS_ADMIN();
				requestHandler = new FtsAdminController();
			} else if (req.getGET_MAP_SERVICES() != null) {
				requestExtension = req.getGET_MAP_SERVICES();
				requestHandler = new MapServicesHandler();
			} else if (req.getGET_CLIENT_INFO() != null) {
				requestExtension = req.getGET_CLIENT_INFO();
				requestHandler = new ClientInfoHandler();
			} else if (req.getSET_USER_QUERY() != null) {
				requestExtension = req.getSET_USER_QUERY();
				requestHandler = new SaveUserQueryHandler();
			} else if (req.getGET_LEGEND() != null) {
				requestExtension = req.getGET_LEGEND();
				requestHandler = new LegendController();
			} else if (req.getEDIT_GET_FEATURES() != null) {
				requestExtension = req.getEDIT_GET_FEATURES();
				requestHandler = new GetFeatures();
			} else if (req.getEDIT_EDIT_FEATURE() != null) {
				requestExtension = req.getEDIT_EDIT_FEATURE();
				requestHandler = new EditFeatureUpdateController();
			} else if (req.getEDIT_GET_FIELDS() != null) {
				requestExtension = req.getEDIT_GET_FIELDS();
				requestHandler = new EditGetFieldsHandler();
			} else if (req.getEDIT_CREATE_FEATURE() != null) {
				requestExtension = req.getEDIT_CREATE_FEATURE();
				requestHandler = new SingleEditCreate();
			} else if (req.getEDIT_CREATE_FEATURES() != null) {
				requestExtension = req.getEDIT_CREATE_FEATURES();
				requestHandler = new MultiEditCreate();
			} else if (req.getEDIT_COPY_FEATURE() != null) {
				requestExtension = req.getEDIT_COPY_FEATURE();
				requestHandler = new CopyFeatureEdit();
			} else if (req.getEDIT_SPLIT_FEATURE() != null) {
				requestExtension = req.getEDIT_SPLIT_FEATURE();
				requestHandler = new SplitFeatureOperation();
			} else if (req.getEDIT_CUT_MP_FEATURE() != null) {
				requestExtension = req.getEDIT_CUT_MP_FEATURE();
				requestHandler = new CutFeatureOperation();
			} else if (req.getEDIT_GET_VALUES() != null) {
				requestExtension = req.getEDIT_GET_VALUES();
				requestHandler = new EditGetValuesHandler();
			} else if (req.getEDIT_DELETE_FEATURE() != null) {
				requestExtension = req.getEDIT_DELETE_FEATURE();
				requestHandler = new DeleteFeatureController();
			} else if (req.getEDIT_ASSIGN_FEATURE() != null) {
				requestExtension = req.getEDIT_ASSIGN_FEATURE();
				requestHandler = new AssignAction();
			} else if (req.getEDIT_MERGE_PREVIEW() != null) {
				requestExtension = req.getEDIT_MERGE_PREVIEW();
				requestHandler = new MergePreviewHandler();
			} else if (req.getEDIT_MERGE_MP_PREVIEW() != null) {
				requestExtension = req.getEDIT_MERGE_MP_PREVIEW();
				// Single-part and multipart merge previews share the same handler class; only the
				// payload type differs.
				requestHandler = new MergePreviewHandler();
			} else if (req.getEDIT_MERGE_FEATURE() != null) {
				requestExtension = req.getEDIT_MERGE_FEATURE();
				// Unlike the previews, the final merge has separate handlers for single-part and
				// multipart features.
				requestHandler = new MergeFeatureHandler();
			} else if (req.getEDIT_MERGE_MP_FEATURE() != null) {
				requestExtension = req.getEDIT_MERGE_MP_FEATURE();
				requestHandler = new MergeMpHandler();
			} else if (req.getEDIT_EXPLODE_MP_FEATURE() != null) {
				requestExtension = req.getEDIT_EXPLODE_MP_FEATURE();
				requestHandler = new ExplodeMultipartController();
			} else if(req.getEDIT_GET_COPYFROMLAYERS() != null) {
				requestExtension = req.getEDIT_GET_COPYFROMLAYERS();
				requestHandler = new CopyFromLayersHandler();
			} else if(req.getEDIT_GET_COPYFROMFEATURE() != null) {
				requestExtension = req.getEDIT_GET_COPYFROMFEATURE();
				requestHandler = new CopyFromFeatureRenderer();
			} else if(req.getEDIT_COPYFROM_FEATURE() != null) {
				requestExtension = req.getEDIT_COPYFROM_FEATURE();
				requestHandler = new CopyFromFeatureEdit();
			} else if(req.getEDIT_GET_UPLOADED_GEOMETRY() != null) {
				requestExtension = req.getEDIT_GET_UPLOADED_GEOMETRY();
				requestHandler = new EditGetUploadedGeometryHandler();
			} else if(req.getEDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES() != null) {
				requestExtension = req.getEDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES();
				requestHandler = new GetFeaturesFromLayerWithTemplates();
			} else if(req.getEDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES() != null) {
				requestExtension = req.getEDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES();
				requestHandler = new GetFeatureFromLayerWithTemplates();
			} else if(req.getEDIT_COPYFROMTEMPLATE_FEATURE() != null) {
				requestExtension = req.getEDIT_COPYFROMTEMPLATE_FEATURE();
				requestHandler = new CopyFromTemplateEdit();
			} else if (req.getGET_PROJECTION() != null) {
				requestExtension = req.getGET_PROJECTION();
				requestHandler = new ProjectionHandler();
			} else if (req.getGET_LOGOUT() != null) {
				requestExtension = req.getGET_LOGOUT();
				requestHandler = new LogoutController();
			} else if (req.getSET_DEBUG() != null) {
				requestExtension = req.getSET_DEBUG();
				requestHandler = new DebugController();
			} else if (req.getUPLOAD_GEODATA() != null) {
				requestExtension = req.getUPLOAD_GEODATA();
				requestHandler = new UploadGeodataController();
			} else if (req.getSET_PROJECTION_GEODATA() != null) {
				requestExtension = req.getSET_PROJECTION_GEODATA();
				requestHandler = new SetProjectionGeodataHandler();
			} else if (req.getGET_EXTEDIT() != null) {
				requestExtension = req.getGET_EXTEDIT();
				requestHandler = new ExtEditController();
			} else if (req.getGET_LABEL_FEATURES() != null) {
				requestExtension = req.getGET_LABEL_FEATURES();
				requestHandler = new LabelIdentifyHandler();
			} else if (req.getGET_MULTIFEATURE_LABELS() != null) {
				requestExtension = req.getGET_MULTIFEATURE_LABELS();
				requestHandler = new LabelFeaturesHandler();
			} else if (req.getGET_LABEL_STYLES() != null) {
				requestExtension = req.getGET_LABEL_STYLES();
				requestHandler = new PrimaryQueryResultsController();
			} else if (req.getGET_MULTIFEATURE_LABEL_STYLES() != null) {
				requestExtension = req.getGET_MULTIFEATURE_LABEL_STYLES();
				requestHandler = new SecondaryQueryResultsController();
			} else if (req.getGET_K5_LABEL_FEATURES() != null) {
				requestExtension = req.getGET_K5_LABEL_FEATURES();
				requestHandler = new K5LabelController();
			} else if (req.getGET_USERS() != null) {
				requestExtension = req.getGET_USERS();
				requestHandler = new UsersHandler();
			} else if (req.getCHANGE_PASSWORD() != null) {
				requestExtension = req.getCHANGE_PASSWORD();

				// Password changes run through a different handler depending on whether
				// HttpClientUtil reports the servlet request as coming from an admin.
				if (HttpClientUtil.isAdmin(request)) {
					requestHandler = new ChangePasswordController();
				} else {
					requestHandler = new ChangePasswordHandler();
				}
			} else if (req.getGET_GEOPROCESSING() != null) {
				requestExtension = req.getGET_GEOPROCESSING();
				requestHandler = new GeoprocessingExecutor();
			} else if (req.getSET_INITLOCATION() != null) {
				requestExtension = req.getSET_INITLOCATION();
				requestHandler = new InitLocationController();
			} else if (req.getGET_WFS_METADATA() != null) {
				requestExtension = req.getGET_WFS_METADATA();
				requestHandler = new WfsMetadataHandler();
			} else if (req.getGET_CLUSTER_DATA() != null) {
				requestExtension = req.getGET_CLUSTER_DATA();
				requestHandler = new ClusterDataController();
			} else if (req.getGET_REST() != null) {
				// GET_REST is tested late in this chain, so an earlier request kind on the same
				// REQ takes the handler, while processRequest still picks the view from GET_REST.
				requestExtension = req.getGET_REST();
				requestHandler = new RestHandler();
			} else if (req.getGET_MULTILANG_LEGEND() != null) {
				requestExtension = req.getGET_MULTILANG_LEGEND();
				requestHandler = new LegendHandler();
			} else if(req.getGET_CUSTOM_CALL() != null) {
				requestExtension = req.getGET_CUSTOM_CALL();
				requestHandler = new CustomCallHandler();
			} else if (req.getGET_MAPLAYERS() != null) {
				requestExtension = req.getGET_MAPLAYERS();
				requestHandler = new MapLayersRequestHandler();
			} else if (req.getGET_MEASURE_3D() != null) {
				requestExtension = req.getGET_MEASURE_3D();
				requestHandler = new Measure3dHandler();
			} else if(req.getGET_CUSTOMTOOL_IDENTIFY() != null) {
				requestExtension = req.getGET_CUSTOMTOOL_IDENTIFY();
				requestHandler = new CustomToolIdentify();
			} else if(req.getUPLOAD_EDIT() != null) {
				requestExtension = req.getUPLOAD_EDIT();
				requestHandler = new UploadEditHandler();
			} else if(req.getUPLOAD_GEOPROCESSING() != null) {
				requestExtension = req.getUPLOAD_GEOPROCESSING();
				requestHandler = new UploadGeoprocessingController();
			} else if(req.getGET_EDIT_EXTVALUES() != null) {
				requestExtension = req.getGET_EDIT_EXTVALUES();
				requestHandler = new EditExtValuesController();
			} else if(req.getGET_REST_TOKEN() != null) {
				requestExtension = req.getGET_REST_TOKEN();
				requestHandler = new GetRestTokenHandler();
			} else if(req.getUPLOAD_LICENSE() != null) {
				requestExtension = req.getUPLOAD_LICENSE();
				requestHandler = new LicenseUploadHandler();
			} else if (req.getGET_ROUTE() != null) {
				requestExtension = req.getGET_ROUTE();
				requestHandler = new RouteHandler();
			} else if (req.getGET_ROUTE_STOP() != null) {
				requestExtension = req.getGET_ROUTE_STOP();
				requestHandler = new RouteStopProcessor();
			} else if (req.getGET_ROUTE_PRINT()!= null) {
				requestExtension = req.getGET_ROUTE_PRINT();
				requestHandler = new RoutePrintProcessor();
			} else if(req.getUPLOAD_GEOTAGGEDIMAGES() != null) {
				requestExtension = req.getUPLOAD_GEOTAGGEDIMAGES();
				requestHandler = new GeotagUploadHandler();
			} else if(req.getGET_PRINT_PROJECTIONGEOM() != null) {
				requestExtension = req.getGET_PRINT_PROJECTIONGEOM();
				requestHandler = new PrintProjectionGeometry();
			} 
			else if (req.getGET_TOOL_STATE() != null) {
				requestExtension = req.getGET_TOOL_STATE();
				requestHandler = new ToolStateController();
			}  else if(req.getGET_ATTACHMENT_INFO()!=null){
				requestExtension = req.getGET_ATTACHMENT_INFO();
				requestHandler = new GetAttachmentInfoHandler();
			} else if(req.getGET_ATTACHMENT()!=null){
				requestExtension = req.getGET_ATTACHMENT();
				requestHandler = new GetAttachmentHandler();
			} else if(req.getGET_RESULTSET() != null) {
				requestExtension = req.getGET_RESULTSET();
				requestHandler = new ResultSetHandler();
			} else if(req.getGET_TRACKVIEW() != null) {
				requestExtension = req.getGET_TRACKVIEW();
				requestHandler = new GetTrackviewHandler();
			} else if(req.getSAVEAS_AGOL_WEBMAP() != null) {
				requestExtension = req.getSAVEAS_AGOL_WEBMAP();
				requestHandler = new SaveAsAgolWebMapHandler();				
			} else if(req.getGET_QUERY_GEOMETRIES() != null) {
				requestExtension = req.getGET_QUERY_GEOMETRIES();
				requestHandler = new GeometryQueryRenderer();
			} else if(req.getGET_CREATE_RESULT() != null) {
				requestExtension = req.getGET_CREATE_RESULT();
				requestHandler = new CreateResultController();
			} else if(req.getGET_MAPTIP_RELATE() != null) {
				requestExtension = req.getGET_MAPTIP_RELATE();
				requestHandler = new MaptipRelateHandler();
			} 
			else if(req.getSET_GUIMODULE_CLOSE() != null) {
				requestExtension = req.getSET_GUIMODULE_CLOSE();
				// This handler is looked up as a bean in the application context instead of being
				// constructed, so it must be registered there or the lookup fails and the failure
				// is logged by the catch below.
				requestHandler = ApplicationContextHolder.getContext().getBean(HandlerGuiModuleClose.class);
			}
			else if (req.getSPATIALANALYSIS_GET_FIELDS() != null) {
				requestExtension = req.getSPATIALANALYSIS_GET_FIELDS();
				requestHandler = new SpatialAnalysisFieldsTask();
			}
			else if (req.getGET_SPATIALANALYSIS() != null) {
				requestExtension = req.getGET_SPATIALANALYSIS();
				requestHandler = new SpatialAnalysisTask();
			}
			// any other request is handled as a client quit
			else {

				// The warning is only written when CLIENTQUIT is also absent, that is, for a
				// request of a kind none of the branches above recognise; a real client quit is
				// handled silently.
				if (null == req.getCLIENTQUIT()) {
					Logs.CONTROLLER.warn(String.format("Unsupported request %s. Current session is being expired!",
							requestType));
				}

				// When CLIENTQUIT is absent this payload is null, which the timeout step below
				// tolerates; the quit handler is then given a null request.
				requestExtension = req.getCLIENTQUIT();
				requestHandler = new ClientQuitHandler();
			}
			
			// Registration happens only after a handler was chosen, so selection failures never
			// reach the tracker. The id comes from the REQ, not from the payload.
			tracker = RequestTracker.getInstance();
			tracker.register(req.getId_Req(), requestHandler);
			// Copies the envelope-level timeout onto the payload so the handler sees it; a REQ
			// timeout of 30 reaches the handler as 30 on its extension. Skipped for a null
			// payload.
			if(null != requestExtension) {
				requestExtension.setTimeout(req.getTimeout());			
			}			
			// The handler writes its answer into res, the same object processRequest then adds to
			// the reply envelope.
			requestHandler.handle(requestExtension, res);
		} catch (SessionException t) {
			throw t;
		} catch (Exception t) {
			// The whole incoming envelope is serialised into the log entry so a failed request can
			// be reproduced, except for password changes, which are logged by request kind only.
			final UncheckedException tc = ThrowableUtil.create("FAILED :: Request: " + (req.getCHANGE_PASSWORD() != null ? "CHANGE_PASSWORD" : ClientRequestParser.toXml(this.synClient)), t);
			// The failure is only logged, not rethrown, so the client still gets a reply; whatever
			// error state the handler recorded reaches it through the META status below.
			tc.log();
		} finally {
			// Unregisters by request id and handler class, matching the registration above; runs
			// on success and failure alike so the tracker does not keep finished requests.
			if (tracker != null && requestHandler != null) {
				tracker.unregister(req.getId_Req(), requestHandler.getClass());
			}

			if (requestHandler != null) {
				// For a REST request whose action equals the INIT_MWM viewer action, errors of
				// kind MISSING_FIELD are cleared before the status is read, so they never reach
				// the client's META block.
				if(req.getGET_REST() != null && ViewerAction.INIT_MWM.name().equals(req.getGET_REST().getAction())) {
					requestHandler.clearErrorType(CLIENT_ERROR_CODE.MISSING_FIELD);
				}
				
				// The handler's status becomes the reply's META only when non-null; with a null
				// status the RES goes out without META.
				final AnyElement meta = requestHandler.getStatus();
				if (meta != null) {
					META_Client metaClient = new META_Client();
					metaClient.setAny(meta);
					res.setMETA(metaClient);
				}
			}
		}
	}

	/**
	 * Chooses the handler for a full-text query after it was turned into a results request. A
	 * subindex without an action leads to the detailed-results controller or to a renderer;
	 * anything else goes straight to a renderer.
	 */
	private static AbstractRequestHandler selectResultsHandler(final GET_RESULTS_Client req) {
		if(FtsUtil.hasSubindexWithoutAction(req)) {			
			// check if detailed results are requested
			final String subidx = FieldListFormatter.stripPrefix(req.getSubindex_Id(), ProjectSession.getCurrent().getProject().getIdentifier());
			// A detailed-result query is answered by the same controller that serves attributive
			// and filter result queries.
			if(FtsUtil.isDetailedResultQuery(subidx)) {
				return new GetResultsController();
			}

			// Both this branch and the fallback below construct the imported query2
			// FullTextRenderer; the fully qualified and the simple names refer to the same class.
			return new FullTextRenderer();
		} 
			
		return new com.tormerel.functions.controller.query2.FullTextRenderer();		
	}

	/**
	 * Maps a GET_RESULTS subaction to its handler. Several subactions share one handler, so adding
	 * a new subaction needs a case here, otherwise it reaches the default and the request fails.
	 */
	private static AbstractRequestHandler selectSubactionHandler(final Request requestExtension) {
		final Subaction_List subaction = requestExtension.getSubaction();
		// A switch on an enum throws NullPointerException when the value is null, so a results
		// request with no subaction fails here and is logged by the caller's catch.
		switch (subaction) {
		case GET___RESULTS___FILTER:
		case GET___RESULTS___ATTRIBUTIVE:
		case GET___RESULTS___QUERYBUILDER:
		case GET___RESULTS___SUGGESTION:
		case GET___RESULTS___QUERYBUILDER___FILTER:
			// The cast relies on this method being called only with the GET_RESULTS payload. A
			// fixed stored-query id sends these attributive and filter subactions to the full-text
			// renderer instead; every other stored query id, including null, goes to
			// GetResultsController.
			if("-9000000002".equals(((GET_RESULTS_Client)requestExtension).getStored_Query_Id())) {
				return new FullTextRenderer();
			}
			
			
			return new GetResultsController();
		// Spatial and identify queries are answered by the layer query renderer.
		case GET___RESULTS___SPATIAL:
		case GET___RESULTS___IDENTIFY:
			return new LayerQueryRenderer();
		// Multi-selection map actions, suggested results, maptip transfers and result reductions
		// all go through the maptip transfer handler.
		case MULTI___ADD:
		case MULTI___ZOOM:
		case MULTI___PAN:
		case GET___RESULTS___SUGGESTED:
		case GET___RESULTS___FROM___MAPTIP:
		case GET___RESULTS___REDUCE:
			return new MaptipTransferHandler();
		// All relate-related subactions, including relate names and the relate browser, share one
		// handler.
		case GET___RESULTS___RELATE:
		case GET___RESULTS___RELATENAMES:
		case GET___RESULTS___RELATEBROWSER:
			return new RelateBrowserResultsHandler();
		// Geoprocessing results are served by the external-call results handler.
		case GET___RESULTS___GP:
			return new ExtCallResultsHandler();

		// The exception names the offending subaction and has no cause; since it is thrown from
		// inside handleRequest2's try block, the request yields no handler and gets no META
		// status.
		default:
			throw ThrowableUtil.create("invalid GET_RESULTS subaction:" + subaction, null);
		}
	}

}
