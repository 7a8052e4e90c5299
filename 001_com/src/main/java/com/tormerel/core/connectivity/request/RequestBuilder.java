/*
 * Turns the flat, ordered parameter list of one client call into a REQ_Client bean. The first
 * parameter is taken as the request id and the second as the server action name, which is parsed
 * into an EServerAction constant. A switch on that constant fills the matching action element of
 * the bean, either with an empty bean or by handing the whole list to a per-action builder, mapper
 * or parser. Upload-style actions also place the same bean in the multipart slot. Every parsed
 * action ends with a timeout taken from ApplicationContext2 before the bean is returned.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_UPLOADED_GEOMETRY_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_CLUSTER_DATA_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_EXTCALL_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_INIT_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_QUERY_GEOMETRIES_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_TOOL_STATE_Client;
import com.tormerel.comm.beans.wocomm_cs.ObjectFactory;
import com.tormerel.comm.beans.wocomm_cs.REQ_Client;
import com.tormerel.comm.beans.wocomm_cs.SET_CLEAREDIT_Client;
import com.tormerel.comm.beans.wocomm_cs.UPLOAD_EDIT_Client;
import com.tormerel.comm.beans.wocomm_cs.UPLOAD_GEODATA_Client;
import com.tormerel.comm.beans.wocomm_cs.UPLOAD_GEOPROCESSING_Client;
import com.tormerel.comm.beans.wocomm_cs.UPLOAD_GEOTAGGEDIMAGES_Client;
import com.tormerel.comm.beans.wocomm_cs.UPLOAD_LICENSE_Client;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.editing.EditLayerInfo;
import com.tormerel.core.connectivity.request.edit.assign.EditAssignRequests;
import com.tormerel.core.connectivity.request.edit.cancel.EditCancelRequests;
import com.tormerel.core.connectivity.request.edit.copy.EditCopyRequests;
import com.tormerel.core.connectivity.request.edit.create.EditCreateRequests;
import com.tormerel.core.connectivity.request.edit.cut.EditCutRequests;
import com.tormerel.core.connectivity.request.edit.delete.EditDeleteRequests;
import com.tormerel.core.connectivity.request.edit.explode.EditExplodeRequests;
import com.tormerel.core.connectivity.request.edit.extedit.ExtEditRequests;
import com.tormerel.core.connectivity.request.edit.features.FeatureRequests;
import com.tormerel.core.connectivity.request.edit.fields.FieldRequests;
import com.tormerel.core.connectivity.request.edit.copyfrom.CopyFromLayerRequests;
import com.tormerel.core.connectivity.request.edit.merge.MergeRequests;
import com.tormerel.core.connectivity.request.edit.split.SplitRequests;
import com.tormerel.core.connectivity.request.edit.edit.EditRequests;
import com.tormerel.core.connectivity.request.edit.upload.UploadEditRequests;
import com.tormerel.core.connectivity.e.nettrace.NetTraceFlagBuilder;
import com.tormerel.core.connectivity.e.nettrace.NetTraceRunAnalysisBuilder;
import com.tormerel.core.connectivity.e.labels.LabelFeaturesBuilder;
import com.tormerel.core.connectivity.e.labels.LabelStylesBuilder;
import com.tormerel.core.connectivity.e.labels.LineLabelFeaturesBuilder;
import com.tormerel.core.connectivity.e.labels.PointLabelFeaturesBuilder;
import com.tormerel.core.connectivity.neighbour.NeighbourGeoResultsMapper;
import com.tormerel.core.connectivity.neighbour.NeighbourResultsMapper;
import com.tormerel.core.connectivity.flags.FlagOrBarrierMapper;
import com.tormerel.core.connectivity.flags.FlagsAndBarriersMapper;
import com.tormerel.core.connectivity.flags.RunAnalysisMapper;
import com.tormerel.core.connectivity.flags.SnapProfilesMapper;
import com.tormerel.core.connectivity.flags.ZoomToFlagsAndBarriersMapper;
import com.tormerel.core.connectivity.exports.EpaperMapper;
import com.tormerel.core.connectivity.exports.EsriPrintMapper;
import com.tormerel.core.connectivity.exports.ExportMapper;
import com.tormerel.core.connectivity.exports.ExtractMapper;
import com.tormerel.core.connectivity.exports.PrintRequestBuilder;
import com.tormerel.core.connectivity.getvalues.GetValuesRequestBuilder;
import com.tormerel.core.connectivity.upload.UploadGeodataRequestBuilder;
import com.tormerel.core.connectivity.upload.UploadGeoprocessingRequestBuilder;
import com.tormerel.core.connectivity.upload.UploadGeotaggedImagesRequestBuilder;
import com.tormerel.core.connectivity.upload.UploadLicenseRequestBuilder;
import com.tormerel.core.connectivity.request.webmap.WebmapSaveRequests;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.logging.Logs;

/**
 * Package-private holder of static methods only: buildRequest is the entry point, and the two
 * create methods at the end produce empty beans for actions that take no parameters.
 */
class RequestBuilder {

  /**
   * The private constructor stops instances from being made, since all state lives in the returned
   * REQ_Client and nothing is kept between calls.
   */
  private RequestBuilder() {

  }

  /**
   * Builds one REQ_Client from allParams. The list must hold the request id at index 0 and the
   * server action name at index 1, because both are read by position. Every builder called below
   * receives the complete list, including these two header entries, and picks its own parameters
   * from it.
   */
  static REQ_Client buildRequest(final ParameterList allParams) {
    final REQ_Client client = new REQ_Client();
    // The id value is copied into the bean before the action is parsed, so it is already set when
    // a later step throws.
    final Parameter2 requestIdParam = allParams.get(0);
    client.setId_Req(requestIdParam.getValue());
    final Parameter2 serverActionParam = allParams.get(1);
    // The parameter names are only checked against "request_id" and "serveraction" when trace
    // logging is enabled on the ClientRequestParser logger. Otherwise the two entries are used by
    // position alone, and a list in the wrong order is not caught here.
    if (ClientRequestParser.getLogger()
                           .isTraceEnabled()) {
      ClientRequestParser.checkParamName(requestIdParam, "request_id");
      ClientRequestParser.checkParamName(serverActionParam,
          "serveraction");
    }
    // Starts as null and is only assigned by a successful valueOf. The catch block always ends in
    // a throw, so the switch below never sees null.
    EServerAction serverAction = null;
    try {
      // Enum.valueOf matches the exact constant name, case included. For example "GET_TILE"
      // resolves, while "get_tile" or an unknown name throws IllegalArgumentException. A null
      // value throws NullPointerException, which this catch does not handle.
      serverAction = EServerAction.valueOf(
          serverActionParam.getValue());
    } catch (final IllegalArgumentException ex) {
      // The original exception goes to ErrorHandler2 first. Then a new IllegalArgumentException
      // carrying the raw text is thrown, so callers see a message such as "Not supported server
      // action: FOO." for the value FOO rather than the enum's own message.
      ErrorHandler2.handleThrowable(ex);
      throwUnsupportedAction(serverActionParam.getValue());
    }
    // Runs before the switch, so the action name is recorded under the ACTION log key even when a
    // builder below throws.
    LogKey.ACTION.put(serverAction.name());
    // The factory is only used for actions whose bean needs no data from the parameter list, such
    // as CLIENTQUIT, GET_LOGOUT, GET_CLIENT_INFO, GET_JDBC, GET_SYSTEM, GET_USERS and
    // GET_VERSIONS.
    ObjectFactory factory = new ObjectFactory();
    // Each case sets exactly one action element, and most setter names match the enum constant.
    // AGOL_WEBMAP_SAVE and GET_UPLOAD_LICENSE are exceptions: they fill SAVEAS_AGOL_WEBMAP and
    // UPLOAD_LICENSE. A constant added to EServerAction without a case here falls through to
    // default.
    switch (serverAction) {
      // The quit and logout beans carry nothing beyond the request header, so empty factory
      // instances are enough.
      case CLIENTQUIT:
        client.setCLIENTQUIT(factory.createCLIENTQUIT_Client());
        break;
      case GET_LOGOUT:
        client.setGET_LOGOUT(factory.createGET_LOGOUT_Client());
        break;
      // The edit actions delegate to one request class per kind of edit operation. Some classes
      // serve several actions, for example EditCreateRequests for single and multiple feature
      // creation.
      case EDIT_CREATE_FEATURE:
        client.setEDIT_CREATE_FEATURE(
            EditCreateRequests.createFeature(allParams));
        break;
      case EDIT_CREATE_FEATURES:
        client.setEDIT_CREATE_FEATURES(
            EditCreateRequests.createFeatures(allParams));
        break;
      case EDIT_CANCEL:
        client.setEDIT_CANCEL(EditCancelRequests.build(allParams));
        break;
      case EDIT_DELETE_FEATURE:
        client.setEDIT_DELETE_FEATURE(
            EditDeleteRequests.delete(allParams));
        break;
      case EDIT_ASSIGN_FEATURE:
        client.setEDIT_ASSIGN_FEATURE(
            EditAssignRequests.build(allParams));
        break;
      case EDIT_EDIT_FEATURE:
        client.setEDIT_EDIT_FEATURE(
            EditRequests.editFeatureRequest(allParams));
        break;
      case EDIT_COPY_FEATURE:
        client.setEDIT_COPY_FEATURE(
            EditCopyRequests.copy(allParams));
        break;
      case EDIT_SPLIT_FEATURE:
        client.setEDIT_SPLIT_FEATURE(
            SplitRequests.splitFeatureRequest(allParams));
        break;
      // The MP variants of cut, merge and explode are built by separate methods, not by the plain
      // feature methods.
      case EDIT_CUT_MP_FEATURE:
        client.setEDIT_CUT_MP_FEATURE(EditCutRequests.cutMp(allParams));
        break;
      // FeatureRequests serves four different actions, from the features-by-rectangle query to the
      // copy-from-feature lookup, each through its own method.
      case EDIT_GET_FEATURES:
        client.setEDIT_GET_FEATURES(
            FeatureRequests.featuresByRectangle(allParams));
        break;
      case EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES:
        client.setEDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES(
            FeatureRequests.featuresFromLayerWithTemplates(allParams));
        break;
      case EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES:
        client.setEDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES(
            FeatureRequests.featureFromLayerWithTemplates(allParams));
        break;
      case EDIT_GET_COPYFROMFEATURE:
        client.setEDIT_GET_COPYFROMFEATURE(
            FeatureRequests.copyFromFeature(allParams));
        break;
      case EDIT_GET_COPYFROMLAYERS:
        client.setEDIT_GET_COPYFROMLAYERS(
            CopyFromLayerRequests.copyFromLayersRequest(allParams));
        break;
      case EDIT_GET_FIELDS:
        client.setEDIT_GET_FIELDS(
            FieldRequests.fieldsRequest(allParams));
        break;
      // EDIT_GET_VALUES is built by FieldRequests.valuesRequest, while the separate GET_VALUES
      // action further down uses GetValuesRequestBuilder.
      case EDIT_GET_VALUES:
        client.setEDIT_GET_VALUES(
            FieldRequests.valuesRequest(allParams));
        break;
      // The merge preview and the merge itself, in plain and MP form, are four separate requests
      // from MergeRequests.
      case EDIT_MERGE_PREVIEW:
        client.setEDIT_MERGE_PREVIEW(
            MergeRequests.mergePreview(allParams));
        break;
      case EDIT_MERGE_MP_PREVIEW:
        client.setEDIT_MERGE_MP_PREVIEW(
            MergeRequests.mergeMpPreview(allParams));
        break;
      case EDIT_MERGE_FEATURE:
        client.setEDIT_MERGE_FEATURE(
            MergeRequests.mergeFeature(allParams));
        break;
      case EDIT_MERGE_MP_FEATURE:
        client.setEDIT_MERGE_MP_FEATURE(
            MergeRequests.mergeMpFeature(allParams));
        break;
      case EDIT_EXPLODE_MP_FEATURE:
        client.setEDIT_EXPLODE_MP_FEATURE(
            EditExplodeRequests.explodeMp(allParams));
        break;
      // Copying from another feature and copying from a template use separate EditCopyRequests
      // methods, while plain EDIT_COPY_FEATURE uses copy.
      case EDIT_COPYFROM_FEATURE:
        client.setEDIT_COPYFROM_FEATURE(
          EditCopyRequests.copyFrom(allParams));
        break;
      case EDIT_COPYFROMTEMPLATE_FEATURE:
        client.setEDIT_COPYFROMTEMPLATE_FEATURE(
          EditCopyRequests.copyFromTemplate(allParams));
        break;
      case EDIT_GET_UPLOADED_GEOMETRY:
        // The bean is held in a local because it is set twice below.
        EDIT_GET_UPLOADED_GEOMETRY_Client editUploadedGeometry =
            FieldRequests.uploadedGeometryRequest(allParams);
        client.setEDIT_GET_UPLOADED_GEOMETRY(
            editUploadedGeometry);
        // The same instance is stored both as the action element and as the multipart request, so
        // any later change through one slot is visible through the other. The four upload cases
        // further down follow the same pattern.
        client.setREQUEST_MULTIPART(editUploadedGeometry);
        break;
      // The GEONIS_NETTRACE actions use their own builders, separate from the NETTRACE_* cases
      // below, which go through the flags mappers.
      case GEONIS_NETTRACE_GET_FLAG:
        client.setGEONIS_NETTRACE_GET_FLAG(
            NetTraceFlagBuilder.build(allParams));
        break;
      case GEONIS_NETTRACE_RUN_ANALYSIS:
        client.setGEONIS_NETTRACE_RUN_ANALYSIS(
            NetTraceRunAnalysisBuilder.build(allParams));
        break;
      case NETTRACE_GET_FLAG_OR_BARRIER:
        client.setNETTRACE_GET_FLAG_OR_BARRIER(
            FlagOrBarrierMapper.build(allParams));
        break;
      case NETTRACE_GET_FLAGS_AND_BARRIERS:
        client.setNETTRACE_GET_FLAGS_AND_BARRIERS(
            FlagsAndBarriersMapper.build(allParams));
        break;
      case NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS:
        client.setNETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS(
            ZoomToFlagsAndBarriersMapper.build(allParams));
        break;
      case NETTRACE_GET_SNAP_PROFILES:
        client.setNETTRACE_GET_SNAP_PROFILES(
            SnapProfilesMapper.build(allParams));
        break;
      case NETTRACE_RUN_ANALYSIS:
        client.setNETTRACE_RUN_ANALYSIS(
            RunAnalysisMapper.build(allParams));
        break;
      // Adding and removing AGS SOAP, AGS REST and WMS services are separate actions, each with
      // its own mapper or parser.
      case GET_ADD_AGSSOAP:
        client.setGET_ADD_AGSSOAP(
            AddAgsSoapRequestMapper.toAddAgsSoap(allParams));
        break;
      case GET_ADD_AGSREST:
        client.setGET_ADD_AGSREST(
            AddAgsRestRequestMapper.toAddAgsRest(allParams));
        break;
      case GET_ADD_WMS:
        client.setGET_ADD_WMS(AddWmsRequestMapper.toAddWms(allParams));
        break;
      case GET_ADD_WMS_IDENTIFY:
        client.setGET_ADD_WMS_IDENTIFY(
            WmsIdentifyRequestMapper.toWmsIdentify(allParams));
        break;
      // The plain buffer result and the multilayer filtered buffer result are built by different
      // classes.
      case GET_BUFFER_RESULTS:
        client.setGET_BUFFER_RESULTS(BufferResultsRequestMapper.toBufferResults(allParams));
        break;
      case GET_BUFFER_RESULTS_MULTILAYER_FILTERED:
        client.setGET_BUFFER_RESULTS_MULTILAYER_FILTERED(BufferRequestBuilder.buildBufferRequest(allParams));
        break;
      // Neighbour results come in two forms, each built by its own mapper.
      case GET_NEIGHBOUR_RESULTS:
        client.setGET_NEIGHBOUR_RESULTS(NeighbourResultsMapper.build(allParams));
        break;
      case GET_NEIGHBOUR_RESULTS_GEO:
        client.setGET_NEIGHBOUR_RESULTS_GEO(NeighbourGeoResultsMapper.build(allParams));
        break;
      case GET_CATALOG_SEARCH:
        client.setGET_CATALOG_SEARCH(CatalogSearchRequestBuilder.buildCatalogSearchRequest(allParams));
        break;
      case GET_CLIENT_INFO:
        client.setGET_CLIENT_INFO(factory.createGET_CLIENT_INFO_Client());
        break;
      case GET_DISPLAY_RESULTS:
        client.setGET_DISPLAY_RESULTS(DisplayResultsBuilder.buildDisplayResults(allParams));
        break;
      case GET_EXPORT:
        client.setGET_EXPORT(ExportMapper.build(allParams));
        break;
      case GET_EXTAPP_URL:
        client.setGET_EXTAPP_URL(ExtAppUrlRequestBuilder.buildExtAppUrlRequest(allParams));
        break;
      // GET_EXTCALL_RESULTS and GET_QUERY_GEOMETRIES both go through
      // ExtcallRequestParser.applyParams. A fresh bean is passed in, and whatever the call returns
      // is set as the element.
      case GET_EXTCALL_RESULTS:
        client.setGET_EXTCALL_RESULTS(ExtcallRequestParser.applyParams(allParams, new GET_EXTCALL_RESULTS_Client()));
        break;
      case GET_EXTEDIT:
        // Unlike the other edit requests, GET_EXTEDIT first converts the list with
        // EditLayerInfo.fromConnection and passes only that result to ExtEditRequests.
        client.setGET_EXTEDIT(ExtEditRequests.extEdit(EditLayerInfo.fromConnection(allParams)));
        break;
      case GET_CUSTOMTOOL_RESULTS:
        client.setGET_CUSTOMTOOL_RESULTS(CustomToolResultsBuilder.buildCustomToolResults(allParams));
        break;
      case GET_GUICOMPONENT:
        client.setGET_GUICOMPONENT(GuiComponentMapper.toGuiComponent(allParams));
        break;
      case GET_IMAGE:
        client.setGET_IMAGE(ImageRequestBuilder2.buildImageRequest(allParams));
        break;
      case GET_SERVICE_COLLECTION:
        client.setGET_SERVICE_COLLECTION(ServiceCollectionMapper.toServiceCollectionClient(allParams));
        break;
      case GET_INIT:
        // GET_INIT and SET_CLEAREDIT use the two static create methods of this class instead of
        // the ObjectFactory.
        client.setGET_INIT(createGetInitClient());
        break;
      case GET_JDBC:
        client.setGET_JDBC(factory.createGET_JDBC_Client());
        break;
      case GET_JDBC_METADATA:
        client.setGET_JDBC_METADATA(JdbcMetadataMapper.createJdbcMetadata(allParams));
        break;
      case GET_LOGS:
        client.setGET_LOGS(LogsRequestMapper.createLogs(allParams));
        break;
      case GET_MAP_EXPORT:
        client.setGET_MAP_EXPORT(MapExportMapper.createMapExport(allParams));
        break;
      case GET_MAP_SERVICES:
        client.setGET_MAP_SERVICES(factory.createGET_MAP_SERVICES_Client());
        break;
      case GET_MANAGE_BOOKMARK:
        client.setGET_MANAGE_BOOKMARK(BookmarkMapper.toBookmarkClient(allParams));
        break;
      case GET_FTS_ADMIN:
        client.setGET_FTS_ADMIN(FtsAdminRequestMapper.toFtsAdmin(allParams));
        break;
      case GET_MAPTIP:
        client.setGET_MAPTIP(MaptipMapper.createMaptip(allParams));
        break;
      case GET_METAINFO_BY_ID:
        client.setGET_METAINFO_BY_ID(MetainfoByIdMapper.createMetainfoById(allParams));
        break;
      case GET_OVERLAY_IMAGE:
        client.setGET_OVERLAY_IMAGE(OverlayImageMapper.createOverlayImage(allParams));
        break;
      case GET_OVERVIEW_IMAGE:
        client.setGET_OVERVIEW_IMAGE(OverviewImageMapper.createOverviewImage(allParams));
        break;
      // Several print actions are built separately: plain print, index envelopes, the ESRI print
      // and the projection geometry further down.
      case GET_PRINT:
        client.setGET_PRINT(PrintRequestBuilder.build(allParams));
        break;
      case GET_PRINT_INDEXENVELOPES:
        client.setGET_PRINT_INDEXENVELOPES(PrintIndexEnvelopesParser.parsePrintIndexEnvelopes(allParams));
        break;
      case GET_PROJECT_MAP_SERVICES:
        client.setGET_PROJECT_MAP_SERVICES(factory.createGET_PROJECT_MAP_SERVICES_Client());
        break;
      case GET_PROJECT_INIT_DETAILS:
        client.setGET_PROJECT_INIT_DETAILS(ProjectInitDetailsParser.parseProjectInitDetails(allParams));
        break;
      case GET_QUERY_FULL_TEXT:
        client.setGET_QUERY_FULL_TEXT(FullTextQueryRequestBuilder.buildFullTextQueryRequest(allParams));
        break;
      case GET_EPAPER:
        client.setGET_EPAPER(EpaperMapper.build(allParams));
        break;
      case GET_EXTRACT:
        client.setGET_EXTRACT(ExtractMapper.build(allParams));
        break;
      // The query result, result set, results and display results actions each have their own
      // parser or builder.
      case GET_QUERYRESULT:
        client.setGET_QUERYRESULT(QueryResultParser.parseQueryResult(allParams));
        break;
      case GET_RASTERINFO:
        client.setGET_RASTERINFO(RasterInfoParser.parseRasterInfo(allParams));
        break;
      case SET_RASTERCHOICE:
        client.setSET_RASTERCHOICE(SetRasterChoiceParser.parseSetRasterChoice(allParams));
        break;
      case SET_THEMATIC_STYLE:
        client.setSET_THEMATIC_STYLE(SetThematicStyleParser.parseSetThematicStyle(allParams));
        break;
      case GET_REMOVE_AGSSOAP:
        client.setGET_REMOVE_AGSSOAP(RemoveAgsSoapParser.parseRemoveAgsSoap(allParams));
        break;
      case GET_REMOVE_AGSREST:
        client.setGET_REMOVE_AGSREST(RemoveAgsRestParser.parseRemoveAgsRest(allParams));
        break;
      case GET_REMOVE_WMS:
        client.setGET_REMOVE_WMS(RemoveWmsParser.parseRemoveWms(allParams));
        break;
      case GET_REMOVE_LAYER:
        client.setGET_REMOVE_LAYER(RemoveLayerParser.parseRemoveLayer(allParams));
        break;
      case GET_REPMODEL:
        client.setGET_REPMODEL(RepmodelMapper.createRepmodel(allParams));
        break;
      case GET_BASEMAP_MODEL:
        client.setGET_BASEMAP_MODEL(BasemapModelRequestMapper.toBasemapModel(allParams));
        break;
      case GET_RESOURCES:
        client.setGET_RESOURCES(ResourcesParser.parseResources(allParams));
        break;
      case GET_RESULTS:
        client.setGET_RESULTS(ResultsParser.parseResults(allParams));
        break;
      case GET_SAVE_PROFILE:
        client.setGET_SAVE_PROFILE(SaveProfileMapper.toSaveProfileClient(allParams));
        break;
      case GET_SAVE_STATE:
        client.setGET_SAVE_STATE(SaveStateMapper.toSaveStateClient(allParams));
        break;
      case GET_SNAP:
        client.setGET_SNAP(SnapMapper.toSnapClient(allParams));
        break;
      case GET_STATISTICS:
        client.setGET_STATISTICS(StatisticsMapper.toStatisticsClient(allParams));
        break;
      case GET_SWITCH_DESTINATION:
        client.setGET_SWITCH_DESTINATION(SwitchDestinationMapper.toSwitchDestinationClient(allParams));
        break;
      case GET_SYSTEM:
        client.setGET_SYSTEM(factory.createGET_SYSTEM_Client());
        break;
      case GET_TILE:
        client.setGET_TILE(TileMapper.toTileClient(allParams));
        break;
      case GET_USERS:
        client.setGET_USERS(factory.createGET_USERS_Client());
        break;
      case GET_VALUES:
        client.setGET_VALUES(GetValuesRequestBuilder.build(allParams));
        break;
      case GET_VERSIONS:
        client.setGET_VERSIONS(factory.createGET_VERSIONS_Client());
        break;
      // Metadata and projection requests for WFS and WMS services are built by their own mappers.
      case GET_WFS_METADATA:
        client.setGET_WFS_METADATA(WfsMetadataMapper.toWfsMetadataClient(allParams));
        break;
      case GET_WMS_PROJECTIONS:
        client.setGET_WMS_PROJECTIONS(WmsProjectionsMapper.toWmsProjectionsClient(allParams));
        break;
      // Clearing the selection reads parameters through ClearSelectionBuilder, while clearing the
      // edit state builds an empty bean.
      case SET_CLEARSELECTION:
        client.setSET_CLEARSELECTION(ClearSelectionBuilder.buildClearSelection(allParams));
        break;
      case SET_CLEAREDIT:
        client.setSET_CLEAREDIT(createSetClearEditClient());
        break;
      case SET_TOC_STATECHANGE:
        client.setSET_TOC_STATECHANGE(TocStateChangeParser.toTocStateChange(allParams));
        break;
      // The state change and the time change share TofParser but call different methods.
      case SET_TOF_STATECHANGE:
        client.setSET_TOF_STATECHANGE(TofParser.toStateChange(allParams));
        break;
      case SET_TOF_TIMECHANGE:
        client.setSET_TOF_TIMECHANGE(TofParser.toTimeChange(allParams));
        break;
      case SET_USER_QUERY:
        client.setSET_USER_QUERY(UserQueryParser.toUserQuery(allParams));
        break;
      case GET_PROJECTION:
        client.setGET_PROJECTION(ProjectionParser.parseProjection(allParams));
        break;
      case SET_DEBUG:
        client.setSET_DEBUG(SetDebugBuilder.buildSetDebug(allParams));
        break;
      // UPLOAD_GEODATA, like the other upload actions, fills both the action element and the
      // multipart slot with one instance.
      case UPLOAD_GEODATA:
        UPLOAD_GEODATA_Client uploadGeodata = UploadGeodataRequestBuilder.build(allParams);
        client.setUPLOAD_GEODATA(uploadGeodata);
        client.setREQUEST_MULTIPART(uploadGeodata);
        break;
      case SET_PROJECTION_GEODATA:
        client.setSET_PROJECTION_GEODATA(SetProjectionGeodataBuilder.buildSetProjectionGeodata(allParams));
        break;
      case GET_LABEL_FEATURES:
        // The label actions pick their builder by action: GET_LABEL_FEATURES uses the point
        // builder and GET_MULTIFEATURE_LABELS uses the line builder. Both style actions share
        // LabelStylesBuilder.build, and GET_K5_LABEL_FEATURES uses LabelFeaturesBuilder.
        client.setGET_LABEL_FEATURES(PointLabelFeaturesBuilder.build(allParams));
        break;
      case GET_LABEL_STYLES:
        client.setGET_LABEL_STYLES(LabelStylesBuilder.build(allParams));
        break;
      case GET_MULTIFEATURE_LABELS:
        client.setGET_MULTIFEATURE_LABELS(LineLabelFeaturesBuilder.build(allParams));
        break;
      case GET_MULTIFEATURE_LABEL_STYLES:
        client.setGET_MULTIFEATURE_LABEL_STYLES(LabelStylesBuilder.build(allParams));
        break;
      case GET_K5_LABEL_FEATURES:
        client.setGET_K5_LABEL_FEATURES(LabelFeaturesBuilder.build(allParams));
        break;
      case CHANGE_PASSWORD:
        client.setCHANGE_PASSWORD(ChangePasswordBuilder.buildChangePassword(allParams));
        break;
      case GET_GEOPROCESSING:
        client.setGET_GEOPROCESSING(OutputParameterMapper.buildGeoprocessingRequest(allParams));
        break;
      case SET_INITLOCATION:
        client.setSET_INITLOCATION(SetInitLocationBuilder.buildSetInitLocation(allParams));
        break;
      case GET_CLUSTER_DATA:
        // GET_CLUSTER_DATA, like GET_TOOL_STATE below, ignores the parameter list and sets a new
        // empty bean.
        client.setGET_CLUSTER_DATA(new GET_CLUSTER_DATA_Client());
        break;
      case GET_REST:
        client.setGET_REST(RestParser.parseRest(allParams));
        break;
      case GET_MULTILANG_LEGEND:
        client.setGET_MULTILANG_LEGEND(MultilangLegendMapper.createMultilangLegend(allParams));
        break;
      case GET_CUSTOM_CALL:
        client.setGET_CUSTOM_CALL(CustomCallBuilder.buildCustomCall(allParams));
        break;
      case GET_MAPLAYERS:
        client.setGET_MAPLAYERS(MaplayersMapper.toMaplayersClient(allParams));
        break;
      case GET_MEASURE_3D:
        client.setGET_MEASURE_3D(Measure3dMapper.toMeasure3dClient(allParams));
        break;
      case GET_CUSTOMTOOL_IDENTIFY:
        client.setGET_CUSTOMTOOL_IDENTIFY(CustomToolIdentifyBuilder.buildCustomToolIdentify(allParams));
        break;
      case UPLOAD_EDIT:
        // The edit upload bean is also set as the multipart request.
        UPLOAD_EDIT_Client uploadEdit = UploadEditRequests.uploadEditRequest(allParams);
        client.setUPLOAD_EDIT(uploadEdit);
        client.setREQUEST_MULTIPART(uploadEdit);
        break;
      case UPLOAD_GEOPROCESSING:
        UPLOAD_GEOPROCESSING_Client uploadGeoprocessing = UploadGeoprocessingRequestBuilder.build(allParams);
        client.setUPLOAD_GEOPROCESSING(uploadGeoprocessing);
        client.setREQUEST_MULTIPART(uploadGeoprocessing);
        break;
      // The action name carries a GET_ prefix, but the element filled is UPLOAD_LICENSE, and the
      // same bean is also the multipart request.
      case GET_UPLOAD_LICENSE:
        UPLOAD_LICENSE_Client uploadLicense = UploadLicenseRequestBuilder.build(allParams);
        client.setUPLOAD_LICENSE(uploadLicense);
        client.setREQUEST_MULTIPART(uploadLicense);
        break;
      case UPLOAD_GEOTAGGEDIMAGES:
        UPLOAD_GEOTAGGEDIMAGES_Client uploadGeotaggedImages = UploadGeotaggedImagesRequestBuilder.build(allParams);
        client.setUPLOAD_GEOTAGGEDIMAGES(uploadGeotaggedImages);
        client.setREQUEST_MULTIPART(uploadGeotaggedImages);
        break;
      // ExtEditRequests also serves this action, but here it receives the raw list instead of an
      // EditLayerInfo.
      case GET_EDIT_EXTVALUES:
        client.setGET_EDIT_EXTVALUES(ExtEditRequests.getEditExtValues(allParams));
        break;
      case GET_REST_TOKEN:
        client.setGET_REST_TOKEN(GetRestTokenBuilder.buildRestTokenClient(allParams));
        break;
      // Route, route stop and route print requests each have their own mapper.
      case GET_ROUTE:
        client.setGET_ROUTE(RouteMapper.toRouteClient(allParams));
        break;
      case GET_ROUTE_STOP:
        client.setGET_ROUTE_STOP(StopMapper.toStopClient(allParams));
        break;
      case GET_ROUTE_PRINT:
        client.setGET_ROUTE_PRINT(RoutePrintMapper.toRoutePrintClient(allParams));
        break;
      case GET_ESRI_PRINT:
        client.setGET_ESRI_PRINT(EsriPrintMapper.build(allParams));
        break;
      case GET_PRINT_PROJECTIONGEOM:
        client.setGET_PRINT_PROJECTIONGEOM(PrintProjectionGeomMapper.createPrintProjectionGeom(allParams));
        break;
      case GET_TOOL_STATE:
        client.setGET_TOOL_STATE(new GET_TOOL_STATE_Client());
        break;
      case GET_LEGEND:
        client.setGET_LEGEND(LegendRequestMapper.createLegend(allParams));
        break;
      case GET_RESULTSET:
        client.setGET_RESULTSET(ResultSetParser.parseResultSet(allParams));
        break;
      // Attachment info and the attachment itself are separate requests with separate mappers.
      case GET_ATTACHMENT_INFO:
        client.setGET_ATTACHMENT_INFO(AttachmentInfoRequestMapper.toAttachmentInfo(allParams));
        break;
      case GET_ATTACHMENT:
        client.setGET_ATTACHMENT(AttachmentRequestMapper.toAttachment(allParams));
        break;
      case GET_TRACKVIEW:
        client.setGET_TRACKVIEW(TrackviewMapper.toTrackviewClient(allParams));
        break;
      // The enum constant and the element differ in name: AGOL_WEBMAP_SAVE fills
      // SAVEAS_AGOL_WEBMAP.
      case AGOL_WEBMAP_SAVE:
        client.setSAVEAS_AGOL_WEBMAP(WebmapSaveRequests.build(allParams));
        break;
      // The same parser as GET_EXTCALL_RESULTS, applied to a fresh bean of this action's type.
      case GET_QUERY_GEOMETRIES:
        client.setGET_QUERY_GEOMETRIES(
            ExtcallRequestParser.applyParams(allParams, new GET_QUERY_GEOMETRIES_Client()));
        break;
      case GET_CREATE_RESULT:
        client.setGET_CREATE_RESULT(CreateResultRequestBuilder.buildCreateResultRequest(allParams));
        break;
      case GET_MAPTIP_RELATE:
        client.setGET_MAPTIP_RELATE(MaptipRelateMapper.createMaptipRelate(allParams));
        break;
      case SET_GUIMODULE_CLOSE:
        client.setSET_GUIMODULE_CLOSE(SetGuimoduleCloseBuilder.buildSetGuimoduleClose(allParams));
        break;
      // The spatial analysis field lookup and the analysis itself use different classes.
      case SPATIALANALYSIS_GET_FIELDS:
        client.setSPATIALANALYSIS_GET_FIELDS(SpatialAnalysisFieldsParser.toSpatialAnalysisFields(allParams));
        break;
      case GET_SPATIALANALYSIS:
        client.setGET_SPATIALANALYSIS(SpatialAnalysisMapper.toSpatialAnalysisClient(allParams));
        break;
      // Reached only by a valid EServerAction constant that has no case here. A warning is logged
      // with the Parameter2 toString rather than its value, no action element is set, and the
      // method still goes on to set the timeout and return the client.
      default:
        Logs.CLIENT.warn(String.format("Unexpected action parameter: %s.",
            serverActionParam.toString()));
        break;
    }
    // Runs after the switch for every action that parsed, including those reaching default. The
    // timeout is whatever runServerAction reports for the action on the application context
    // singleton.
    client.setTimeout(ApplicationContext2.getInstance()
                                        .runServerAction(serverAction));
    return client;
  }

  /**
   * Always throws, so it never returns normally. This is what lets buildRequest rely on
   * serverAction being assigned after the try block.
   */
  private static void throwUnsupportedAction(final String action) {
    throw new IllegalArgumentException(String.format("Not supported server action: %s.", action));
  }

  /**
   * Static and package-private, so other classes in this package can build the same empty init
   * bean.
   */
  static GET_INIT_Client createGetInitClient() {
    return new GET_INIT_Client();
  }

  /**
   * Returns a new empty clear-edit bean on each call, so two requests never share one instance.
   */
  static SET_CLEAREDIT_Client createSetClearEditClient() {
    return new SET_CLEAREDIT_Client();
  }
}
