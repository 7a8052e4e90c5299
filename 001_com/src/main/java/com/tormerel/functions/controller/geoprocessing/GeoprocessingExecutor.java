/*
 * Runs a configured geoprocessing tool for the current user and turns its output parameters into a
 * client response. Execution goes through the resolved service metadata, with asynchronous jobs
 * waited on up to a computed timeout; job messages and failures are mapped to session status
 * messages. buildResult then dispatches each output parameter by data type. Feature record sets
 * are compressed and uploaded as new dynamic layers. Record sets become table rows or, when they
 * carry a map image, a layer read from the job's output map service. Each new layer is registered
 * at the top of the temporary layer registry and added to the response geodata with its query and
 * extent.
 */
package com.tormerel.functions.controller.geoprocessing;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Array_Of_Feature;
import com.tormerel.comm.beans.esri.Enum_Execution_Type;
import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.comm.beans.esri.Type_Gp_Value_Featurecollection;
import com.tormerel.comm.beans.esri.Type_Gp_Value_Featurerecordset;
import com.tormerel.comm.beans.esri.Type_Gp_Value_Featurerecordsets;
import com.tormerel.comm.beans.esri.Type_Gp_Value_Recordset;
import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.comm.beans.wocomm_cs.COMPLETE_GEODATA_Client;
import com.tormerel.comm.beans.wocomm_cs.GEOPROCESSING_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_GEOPROCESSING_Client;
import com.tormerel.comm.beans.wocomm_cs.Geoprocessing_Geodata;
import com.tormerel.comm.beans.wocomm_cs.Geoprocessing_Messages;
import com.tormerel.comm.beans.wocomm_cs.Geoprocessing_Recordset;
import com.tormerel.comm.beans.wocomm_cs.OUTPUT_PARAMETER_Client;
import com.tormerel.comm.beans.wocomm_cs.QUERYLAYER_GEODATA_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.AGS_REST_GPSERVICE_OUTPUT_PARAMETER_Config;
import com.tormerel.core.config.project.ANALYSIS_STYLE_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.util.ArchiveUtil;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.FeatureCollectionConverter;
import com.tormerel.functions.geoserver.ConfigurableLayer;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.geoserver.ServiceMetadata;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.authorization.Authorization;
import com.tormerel.functions.geoserver.agsrest.authorization.AuthorizationFactory;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpFeatureLayer;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpOutputParameter;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceEndpoint;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceFactory;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.RestUserService;
import com.tormerel.functions.geoserver.agsrest.map.layerimpl.LayerDescriptor;
import com.tormerel.functions.geoserver.agsrest.map.layerimpl.LayerFactory;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.LayerFetcher;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.LegendFetcher;
import com.tormerel.functions.geoserver.agsrest.map.upload.LayerUploader;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.upload.GeoDataPackage;
import com.tormerel.functions.impl.upload.LayerPosition;
import com.tormerel.functions.impl.results.JobMessage;
import com.tormerel.functions.impl.results.JobResult;
import com.tormerel.functions.impl.results.JobResultHolder;
import com.tormerel.functions.impl.results.ParameterValue;
import com.tormerel.functions.impl.thematic.ThematicMapping;
import com.tormerel.functions.impl.toc.user.UserTocGroup;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.layers.grouping.DisplayNameDeduplicator;
import com.tormerel.functions.layers.grouping.TemporaryLayerRegistry;
import com.tormerel.functions.gpresult.GpResultTable;
import com.tormerel.functions.gpresult.ResultBuilder;
import com.tormerel.gui.results.GeodataQueryBuilder;
import com.tormerel.gui.results.RecordConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

/**
 * Request handler for geoprocessing requests; every helper is static so other callers can reuse
 * execution and result building without a handler instance.
 */
public class GeoprocessingExecutor extends AbstractRequestHandler implements UserTocServiceAccess {

   private static final long                          serialVersionUID = 2221816576539315715L;

   /**
    * Prefix that separates external tool ids from base ids; buildToolId adds it and parseToolId
    * removes it, so both must use this same value.
    */
   private static final String                        TOOL_ID_PREFIX   = "GP_";      

   
   /**
    * Checks run in a fixed order: the tool must be enabled, then accessible to the session, and
    * only then is the service resolved and executed. A disabled tool only sets a user message and
    * returns. An unauthorized tool throws.
    */
   public void execute(GET_GEOPROCESSING_Client getGeoProcessingClient, RES_Client res) {

      ProjectSession session = ProjectSession.getCurrent();
      
      MapServiceContext<?> mapServiceContext = session.getProject().getMapServiceContext();
      TOOL_GEOPROCESSING_Config tool = GeoprocessingConfigs.findTool(getGeoProcessingClient.getId_Tool(), session);
      if (!tool.isUse()) {
         StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.GP_EXECUTION_TOOL_DISABLED, tool.getDisplayName());
         return;
      }

      if (!session.isAccessible(tool)) {
         throw ThrowableUtil.create("cannot execute the TOOL_GEOPROCESSING '"+tool.getDisplayName()+"' because this tool is not authorized to be used by current user '"+SessionUserResolver.getCurrentUser().getIdentifier()+"'", null);
      }
      
      @SuppressWarnings("rawtypes")
      ServiceLayer gp = GpServiceFactory.fromGeoprocessingTool(tool);
      ServiceMetadata<?> server = resolveServer(gp);

      // forceCache is false here. A null result means execution failed and runGeoprocessing has
      // already set the user message, so the response is left without a GEOPROCESSING part.
      JobResult result = runGeoprocessing(getGeoProcessingClient, gp, false);
      if (result == null) {
         return;
      }
      GEOPROCESSING_Client gp_Client = buildResult(result, getGeoProcessingClient, mapServiceContext, tool, gp, server, false, getTocService().getSession());
      
      res.setGEOPROCESSING(gp_Client);
   }


   /**
    * Build final results.
    *  
    * @param result the results from running the GP tool 
    * @param getGeoProcessingClient request with output table configuration
    * @param mapServiceContext current context
    * @param tool tool configuration
    * @param gp service handling the execution
    * @param server server handling the gp tool
    * @param convertFeatureCollections should feature collections be converted to dynamic layers
    * @param tocSession current TOC
    * @return final result
    */
   public static GEOPROCESSING_Client buildResult(JobResult result, //
                                                  GET_GEOPROCESSING_Client getGeoProcessingClient, //
                                                  MapServiceContext<? extends ServiceType> mapServiceContext, //
                                                  TOOL_GEOPROCESSING_Config tool, //
                                                  ServiceLayer<?> gp, //
                                                  ServiceMetadata<?> server, //
                                                  boolean convertFeatureCollections, //
                                                  UserTocSession tocSession) {

      GEOPROCESSING_Client result2 = new GEOPROCESSING_Client();

      // The geodata container must exist before the loop, because the layer helpers write their
      // queries and extents into it.
      if (result2.getGEOPROCESSING_GEODATA() == null) {
         result2.setGEOPROCESSING_GEODATA(new Geoprocessing_Geodata());
      }

      List<AGS_REST_GPSERVICE_OUTPUT_PARAMETER_Config> outputConfigs = tool.getAGS_REST_GPSERVICE().getAGS_REST_GPSERVICE_OUTPUT_PARAMETERS();
      List<ANALYSIS_STYLE_Config> analysisStyles = tool.getANALYSIS_STYLES();

      // Each output parameter gets its alias first, then a branch by data type. Any parameter that
      // reaches the end of the switch without a continue is logged as unknown and raises
      // GP_EXECUTION_ERRORS. This covers types with no case and record-set types whose content has
      // an unexpected class.
      for (ParameterValue pv : result.getParameters()) {
         Optional<String> oAlias = findOutputAlias(pv.getName(), getGeoProcessingClient.getOUTPUT_PARAMETERS(), outputConfigs);
         switch (pv.getDataType()) {
            case GP_FEATURE_RECORD_SET_LAYER:
               // If the value is not a Featurerecordset, control falls through into the
               // GP_RECORD_SET case. There the same value is tested as a plain Recordset before
               // being treated as unknown.
               Type_Mixed_Value_Complex pvValue = (Type_Mixed_Value_Complex) pv.getValue().getComplex();
               if (pvValue instanceof Type_Gp_Value_Featurerecordset) { 
                  GpOutputParameter parameter = findOutputLayer(server, pv);
                  addFeatureRecordsetLayer(parameter, (Type_Gp_Value_Featurerecordset) pvValue, result2, mapServiceContext, oAlias, analysisStyles);
                  continue;
               }
            case GP_RECORD_SET:
               Type_Mixed_Value_Complex mvc = (Type_Mixed_Value_Complex) pv.getValue().getComplex();
               if (mvc instanceof Type_Gp_Value_Recordset) {
                  addRecordsetResult((ServiceLayer) gp, pv, (Type_Gp_Value_Recordset) mvc, result2, oAlias, tocSession);
                  continue;
               }
               break;
            case GP_STRING:
               // String outputs are turned into uploaded layers only when the flag is set and the
               // value is a feature collection. Either way the case ends with continue, so string
               // outputs never raise the unknown-type warning.
               if (convertFeatureCollections) { 
                  Type_Mixed_Value_Complex v = (Type_Mixed_Value_Complex) pv.getValue().getComplex();
                  if (v instanceof Type_Gp_Value_Featurecollection) { 
                     Type_Gp_Value_Featurecollection collection = (Type_Gp_Value_Featurecollection) v;
                     Type_Gp_Value_Featurerecordset recordsets = FeatureCollectionConverter.toRecordset(collection);
                     GpOutputParameter parameter = findOutputLayer(server, pv);
                     addFeatureRecordsetLayer(parameter, recordsets, result2, mapServiceContext, oAlias, analysisStyles);
                  }
               }
               continue;                  
         }
         ThrowableUtil.logWarning(Logs.GEOSERVER, String.format("unknown GP result type '%s' or unknown content", pv.getDataType().value()), null);
         StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.GP_EXECUTION_ERRORS);
      }

      // Messages are copied after all parameters are processed, so the response carries every job
      // message even when some outputs produced no layer.
      result2.setGEOPROCESSING_MESSAGES(toMessages(result.getMessages()));

      // Guarantees a non-null COMPLETE_GEODATA even when no layer helper created one, for example
      // when all outputs were tables or empty.
      ensureCompleteGeodata(result2.getGEOPROCESSING_GEODATA());

      return result2;
   }


   /**
    * Looks up the server layer whose id equals the parameter name and casts it. It returns null
    * when no such layer exists.
    */
   private static GpOutputParameter findOutputLayer(ServiceMetadata<?> server, ParameterValue pv) {
      GpOutputParameter parameter = (GpOutputParameter) server.findLayerById(pv.getName()).orElse(null);
      return parameter;
   }


   /**
    * Run the GP job and return the results.
    */
   public static <T extends ServiceType> JobResult runGeoprocessing(GET_GEOPROCESSING_Client getGeoProcessingClient, ServiceLayer<T> gp, boolean forceCache) {

      // The availability check sits outside the try, so an unavailable service throws to the
      // caller instead of being turned into a user message.
      ServiceMetadata<T> server = resolveServer(gp);
      
      if (!server.getRequestBuilder().isAvailable()) {
         throw ThrowableUtil.create("geoprocessing service is not availabel ("+gp.toString()+")", null);
      }

      JobResult result = null;

      try {
         // Request parameters are mapped against the server's layer definitions into named complex
         // values before the server runs.
         Map<String, Type_Mixed_Value_Complex> holder = ParameterMapper.buildParameterMap(server.getLayerDefinitions(), getGeoProcessingClient.getPARAMETERS());

         result = server.execute(holder, forceCache);
         if (result == null) {
            throw ThrowableUtil.create("geoprocessing execution did not generate results", null);
         }
         
         // Asynchronous services return a job handle first, so the result is replaced by the
         // finished job result, waited on for at most computeTimeout milliseconds.
         if (server.getExecutionType() == Enum_Execution_Type.ESRI_EXECUTION_TYPE_ASYNCHRONOUS) {
            result = JobWaiter.waitForJob(server, result, computeTimeout(gp, getGeoProcessingClient));
         }
         reportMessages(result);

      } catch (Exception e) {
         ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to execute geoprocessing (server: "+server.toString()+")", e);         
         reportException(e);
      }

      return result;
   }

   /**
    * A record set without a map image becomes rows in the current result table. A record set with
    * a map image is read as a layer of the job's output map service and added to the TOC. Failures
    * on either path are rethrown wrapped.
    */
   private static <T extends ServiceType> void addRecordsetResult(ServiceLayer<T> gp, ParameterValue pv, Type_Gp_Value_Recordset recordset, GEOPROCESSING_Client result2, Optional<String> oAlias, UserTocSession tocSession) {

      if (recordset.getMapImage() == null) {
         try {
            GpResultTable table = GpResultTable.current();
            String outputName = oAlias.orElse(null);
            new ResultBuilder(table).populate(gp, recordset, outputName);
            // An empty Geoprocessing_Recordset is set only as a marker; the rows themselves live
            // in GpResultTable.
            result2.setGEOPROCESSING_RECORDSET(new Geoprocessing_Recordset());
         } catch (Exception e) {
            throw ThrowableUtil.create("Unable to process GP feature record set as table data", e);
         }
      } else {
         try {
            ServiceMetadata<T> server = resolveServer(gp);
            // The output map service URL is the service id plus "/jobs/" plus the parameter
            // display name, and it uses the authorization configured for the GP endpoint.
            String url = server.getServiceId()+"/jobs/"+pv.getDisplayName();
            Authorization auth = AuthorizationFactory.fromConfig(((GpServiceEndpoint)gp).getConfig());
            RestUserService restService = new RestUserService(server.getHostType(), url, auth, 0);

            MapServiceRest outputService = DefaultServiceProvider.INSTANCE.getMapService(restService);
            if (!outputService.getRequestBuilder().isAvailable()) {
               throw ThrowableUtil.create("Unable to process GP feature record set as layer, output map service not available");
            }

            // The GP parameter maps the output name to a layer name, and that name is looked up in
            // the output map service.
            GpOutputParameter gpParameter = (GpOutputParameter) server.getLayersById().get(pv.getName());
            AResourceLayerRest layerRest = outputService.findLayerByName(gpParameter.getLayerName());

            Type_Layer_Info_Syn layerInfo = new Type_Layer_Info_Syn();
            layerInfo.setSyn_Id(layerRest.getIdentifier());
            // For a layer identifier "3", the syn id is "3", the dynamic layer id is the integer
            // 3, and the layer id is the type name followed by "_3". parseInt throws for a
            // non-numeric identifier, and the catch below wraps it.
            layerInfo.setName(outputService.getTypeName()+"//"+pv.getName());
            layerInfo.setId(outputService.getTypeName()+"_"+layerRest.getIdentifier());

            Type_Dynamic_Layer_Syn syn = new Type_Dynamic_Layer_Syn();
            syn.setSyn_Id(layerInfo.getSyn_Id());
            syn.setId(Integer.parseInt(layerRest.getIdentifier()));
            List<Type_Dynamic_Layer_Syn> dynamicList = Arrays.asList(syn);
            // Thematic entries come from the output service legend and are restricted to the
            // single dynamic layer built above.
            List layersMapServer = LayerFactory.buildThematicEntries( layerInfo.getSyn_Id(), //
                                                                      dynamicList, //
                                                                      LegendFetcher.create(outputService).processResponse(), //
                                                                      new ArrayList<>());
            
            // Reuses the TOC service node that already equals this REST service, so repeated jobs
            // on the same service do not add duplicate nodes.
            RestUserService serviceToAddLayerTo = findOrAddTocService(tocSession, restService);
            String layerLabel = buildOutputName(gpParameter, oAlias);
            GeoDataPackage layerPosition = GeoDataPackage.createWithNewId(serviceToAddLayerTo, layerLabel );
            
            // The layer description is fetched from the output service, and the GP layer pairs it
            // with the descriptor's TOC position and deduplicated label.
            Layer_Mapserver layerDetails = buildLayer(outputService, layerRest);         
            LayerDescriptor layerDescriptor = new LayerDescriptor(layerInfo, (AbstractRestLayer) layerPosition.getService(), layerLabel);
            layerDescriptor.setThematics(layersMapServer);
            layerDescriptor.setTocPosition(layerPosition.getLayerPosition());
            layerDescriptor.setLabel(layerPosition.getPackageName());        
            GpFeatureLayer featureLayer = new GpFeatureLayer(layerDescriptor, layerDetails);
            
            // Registration puts the layer at the top. The query entry added next lets the client
            // select it in the response.
            TemporaryLayerRegistry.getInstance(LocalServiceType.class).addLayer(serviceToAddLayerTo, featureLayer, LayerPosition.TOP);            
            addQueryLayerGeodata(result2.getGEOPROCESSING_GEODATA(), outputService, featureLayer);
            
         } catch (Exception e) {
            throw ThrowableUtil.create("Unable to process GP result with output map service", e);
         }         
      }
   }


   private static <T extends ServiceType> void addFeatureRecordsetLayer(GpOutputParameter gpParameter, //
                                                                        Type_Gp_Value_Featurerecordset recordset, //
                                                                        GEOPROCESSING_Client result2, //
                                                                        MapServiceContext<T> mapServiceContext, //
                                                                        Optional<String> oAlias, //
                                                                        List <ANALYSIS_STYLE_Config> analysisStyles ) {
      try {
         // An absent or empty feature list returns silently, so no layer and no geodata entry are
         // created for that output.
         if (hasNoFeatures(recordset)) {
            return;
         }
         
         // The upload target is the context's geoprocessing service. Without one the output cannot
         // be stored, so the method throws, and the catch below wraps that exception.
         ServiceSource uploadServiceConfig = mapServiceContext.getGeoprocessingService();
         if (uploadServiceConfig == null) {
            throw ThrowableUtil.create("No appropriate uploadServiceConfig found - perhaps the configured OutputService is not available?");
         }
         MapServiceRest uploadService = DefaultServiceProvider.INSTANCE.resolveMapService((AbstractRestLayer) uploadServiceConfig);

         String layerName = buildOutputName(gpParameter, oAlias);

         GeoDataPackage uploadTarget = GeoDataPackage.createWithNewId(uploadServiceConfig, layerName);
         // The recordset is sent as compressed JSON. A null returned layer is skipped without
         // error.
         DynamicLayer<LocalServiceType> layer = LayerUploader.create(uploadService).uploadLayer(uploadTarget, serializeRecordset(recordset), null, null, analysisStyles);
         if (layer != null) {
            TemporaryLayerRegistry.getInstance(LocalServiceType.class).addLayer(uploadServiceConfig, layer, LayerPosition.TOP);
            addUploadedLayerGeodata(result2.getGEOPROCESSING_GEODATA(), layer);
         }
      } catch (Exception e) {
         throw ThrowableUtil.create("Unable to process GP feature record set as new dynamic layer", e);
      }
   }


   /**
    * Puts a single recordset into the plural container expected by the upload serialization.
    */
   private static Type_Gp_Value_Featurerecordsets wrapRecordsets(Type_Gp_Value_Featurerecordset recordset) {
      Type_Gp_Value_Featurerecordsets recordsets = new Type_Gp_Value_Featurerecordsets();
      recordsets.getRecordsets().add(recordset);
      return recordsets;
   }

   /**
    * Serializes the wrapped recordset to JSON text with the REST binding context, encodes it as
    * UTF-8 and compresses it with ArchiveUtil before upload.
    */
   private static byte[] serializeRecordset(Type_Gp_Value_Featurerecordset recordset) throws Exception {
      byte[] bytes;
      Type_Gp_Value_Featurerecordsets recordsets = wrapRecordsets(recordset);
      bytes = AJAXBBean.unbindJO(RestContext.getInstance(), recordsets).toString().getBytes("UTF-8");
      bytes = ArchiveUtil.compress(bytes);
      return bytes;
   }


   /**
    * Runs the service with the holder's values and appends the holder's messages to the job
    * messages, so they reach the client together. A null result from the server would fail at the
    * append.
    */
   static JobResult runWithMessages(ServiceMetadata<?> server, String gpServiceUrl, JobResultHolder multiParams) {
      JobResult result = server.executeWithOptions(gpServiceUrl, multiParams.getValues());
      result.getMessages().addAll(multiParams.getMessages());
      return result;
   }


   /**
    * execute must run before processResponse, which reads the fetched layer details.
    */
   private static Layer_Mapserver buildLayer(MapServiceRest outputService, AResourceLayerRest layerRest) {
      LayerFetcher layerFetcher = new LayerFetcher(outputService, layerRest.getIdentifier());
      layerFetcher.execute();
      Layer_Mapserver layerDetails = layerFetcher.processResponse();
      return layerDetails;
   }

   /**
    * A non-empty alias wins; otherwise the GP parameter's layer name is used.
    */
   private static String resolveOutputAlias(GpOutputParameter layer, Optional<String> oAlias) {
      return oAlias.orElse(layer.getLayerName());
   }

   /**
    * Search TOC for an existing service node instead of adding a new one.
    */
   private static RestUserService findOrAddTocService(UserTocSession tocSession, RestUserService uploadService) {

      Optional<UserTocMapServiceRootNode> tocService = findTocNode(tocSession, uploadService);
      if (tocService.isPresent()) {
         return (RestUserService) tocService.get().getMapService();
      }
      tocSession.addService(uploadService);

      return uploadService;
   }

   /**
    * Scans groups and their nodes in order and returns the first node whose map service equals the
    * given service by equals.
    */
   private static Optional<UserTocMapServiceRootNode> findTocNode(UserTocSession tocSession, RestUserService uploadService) {
      for (UserTocGroup group : tocSession.getGroups()) {
         for (UserTocMapServiceRootNode mapService : (List<UserTocMapServiceRootNode>) group.getNodeList()) {
            if (mapService.getMapService().equals(uploadService)) {
               return Optional.of(mapService);
            }
         }
      }
      return Optional.empty();
   }

   @SuppressWarnings("rawtypes")
   private static void addQueryLayerGeodata(Geoprocessing_Geodata geodata, MapServiceRest outputService, GpFeatureLayer layer) {

      // The output service's full extent is applied only when the geodata is first created. Later
      // layers add only their query. An absent full extent makes get throw, and the caller wraps
      // that exception.
      COMPLETE_GEODATA_Client complete = geodata.getCOMPLETE_GEODATA();
      if (complete == null) {
         complete = new COMPLETE_GEODATA_Client();
         geodata.setCOMPLETE_GEODATA(complete);
      
         EnvelopeSyn extent = outputService.getFullExtent().get();
         GeodataQueryBuilder.applyEnvelope(complete, extent);
      }
      
      QUERYLAYER_GEODATA_Client query = GeodataQueryBuilder.createQuery(layer.getIdentifier(), layer.getName());
      complete.getQUERYLAYER_GEODATAS().add(query);
   }

   @SuppressWarnings({ "rawtypes", "unchecked" })
   private static <T extends ServiceType> void addUploadedLayerGeodata(Geoprocessing_Geodata geodata, DynamicLayer<T> layer) {

      // Extents are compared in the map's primary spatial reference so that bounds from different
      // layers can be unioned.
      ISpatialReference sr = MapServiceContext.getCurrent().getPrimarySpatialReference();

      COMPLETE_GEODATA_Client complete = geodata.getCOMPLETE_GEODATA();
      // Existing bounds are read before a new container is created, so extents from earlier
      // uploads in the same response are kept in the union.
      EnvelopeSyn extent = extentOf(complete, sr).orElse(null);
      if (complete == null) {
         complete = new COMPLETE_GEODATA_Client();
         geodata.setCOMPLETE_GEODATA(complete);         
      }

      List<? extends DynamicLayer<T>> layers2 = layer.getSubLayers2();
      // Each sublayer contributes its extent. A failed extent lookup is only logged at debug level
      // and that sublayer is left out of the union.
      for (DynamicLayer layer2 : layers2) {
         try {
            EnvelopeSyn extent2 = layer2.getExtent(sr);
            extent = unionExtent(extent, extent2);
         } catch (Exception e) {
            ThrowableUtil.logDebug(Logs.GEOSERVER, "failed to get upload layer extent", e);
         }

         
         // Only configurable sublayers get a query entry, carrying the thematic mapping parsed
         // from their user query filter.
         if (layer2 instanceof ConfigurableLayer) {
            ThematicMapping thematic = ((ConfigurableLayer) layer2).getUserQuery().parseQueryFilter();
            QUERYLAYER_GEODATA_Client query = GeodataQueryBuilder.createQueryWithThematic(layer2.getIdentifier(), layer2.getName(), thematic);
            complete.getQUERYLAYER_GEODATAS().add(query);
         }
      }
      
      // If no extent was ever found, a null envelope is applied.
      GeodataQueryBuilder.applyEnvelope(complete, extent);
   }

   /**
    * Rebuilds an envelope from stored bounds. A missing container or any missing bound gives
    * empty, so partial bounds are never used.
    */
   protected static Optional<EnvelopeSyn> extentOf(COMPLETE_GEODATA_Client complete, ISpatialReference sr) {
      if (complete == null) {
         return Optional.empty();
      }
      Double xmin = complete.getXmin();
      Double ymin = complete.getYmin();
      Double xmax = complete.getXmax();
      Double ymax = complete.getYmax();
      if (xmin == null || ymin == null || xmax == null || ymax == null) {
         return Optional.empty();
      }

      ICoordinate lowerLeft = Coordinate.xy(xmin, ymin);
      ICoordinate upperRight = Coordinate.xy(xmax, ymax);
      return Optional.of(new EnvelopeSyn(lowerLeft, upperRight, sr));
   }      
   
   /**
    * A null first extent is treated as nothing yet, so the first real extent starts the union.
    */
   protected static EnvelopeSyn unionExtent(EnvelopeSyn first, EnvelopeSyn second) {
      return (first != null) ? first.union(second) : second;
   }      
   
   
   
   
   /**
    * The client's alias for the named output takes precedence over the configured alias. If the
    * client gives output "out" an empty alias, the void filter drops it and the configured bundle
    * text is tried. Only the first entry matching the name is considered in each list.
    */
   protected static Optional<String> findOutputAlias(final String inputName, //
                                                     List<OUTPUT_PARAMETER_Client> getClientOutputParameters, //
                                                     List<AGS_REST_GPSERVICE_OUTPUT_PARAMETER_Config> outputConfigs) {

      Predicate<String> validName = s -> !Objects.isVoid(s);
      
      Optional<String> clientAlias = getClientOutputParameters     //
                      .stream() //
                      .filter(p -> p.getName().equals(inputName)) //
                      .findFirst() //
                      .map(OUTPUT_PARAMETER_Client::getAlias) //
                      .filter(validName);
      if (clientAlias.isPresent()) {
         return clientAlias;
      }
      return outputConfigs //
                .stream() //
                .filter(p -> p.getName().equals(inputName)) //
                .findFirst() //
                .flatMap(j -> resolveBundle(j.getGp_Output_Parameter_Alias())) //
                .filter(validName);
    }

   /**
    * Get the suggested alias name for a particular bundle.
    */
   private static Optional<String> resolveBundle(RESOURCE_BUNDLE bundle) {
      // Missing bundle text becomes empty rather than null, so the alias chain falls back to the
      // layer name.
      return Optional.ofNullable(TextUtil2.getText(bundle));
   }
   
   
   /**
    * The Optional chain is empty when the recordset, its feature array or the inner list is null,
    * which returns true. Because of the short-circuit, the isEmpty check runs only once the whole
    * chain is known to be non-null.
    */
   protected static boolean hasNoFeatures(Type_Gp_Value_Featurerecordset recordset) {
               return !Optional.ofNullable(recordset) //
               .map(Type_Gp_Value_Featurerecordset::getFeatures) //
               .map(Array_Of_Feature::getFeatures) //
               .isPresent() //
               ||
                    recordset.getFeatures().getFeatures().isEmpty();
   }


   /**
    * Alias resolution comes first, then deduplication against existing display names, so two
    * outputs with the same alias get distinct layer names.
    */
   protected static String buildOutputName(GpOutputParameter gpParameter, Optional<String> oAlias) {
      String layerName = resolveOutputAlias(gpParameter, oAlias);
      layerName = new DisplayNameDeduplicator().makeUniqueName(layerName);
      return layerName;
   }

   
   /**
    * Errors take precedence over warnings, so only one status message is set per job.
    */
   private static void reportMessages(JobResult result) {
      if (JobMessage.hasError(result.getMessages())) {
         StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.GP_EXECUTION_ERRORS);
      } else if (JobMessage.hasWarning(result.getMessages())) {
         StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.GP_EXECUTION_WARNINGS);
      }
   }
   
   
   /**
    * Unparseable-value errors show their own specific client message. Every other failure sets the
    * generic execution error code.
    */
   private static void reportException(Exception e) {
      if (e instanceof UncheckedException) {         
         if (((UncheckedException) e).isCode(CLIENT_ERROR_CODE.GP_VALUE_NOT_PARSEABLE)) {
            ((UncheckedException) e).displayOnClient();
            return;
         }
      }
      StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.GP_EXECUTION_ERRORS);
   }

   
   @SuppressWarnings({ "unchecked", "rawtypes" })
   private static <T extends ServiceType> ServiceMetadata<T> resolveServer(@SuppressWarnings("rawtypes") ServiceLayer gp) {
      return (ServiceMetadata<T>) ServiceDispatcher.INSTANCE.resolveService(gp);
   }

   
   /**
    * Converts job messages into the client message format used in the response.
    */
   private static Geoprocessing_Messages toMessages(List<JobMessage> messages) {
      Geoprocessing_Messages gmessages = new Geoprocessing_Messages();
      gmessages.setData(RecordConverter.toGuiMessagesClient(messages));
      return gmessages;
   }

   
   /**
    * The timeout is the lower of the service's time to live and the requested timeout in minutes.
    */
   private static <T extends ServiceType> long computeTimeout(ServiceLayer<T> gp, GET_GEOPROCESSING_Client request) {
      // The request timeout is in minutes and multiplied by 60000L in long arithmetic. A 5-minute
      // request gives 300000; if getTimeToLive returns 120000, the result is 120000.
      return Math.min(gp.getTimeToLive(), request.getTimeout() * 60000L);
   }

   
   /**
    * Returns null for a missing tool or void base id. Otherwise base "42" becomes "GP_42".
    */
   public static String buildToolId(TOOL_GEOPROCESSING_Config tool) {
      if (tool == null || Objects.isVoid(tool.getId_Tool_Base())) {
         return null;
      }
      return TOOL_ID_PREFIX+tool.getId_Tool_Base();
   }

   
   /**
    * Convert external to internal Tool Id.
    * 
    * @param externalId tool id with prefix
    * @return tool id without prefix
    */
   public static String parseToolId(String externalId) {
      // Ids without the prefix are rejected. "GP_42" becomes "42".
      if (!externalId.startsWith(TOOL_ID_PREFIX)) {
         throw ThrowableUtil.create("failed to convert GP Tool Id: prefix was missing");   
      }
      return externalId.substring(TOOL_ID_PREFIX.length());
   }
   
   
   /**
    * Runs last in buildResult so the client always receives a geodata object.
    */
   private static void ensureCompleteGeodata(Geoprocessing_Geodata geodata) {
      if (geodata.getCOMPLETE_GEODATA() == null) {
         geodata.setCOMPLETE_GEODATA(new COMPLETE_GEODATA_Client());
      }
   }

   
   /**
    * Dispatch entry point: the request is cast to the geoprocessing request type, which throws
    * ClassCastException for any other request.
    */
   @Override
   public void process(Request req, RES_Client response) {
      execute((GET_GEOPROCESSING_Client) req, response);
   }

}
