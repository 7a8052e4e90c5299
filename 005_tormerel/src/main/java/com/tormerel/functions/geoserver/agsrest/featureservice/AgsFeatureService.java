/*
 * Represents one ArcGIS FeatureServer as a service. doLoad fills its layers, tables, endpoints and
 * spatial reference from the server's metadata, and queries and edits go to helper objects built
 * on each call. The static create method is the entry point: it expands a URL into candidate
 * hosts, then either reuses a service already registered on the connection or builds, registers
 * and initializes a new one. The capabilities, spatialReference and endpoints fields stay null or
 * empty until doLoad has run, so getCapabilities, getSpatialReferences, getEndpoints and
 * getConnection all depend on a prior load.
 */
package com.tormerel.functions.geoserver.agsrest.featureservice;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.beans.esri.Enum_Capability;
import com.tormerel.comm.beans.esri.Table;
import com.tormerel.comm.beans.feat.Layer_Featureserver;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.application.restart.RestartGuard;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.reference.ReferenceImpl;
import com.tormerel.core.util.RenderResult;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.map.draw.DrawLayer;
import com.tormerel.functions.map.draw.MapExtent;
import com.tormerel.functions.map.draw.MapView;
import com.tormerel.functions.map.export.MapExportOptions;
import com.tormerel.functions.data.mapping.LayerMapping;
import com.tormerel.functions.data.selection.SelectionDescriptor;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.LayerCollection;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.LayerValidity;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.GeoServerResource;
import com.tormerel.functions.geoserver.Service2;
import com.tormerel.functions.geoserver.agsrest.AgsRestConfig;
import com.tormerel.functions.geoserver.agsrest.AgsRestMapService;
import com.tormerel.functions.geoserver.agsrest.ArcGisConnection;
import com.tormerel.functions.geoserver.agsrest.capability.ServiceDescriptor;
import com.tormerel.functions.geoserver.agsrest.capability.ServiceKind;
import com.tormerel.functions.geoserver.agsrest.operation.error.RestException;
import com.tormerel.functions.geoserver.agsrest.edit.EditBatchProcessor;
import com.tormerel.functions.geoserver.agsrest.edit.FeatureEditApplier;
import com.tormerel.functions.geoserver.agsrest.edit.FeatureEditService;
import com.tormerel.functions.geoserver.agsrest.cursor.ServiceCursor;
import com.tormerel.functions.geoserver.agsrest.featureservice.loader.ServiceInfoLoader;
import com.tormerel.functions.geoserver.agsrest.featureservice.loader.ServiceLayerRequest;
import com.tormerel.functions.geoserver.agsrest.featureservice.loader.TableLoader;
import com.tormerel.functions.geoserver.agsrest.layer.FeatureLayerRestFactory;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layer2.TableLayer;
import com.tormerel.functions.geoserver.agsrest.map.layers.LayerOption;
import com.tormerel.functions.geoserver.agsrest.map.query.SpatialQueryFactory;
import com.tormerel.functions.geoserver.agsrest.map.query.task.FeaturesQuery;
import com.tormerel.functions.geoserver.agsrest.map.query.task.MapSnapshotBuilder;
import com.tormerel.functions.geoserver.editing.EditResults;
import com.tormerel.functions.geoserver.editing.EditableService;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds.PlainKind;
import com.tormerel.functions.geoserver.plan.DrawPlan;
import com.tormerel.functions.impl.editing.action.EditActionHolder;
import com.tormerel.functions.impl.editing.query.AbstractEditingQuery;
import com.tormerel.functions.impl.editing.query.EditingContext;
import com.tormerel.functions.impl.editing.query.layer.LayerEditingQuery;
import com.tormerel.functions.impl.app.ExternalApp;
import com.tormerel.functions.impl.plot.DrawOptions;
import com.tormerel.functions.impl.plot.PrintServiceType;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.collection.QueryCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Service source to access ArcGIS FeatureServices.
 * The class is NOT THREAD SAFE.
 *
 */
public class AgsFeatureService extends AgsRestMapService
      implements LayerCollection<PlainKind>, EditableService<PlainKind> {

   /**
    * Fixed number returned by getFeatureCount; the shown code never counts the server's features.
    */
   private static final int MAX_RECORD_COUNT = 1000;
   /**
    * Host fragment that expandUrls searches for and replaces; a URL without it is used unchanged.
    */
   private static final String TILES_URL_PATTERN = "tiles.arcgis.com/tiles";

   /**
    * Copied from ServiceInfoLoader on each doLoad and null before the first one.
    */
   private List<Enum_Capability> capabilities;
   /**
    * Final, so callers of getEndpoints keep the same list object while doLoad clears and refills
    * it.
    */
   private final List<ServiceDescriptor> endpoints = new ArrayList<>();
   private ISpatialReference spatialReference;

   /**
    * Starts true and is read only in failInitialization, where it decides whether the wrapped
    * error is logged.
    */
   private boolean logOnFailure = true;

   public AgsFeatureService(final FeatureServerHandle serviceConfig) {
      super(serviceConfig);
   }

   @Override
   public String getIdentifier() {
      return getConfig3().getIdentifier();
   }

   @Override
   public long getFeatureCount() {
      return MAX_RECORD_COUNT;
   }

   @Override
   public void doLoad() {
      try {
         super.doLoad();

         final ServiceInfoLoader infoLoader = new ServiceInfoLoader(this);
         infoLoader.load();

         capabilities = infoLoader.getCapabilities();
         spatialReference = infoLoader.getSpatialReference();

         applyOperation(infoLoader);

         // Each layer entry costs one more metadata request, and the layer is keyed by the id its
         // metadata reports, not by the entry key.
         for (final String identifier : infoLoader.getLayerEntries().keySet()) {
            final ServiceLayerRequest layerRequest = new ServiceLayerRequest(this, identifier);
            layerRequest.load();
            Layer_Featureserver layerInfo = layerRequest.getLayer();
            putLayer(layerInfo.getId().toString(),
                  FeatureLayerRestFactory.fromFeatureServer(this, layerInfo, LayerOption.FEATURE_EN));
         }

         // Tables load after layers; a table whose key cannot be parsed is logged there without
         // aborting doLoad.
         loadTables(infoLoader);

         // Copying into a fresh list turns a null capability list into an empty one, so the
         // contains checks below never see null.
         final List<Enum_Capability> availableCapabilities = new ArrayList<>();
         final List<Enum_Capability> capabilities = infoLoader.getCapabilities();
         if (CollectionUtils.isNotEmpty(capabilities)) {
            availableCapabilities.addAll(capabilities);
         }

         // Clearing first keeps a reload from adding duplicate descriptors. Example: capabilities
         // [QUERY, EDITING] give two descriptors, [QUERY] gives one, and none gives an empty list.
         endpoints.clear();
         if (availableCapabilities.contains(Enum_Capability.QUERY)) {
            final ServiceDescriptor endpoint = new ServiceDescriptor(ServiceKind.QUERY, getVersion(),
                  getConfig3().getServiceUrl(), Enum_Server.FEATURE_SERVER);
            endpoints.add(endpoint);
         }
         if (availableCapabilities.contains(Enum_Capability.EDITING)) {
            final ServiceDescriptor endpoint = new ServiceDescriptor(ServiceKind.EDITING, getVersion(),
                  getConfig3().getServiceUrl(), Enum_Server.FEATURE_SERVER);
            endpoints.add(endpoint);
         }

         initRelationships2();
         // Reached only when every step above succeeded; clears any error left by an earlier
         // failed load.
         setLoadError(null);
         markAvailable();
      } catch (final RestException e) {
         // A RestException that RestartGuard marks for restart is swallowed here, leaving the load
         // error and availability untouched; any other RestException fails initialization.
         if (!RestartGuard.shouldRestart(e)) {
            failInitialization(e);
         }
      } catch (final Exception e) {
         // All other exceptions go to the inherited handler instead of failInitialization.
         handleInitFailure(e);
      }
   }

   /**
    * Registers each table under its entry key parsed as an integer. Only the parse and the
    * TableLayer construction are guarded: a key such as "abc" is logged with the table name and
    * skipped. An exception from tableLoader.load() or getTable() leaves this method and reaches
    * doLoad's handlers.
    */
   private void loadTables(final ServiceInfoLoader infoLoader) {
      for (final String identifier : infoLoader.getTableEntries().keySet()) {
         final TableLoader tableLoader = new TableLoader(this, identifier);
         tableLoader.load();
         final Table tableInfo = tableLoader.getTable();
         try {
            putTable(Integer.parseInt(identifier), new TableLayer(this, tableInfo, tableInfo.getFields()));
         } catch (final Exception e) {
            ThrowableUtil.logError(Logs.GEOSERVER,
                  String.format("Failed to load table '%s' for service '%s'", tableInfo.getName(), getConfig3().getIdentifier()),
                  e);
         }
      }
   }

   /**
    * Wraps the cause with the string form of the service config, records it as the load error and
    * marks the service not alive; whether it is also logged depends on logOnFailure.
    */
   protected void failInitialization(final Exception e) {
      final UncheckedException initError = ThrowableUtil.wrap(
            String.format("Failed to initialize service '%s'", getConfig3()), e);
      setLoadError(initError);
      markNotAlive();
      if (logOnFailure) {
         initError.log();
      }
   }

   @Override
   public LayerValidity.ValidityState validate(final MapExtent mapExtent) {
      throw UncheckedException.ns();
   }

   /**
    * Builds a feature query task bound to this service for one editing query and runs it. It then
    * returns the task's cursor, which is read only after execute has run.
    */
   public ServiceCursor queryCursor(final LayerEditingQuery layerEditingQuery) {
      final MapSnapshotBuilder mapSnapshotBuilder = new MapSnapshotBuilder().forService(this);
      final FeaturesQuery queryTask = mapSnapshotBuilder.withQuery(layerEditingQuery).build();
      queryTask.execute();
      return queryTask.getResult();
   }

   @Override
   public <Q extends AbstractQuery<?>> Map<Q, Cursor> executeQueries(final QueryCollection<Q> queries) {
      // Delegates the whole batch to a SpatialQueryFactory bound to this service; the returned map
      // pairs each query with its cursor.
      return SpatialQueryFactory.forService(this).execute(queries);
   }

   @Override
   public Layer2<PlainKind> getLayerByName(final String name) {
      // The name is parsed into a layer reference first, so it must be in a form that
      // IdentifierFactory.parseLayer accepts.
      return getLayerByRef(IdentifierFactory.parseLayer(name));
   }

   @Override
   public Iterator<Layer2<PlainKind>> layerIterator() {
      return layerIterator2();
   }

   @Override
   public List<ServiceDescriptor> getEndpoints() {
      // Returns the live list, not a copy, so a later doLoad changes what callers already hold.
      return endpoints;
   }

   public List<Enum_Capability> getCapabilities() {
      return capabilities;
   }

   /**
    * The cast relies on the config given to the superclass being the FeatureServerHandle that the
    * constructor receives.
    */
   public FeatureServerHandle getConfig3() {
      return (FeatureServerHandle) super.getServiceConfig();
   }

   @Override
   public ISpatialReference getSpatialReference() {
      return spatialReference;
   }

   @Override
   public List<ISpatialReference> getSpatialReferences() {
      // Holds zero or one element: it is empty before doLoad or when the loader reported no
      // spatial reference.
      final List<ISpatialReference> references = new ArrayList<>();
      final ISpatialReference spatialReference = getSpatialReference();
      if (spatialReference != null) {
         references.add(spatialReference);
      }
      return references;
   }

   @Override
   public Layer2<PlainKind> findLayerByMapping(final LayerMapping configuredLayer) {
      return super.findLayerByMapping(configuredLayer);
   }

   @Override
   public Layer2<PlainKind> getLayerByUid(final String layerUid) {
      return findLayerByConfigId(layerUid);
   }

   @Override
   public String getServiceName() {
      throw UncheckedException.ns();
   }

   @Override
   public List<DrawPlan<?>> createDrawPlans(final PrintServiceType printServiceType,
         final DrawOptions drawOptions,
         final List<DrawLayer> drawLayers,
         final BaseLayer<PlainKind> layer,
         final List<SelectionDescriptor> selections,
         final ProgressLog log) {
      throw UncheckedException.ns();
   }

   @Override
   public RenderResult renderImage(final MapView mapView,
         final BaseLayer<PlainKind> layer,
         final MapExportOptions exportOptions,
         final EImageFormat format) {
      throw UncheckedException.ns();
   }

   @Override
   public Optional<EnvelopeSyn> getExtent() {
      // This service keeps no extent, so both extent getters return empty.
      return Optional.empty();
   }

   @Override
   public Optional<EnvelopeSyn> getFullExtent() {
      return Optional.empty();
   }

   @Override
   public BaseLayer<PlainKind> findLayer(final LayerSource<PlainKind> layerSource) {
      throw UncheckedException.ns();
   }

   @Override
   public LengthUnit getLengthUnit() {
      throw UncheckedException.ns();
   }

   @Override
   public void applyEditQueries(final List<AbstractEditingQuery> editingQueries) {
      // Each edit method builds a fresh helper around this service, so no edit state carries over
      // between calls.
      new FeatureEditApplier(this).applyGroupedEdits(editingQueries);
   }

   @Override
   public List<EditActionHolder> updateFeatures(final EditingContext<AbstractEditingQuery> updateQueries,
         final ExternalApp project) {
      return new FeatureEditService(this).updateFeatures(updateQueries, project);
   }

   @Override
   public List<EditActionHolder> createFeatures(final EditingContext<AbstractEditingQuery> addOperations,
         final ExternalApp project) {
      return new FeatureEditService(this).createFeatures(addOperations, project);
   }

   @Override
   public List<EditActionHolder> addFeatures(final EditingContext<AbstractEditingQuery> addAttachmentQueries,
         final ExternalApp project) {
      return new FeatureEditService(this).addFeatures(addAttachmentQueries, project);
   }

   @Override
   public List<EditActionHolder> replaceFeatures(final EditingContext<AbstractEditingQuery> replaceAttachmentQueries,
         final ExternalApp project) {
      return new FeatureEditService(this).replaceFeatures(replaceAttachmentQueries, project);
   }

   @Override
   public EditResults applyEdits(
         final EditingContext<AbstractEditingQuery> addQueries,
         final EditingContext<AbstractEditingQuery> updateQueries,
         final EditingContext<AbstractEditingQuery> deleteQueries,
         final ExternalApp project,
         final boolean doOffline) {
      return new EditBatchProcessor(this).applyEdits(addQueries, updateQueries, deleteQueries, project, doOffline);
   }

   /**
    * Tries each candidate URL in order, building a handle for each and checking the resource
    * already registered on its connection. An existing AgsFeatureService is returned at once,
    * while a resource of another type is logged and that URL skipped. Otherwise a new service is
    * registered, initialized and returned if valid. If no candidate gives a valid service, the
    * last one built is returned even though it is invalid, or null if none was built.
    */
   public static AgsFeatureService create(final AgsRestConfig agsRestConfig) {
      AgsFeatureService service = null;
      for (final String serviceUrl : expandUrls(agsRestConfig.getUrl())) {
         final FeatureServerHandle serviceConfig = new FeatureServerHandle(agsRestConfig, serviceUrl);
         final ReferenceImpl connection = serviceConfig.getConnectionState();
         final Service2 existingService = (Service2) connection.getResource();

         if (null != existingService) {
            if (!(existingService instanceof AgsFeatureService)) {
               Logs.GEOSERVER.warn(
                     "There is some misconfiguration in the project. "
                           + "Configured and real service type doesn't match (service: "
                           + serviceConfig.getIdentifier()
                           + "). Please check your project's configuration.");
               continue;
            }
            return (AgsFeatureService) existingService;
         }

         service = new AgsFeatureService(serviceConfig);
         // Registration happens before initialize, so the connection holds this service even when
         // it turns out to be invalid.
         connection.setResource(service);
         service.initialize();

         if (service.getValidity().isValid()) {
            // Only a valid service gets its storage root set from the project.
            service.getStorage().setRoot(agsRestConfig.getProject().getRoot());
            return service;
         }
      }
      return service;
   }

   // A tiles URL is expanded to the candidate services host names.
   private static List<String> expandUrls(final String url) {
      // Example: a URL containing the tiles fragment yields five candidates, with the fragment
      // replaced by services.arcgis.com and then services1 to services4, which create tries in
      // that order; replace swaps every occurrence.
      if (url.contains(TILES_URL_PATTERN)) {
         final List<String> urls = new ArrayList<>();
         urls.add(url.replace(TILES_URL_PATTERN, "services.arcgis.com"));
         urls.add(url.replace(TILES_URL_PATTERN, "services1.arcgis.com"));
         urls.add(url.replace(TILES_URL_PATTERN, "services2.arcgis.com"));
         urls.add(url.replace(TILES_URL_PATTERN, "services3.arcgis.com"));
         urls.add(url.replace(TILES_URL_PATTERN, "services4.arcgis.com"));
         return urls;
      }
      // Any other URL gives a one-element list, so create makes a single attempt.
      return Collections.singletonList(url);
   }

   @Override
   public ArcGisConnection<? extends AEndpointEsriService> getConnection() {
      final ServiceDescriptor queryEndpoint = findDescriptor(ServiceKind.QUERY);
      if (queryEndpoint != null) {
         if (queryEndpoint.getServerType() == Enum_Server.FEATURE_SERVER) {
            return getConfig3();
         }
         ThrowableUtil.logError(Logs.GEOSERVER, "invalid server type in query capabilites (" + queryEndpoint.getServerType()
               + "), expected " + Enum_Server.FEATURE_SERVER, null);
      }
      return null;
   }

   @Override
   public String toString() {
      final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
      builder.appendSuper(super.toString());
      builder.append("version", getVersion());
      return builder.toString();
   }

   @Override
   public GeoServerResource getResource() {
      // getResource, getServiceConfig and getConfig3 all return the same handle.
      return getConfig3();
   }

   @SuppressWarnings("rawtypes")
   @Override
   public ArcGisConnection getServiceConfig() {
      return getConfig3();
   }
}
