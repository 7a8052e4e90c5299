/*
 * Turns each decoded SSC subrequest into a handler object, and supplies what the gateway needs
 * around that: a binder, a ready-made status request, the map of operation requests, and name,
 * version and description text. setContext must run first, because it stores the shared context
 * and its log, and every method except getName, getVersion and getBinder reads one of those
 * fields. getHandler takes the subrequest out of the transaction and tests its runtime type
 * against a fixed chain of instanceof checks. It builds the first matching handler around the
 * request and the shared context, attaches the client ID and wraps it for the transaction. A
 * subrequest that matches no check gets an unsupported-request handler instead.
 */
package com.tormerel.handler;

import com.tormerel.comm.BinderImplSsc;
import com.tormerel.comm.IBinder;
import com.tormerel.comm.IRequest;
import com.tormerel.comm.ITransaction;
import com.tormerel.comm.RequestSsc;
import com.tormerel.comm.TransactionImplSsc;
import com.tormerel.comm.beans.soe.Type_Subrequest_Base;
import com.tormerel.comm.beans.ssc.SYN_SSC;
import com.tormerel.comm.beans.ssc.Type_Request_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Admin_Directory_Home;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Admin_Directory_Machines;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Admin_Directory_Service;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Admin_Directory_Service_Edit;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Admin_Directory_System_Licenses;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Apply_Edits;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Com32_Epaper_Export;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Com32_Epaper_Extents;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Com32_Epaper_Layouts;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Com32_Epaper_Version;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Com32_Extract_Export;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Com32_Extract_Profiles;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Com32_Extract_Version;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Com32_Plot_Export;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Com32_Plot_Layouts;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Com32_Plot_Printable_Extent;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Com32_Plot_Version;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Dev;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Edit_Check_Layers_Editability;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Edit_Copy_Features;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Edit_Create_Features;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Edit_Delete_Features;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Edit_Update_Features;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Extract_Export_Download_Raster;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Extract_Export_Raster;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Geotransformation_Info;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Geotransformation_Predefined;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Map_Assemble;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Map_Serialize;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Mapserver_Syn;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Markup;
import com.tormerel.comm.beans.ssc.Type_Subrequest_MeasureTerrainInterpolate;
import com.tormerel.comm.beans.ssc.Type_Subrequest_MeasureTerrainStatistics;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Mpk_Export;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Nettrace_Run_Analysis;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Raster;
import com.tormerel.comm.beans.ssc.Type_Subrequest_RasterInfo;
import com.tormerel.comm.beans.ssc.Type_Subrequest_RasterLayerData;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Setup_Cleanup;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Spatial_Reference_Info;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Spatial_Reference_Predefined;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Static_Thematic_Style;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Status;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Upload;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Upload_Protocol_Link;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Upload_Protocol_Query;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Upload_Protocol_Unlink;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Validate_Share;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Validate_Upload;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Epaper_Export;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Epaper_Extents;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Epaper_Layouts;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Epaper_Version;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Extract_Export;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Extract_Profiles;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Extract_Version;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Plot_Export;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Plot_Layouts;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Plot_Printable_Extent;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Plot_Version;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Com32_Epaper_Export;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Com32_Epaper_Extents;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Com32_Epaper_Layouts;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Com32_Epaper_Version;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Com32_Extract_Export;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Com32_Extract_Profiles;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Com32_Extract_Version;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Com32_Plot_Export;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Com32_Plot_Layouts;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Com32_Plot_Printable_Extent;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Com32_Plot_Version;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Epaper_Export;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Epaper_Extents;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Epaper_Layouts;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Epaper_Version;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Extract_Export;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Extract_Profiles;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Extract_Version;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Plot_Export;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Plot_Layouts;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Plot_Printable_Extent;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Plot_Version;
import com.tormerel.comm.util.AttributeToken;
import com.tormerel.comm.util.EAttributeToken;
import com.tormerel.config.Version;
import com.tormerel.handler.admindirectory.AdminDirectoryHomeHandler;
import com.tormerel.handler.admindirectory.AdminDirectoryMachinesHandler;
import com.tormerel.handler.admindirectory.ServiceConfigEditHandler;
import com.tormerel.handler.admindirectory.ServiceConfigHandler;
import com.tormerel.handler.admindirectory.licenses.LicensesHandler;
import com.tormerel.handler.edit.ApplyEditsHandler;
import com.tormerel.handler.edit.CopyFeaturesHandler;
import com.tormerel.handler.edit.CreateFeaturesHandler;
import com.tormerel.handler.edit.DeleteFeaturesHandler;
import com.tormerel.handler.edit.UpdateFeaturesHandler;
import com.tormerel.handler.edit.editability.CheckLayersEditabilityHandler;
import com.tormerel.handler.woext.EpaperLayoutsHandler;
import com.tormerel.handler.woext.EpaperVersionHandler;
import com.tormerel.handler.woext.ExtractExportHandler;
import com.tormerel.handler.woext.ExtractProfilesHandler;
import com.tormerel.handler.woext.ExtractVersionHandler;
import com.tormerel.handler.woext.PlotExportHandler;
import com.tormerel.handler.woext.PlotLayoutHandler;
import com.tormerel.handler.woext.PlotPrintableExtentHandler;
import com.tormerel.handler.woext.PlotVersionHandler;
import com.tormerel.handler.woext.WoExtEpaperExtentsHandler;
import com.tormerel.handler.woext.WoExtEpaperExportHandler;
import com.tormerel.handler.terrain.MeasureTerrainInterpolateHandler;
import com.tormerel.handler.terrain.MeasureTerrainStatisticsHandler;
import com.tormerel.handler.nettrace.NetTraceRunAnalysisHandler;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ILog;
import com.tormerel.util.StringUtil;

import java.util.Map;

/**
 * Between calls the factory keeps only the two fields written by setContext. Every getHandler call
 * builds new handler objects and every getStatusRequest call builds a new request tree, so nothing
 * produced for one transaction is handed out again for another.
 */
public class HandlerFactoryImplSSC implements IHandlerFactory {
    /**
     * Logger taken from the context in setContext and used here only by getHandler. It is
     * dereferenced without a null check, so calling getHandler before setContext ends in a
     * NullPointerException on the verbose call.
     */
    private ILog log;
    /**
     * Shared context passed as the same object to every handler, status request and request-map
     * call this factory makes. It stays null until setContext runs.
     */
    private ISoeContext context;

    /**
     * Must be called before any method that reads the fields. Passing null fails on
     * context.getLog() before either field is written, so the previous context and log stay in
     * place. A later call replaces both fields for future calls only; handlers built earlier keep
     * the context they were constructed with.
     */
    public void setContext(ISoeContext context) {
        // The log reference is taken once here, so if the context later hands out a different log,
        // this factory goes on using the one captured now.
        this.log = context.getLog();
        this.context = context;
    }

    /**
     * Returns a raw Map straight from SscStatusHandler.buildRequestMap, computed again on each
     * call from the current context field. Nothing is cached here, and the keys, values and
     * mutability of that map are passed through unchanged.
     */
    public Map getOperationRequests() {
        // Before setContext has run, the context handed over here is null.
        return SscStatusHandler.buildRequestMap(context);

    }

    /**
     * The text is built on each call. The only argument passed with the message, whose text has
     * one %s, is getName(), so the description follows any change to the name.
     */
    public String getDescription() {
        return StringUtil.getMessage("%s is the core business-logic handler and is dynamically loaded as configured in the json-file \"syn_soe_ao_gateway.json\" defined by the SOE property page's value \"Handler Configuration\"", getName());
    }

    /**
     * Fixed identifier, returned unchanged on every call and embedded in the description text.
     */
    public String getName() {
        return "SynerGIS_SSC_Handler";
    }

    /**
     * The version comes from the Version.CURRENT constant in its string form rather than from any
     * value kept in this factory, so it needs no context and works before setContext.
     */
    public String getVersion() {
        return Version.CURRENT.toString();
    }


    /**
     * Builds a fresh request tree on each call, holding exactly one status subrequest and wrapped
     * in a RequestSsc bound to the current context. getHandler maps Type_Subrequest_Status to
     * SscStatusHandler, so a transaction carrying this subrequest reaches that handler as long as
     * the subrequest matches none of the instanceof checks listed ahead of it in the chain.
     */
    public IRequest getStatusRequest() {
        // The local reads the field once and shadows it for the rest of the method; if setContext
        // has not run, it is null and RequestSsc receives null.
        ISoeContext context = this.context;
        // Nesting is SYN_SSC holding a Type_Request_Ssc, which in turn holds the subrequest list.
        SYN_SSC synRequest = new SYN_SSC();
        Type_Request_Ssc typeRequest = new Type_Request_Ssc();
        // Only this one subrequest is created, so the envelope carries a single entry.
        Type_Subrequest_Status status = new Type_Subrequest_Status();
        // A new UID on every call, so two status requests built back to back carry different
        // subrequest IDs and can be told apart.
        status.setSyn_Id_Subrequest(StringUtil.createUID());
        // The gateway resource is set to the token form of SOE_GATEWAY_RESOURCE produced by
        // AttributeToken.toToken, not to any value looked up in this method.
        status.setSoe_Gateway_Resource(AttributeToken.toToken(EAttributeToken.SOE_GATEWAY_RESOURCE));
        // Relies on getSubrequests returning the request's own list; after this the list holds one
        // element.
        typeRequest.getSubrequests().add(status);
        // The body is attached to the envelope only after its subrequest list is complete.
        synRequest.setREQ(typeRequest);
        // The context given to RequestSsc is the local read above, the same object that getHandler
        // passes to every handler.
        IRequest request = new RequestSsc(context, synRequest);
        return request;
    }

    /**
     * Each call returns a new handler. For a matched request type it is an SscTransactionHandler
     * around a request-specific handler; for any other request it is an UnsupportedRequestHandler.
     */
    public IHandler getHandler(ITransaction transaction) {
        // Works on SSC transactions only. The cast throws ClassCastException for any other
        // ITransaction implementation, while a null transaction passes the cast but fails at
        // getRequest.
        TransactionImplSsc transactionImpl = (TransactionImplSsc) transaction;
        // Declared as BaseHandler so every branch of the chain below fits one type and setDetail
        // can be called on whichever handler was chosen; it stays null when no branch matches.
        BaseHandler handler = null;
        // Written before any type check, so the line appears even for requests that end up
        // unsupported.
        log.verbose(ELogCategory.HANDLER, "HandlerImpl being fetched for transaction");
        // subclasses must be checked before their superclasses, or the superclass's handler would be picked
        Type_Subrequest_Base request = transactionImpl.getRequest();
        // Alias of this; factory.context below is the same field as this.context, so every handler
        // gets the context stored by the latest setContext.
        HandlerFactoryImplSSC factory = this;
        // The instanceof tests run top to bottom and the first true one decides; later tests are
        // never reached. The subrequest is cast to the matched type and handed, with the shared
        // context, to that handler's constructor. For plot, epaper and extract requests, the Com32
        // and Woext variants share one handler class and differ only in the new subresponse object
        // of the matching family passed along, so the response type is chosen here rather than by
        // the handler class. A null subrequest fails every test and falls through to null. A new
        // request type needs its own branch, placed before any listed type it extends.
        handler =
                request instanceof Type_Subrequest_Dev ? new DevTestHandler((Type_Subrequest_Dev) request, factory.context) :
                        request instanceof Type_Subrequest_Markup ? new MarkupExportHandler((Type_Subrequest_Markup) request, factory.context) :
                                request instanceof Type_Subrequest_Raster ? new RasterExportHandler((Type_Subrequest_Raster) request, factory.context) :
                                        request instanceof Type_Subrequest_Extract_Export_Raster ? new ExtractExportRasterHandler((Type_Subrequest_Extract_Export_Raster) request, factory.context) :
                                                request instanceof Type_Subrequest_Extract_Export_Download_Raster ? new ExtractDownloadRasterHandler((Type_Subrequest_Extract_Export_Download_Raster) request, factory.context) :
                                                request instanceof Type_Subrequest_Admin_Directory_Service_Edit ? new ServiceConfigEditHandler((Type_Subrequest_Admin_Directory_Service_Edit) request, factory.context) :
                                                        request instanceof Type_Subrequest_Admin_Directory_Service ? new ServiceConfigHandler((Type_Subrequest_Admin_Directory_Service) request, factory.context) :
                                                                request instanceof Type_Subrequest_Admin_Directory_Home ? new AdminDirectoryHomeHandler((Type_Subrequest_Admin_Directory_Home) request, factory.context) :
                                                                        request instanceof Type_Subrequest_Admin_Directory_Machines ? new AdminDirectoryMachinesHandler((Type_Subrequest_Admin_Directory_Machines) request, factory.context) :
                                                                                request instanceof Type_Subrequest_Admin_Directory_System_Licenses ? new LicensesHandler((Type_Subrequest_Admin_Directory_System_Licenses) request, factory.context) :
                                                                                        request instanceof Type_Subrequest_RasterLayerData ? new RasterLayerDataHandler((Type_Subrequest_RasterLayerData) request, factory.context) :
                                                                                                request instanceof Type_Subrequest_MeasureTerrainInterpolate ? new MeasureTerrainInterpolateHandler((Type_Subrequest_MeasureTerrainInterpolate) request, factory.context) :
                                                                                                        request instanceof Type_Subrequest_MeasureTerrainStatistics ? new MeasureTerrainStatisticsHandler((Type_Subrequest_MeasureTerrainStatistics) request, factory.context) :
                                                                                                                request instanceof Type_Subrequest_RasterInfo ? new RasterInfoHandler((Type_Subrequest_RasterInfo) request, factory.context) :
                                                                                                                        request instanceof Type_Subrequest_Spatial_Reference_Info ? new SpatialReferenceInfoHandler((Type_Subrequest_Spatial_Reference_Info) request, factory.context) :
                                                                                                                                request instanceof Type_Subrequest_Spatial_Reference_Predefined
                                                                                                                                        ? new PredefinedSpatialReferenceHandler((Type_Subrequest_Spatial_Reference_Predefined) request, factory.context) :
                                                                                                                                        request instanceof Type_Subrequest_Geotransformation_Info ? new GeotransformationInfoHandler((Type_Subrequest_Geotransformation_Info) request, factory.context) :
                                                                                                                                                request instanceof Type_Subrequest_Geotransformation_Predefined ? new PredefinedGeotransformationHandler((Type_Subrequest_Geotransformation_Predefined) request, factory.context) :
                                                                                                                                                        request instanceof Type_Subrequest_Map_Assemble ? new MapAssembleHandler((Type_Subrequest_Map_Assemble) request, factory.context) :
                                                                                                                                                                request instanceof Type_Subrequest_Map_Serialize ? new MapSerializeHandler((Type_Subrequest_Map_Serialize) request, factory.context) :
                                                                                                                                                                        request instanceof Type_Subrequest_Validate_Share ? new ShareValidationHandler((Type_Subrequest_Validate_Share) request, factory.context) :
                                                                                                                                                                                request instanceof Type_Subrequest_Setup_Cleanup ? new SetupCleanupHandler((Type_Subrequest_Setup_Cleanup) request, factory.context) :
                                                                                                                                                                                        request instanceof Type_Subrequest_Com32_Plot_Version ? new PlotVersionHandler((Type_Subrequest_Com32_Plot_Version) request, new Type_Subresponse_Com32_Plot_Version(), factory.context) :
                                                                                                                                                                                                request instanceof Type_Subrequest_Woext_Plot_Version ? new PlotVersionHandler((Type_Subrequest_Woext_Plot_Version) request, new Type_Subresponse_Woext_Plot_Version(), factory.context) :
                                                                                                                                                                                                        request instanceof Type_Subrequest_Com32_Plot_Layouts ? new PlotLayoutHandler((Type_Subrequest_Com32_Plot_Layouts) request, new Type_Subresponse_Com32_Plot_Layouts(), factory.context) :
                                                                                                                                                                                                                request instanceof Type_Subrequest_Woext_Plot_Layouts ? new PlotLayoutHandler((Type_Subrequest_Woext_Plot_Layouts) request, new Type_Subresponse_Woext_Plot_Layouts(), factory.context) :
                                                                                                                                                                                                                        request instanceof Type_Subrequest_Com32_Plot_Export ? new PlotExportHandler((Type_Subrequest_Com32_Plot_Export) request, new Type_Subresponse_Com32_Plot_Export(), factory.context) :
                                                                                                                                                                                                                                request instanceof Type_Subrequest_Woext_Plot_Export ? new PlotExportHandler((Type_Subrequest_Woext_Plot_Export) request, new Type_Subresponse_Woext_Plot_Export(), factory.context) :
                                                                                                                                                                                                                                        request instanceof Type_Subrequest_Com32_Plot_Printable_Extent ? new PlotPrintableExtentHandler((Type_Subrequest_Com32_Plot_Printable_Extent) request, new Type_Subresponse_Com32_Plot_Printable_Extent(), factory.context) :
                                                                                                                                                                                                                                                request instanceof Type_Subrequest_Woext_Plot_Printable_Extent ? new PlotPrintableExtentHandler((Type_Subrequest_Woext_Plot_Printable_Extent) request, new Type_Subresponse_Woext_Plot_Printable_Extent(), factory.context) :
                                                                                                                                                                                                                                                        request instanceof Type_Subrequest_Com32_Epaper_Version ? new EpaperVersionHandler((Type_Subrequest_Com32_Epaper_Version) request, new Type_Subresponse_Com32_Epaper_Version(), factory.context) :
                                                                                                                                                                                                                                                                request instanceof Type_Subrequest_Woext_Epaper_Version ? new EpaperVersionHandler((Type_Subrequest_Woext_Epaper_Version) request, new Type_Subresponse_Woext_Epaper_Version(), factory.context) :
                                                                                                                                                                                                                                                                        request instanceof Type_Subrequest_Com32_Epaper_Layouts ? new EpaperLayoutsHandler((Type_Subrequest_Com32_Epaper_Layouts) request, new Type_Subresponse_Com32_Epaper_Layouts(), factory.context) :
                                                                                                                                                                                                                                                                                request instanceof Type_Subrequest_Woext_Epaper_Layouts ? new EpaperLayoutsHandler((Type_Subrequest_Woext_Epaper_Layouts) request, new Type_Subresponse_Woext_Epaper_Layouts(), factory.context) :
                                                                                                                                                                                                                                                                                        request instanceof Type_Subrequest_Com32_Epaper_Extents ? new WoExtEpaperExtentsHandler((Type_Subrequest_Com32_Epaper_Extents) request, new Type_Subresponse_Com32_Epaper_Extents(), factory.context) :
                                                                                                                                                                                                                                                                                                request instanceof Type_Subrequest_Woext_Epaper_Extents ? new WoExtEpaperExtentsHandler((Type_Subrequest_Woext_Epaper_Extents) request, new Type_Subresponse_Woext_Epaper_Extents(), factory.context) :
                                                                                                                                                                                                                                                                                                        request instanceof Type_Subrequest_Com32_Epaper_Export ? new WoExtEpaperExportHandler((Type_Subrequest_Com32_Epaper_Export) request, new Type_Subresponse_Com32_Epaper_Export(), factory.context) :
                                                                                                                                                                                                                                                                                                                request instanceof Type_Subrequest_Woext_Epaper_Export ? new WoExtEpaperExportHandler((Type_Subrequest_Woext_Epaper_Export) request, new Type_Subresponse_Woext_Epaper_Export(), factory.context) :
                                                                                                                                                                                                                                                                                                                        request instanceof Type_Subrequest_Com32_Extract_Version ? new ExtractVersionHandler((Type_Subrequest_Com32_Extract_Version) request, new Type_Subresponse_Com32_Extract_Version(), factory.context) :
                                                                                                                                                                                                                                                                                                                                request instanceof Type_Subrequest_Woext_Extract_Version ? new ExtractVersionHandler((Type_Subrequest_Woext_Extract_Version) request, new Type_Subresponse_Woext_Extract_Version(), factory.context) :
                                                                                                                                                                                                                                                                                                                                        request instanceof Type_Subrequest_Com32_Extract_Profiles ? new ExtractProfilesHandler((Type_Subrequest_Com32_Extract_Profiles) request, new Type_Subresponse_Com32_Extract_Profiles(), factory.context) :
                                                                                                                                                                                                                                                                                                                                                request instanceof Type_Subrequest_Woext_Extract_Profiles ? new ExtractProfilesHandler((Type_Subrequest_Woext_Extract_Profiles) request, new Type_Subresponse_Woext_Extract_Profiles(), factory.context) :
                                                                                                                                                                                                                                                                                                                                                        request instanceof Type_Subrequest_Com32_Extract_Export ? new ExtractExportHandler((Type_Subrequest_Com32_Extract_Export) request, new Type_Subresponse_Com32_Extract_Export(), factory.context) :
                                                                                                                                                                                                                                                                                                                                                                request instanceof Type_Subrequest_Woext_Extract_Export ? new ExtractExportHandler((Type_Subrequest_Woext_Extract_Export) request, new Type_Subresponse_Woext_Extract_Export(), factory.context) :
                                                                                                                                                                                                                                                                                                                                                                        request instanceof Type_Subrequest_Upload ? new UploadHandler((Type_Subrequest_Upload) request, factory.context) :
                                                                                                                                                                                                                                                                                                                                                                                request instanceof Type_Subrequest_Upload_Protocol_Link ? new UploadProtocolLinkHandler((Type_Subrequest_Upload_Protocol_Link) request, factory.context) :
                                                                                                                                                                                                                                                                                                                                                                                        request instanceof Type_Subrequest_Upload_Protocol_Query ? new UploadProtocolQueryHandler((Type_Subrequest_Upload_Protocol_Query) request, factory.context) :
                                                                                                                                                                                                                                                                                                                                                                                                request instanceof Type_Subrequest_Upload_Protocol_Unlink ? new UploadProtocolUnlinkHandler((Type_Subrequest_Upload_Protocol_Unlink) request, factory.context) :
                                                                                                                                                                                                                                                                                                                                                                                                        request instanceof Type_Subrequest_Edit_Check_Layers_Editability ? new CheckLayersEditabilityHandler((Type_Subrequest_Edit_Check_Layers_Editability) request, factory.context) :
                                                                                                                                                                                                                                                                                                                                                                                                                request instanceof Type_Subrequest_Edit_Create_Features ? new CreateFeaturesHandler((Type_Subrequest_Edit_Create_Features) request, factory.context) :
                                                                                                                                                                                                                                                                                                                                                                                                                        request instanceof Type_Subrequest_Edit_Update_Features ? new UpdateFeaturesHandler((Type_Subrequest_Edit_Update_Features) request, factory.context) :
                                                                                                                                                                                                                                                                                                                                                                                                                                request instanceof Type_Subrequest_Edit_Delete_Features ? new DeleteFeaturesHandler((Type_Subrequest_Edit_Delete_Features) request, factory.context) :
                                                                                                                                                                                                                                                                                                                                                                                                                                        request instanceof Type_Subrequest_Edit_Copy_Features ? new CopyFeaturesHandler((Type_Subrequest_Edit_Copy_Features) request, factory.context) :
                                                                                                                                                                                                                                                                                                                                                                                                                                                request instanceof Type_Subrequest_Apply_Edits ? new ApplyEditsHandler((Type_Subrequest_Apply_Edits) request, factory.context) :
                                                                                                                                                                                                                                                                                                                                                                                                                                                        request instanceof Type_Subrequest_Validate_Upload ? new UploadValidationHandler((Type_Subrequest_Validate_Upload) request, factory.context) :
                                                                                                                                                                                                                                                                                                                                                                                                                                                                request instanceof Type_Subrequest_Static_Thematic_Style ? new StaticThematicStyleHandler((Type_Subrequest_Static_Thematic_Style) request, factory.context) :
                                                                                                                                                                                                                                                                                                                                                                                                                                                                        request instanceof Type_Subrequest_Mpk_Export ? new MpkExportHandler((Type_Subrequest_Mpk_Export) request, factory.context) :
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                request instanceof Type_Subrequest_Mapserver_Syn ? new MapserverInfoHandler((Type_Subrequest_Mapserver_Syn) request, factory.context) :
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        request instanceof Type_Subrequest_Status ? new SscStatusHandler((Type_Subrequest_Status) request, factory.context) :
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                request instanceof Type_Subrequest_Nettrace_Run_Analysis ? new NetTraceRunAnalysisHandler((Type_Subrequest_Nettrace_Run_Analysis) request, factory.context) :
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                null;

        // request types without a handler of their own get the unsupported-request handler
        if (handler == null) {
            // Built from the context alone: neither the rejected subrequest nor the client ID is
            // passed. Unlike the matched case, it is returned without an SscTransactionHandler
            // wrapper.
            return new UnsupportedRequestHandler(factory.context);
        } else {
            // otherwise, return the handler wrapped for the transaction
            handler.setDetail(transactionImpl.getClientID());
            // The client ID is set on the inner handler before wrapping, and the wrapper receives
            // that same handler instance, so the detail is in place before the wrapper ever holds
            // it.
            return new SscTransactionHandler(handler, factory.context);
        }
    }

    /**
     * Returns whatever BinderImplSsc.getInstance() supplies. This factory keeps no binder of its
     * own and reads neither field, so this works even before setContext.
     */
    public IBinder getBinder() {
        return BinderImplSsc.getInstance();
    }
}
