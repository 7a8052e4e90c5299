/*
 * Maps each incoming client request to the handler that will serve it. createHandler tests the
 * members of a REQ_Client one after another and pairs the first non-null member with a handler in
 * a RequestBindingImpl. Most handlers come from the Guice injector through lookupHandler. Some
 * come from getSource() providers or the ApplicationServices container instead, and a few helper
 * selectors choose a handler from a subaction, the stored query id, the subindex or the HTTP
 * request. lookupHandler is where a ProvisionException from the injector becomes an
 * UncheckedException, and getHandler exposes that lookup publicly. The class declares no fields,
 * every method except createHandler is static, and handlers are requested again on each call, so
 * their lifetime is whatever the injector binding gives them.
 */
package com.tormerel.functions.controller;

import com.google.inject.ProvisionException;
import com.tormerel.comm.beans.wocomm_cs.CHANGE_PASSWORD_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_EXTCALL_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_QUERY_FULL_TEXT_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.NETTRACE_GET_FLAG_OR_BARRIER_Client;
import com.tormerel.comm.beans.wocomm_cs.REQ_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.application.ApplicationServices;
import com.tormerel.core.authorization.SecurityContext;
import com.tormerel.core.client.gui.GuiClientUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.account.ChangePasswordHandler;
import com.tormerel.functions.controller.admin.ChangePasswordGuiHandler;
import com.tormerel.functions.controller.admin.FtsAdminHandler;
import com.tormerel.functions.controller.admin.LogsHandler;
import com.tormerel.functions.controller.admin.ProjectInitDetailsHandler;
import com.tormerel.functions.controller.admin.ResourcesHandler;
import com.tormerel.functions.controller.admin.SystemHandler;
import com.tormerel.functions.controller.admin.TlsAdminHandler;
import com.tormerel.functions.controller.admin.UsersHandler;
import com.tormerel.functions.controller.admin.jdbc.JdbcHandler;
import com.tormerel.functions.controller.admin.jdbc.metadata.JdbcMetadataHandler;
import com.tormerel.functions.controller.admin.license.UploadLicenseHandler;
import com.tormerel.functions.controller.admin.license.VersionsHandler;
import com.tormerel.functions.controller.admin.services.MapServiceHandler;
import com.tormerel.functions.controller.admin.services.WfsMetadataHandler;
import com.tormerel.functions.controller.admin.statistics.StatisticsHandler;
import com.tormerel.functions.controller.agol.webmap.SaveAsAgolWebmapHandler;
import com.tormerel.functions.controller.ags.AddAgsRestHandler;
import com.tormerel.functions.controller.ags.RemoveAgsRestHandler;
import com.tormerel.functions.controller.ags.RemoveAgsSoapHandler;
import com.tormerel.functions.controller.attachment.AttachmentHandler;
import com.tormerel.functions.controller.attachment.AttachmentInfoHandler;
import com.tormerel.functions.controller.custom.CustomCallHandler;
import com.tormerel.functions.controller.custom.CustomtoolIdentifyHandler;
import com.tormerel.functions.controller.custom.CustomtoolResultsHandler;
import com.tormerel.functions.controller.doc.HandlerBufferResultsMultilayerDoc;
import com.tormerel.functions.controller.edit.assign.EditAssignFeature;
import com.tormerel.functions.controller.edit.cancel.ClearEditHandler;
import com.tormerel.functions.controller.edit.cancel.EditCancelHandler;
import com.tormerel.functions.controller.edit.copy.copyfrom.EditCopyfromFeatureHandler;
import com.tormerel.functions.controller.edit.copy.feature.EditCopyFeature;
import com.tormerel.functions.controller.edit.copy.measure.EditCopyFromMFeatureHandler;
import com.tormerel.functions.controller.edit.copy.template.EditCopyfromtemplateFeatureHandler;
import com.tormerel.functions.controller.edit.create.EditCreateFeature;
import com.tormerel.functions.controller.edit.create.EditCreateFeatures;
import com.tormerel.functions.controller.edit.delete.EditDeleteFeature;
import com.tormerel.functions.controller.edit.explode.EditExplodeMpFeature;
import com.tormerel.functions.controller.edit.external.GetEditExtvaluesHandler;
import com.tormerel.functions.controller.edit.external.GetExteditHandler;
import com.tormerel.functions.controller.edit.features.copyfrom.EditGetCopyFromFeatureHandler;
import com.tormerel.functions.controller.edit.features.list.EditGetFeatures;
import com.tormerel.functions.controller.edit.features.mvalues.EditGetFeatureFromLayerWithMValues;
import com.tormerel.functions.controller.edit.features.mvalues.EditGetFeatureWithMValues;
import com.tormerel.functions.controller.edit.features.mvalues.EditGetFeaturesFromLayerWithMValues;
import com.tormerel.functions.controller.edit.features.templates.EditGetFeatureFromLayerWithTemplates;
import com.tormerel.functions.controller.edit.features.templates.EditGetFeaturesFromLayerWithTemplates;
import com.tormerel.functions.controller.edit.fields.EditGetFields;
import com.tormerel.functions.controller.edit.fields.EditGetUploadedGeometryHandler;
import com.tormerel.functions.controller.edit.fields.EditGetValues;
import com.tormerel.functions.controller.edit.layers.EditGetCopyfromlayersHandler;
import com.tormerel.functions.controller.edit.merge.EditMergeFeatures;
import com.tormerel.functions.controller.edit.merge.EditMergeMpFeature;
import com.tormerel.functions.controller.edit.merge.EditMergePreview;
import com.tormerel.functions.controller.edit.split.EditCutMpFeature;
import com.tormerel.functions.controller.edit.split.EditSplitFeature;
import com.tormerel.functions.controller.edit.update.EditEditFeature;
import com.tormerel.functions.controller.geonis.nettrace.GeonisNettraceRunAnalysisHandler;
import com.tormerel.functions.controller.geonis.nettrace.NettraceGetFlagHandler;
import com.tormerel.functions.controller.geooffice.bev.GeoofficeSaveGstProductHandler;
import com.tormerel.functions.controller.geooffice.bev.GeoofficeSavePosProductHandler;
import com.tormerel.functions.controller.geooffice.bmj.GeoofficeSaveABoxProduct;
import com.tormerel.functions.controller.geooffice.bmj.GeoofficeSaveEzProduct;
import com.tormerel.functions.controller.geooffice.folder.GeoofficeCreateFolderHandler;
import com.tormerel.functions.controller.geooffice.folder.GeoofficeGetFolderObjectsHandler;
import com.tormerel.functions.controller.geooffice.upload.GeoofficeExpandShpPackageHandler;
import com.tormerel.functions.controller.geooffice.upload.GeoofficeGetUploadDataHandler;
import com.tormerel.functions.controller.geoprocessing.GeoprocessingHandler;
import com.tormerel.functions.controller.image.ImageHandler;
import com.tormerel.functions.controller.image.OverviewImageHandler;
import com.tormerel.functions.controller.image.TileHandler;
import com.tormerel.functions.controller.label.GetK5LabelFeaturesHandler;
import com.tormerel.functions.controller.label.GetLabelFeaturesHandler;
import com.tormerel.functions.controller.label.GetLabelStylesHandler;
import com.tormerel.functions.controller.label.GetMultiFeatureLabelStylesHandler;
import com.tormerel.functions.controller.label.GetMultiFeatureLabelsHandler;
import com.tormerel.functions.controller.layer.extent.GetTocLayerExtentHandler;
import com.tormerel.functions.controller.lifecycle.init.InitHandler;
import com.tormerel.functions.controller.lifecycle.quit.HandlerClientQuit;
import com.tormerel.functions.controller.lifecycle.quit.HandlerGuiModuleClose;
import com.tormerel.functions.controller.lifecycle.quit.HandlerLogout;
import com.tormerel.functions.controller.maptip.MaptipHandler;
import com.tormerel.functions.controller.maptip.MaptipRelateHandler;
import com.tormerel.functions.controller.measure.Measure3dHandler;
import com.tormerel.functions.controller.nettrace.analysis.NettraceReset;
import com.tormerel.functions.controller.nettrace.analysis.NettraceRunAnalysisHandler;
import com.tormerel.functions.controller.nettrace.flags.NettraceBarrierHandler;
import com.tormerel.functions.controller.nettrace.flags.NettraceFlagHandler;
import com.tormerel.functions.controller.nettrace.flags.RemoveFlagsBarriersHandler;
import com.tormerel.functions.controller.nettrace.flags.SnapProfilesHandler;
import com.tormerel.functions.controller.ogc.catalog.CatalogSearchHandler;
import com.tormerel.functions.controller.ogc.wms.AddWmsHandler;
import com.tormerel.functions.controller.ogc.wms.AddWmsIdentifyHandler;
import com.tormerel.functions.controller.ogc.wms.GetLegendHandler;
import com.tormerel.functions.controller.ogc.wms.RemoveWmsHandler;
import com.tormerel.functions.controller.ogc.wms.WmsProjectionsHandler;
import com.tormerel.functions.controller.print.epaper.EpaperHandler;
import com.tormerel.functions.controller.print.esri.index.EsriPrintIndexEnvelopesHandler;
import com.tormerel.functions.controller.print.esri.job.EsriPrintHandler;
import com.tormerel.functions.controller.print.esri.projection.EsriPrintProjectionGeomHandler;
import com.tormerel.functions.controller.print.extract.ExtractHandler;
import com.tormerel.functions.controller.print.plot.index.PrintIndexEnvelopesHandler;
import com.tormerel.functions.controller.print.PlotPrintHandler;
import com.tormerel.functions.controller.print.plot.projection.PrintProjectionGeomHandler;
import com.tormerel.functions.controller.projection.GetProjectionHandler;
import com.tormerel.functions.controller.provider.ExtCallHandler;
import com.tormerel.functions.controller.RequestHandlerSource;
import com.tormerel.functions.controller.rest.RestHandler;
import com.tormerel.functions.controller.results.AttributiveResultsHandler;
import com.tormerel.functions.controller.results.CreateResultHandler;
import com.tormerel.functions.controller.results.DisplayResultsHandler;
import com.tormerel.functions.controller.results.GetResultsRelateHandler;
import com.tormerel.functions.controller.results.GpResultsHandler;
import com.tormerel.functions.controller.results.RelateNodesHandler;
import com.tormerel.functions.controller.results.RelatesHandler;
import com.tormerel.functions.controller.results.ResultsetHandler;
import com.tormerel.functions.controller.results.buffer.BufferResultsHandler;
import com.tormerel.functions.controller.results.query.QueryresultHandler;
import com.tormerel.functions.controller.results.reduce.ResultsReduceHandler;
import com.tormerel.functions.controller.results.search.QueryFullTextHandler;
import com.tormerel.functions.controller.results.search.QueryGeometriesHandler;
import com.tormerel.functions.controller.results.search.ResultsSpatialHandler;
import com.tormerel.functions.controller.route.GetRouteHandler;
import com.tormerel.functions.controller.route.RouteStopHandler;
import com.tormerel.functions.controller.snap.SnapHandler;
import com.tormerel.functions.controller.spatial.SpatialAnalysisHandler;
import com.tormerel.functions.controller.spatial.SpatialanalysisGetFieldsHandler;
import com.tormerel.functions.controller.spatial.neighbour.NeighbourResultGeoHandler;
import com.tormerel.functions.controller.spatial.neighbour.NeighbourResultHandler;
import com.tormerel.functions.controller.state.SaveStateHandler;
import com.tormerel.functions.controller.toc.GetTOCFilteredHandler;
import com.tormerel.functions.controller.toc.GetTOCStateHandler;
import com.tormerel.functions.controller.tof.SetTOFRangeChangeHandler;
import com.tormerel.functions.controller.tof.SetTOFStateChangeHandler;
import com.tormerel.functions.controller.tof.SetTOFTimeChangeHandler;
import com.tormerel.functions.controller.upload.SetKmlTocHandler;
import com.tormerel.functions.controller.upload.SetProjectionGeodataHandler;
import com.tormerel.functions.controller.upload.UploadEditHandler;
import com.tormerel.functions.controller.upload.UploadGeodataHandler;
import com.tormerel.functions.controller.upload.UploadGeoprocessingHandler;
import com.tormerel.functions.controller.upload.UploadTrackimagesHandler;
import com.tormerel.functions.controller.values.SetUserQueryHandler;
import com.tormerel.functions.controller.values.ValuesHandler;
import com.tormerel.functions.impl.fts.admin.SubindexIdResolver;
import com.tormerel.functions.impl.fts.SubindexUtil;

/**
 * Dispatch goes through createHandler on an instance, while the static helpers below can also be
 * called without one, for example getHandler and getExtCallResultsHandler from outside the class.
 */
public class RequestHandlerFactory implements RequestHandlerSource {

  /**
   * Protected, so only subclasses or code in this package can create a factory; there is nothing
   * to initialise because the class declares no fields.
   */
  protected RequestHandlerFactory() {
  }

  /**
   * Create handler for current request.
   */
  @SuppressWarnings("unchecked")
  protected RequestBinding createHandler(IHttpRequestWrapper request, REQ_Client req) {
    // Every branch of the chain below assigns result, the final else included, so a binding is
    // always returned; a failed lookup surfaces as an exception instead of a null.
    RequestBinding<?> result = null;
    // The branches form a priority order: only the first non-null member of req is served and any
    // later members are ignored, so moving a branch changes which handler wins for a request that
    // sets several members. Init is checked first.
    if (req.getGET_INIT() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_INIT(),
          lookupHandler(InitHandler.class)
      );
    } else if (req.getGET_TILE() != null) {
      // Tile and image requests are checked right after init. A request carrying both GET_TILE and
      // GET_IMAGE is therefore served by TileHandler alone.
      result = new RequestBindingImpl<>(
          req.getGET_TILE(),
          lookupHandler(TileHandler.class)
      );
    } else if (req.getGET_IMAGE() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_IMAGE(),
          lookupHandler(ImageHandler.class)
      );
    } else if (req.getGET_SERVICE_COLLECTION() != null) {
      // The service collection handler is built by a getSource() provider that also receives the
      // HTTP request, not by lookupHandler, so a failure while creating it is not passed through
      // the ProvisionException translation.
      result = new RequestBindingImpl<>(
          req.getGET_SERVICE_COLLECTION(),
          getSource().getServiceCollection(request).get()
      );
    } else if (req.getGET_RESULTS() != null) {
      // The GET_RESULTS member is kept in a local so that the same object is both bound and
      // inspected for its subaction; getGetResultsHandler throws for an unknown subaction, which
      // stops createHandler before any binding is made.
      GET_RESULTS_Client getResultsRequest = req.getGET_RESULTS();
      result = new RequestBindingImpl<>(
          getResultsRequest,
          getGetResultsHandler(getResultsRequest)
      );
    } else if (req.getGET_EXTCALL_RESULTS() != null) {
      // The handler for external call results is built through a second object taken from the
      // injector, see getExtCallResultsHandler, and not through lookupHandler.
      result = new RequestBindingImpl<>(
          req.getGET_EXTCALL_RESULTS(),
          getExtCallResultsHandler()
      );
    } else if (req.getGET_QUERY_FULL_TEXT() != null) {
      // A full-text query is not served under its own request type: it is first rewritten into a
      // GET_RESULTS request.
      final GET_QUERY_FULL_TEXT_Client fullTextRequest = req.getGET_QUERY_FULL_TEXT();
      // The converted request is what gets bound, so whichever handler is chosen receives a
      // GET_RESULTS_Client and never the original full-text object.
      final GET_RESULTS_Client getResultsRequest = QueryFullTextHandler.toResults(fullTextRequest);
      // The handler is chosen from the converted request's subindex and the current user, see
      // getSubindexResultsHandler, so the same full-text member can end up with either of two
      // handlers.
      result = new RequestBindingImpl<>(
          getResultsRequest,
          getSubindexResultsHandler(getResultsRequest)
      );
    } else if (req.getGET_OVERVIEW_IMAGE() != null) {
      // Overview images use their own injected handler, separate from the main image handler
      // chosen above.
      result = new RequestBindingImpl<>(
          req.getGET_OVERVIEW_IMAGE(),
          lookupHandler(OverviewImageHandler.class)
      );
    } else if (req.getGET_OVERLAY_IMAGE() != null) {
      // Overlay images take their handler from a getSource() provider, so the handler type is
      // decided there and not by a class named here.
      result = new RequestBindingImpl<>(
          req.getGET_OVERLAY_IMAGE(),
          getSource().getOverlayImage().get()
      );
    } else if (req.getGET_MAPTIP() != null) {
      // Maptips use MaptipHandler; the related-maptip variant further down has its own member and
      // handler.
      result = new RequestBindingImpl<>(
          req.getGET_MAPTIP(),
          lookupHandler(MaptipHandler.class)
      );
    } else if (req.getSET_CLEARSELECTION() != null) {
      // The selection and selection-buffer clears are separate members with separate handlers, and
      // both are checked before the edit clear and the edit cancel.
      result = new RequestBindingImpl<>(
          req.getSET_CLEARSELECTION(),
          lookupHandler(ClearSelectionHandler.class)
      );
    } else if (req.getSET_CLEAR_SELECTION_BUFFER() != null) {
      result = new RequestBindingImpl<>(
          req.getSET_CLEAR_SELECTION_BUFFER(),
          lookupHandler(ClearSelectionBufferHandler.class)
      );
    } else if (req.getSET_CLEAREDIT() != null) {
      // Clearing the edit state and cancelling an edit are two distinct members, each with its own
      // handler.
      result = new RequestBindingImpl<>(
          req.getSET_CLEAREDIT(),
          lookupHandler(ClearEditHandler.class)
      );
    } else if (req.getEDIT_CANCEL() != null) {
      result = new RequestBindingImpl<>(
          req.getEDIT_CANCEL(),
          lookupHandler(EditCancelHandler.class)
      );
    } else if (req.getGET_PRINT() != null) {
      // Plot printing and the ESRI print path each have their own job handler here, their own
      // index-envelope handler just below and their own projection-geometry handler further down.
      result = new RequestBindingImpl<>(
          req.getGET_PRINT(),
          lookupHandler(PlotPrintHandler.class)
      );
    } else if (req.getGET_ESRI_PRINT() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_ESRI_PRINT(),
          lookupHandler(EsriPrintHandler.class)
      );
    } else if (req.getGET_PRINT_INDEXENVELOPES() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_PRINT_INDEXENVELOPES(),
          lookupHandler(PrintIndexEnvelopesHandler.class)
      );
    } else if (req.getGET_ESRI_PRINT_INDEXENVELOPES() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_ESRI_PRINT_INDEXENVELOPES(),
          lookupHandler(EsriPrintIndexEnvelopesHandler.class)
      );
    } else if (req.getGET_EPAPER() != null) {
      // E-paper and extract output have handlers separate from both print paths.
      result = new RequestBindingImpl<>(
          req.getGET_EPAPER(),
          lookupHandler(EpaperHandler.class)
      );
    } else if (req.getGET_EXTRACT() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_EXTRACT(),
          lookupHandler(ExtractHandler.class)
      );
    } else if (req.getGET_MAP_EXPORT() != null) {
      // Map export is another handler supplied by getSource() and not by the injector lookup.
      result = new RequestBindingImpl<>(
          req.getGET_MAP_EXPORT(),
          getSource().getMapExport().get()
      );
    } else if (req.getGET_SAVE_STATE() != null) {
      // Saving state and saving a profile are different members; the profile handler is referenced
      // by its full name from this class's own package.
      result = new RequestBindingImpl<>(
          req.getGET_SAVE_STATE(),
          lookupHandler(SaveStateHandler.class)
      );
    } else if (req.getGET_SAVE_PROFILE() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_SAVE_PROFILE(),
          lookupHandler(com.tormerel.functions.controller.SaveProfileHandler.class)
      );
    } else if (req.getGET_ADD_WMS() != null) {
      // GET_ADD_WMS is checked before GET_ADD_WMS_IDENTIFY, so a request carrying both goes to
      // AddWmsHandler.
      result = new RequestBindingImpl<>(
          req.getGET_ADD_WMS(),
          lookupHandler(AddWmsHandler.class)
      );
    } else if (req.getGET_ADD_WMS_IDENTIFY() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_ADD_WMS_IDENTIFY(),
          lookupHandler(AddWmsIdentifyHandler.class)
      );
    } else if (req.getGET_ADD_AGSREST() != null) {
      // Adding and removing services are separate members: AGS REST has both an add and a remove
      // branch, while AGS SOAP appears here only as a remove.
      result = new RequestBindingImpl<>(
          req.getGET_ADD_AGSREST(),
          lookupHandler(AddAgsRestHandler.class)
      );
    } else if (req.getGET_REMOVE_WMS() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_REMOVE_WMS(),
          lookupHandler(RemoveWmsHandler.class)
      );
    } else if (req.getGET_REMOVE_AGSSOAP() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_REMOVE_AGSSOAP(),
          lookupHandler(RemoveAgsSoapHandler.class)
      );
    } else if (req.getGET_REMOVE_AGSREST() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_REMOVE_AGSREST(),
          lookupHandler(RemoveAgsRestHandler.class)
      );
    } else if (req.getGET_REMOVE_LAYER() != null) {
      // Removing a layer has its own handler, separate from the WMS and AGS removal branches
      // above.
      result = new RequestBindingImpl<>(
          req.getGET_REMOVE_LAYER(),
          lookupHandler(RemoveLayerHandler.class)
      );
    } else if (req.getGET_TOC_STATE() != null) {
      // Reading the TOC state and reading a filtered TOC use injected handlers, unlike the TOC
      // state change just below.
      result = new RequestBindingImpl<>(
          req.getGET_TOC_STATE(),
          lookupHandler(GetTOCStateHandler.class)
      );
    } else if (req.getGET_TOC_FILTERED() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_TOC_FILTERED(),
          lookupHandler(GetTOCFilteredHandler.class)
      );
    } else if (req.getSET_TOC_STATECHANGE() != null) {
      // The TOC state change handler comes from getSource(), whereas the three TOF changes that
      // follow are looked up by class.
      result = new RequestBindingImpl<>(
          req.getSET_TOC_STATECHANGE(),
          getSource().getTocStateChange().get()
      );
    } else if (req.getSET_TOF_STATECHANGE() != null) {
      result = new RequestBindingImpl<>(
          req.getSET_TOF_STATECHANGE(),
          lookupHandler(SetTOFStateChangeHandler.class)
      );
    } else if (req.getSET_TOF_TIMECHANGE() != null) {
      result = new RequestBindingImpl<>(
          req.getSET_TOF_TIMECHANGE(),
          lookupHandler(SetTOFTimeChangeHandler.class)
      );
    } else if (req.getSET_TOF_RANGECHANGE() != null) {
      result = new RequestBindingImpl<>(
          req.getSET_TOF_RANGECHANGE(),
          lookupHandler(SetTOFRangeChangeHandler.class)
      );
    } else if (req.getGET_REPMODEL() != null) {
      // The rep model and basemap model handlers are both supplied by getSource() providers.
      result = new RequestBindingImpl<>(
          req.getGET_REPMODEL(),
          getSource().getRepModel().get()
      );
    } else if (req.getGET_BASEMAP_MODEL() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_BASEMAP_MODEL(),
          getSource().getBasemapModel().get()
      );
    } else if (req.getGET_DISPLAY_RESULTS() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_DISPLAY_RESULTS(),
          lookupHandler(DisplayResultsHandler.class)
      );
    } else if (req.getGET_EXPORT() != null) {
      // Export has its own injected handler, separate from map export, which comes from
      // getSource().
      result = new RequestBindingImpl<>(
          req.getGET_EXPORT(),
          lookupHandler(ExportHandler.class)
      );
    } else if (req.getGET_SWITCH_DESTINATION() != null) {
      // Switching destination is another getSource()-supplied handler.
      result = new RequestBindingImpl<>(
          req.getGET_SWITCH_DESTINATION(),
          getSource().getSwitchDestination().get()
      );
    } else if (req.getGEONIS_NETTRACE_GET_FLAG() != null) {
      // The GEONIS nettrace members are checked before the plain nettrace members, and each of the
      // two maps to one fixed handler.
      result = new RequestBindingImpl<>(
          req.getGEONIS_NETTRACE_GET_FLAG(),
          lookupHandler(NettraceGetFlagHandler.class)
      );
    } else if (req.getGEONIS_NETTRACE_RUN_ANALYSIS() != null) {
      result = new RequestBindingImpl<>(
          req.getGEONIS_NETTRACE_RUN_ANALYSIS(),
          lookupHandler(GeonisNettraceRunAnalysisHandler.class)
      );
    } else if (req.getNETTRACE_GET_FLAG_OR_BARRIER() != null) {
      // The handler depends on the subaction of the flag-or-barrier request: reset, flag or
      // barrier. Any other subaction makes getNettraceHandler throw, so no binding is created.
      result = new RequestBindingImpl<>(
          req.getNETTRACE_GET_FLAG_OR_BARRIER(),
          getNettraceHandler(req.getNETTRACE_GET_FLAG_OR_BARRIER().getSubaction())
      );
    } else if (req.getNETTRACE_GET_FLAGS_AND_BARRIERS() != null) {
      // This member is bound to RemoveFlagsBarriersHandler, while zooming to flags and barriers
      // uses a getSource() handler just below.
      result = new RequestBindingImpl<>(
          req.getNETTRACE_GET_FLAGS_AND_BARRIERS(),
          lookupHandler(RemoveFlagsBarriersHandler.class)
      );
    } else if (req.getNETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS() != null) {
      result = new RequestBindingImpl<>(
          req.getNETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS(),
          getSource().getZoomToFlags().get()
      );
    } else if (req.getNETTRACE_GET_SNAP_PROFILES() != null) {
      result = new RequestBindingImpl<>(
          req.getNETTRACE_GET_SNAP_PROFILES(),
          lookupHandler(SnapProfilesHandler.class)
      );
    } else if (req.getNETTRACE_RUN_ANALYSIS() != null) {
      // The plain nettrace analysis handler is separate from the GEONIS analysis handler bound
      // earlier in the chain.
      result = new RequestBindingImpl<>(
          req.getNETTRACE_RUN_ANALYSIS(),
          lookupHandler(NettraceRunAnalysisHandler.class)
      );
    } else if (req.getGET_RASTERINFO() != null) {
      // Raster info, raster choice and thematic style are each served by one handler found by
      // class.
      result = new RequestBindingImpl<>(
          req.getGET_RASTERINFO(),
          lookupHandler(RasterInfoHandler.class)
      );
    } else if (req.getSET_RASTERCHOICE() != null) {
      result = new RequestBindingImpl<>(
          req.getSET_RASTERCHOICE(),
          lookupHandler(RasterChoiceHandler.class)
      );
    } else if (req.getSET_THEMATIC_STYLE() != null) {
      result = new RequestBindingImpl<>(
          req.getSET_THEMATIC_STYLE(),
          lookupHandler(ThematicStyleHandler.class)
      );
    } else if (req.getGET_QUERYRESULT() != null) {
      // Query results have their own member and handler, distinct from the GET_RESULTS dispatch by
      // subaction above.
      result = new RequestBindingImpl<>(
          req.getGET_QUERYRESULT(),
          lookupHandler(QueryresultHandler.class)
      );
    } else if (req.getGET_VALUES() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_VALUES(),
          lookupHandler(ValuesHandler.class)
      );
    } else if (req.getGET_RESOURCES() != null) {
      // Administrative reads such as resources and statistics are injected handlers like most of
      // the others, so a ProvisionException raised while building one reaches the caller as an
      // UncheckedException.
      result = new RequestBindingImpl<>(
          req.getGET_RESOURCES(),
          lookupHandler(ResourcesHandler.class)
      );
    } else if (req.getGET_STATISTICS() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_STATISTICS(),
          lookupHandler(StatisticsHandler.class)
      );
    } else if (req.getGET_BUFFER_RESULTS() != null) {
      // Plain buffer results and the filtered multi-layer buffer results use different handler
      // classes.
      result = new RequestBindingImpl<>(
          req.getGET_BUFFER_RESULTS(),
          lookupHandler(BufferResultsHandler.class)
      );
    } else if (req.getGET_BUFFER_RESULTS_MULTILAYER_FILTERED() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_BUFFER_RESULTS_MULTILAYER_FILTERED(),
          lookupHandler(HandlerBufferResultsMultilayerDoc.class)
      );
    } else if (req.getGET_NEIGHBOUR_RESULTS() != null) {
      // Neighbour results come in a plain form and a geometry form, each with its own handler.
      result = new RequestBindingImpl<>(
          req.getGET_NEIGHBOUR_RESULTS(),
          lookupHandler(NeighbourResultHandler.class)
      );
    } else if (req.getGET_NEIGHBOUR_RESULTS_GEO() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_NEIGHBOUR_RESULTS_GEO(),
          lookupHandler(NeighbourResultGeoHandler.class)
      );
    } else if (req.getGET_SNAP() != null) {
      // Snapping, catalog search and meta-info lookup by id are single fixed mappings.
      result = new RequestBindingImpl<>(
          req.getGET_SNAP(),
          lookupHandler(SnapHandler.class)
      );
    } else if (req.getGET_CATALOG_SEARCH() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_CATALOG_SEARCH(),
          lookupHandler(CatalogSearchHandler.class)
      );
    } else if (req.getGET_METAINFO_BY_ID() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_METAINFO_BY_ID(),
          lookupHandler(MetainfoByIdHandler.class)
      );
    } else if (req.getGET_WMS_PROJECTIONS() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_WMS_PROJECTIONS(),
          lookupHandler(WmsProjectionsHandler.class)
      );
    } else if (req.getGET_EXTAPP_URL() != null) {
      // The external application URL and the custom tool results are served by their own handlers;
      // custom tool identify and custom calls appear further down.
      result = new RequestBindingImpl<>(
          req.getGET_EXTAPP_URL(),
          lookupHandler(ExtappUrlHandler.class)
      );
    } else if (req.getGET_CUSTOMTOOL_RESULTS() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_CUSTOMTOOL_RESULTS(),
          lookupHandler(CustomtoolResultsHandler.class)
      );
    } else if (req.getGET_LOGS() != null) {
      // Logs, versions, system and project init details form a group of administrative handlers
      // found by class.
      result = new RequestBindingImpl<>(
          req.getGET_LOGS(),
          lookupHandler(LogsHandler.class)
      );
    } else if (req.getGET_VERSIONS() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_VERSIONS(),
          lookupHandler(VersionsHandler.class)
      );
    } else if (req.getGET_SYSTEM() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_SYSTEM(),
          lookupHandler(SystemHandler.class)
      );
    } else if (req.getGET_PROJECT_INIT_DETAILS() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_PROJECT_INIT_DETAILS(),
          lookupHandler(ProjectInitDetailsHandler.class)
      );
    } else if (req.getGET_JDBC() != null) {
      // JDBC requests and JDBC metadata requests are separate members with separate handlers.
      result = new RequestBindingImpl<>(
          req.getGET_JDBC(),
          lookupHandler(JdbcHandler.class)
      );
    } else if (req.getGET_JDBC_METADATA() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_JDBC_METADATA(),
          lookupHandler(JdbcMetadataHandler.class)
      );
    } else if (req.getGET_MANAGE_BOOKMARK() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_MANAGE_BOOKMARK(),
          lookupHandler(ManageBookmarkHandler.class)
      );
    } else if (req.getGET_FTS_ADMIN() != null) {
      // Full-text search administration and TLS administration each have a dedicated handler.
      result = new RequestBindingImpl<>(
          req.getGET_FTS_ADMIN(),
          lookupHandler(FtsAdminHandler.class)
      );
    } else if (req.getGET_TLS_ADMIN() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_TLS_ADMIN(),
          lookupHandler(TlsAdminHandler.class)
      );
    } else if (req.getGET_MAP_SERVICES() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_MAP_SERVICES(),
          lookupHandler(MapServiceHandler.class)
      );
    } else if (req.getGET_CLIENT_INFO() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_CLIENT_INFO(),
          lookupHandler(ClientInfoHandler.class)
      );
    } else if (req.getSET_USER_QUERY() != null) {
      // Setting a user query maps to SetUserQueryHandler, which is separate from the values
      // handler above.
      result = new RequestBindingImpl<>(
          req.getSET_USER_QUERY(),
          lookupHandler(SetUserQueryHandler.class)
      );
    } else if (req.getGET_LEGEND() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_LEGEND(),
          lookupHandler(GetLegendHandler.class)
      );
    } else if (req.getEDIT_GET_FEATURES() != null) {
      // The long run of EDIT_ members maps each edit operation to its own handler; only the two
      // merge preview members below share a handler.
      result = new RequestBindingImpl<>(
          req.getEDIT_GET_FEATURES(),
          lookupHandler(EditGetFeatures.class)
      );
    } else if (req.getEDIT_EDIT_FEATURE() != null) {
      result = new RequestBindingImpl<>(
          req.getEDIT_EDIT_FEATURE(),
          lookupHandler(EditEditFeature.class)
      );
    } else if (req.getEDIT_GET_FIELDS() != null) {
      result = new RequestBindingImpl<>(
          req.getEDIT_GET_FIELDS(),
          lookupHandler(EditGetFields.class)
      );
    } else if (req.getEDIT_CREATE_FEATURE() != null) {
      result = new RequestBindingImpl<>(
          req.getEDIT_CREATE_FEATURE(),
          lookupHandler(EditCreateFeature.class)
      );
    } else if (req.getEDIT_CREATE_FEATURES() != null) {
      result = new RequestBindingImpl<>(
          req.getEDIT_CREATE_FEATURES(),
          lookupHandler(EditCreateFeatures.class)
      );
    } else if (req.getEDIT_COPY_FEATURE() != null) {
      result = new RequestBindingImpl<>(
          req.getEDIT_COPY_FEATURE(),
          lookupHandler(EditCopyFeature.class)
      );
    } else if (req.getEDIT_SPLIT_FEATURE() != null) {
      // Splitting a feature and cutting a multipart feature are distinct members with distinct
      // handlers.
      result = new RequestBindingImpl<>(
          req.getEDIT_SPLIT_FEATURE(),
          lookupHandler(EditSplitFeature.class)
      );
    } else if (req.getEDIT_CUT_MP_FEATURE() != null) {
      result = new RequestBindingImpl<>(
          req.getEDIT_CUT_MP_FEATURE(),
          lookupHandler(EditCutMpFeature.class)
      );
    } else if (req.getEDIT_GET_VALUES() != null) {
      result = new RequestBindingImpl<>(
          req.getEDIT_GET_VALUES(),
          lookupHandler(EditGetValues.class)
      );
    } else if (req.getEDIT_DELETE_FEATURE() != null) {
      result = new RequestBindingImpl<>(
          req.getEDIT_DELETE_FEATURE(),
          lookupHandler(EditDeleteFeature.class)
      );
    } else if (req.getEDIT_ASSIGN_FEATURE() != null) {
      result = new RequestBindingImpl<>(
          req.getEDIT_ASSIGN_FEATURE(),
          lookupHandler(EditAssignFeature.class)
      );
    } else if (req.getEDIT_MERGE_PREVIEW() != null) {
      // EDIT_MERGE_PREVIEW and EDIT_MERGE_MP_PREVIEW both bind EditMergePreview, so that handler
      // must accept both request types; the actual merges use two different handlers.
      result = new RequestBindingImpl<>(
          req.getEDIT_MERGE_PREVIEW(),
          lookupHandler(EditMergePreview.class)
      );
    } else if (req.getEDIT_MERGE_MP_PREVIEW() != null) {
      result = new RequestBindingImpl<>(
          req.getEDIT_MERGE_MP_PREVIEW(),
          lookupHandler(EditMergePreview.class)
      );
    } else if (req.getEDIT_MERGE_FEATURE() != null) {
      result = new RequestBindingImpl<>(
          req.getEDIT_MERGE_FEATURE(),
          lookupHandler(EditMergeFeatures.class)
      );
    } else if (req.getEDIT_MERGE_MP_FEATURE() != null) {
      result = new RequestBindingImpl<>(
          req.getEDIT_MERGE_MP_FEATURE(),
          lookupHandler(EditMergeMpFeature.class)
      );
    } else if (req.getEDIT_EXPLODE_MP_FEATURE() != null) {
      // Exploding a multipart feature uses its own handler.
      result = new RequestBindingImpl<>(
          req.getEDIT_EXPLODE_MP_FEATURE(),
          lookupHandler(EditExplodeMpFeature.class)
      );
    } else if (req.getEDIT_GET_COPYFROMLAYERS() != null) {
      // The copy-from flow is split over several members: one lists the source layers, one fetches
      // the source feature and one performs the copy.
      result = new RequestBindingImpl<>(
          req.getEDIT_GET_COPYFROMLAYERS(),
          lookupHandler(EditGetCopyfromlayersHandler.class)
      );
    } else if (req.getEDIT_GET_COPYFROMFEATURE() != null) {
      result = new RequestBindingImpl<>(
          req.getEDIT_GET_COPYFROMFEATURE(),
          lookupHandler(EditGetCopyFromFeatureHandler.class)
      );
    } else if (req.getEDIT_COPYFROM_FEATURE() != null) {
      result = new RequestBindingImpl<>(
          req.getEDIT_COPYFROM_FEATURE(),
          lookupHandler(EditCopyfromFeatureHandler.class)
      );
    } else if (req.getEDIT_GET_UPLOADED_GEOMETRY() != null) {
      result = new RequestBindingImpl<>(
          req.getEDIT_GET_UPLOADED_GEOMETRY(),
          lookupHandler(EditGetUploadedGeometryHandler.class)
      );
    } else if (req.getEDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES() != null) {
      // The template and M-value lookups come in plural and singular forms, each plural or
      // singular member with its own handler.
      result = new RequestBindingImpl<>(
          req.getEDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES(),
          lookupHandler(EditGetFeaturesFromLayerWithTemplates.class)
      );
    } else if (req.getEDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES() != null) {
      result = new RequestBindingImpl<>(
          req.getEDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES(),
          lookupHandler(EditGetFeaturesFromLayerWithMValues.class)
      );
    } else if (req.getEDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES() != null) {
      result = new RequestBindingImpl<>(
          req.getEDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES(),
          lookupHandler(EditGetFeatureFromLayerWithTemplates.class)
      );
    } else if (req.getEDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES() != null) {
      result = new RequestBindingImpl<>(
          req.getEDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES(),
          lookupHandler(EditGetFeatureFromLayerWithMValues.class)
      );
    } else if (req.getEDIT_GET_FEATURE_WITH_M_VALUES() != null) {
      result = new RequestBindingImpl<>(
          req.getEDIT_GET_FEATURE_WITH_M_VALUES(),
          lookupHandler(EditGetFeatureWithMValues.class)
      );
    } else if (req.getEDIT_COPYFROMTEMPLATE_FEATURE() != null) {
      // Copying from a template is also its own member, distinct from the plain copy-from members
      // above.
      result = new RequestBindingImpl<>(
          req.getEDIT_COPYFROMTEMPLATE_FEATURE(),
          lookupHandler(EditCopyfromtemplateFeatureHandler.class)
      );
    } else if (req.getGET_PROJECTION() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_PROJECTION(),
          lookupHandler(GetProjectionHandler.class)
      );
    } else if (req.getGET_LOGOUT() != null) {
      // The logout handler is taken from the ApplicationServices container with getBean, not from
      // the injector lookup, so exceptions raised while getting it are not unwrapped by
      // lookupHandler.
      ApplicationServices services = ApplicationContext.getInjector().getInstance(ApplicationServices.class);
      result = new RequestBindingImpl<>(
          req.getGET_LOGOUT(),
          services.getContainer().getBean(HandlerLogout.class)
      );
    } else if (req.getSET_DEBUG() != null) {
      result = new RequestBindingImpl<>(
          req.getSET_DEBUG(),
          lookupHandler(SetDebugHandler.class)
      );
    } else if (req.getUPLOAD_GEODATA() != null) {
      // Geodata upload, setting the geodata projection and setting the KML TOC are three separate
      // members, each with its own handler.
      result = new RequestBindingImpl<>(
          req.getUPLOAD_GEODATA(),
          lookupHandler(UploadGeodataHandler.class)
      );
    } else if (req.getSET_PROJECTION_GEODATA() != null) {
      result = new RequestBindingImpl<>(
          req.getSET_PROJECTION_GEODATA(),
          lookupHandler(SetProjectionGeodataHandler.class)
      );
    } else if (req.getSET_KML_TOC() != null) {
      result = new RequestBindingImpl<>(
          req.getSET_KML_TOC(),
          lookupHandler(SetKmlTocHandler.class)
      );
    } else if (req.getGET_EXTEDIT() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_EXTEDIT(),
          lookupHandler(GetExteditHandler.class)
      );
    } else if (req.getGET_LABEL_FEATURES() != null) {
      // Label requests are split into single-feature, multi-feature, style and K5 variants, each
      // bound to its own handler.
      result = new RequestBindingImpl<>(
          req.getGET_LABEL_FEATURES(),
          lookupHandler(GetLabelFeaturesHandler.class)
      );
    } else if (req.getGET_MULTIFEATURE_LABELS() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_MULTIFEATURE_LABELS(),
          lookupHandler(GetMultiFeatureLabelsHandler.class)
      );
    } else if (req.getGET_LABEL_STYLES() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_LABEL_STYLES(),
          lookupHandler(GetLabelStylesHandler.class)
      );
    } else if (req.getGET_MULTIFEATURE_LABEL_STYLES() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_MULTIFEATURE_LABEL_STYLES(),
          lookupHandler(GetMultiFeatureLabelStylesHandler.class)
      );
    } else if (req.getGET_K5_LABEL_FEATURES() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_K5_LABEL_FEATURES(),
          lookupHandler(GetK5LabelFeaturesHandler.class)
      );
    } else if (req.getGET_USERS() != null) {
      // User listing is a plain lookup, whereas changing a password depends on the HTTP request as
      // well.
      result = new RequestBindingImpl<>(
          req.getGET_USERS(),
          lookupHandler(UsersHandler.class)
      );
    } else if (req.getCHANGE_PASSWORD() != null) {
      // The raw HTTP request is passed down so that getChangePasswordHandler can tell a GUI client
      // from other callers.
      result = new RequestBindingImpl<>(
          req.getCHANGE_PASSWORD(),
          getChangePasswordHandler(request)
      );
    } else if (req.getGET_GEOPROCESSING() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_GEOPROCESSING(),
          lookupHandler(GeoprocessingHandler.class)
      );
    } else if (req.getSET_INITLOCATION() != null) {
      result = new RequestBindingImpl<>(
          req.getSET_INITLOCATION(),
          lookupHandler(InitLocationHandler.class)
      );
    } else if (req.getGET_WFS_METADATA() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_WFS_METADATA(),
          lookupHandler(WfsMetadataHandler.class)
      );
    } else if (req.getGET_CLUSTER_DATA() != null) {
      // Cluster data, REST calls and the multi-language legend are plain injector lookups.
      result = new RequestBindingImpl<>(
          req.getGET_CLUSTER_DATA(),
          lookupHandler(ClusterDataHandler.class)
      );
    } else if (req.getGET_REST() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_REST(),
          lookupHandler(RestHandler.class)
      );
    } else if (req.getGET_MULTILANG_LEGEND() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_MULTILANG_LEGEND(),
          lookupHandler(MultilangLegendHandler.class)
      );
    } else if (req.getGET_CUSTOM_CALL() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_CUSTOM_CALL(),
          lookupHandler(CustomCallHandler.class)
      );
    } else if (req.getGET_MAPLAYERS() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_MAPLAYERS(),
          lookupHandler(MaplayersHandler.class)
      );
    } else if (req.getGET_MEASURE_3D() != null) {
      // 3D measurement and custom tool identify each map to one handler found by class.
      result = new RequestBindingImpl<>(
          req.getGET_MEASURE_3D(),
          lookupHandler(Measure3dHandler.class)
      );
    } else if (req.getGET_CUSTOMTOOL_IDENTIFY() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_CUSTOMTOOL_IDENTIFY(),
          lookupHandler(CustomtoolIdentifyHandler.class)
      );
    } else if (req.getUPLOAD_EDIT() != null) {
      // Edit uploads and geoprocessing uploads use different upload handlers, separate from the
      // geodata upload above.
      result = new RequestBindingImpl<>(
          req.getUPLOAD_EDIT(),
          lookupHandler(UploadEditHandler.class)
      );
    } else if (req.getUPLOAD_GEOPROCESSING() != null) {
      result = new RequestBindingImpl<>(
          req.getUPLOAD_GEOPROCESSING(),
          lookupHandler(UploadGeoprocessingHandler.class)
      );
    } else if (req.getGET_EDIT_EXTVALUES() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_EDIT_EXTVALUES(),
          lookupHandler(GetEditExtvaluesHandler.class)
      );
    } else if (req.getGET_REST_TOKEN() != null) {
      // The REST token and the license upload are separate members with their own handlers.
      result = new RequestBindingImpl<>(
          req.getGET_REST_TOKEN(),
          lookupHandler(RestTokenHandler.class)
      );
    } else if (req.getUPLOAD_LICENSE() != null) {
      result = new RequestBindingImpl<>(
          req.getUPLOAD_LICENSE(),
          lookupHandler(UploadLicenseHandler.class)
      );
    } else if (req.getGET_ROUTE() != null) {
      // The route members are split over three handlers: one for the route, one for a route stop,
      // and a getSource()-supplied handler for route printing.
      result = new RequestBindingImpl<>(
          req.getGET_ROUTE(),
          lookupHandler(GetRouteHandler.class)
      );
    } else if (req.getGET_ROUTE_STOP() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_ROUTE_STOP(),
          lookupHandler(RouteStopHandler.class)
      );
    } else if (req.getGET_ROUTE_PRINT() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_ROUTE_PRINT(),
          getSource().getRoutePrint().get()
      );
    } else if (req.getUPLOAD_GEOTAGGEDIMAGES() != null) {
      // Geotagged image uploads are bound to UploadTrackimagesHandler.
      result = new RequestBindingImpl<>(
          req.getUPLOAD_GEOTAGGEDIMAGES(),
          lookupHandler(UploadTrackimagesHandler.class)
      );
    } else if (req.getGET_PRINT_PROJECTIONGEOM() != null) {
      // The projection geometry handlers mirror the print split above: one for plot printing and
      // one for ESRI printing.
      result = new RequestBindingImpl<>(
          req.getGET_PRINT_PROJECTIONGEOM(),
          lookupHandler(PrintProjectionGeomHandler.class)
      );
    } else if (req.getGET_ESRI_PRINT_PROJECTIONGEOM() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_ESRI_PRINT_PROJECTIONGEOM(),
          lookupHandler(EsriPrintProjectionGeomHandler.class)
      );
    } else if (req.getGET_TOOL_STATE() != null) {
      // The tool state handler is supplied by getSource().
      result = new RequestBindingImpl<>(
          req.getGET_TOOL_STATE(),
          getSource().getToolState().get()
      );
    } else if (req.getGET_ATTACHMENT_INFO() != null) {
      // Attachment info and attachment content are separate members served by separate handlers.
      result = new RequestBindingImpl<>(
          req.getGET_ATTACHMENT_INFO(),
          lookupHandler(AttachmentInfoHandler.class)
      );
    } else if (req.getGET_ATTACHMENT() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_ATTACHMENT(),
          lookupHandler(AttachmentHandler.class)
      );
    } else if (req.getGET_RESULTSET() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_RESULTSET(),
          lookupHandler(ResultsetHandler.class)
      );
    } else if (req.getGET_TRACKVIEW() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_TRACKVIEW(),
          lookupHandler(TrackviewHandler.class)
      );
    } else if (req.getSAVEAS_AGOL_WEBMAP() != null) {
      result = new RequestBindingImpl<>(
          req.getSAVEAS_AGOL_WEBMAP(),
          lookupHandler(SaveAsAgolWebmapHandler.class)
      );
    } else if (req.getGET_QUERY_GEOMETRIES() != null) {
      // Query geometries, result creation and related maptips are single fixed mappings.
      result = new RequestBindingImpl<>(
          req.getGET_QUERY_GEOMETRIES(),
          lookupHandler(QueryGeometriesHandler.class)
      );
    } else if (req.getGET_CREATE_RESULT() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_CREATE_RESULT(),
          lookupHandler(CreateResultHandler.class)
      );
    } else if (req.getGET_MAPTIP_RELATE() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_MAPTIP_RELATE(),
          lookupHandler(MaptipRelateHandler.class)
      );
    } else if (req.getSET_GUIMODULE_CLOSE() != null) {
      // Like logout, the GUI module close handler comes from the ApplicationServices container and
      // not from the injector lookup.
      ApplicationServices services = ApplicationContext.getInjector().getInstance(ApplicationServices.class);
      result = new RequestBindingImpl<>(
          req.getSET_GUIMODULE_CLOSE(),
          services.getContainer().getBean(HandlerGuiModuleClose.class)
      );
    } else if (req.getSPATIALANALYSIS_GET_FIELDS() != null) {
      // Fetching spatial analysis fields and running a spatial analysis use two different
      // handlers.
      result = new RequestBindingImpl<>(
          req.getSPATIALANALYSIS_GET_FIELDS(),
          lookupHandler(SpatialanalysisGetFieldsHandler.class)
      );
    } else if (req.getGET_SPATIALANALYSIS() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_SPATIALANALYSIS(),
          lookupHandler(SpatialAnalysisHandler.class)
      );
    } else if (req.getEDIT_COPYFROMM_FEATURE() != null) {
      // Copying from an M-value feature has its own member, separate from the other copy-from
      // variants in the edit group.
      result = new RequestBindingImpl<>(
          req.getEDIT_COPYFROMM_FEATURE(),
          lookupHandler(EditCopyFromMFeatureHandler.class)
      );
    } else if (req.getGET_FEATURE_GEOMETRIES() != null) {
      // Feature geometries use an injected handler, while the magnify image just below comes from
      // getSource().
      result = new RequestBindingImpl<>(
          req.getGET_FEATURE_GEOMETRIES(),
          lookupHandler(FeatureGeometriesHandler.class)
      );
    } else if (req.getGET_MAGNIFY_IMAGE() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_MAGNIFY_IMAGE(),
          getSource().getMagnifyImage().get()
      );
    } else if (req.getGET_TOC_LAYER_EXTENT() != null) {
      // The TOC layer extent handler is found by class.
      result = new RequestBindingImpl<>(
          req.getGET_TOC_LAYER_EXTENT(),
          lookupHandler(GetTocLayerExtentHandler.class)
      );
    } else if (req.getGEOOFFICE_CREATE_FOLDER() != null) {
      // The GEOOFFICE members cover folders, product saving, folder contents, upload data and
      // shapefile package expansion, each bound to one handler class.
      result = new RequestBindingImpl<>(
          req.getGEOOFFICE_CREATE_FOLDER(),
          lookupHandler(GeoofficeCreateFolderHandler.class)
      );
    } else if (req.getGEOOFFICE_SAVE_BEV_GST_PRODUCT() != null) {
      result = new RequestBindingImpl<>(
          req.getGEOOFFICE_SAVE_BEV_GST_PRODUCT(),
          lookupHandler(GeoofficeSaveGstProductHandler.class)
      );
    } else if (req.getGEOOFFICE_SAVE_BEV_POS_PRODUCT() != null) {
      result = new RequestBindingImpl<>(
          req.getGEOOFFICE_SAVE_BEV_POS_PRODUCT(),
          lookupHandler(GeoofficeSavePosProductHandler.class)
      );
    } else if (req.getGEOOFFICE_SAVE_BMJ_GST_PRODUCT() != null) {
      result = new RequestBindingImpl<>(
          req.getGEOOFFICE_SAVE_BMJ_GST_PRODUCT(),
          lookupHandler(GeoofficeSaveABoxProduct.class)
      );
    } else if (req.getGEOOFFICE_SAVE_BMJ_EZ_PRODUCT() != null) {
      result = new RequestBindingImpl<>(
          req.getGEOOFFICE_SAVE_BMJ_EZ_PRODUCT(),
          lookupHandler(GeoofficeSaveEzProduct.class)
      );
    } else if (req.getGEOOFFICE_GET_FOLDER_OBJECTS() != null) {
      result = new RequestBindingImpl<>(
          req.getGEOOFFICE_GET_FOLDER_OBJECTS(),
          lookupHandler(GeoofficeGetFolderObjectsHandler.class)
      );
    } else if (req.getGEOOFFICE_GET_UPLOAD_DATA() != null) {
      result = new RequestBindingImpl<>(
          req.getGEOOFFICE_GET_UPLOAD_DATA(),
          lookupHandler(GeoofficeGetUploadDataHandler.class)
      );
    } else if (req.getGEOOFFICE_EXPAND_SHP_PACKAGE() != null) {
      result = new RequestBindingImpl<>(
          req.getGEOOFFICE_EXPAND_SHP_PACKAGE(),
          lookupHandler(GeoofficeExpandShpPackageHandler.class)
      );
    } else if (req.getGET_INIT_RELATETREE() != null) {
      // The relate tree init and the drawing info are the last specific members tested before the
      // fallback.
      result = new RequestBindingImpl<>(
          req.getGET_INIT_RELATETREE(),
          lookupHandler(InitRelatetreeHandler.class)
      );
    } else if (req.getGET_DRAWING_INFO() != null) {
      result = new RequestBindingImpl<>(
          req.getGET_DRAWING_INFO(),
          lookupHandler(DrawingInfoHandler.class)
      );
    } else {
      // The fallback is reached when no earlier member is set. The warning is logged only when
      // CLIENTQUIT is absent as well, so an ordinary client quit ends here without a warning.
      if (null == req.getCLIENTQUIT()) {
        Logs.CONTROLLER.warn(String.format("Unsupported request %s. Current session is being expired!", req));
      }

      // Whether or not CLIENTQUIT is set, the request is bound to HandlerClientQuit together with
      // the CLIENTQUIT member as it stands.
      result = new RequestBindingImpl<>(
          req.getCLIENTQUIT(),
          lookupHandler(HandlerClientQuit.class)
      );
    }

    // The raw RequestBinding return type is why the method carries the unchecked suppression.
    return result;
  }

  /**
   * get extended call result handler
   */
  public static RequestHandler<GET_EXTCALL_RESULTS_Client> getExtCallResultsHandler() {
    // The ExtCallHandler is fetched from the injector on every call and asked for its results
    // handler. This path does not go through lookupHandler, so a ProvisionException here reaches
    // the caller without being unwrapped.
    return ApplicationContext.getInjector()
        .getInstance(ExtCallHandler.class)
        .getExtCallResults().get();
  }

  /**
   * Factory which know nettrace subhandlers
   */
  protected static RequestHandler<NETTRACE_GET_FLAG_OR_BARRIER_Client> getNettraceHandler(Subaction_List subaction) {
    // Enum constants are compared by identity; a null subaction matches none of the three checks
    // and ends at the exception below.
    if (subaction == Subaction_List.NETTRACE___RESET) {
      return lookupHandler(NettraceReset.class);
    }
    if (subaction == Subaction_List.NETTRACE___FLAG) {
      return lookupHandler(NettraceFlagHandler.class);
    }
    if (subaction == Subaction_List.NETTRACE___BARRIER) {
      return lookupHandler(NettraceBarrierHandler.class);
    }
    // The exception message lists the three supported subactions, so adding a new one means adding
    // both a check above and its name here.
    throw UncheckedException.ns(
        String.format(
            "Supported subactions only: %s, %s, %s.",
            Subaction_List.NETTRACE___FLAG,
            Subaction_List.NETTRACE___BARRIER,
            Subaction_List.NETTRACE___RESET
        )
    );
  }

  /**
   * getter from all possible GetResult request
   */
  private static RequestHandler<GET_RESULTS_Client> getGetResultsHandler(
      final Request request) {
    // A switch on a null enum value throws NullPointerException in Java before any case is tried,
    // so a request without a subaction fails here.
    Subaction_List subaction = request.getSubaction();
    switch (subaction) {
      // These five subactions share one branch that casts the request to GET_RESULTS_Client; the
      // only caller in this class passes a GET_RESULTS_Client, so the cast holds there.
      case GET___RESULTS___ATTRIBUTIVE:
      case GET___RESULTS___QUERYBUILDER:
      case GET___RESULTS___QUERYBUILDER___FILTER:
      case GET___RESULTS___FILTER:
      case GET___RESULTS___SUGGESTION:

        // this stored query id is answered by the full-text handler
        if ("-9000000002".equals(
            ((GET_RESULTS_Client) request).getStored_Query_Id())) {
          // The literal is the receiver of equals, so a null stored query id does not throw and
          // simply falls through to the attributive handler.
          return lookupHandler(QueryFullTextHandler.class);
        } else {
          return lookupHandler(AttributiveResultsHandler.class);
        }
      // Relates, geoprocessing results and relate nodes each have their own handler.
      case GET___RESULTS___RELATES:
        return lookupHandler(RelatesHandler.class);
      case GET___RESULTS___GP:
        return lookupHandler(GpResultsHandler.class);
      case GET___RESULTS___RELATE___NODES:
        return lookupHandler(RelateNodesHandler.class);
      // Three relate-related subactions share GetResultsRelateHandler.
      case GET___RESULTS___RELATE:
      case GET___RESULTS___RELATEBROWSER:
      case GET___RESULTS___RELATENAMES:
        return lookupHandler(GetResultsRelateHandler.class);
      // Identify and spatial results are both served by ResultsSpatialHandler.
      case GET___RESULTS___IDENTIFY:
      case GET___RESULTS___SPATIAL:
        return lookupHandler(ResultsSpatialHandler.class);
      // Seven subactions, including the multi pan, zoom and add actions and relate info, all go to
      // ResultsReduceHandler.
      case GET___RESULTS___SUGGESTED:
      case GET___RESULTS___FROM___MAPTIP:
      case GET___RESULTS___REDUCE:
      case MULTI___PAN:
      case MULTI___ZOOM:
      case MULTI___ADD:
      case GET___RESULTS___RELATE___INFO:
        return lookupHandler(ResultsReduceHandler.class);
      // Any subaction not listed above is rejected with an unchecked exception whose message names
      // that subaction.
      default:
        throw ThrowableUtil.unchecked(
            "invalid GET_RESULTS subaction:" + subaction, (Throwable) null
        );
    }
  }

  /**
   * Picks a handler for a full-text query that has already been converted to a GET_RESULTS
   * request. The result is the attributive handler only for a subindex request with a non-empty
   * subindex id whose resolved key is an FTS subindex; in every other case it is
   * QueryFullTextHandler.
   */
  private static RequestHandler<GET_RESULTS_Client> getSubindexResultsHandler(
      final GET_RESULTS_Client getResultsRequest) {
    // Requests that are not subindex requests skip the resolution below and go straight to the
    // full-text handler at the end.
    if (SubindexUtil.isSubindexRequest(getResultsRequest)) {
      // The key depends on both the subindex id and the current user's identifier, so a security
      // context with a user must be present; this runs before the emptiness check, so it also runs
      // for an empty id.
      String subindexKey = SubindexIdResolver.resolve(
          getResultsRequest.getSubindex_Id(),
          SecurityContext.getCurrent().getUser().getIdentifier()
      );
      // Both conditions must hold: a subindex request with an empty id goes to the full-text
      // handler even if its resolved key would count as FTS.
      if (!SubindexUtil.isEmptySubindex(getResultsRequest.getSubindex_Id())
          && SubindexUtil.isFtsSubindex(subindexKey)) {
        // The FTS subindex case is answered by the same handler that serves ordinary attributive
        // GET_RESULTS requests.
        return lookupHandler(AttributiveResultsHandler.class);
      } else {
        // A subindex request whose id is empty or whose key is not an FTS subindex falls back to
        // the full-text handler.
        return lookupHandler(QueryFullTextHandler.class);
      }
    }
    // Requests that are not subindex requests get the same full-text handler as the subindex
    // fallback above.
    return lookupHandler(QueryFullTextHandler.class);
  }

  /**
   * Determine which password handler to use, depending on whether the request comes from the GUI client.
   */
  static RequestHandler<CHANGE_PASSWORD_Client> getChangePasswordHandler(
      IHttpRequestWrapper request) {
    // GUI requests get ChangePasswordGuiHandler and all other requests get ChangePasswordHandler;
    // both are bound to the same CHANGE_PASSWORD member.
    if (GuiClientUtil.isGuiRequest(request)) {
      return lookupHandler(ChangePasswordGuiHandler.class);
    } else {
      return lookupHandler(ChangePasswordHandler.class);
    }
  }

  /**
   * Lookup handler by handler class
   */
  private static <R extends Request, T extends RequestHandler<R>> T
  lookupHandler(final Class<T> handlerType) {
    // Every lookup by class in this file ends here, so this is the one place where injector
    // failures are translated.
    try {
      // Each call asks the injector again, so whether the caller gets a new or a shared handler
      // depends on how the class is bound.
      return ApplicationContext.getInjector().getInstance(handlerType);
    } catch (ProvisionException ex) {
      // Only ProvisionException is caught here; any other exception from the injector propagates
      // unchanged.
      throw unwrapProvisionException(ex);
    }
  }

  /**
   * Returns the exception rather than throwing it, so the caller writes throw and the compiler
   * sees that lookupHandler cannot complete normally on that path.
   */
  private static UncheckedException unwrapProvisionException(
      final ProvisionException ex) {
    // An UncheckedException raised inside a handler's construction is returned as it is, so the
    // caller sees the original exception instead of the injector's wrapper.
    if (ex.getCause() instanceof UncheckedException) {
      return (UncheckedException) ex.getCause();
    }

    // Any other cause, or none at all, is converted by ThrowableUtil with the whole
    // ProvisionException as input.
    return ThrowableUtil.toUnchecked(ex);
  }

  /**
   * A public entry point for code outside this class; it behaves exactly like lookupHandler,
   * including the exception translation.
   */
  public static <R extends Request, T extends RequestHandler<R>> T getHandler(
      final Class<T> handlerType) {
    // Delegating keeps the ProvisionException handling in lookupHandler alone, so both paths
    // report injector failures the same way.
    return lookupHandler(handlerType);
  }

}
