/*
 * Answers a multilayer buffer request for one selected feature. It buffers that feature's geometry
 * by the requested distance and runs a spatial query with the buffer on each allowed non-WMS layer
 * that resolves to a DOC feature layer. For each layer it keeps the features found, with their
 * centroid, name and distance from the unbuffered base geometry. It then asks the DOC service,
 * once per layer, to filter those ids, and merges each answer with the local coordinates, names
 * and distances. The merged list is sorted, capped by the result count and written to the response
 * as JSON. collectBufferedFeatures must run before fetchFeatures; the RecordSetManager singleton
 * and the session StatusTracker are shared state.
 */
package com.tormerel.functions.controller.doc;

import com.tormerel.comm.beans.wocomm_cs.GET_BUFFER_RESULTS_MULTILAYER_FILTERED_Client;
import com.tormerel.comm.beans.wocomm_cs.MULTILAYER_FILTERED_BUFFER_Client;
import com.tormerel.comm.beans.wocomm_cs.M_Values_Key;
import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.measure.Distance;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.selection.AbstractRecordset;
import com.tormerel.functions.selection.BufferRecordSet;
import com.tormerel.functions.selection.LayerSelection;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.controller.doc.client.DocServiceModuleClientImpl;
import com.tormerel.functions.controller.doc.client.DocServiceModuleConnectionImpl;
import com.tormerel.functions.controller.doc.client.IDocServiceModuleClient;
import com.tormerel.functions.controller.doc.exception.DocServiceModuleClientException;
import com.tormerel.functions.controller.doc.feature.BufferedDocFeature;
import com.tormerel.functions.controller.doc.feature.IBufferedDocFeature;
import com.tormerel.functions.controller.doc.json.JsonUtil;
import com.tormerel.rest.api.flexjs.dto.EStatusDto;
import com.tormerel.functions.controller.doc.json.resource.RestResourceFeatureCollImpl;
import com.tormerel.functions.controller.doc.json.resource.RestResourceFeatureImpl;
import com.tormerel.functions.controller.doc.json.resource.root.IRestResourceRoot;
import com.tormerel.functions.controller.doc.json.resource.root.RestResultResourceFeatureImpl;
import com.tormerel.functions.controller.doc.util.EOeiFeatureLayer;
import com.tormerel.functions.controller.doc.util.EOeiFeatureLayerId;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.map.proximity.BufferOperation;
import com.tormerel.functions.geoserver.agsrest.MapServiceQuery;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.querying.descriptions.QueryResultsQuery;
import com.tormerel.functions.impl.querying.descriptions.SpatialQuery;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.impl.userqueries.layers.WmsQueryLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.log4j.Logger;

/**
 * Holds no instance state besides its constants, and every helper is static, so each request works
 * only through its parameters, the RecordSetManager singleton and the session.
 */
public class HandlerBufferResultsMultilayerDoc extends AbstractRequestHandler<GET_BUFFER_RESULTS_MULTILAYER_FILTERED_Client> {

   private static final long         serialVersionUID = 2519335250112847931L;
   private static final Logger       logger           = Logs.CONTROLLER;

   @Override
   public void process (final GET_BUFFER_RESULTS_MULTILAYER_FILTERED_Client ppParam, final RES_Client ppRes) {
      // The TimedAction closes through try-with-resources, so timing ends even when
      // collectBufferedFeatures throws one of its RuntimeExceptions or AssertionErrors, which are
      // not caught here.
      try( final TimedAction timed = new TimedAction( "DOC :: BUFFER", Logs.UTIL ) ) {
         timed.log( String.format( "Process Document-related Feature Search for radius %s m....", ppParam.getBufferdistance() ) );

         // Collect features from multiple layers
         // .. and load the feature geometries
         final Map<EOeiFeatureLayer, Set<IBufferedDocFeature>> features = collectBufferedFeatures( ppParam );
         logResults( features, timed );

         // Load feature descriptions of all buffered features
         final String resource = ppParam.getDoc_Service_Request_Url();
         final String clientId = ppParam.getClient_Id();
         final String user = ppParam.getUser();
         final String userGroup = ppParam.getUser_Group();
         final String filters = ppParam.getDoc_Service_Request_Filter_Maingroups();
         // Becomes the cap in fetchFeatures, where the list is emptied once its size exceeds this
         // value.
         final long maxCountFeatures = ppParam.getResult_Count();
         // Only DocServiceModuleClientException is caught; in that case ppRes gets no RESULTS and
         // the user sees DOC_SERVICE_CALL_FAILED.
         try {
            final IRestResourceRoot resourceRoot = fetchFeatures( resource, clientId, user, userGroup, features, filters, maxCountFeatures );

            final RESULTS_Client res = new RESULTS_Client();
            final MULTILAYER_FILTERED_BUFFER_Client multiBuffer = new MULTILAYER_FILTERED_BUFFER_Client();
            // When fetchFeatures stops on a FAILED layer, the failed root returned by the DOC
            // service is serialized here as it is.
            multiBuffer.setJson( JsonUtil.toJson( resourceRoot ) );
            res.setMULTILAYER_FILTERED_BUFFER( multiBuffer );
            ppRes.setRESULTS( res );
         } catch( final DocServiceModuleClientException exc ) {
            ThrowableUtil.logWarning( logger, String.format( "DOC :: resource: %s", resource ), exc );
            StatusTracker.getInstanceFromSession().setUserMessage( CLIENT_ERROR_CODE.DOC_SERVICE_CALL_FAILED );
         }
      }
   }

   /**
    * Fetch all features from the DOC service, which are inside the collected map features.
    * @return a {@link RestResultResourceFeatureImpl resource}
    */
   static IRestResourceRoot fetchFeatures (final String resource, final String ppClientId, final String ppUser, final String ppUserGroup, final Map<EOeiFeatureLayer, Set<IBufferedDocFeature>> ppFeatures, final String ppFilters, final long maxCountFeatures) throws DocServiceModuleClientException {

      // The root gets status OK at the end, even when no layer had features or the cap emptied the
      // list; the collection then keeps no features array and executionMs stays unset.
      final RestResultResourceFeatureImpl restResultResourceFeature = new RestResultResourceFeatureImpl();
      final RestResourceFeatureCollImpl restResourceFeatureColl = new RestResourceFeatureCollImpl();

      final List<RestResourceFeatureImpl> restResourcefeatures = new ArrayList<>();
      // Holds only the status of the latest layer answer; it serves just the FAILED check below.
      EStatusDto status = null;
      long executionMs = 0;
      // Labelled so that the cap check in the inner loop can leave every layer at once.
      layers: for( final Entry<EOeiFeatureLayer, Set<IBufferedDocFeature>> recoveredSetEntry : ppFeatures.entrySet() ) {
         final EOeiFeatureLayer recoveredLayer = recoveredSetEntry.getKey();
         final Set<IBufferedDocFeature> recoveredFeatures = recoveredSetEntry.getValue();

         // Service request
         if( recoveredLayer != null && !CollectionUtils.isEmpty( recoveredFeatures ) ) {
            final IRestResourceRoot resourceRoot = requestFilteredFeatures( resource, ppClientId, ppUser, ppUserGroup, recoveredLayer, recoveredFeatures, ppFilters );
            status = resourceRoot.getStatus();
            // A FAILED answer is returned at once, which drops the features and execution time
            // already gathered from earlier layers.
            if( status == EStatusDto.FAILED ) {
               return resourceRoot;
            }
            // Execution times of all successful layer calls are summed into the final root.
            executionMs += resourceRoot.getExecutionMs();

            // Add information from collected buffer features into this feature.
            final RestResultResourceFeatureImpl resources = (RestResultResourceFeatureImpl)resourceRoot;
            for( final RestResourceFeatureImpl restResourcefeature : resources.getCollection().getFeatures() ) {
               // Throws if the DOC service returns an id that was not sent for this layer. The DOC
               // answer supplies only the ids; position, name and distance come from the map
               // query.
               final IBufferedDocFeature bufferFeature = findBufferedFeature( recoveredFeatures, restResourcefeature );
               restResourcefeature.setCoordX( bufferFeature.getCoordX() );
               restResourcefeature.setCoordY( bufferFeature.getCoordY() );
               restResourcefeature.setName( bufferFeature.getName() );
               restResourcefeature.setDistance( bufferFeature.getDistance() );

               restResourcefeatures.add( restResourcefeature );
               // The check runs after the add. With a cap of 3, the fourth feature makes the size
               // 4, which is greater than 3, so the list is emptied; with a cap of 0 the first
               // feature already empties it.
               if( restResourcefeatures.size() > maxCountFeatures ) {
                  // too many features: alert the user, drop the result and stop with all layers
                  final StatusTracker sess = StatusTracker.getInstanceFromSession();
                  // The session tracker may be absent; the list is still cleared in that case,
                  // only without a message.
                  if( sess != null ) {
                     sess.setUserMessage( CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND );
                  }
                  restResourcefeatures.clear();
                  break layers;
               }
            }
         }
      }
      if( CollectionUtils.isNotEmpty( restResourcefeatures ) ) {
         // Sorting relies on the natural ordering of RestResourceFeatureImpl and merges all layers
         // into one order.
         Collections.sort( restResourcefeatures );
         restResourceFeatureColl.setFeatures( restResourcefeatures.stream().toArray( size -> new RestResourceFeatureImpl[ size ] ) );
         restResultResourceFeature.setExecutionMs( executionMs );
      }

      // DTO
      restResultResourceFeature.setStatus( EStatusDto.OK );
      restResultResourceFeature.setCollection( restResourceFeatureColl );

      return restResultResourceFeature;
   }

   /**
    * Resolve the layer from the query
    */
   static EOeiFeatureLayer resolveLayer (final String queryExternalCall) {
      // A blank external call id yields null, and the caller then skips the layer.
      if( StringUtils.isBlank( queryExternalCall ) ) {
         return null;
      }
      // Resolves in two steps: the id enum is looked up from the string, then the layer enum from
      // that id.
      return EOeiFeatureLayer.get( EOeiFeatureLayerId.get( queryExternalCall ) );
   }

   /**
    * Collect all features into their respective layers, as they are buffered from the base feature
    * (selected by user).
    * 
    * @return a {@link Map Map<EOeiFeatureLayer, Set<IBufferedDocFeature>>}
    */
   private static Map<EOeiFeatureLayer, Set<IBufferedDocFeature>> collectBufferedFeatures (
         final GET_BUFFER_RESULTS_MULTILAYER_FILTERED_Client ppParam) {

      // Keyed by DOC layer. A layer gets an entry only when its query returns rows, and a later
      // query layer that resolves to the same DOC layer replaces the earlier set.
      final Map<EOeiFeatureLayer, Set<IBufferedDocFeature>> bufferedFeatures = new HashMap<>();

      final RecordSetManager recordSets = RecordSetManager.getInstance();
      // Exactly one selected key is accepted; an empty or multiple selection throws a
      // RuntimeException that process does not catch.
      final Set<FeatureKey> selectedFeatureIds = FeatureKey.fromSelection( ppParam.getSELECTION() );
      if( CollectionUtils.isEmpty( selectedFeatureIds ) ) {
         throw new RuntimeException( "the selection did not contain any FID's" );
      }
      if( selectedFeatureIds.size() > 1 ) {
         throw new RuntimeException( "the selection did contain multiple FID's" );
      }
      final FeatureKey key = selectedFeatureIds.iterator().next();
      final BufferRecordSet bufferResults = recordSets.getBufferResults();
      // Compares the string form of the first selection in an existing buffer record set with the
      // selected key. On a match it calls getBufferBaseRecords; otherwise it removes the record
      // set stored for the key.
      if( bufferResults == null ) {
         // nothing
      } else if( StringUtils.equals( bufferResults.getSelections().iterator().next().toString(), key.toString() ) ) {
         recordSets.getBufferBaseRecords();
      } else {
         recordSets.removeRecordSet( key );
      }

      // set the focus on the "current" (as in Base?) layer ...
      recordSets.processSelection( ppParam.getSELECTION() );
      final Double bufferDistance = ppParam.getBufferdistance();
      final LayerSelection baseFeatureL = recordSets.getRecordSet( key.getBaseKey() );
      // A missing distance becomes 0. Left holds the buffered description used as the query shape;
      // Right holds the unbuffered service geometry used for distances.
      final Pair<FeatureDescription, IPointColl> baseFeatureGeom = buildBufferGeometry( baseFeatureL, bufferDistance != null ? bufferDistance.doubleValue() : 0 );

      // Build spatial query for all defined localInquiry layers, using
      // a previous created buffered base feature.
      ServiceSource usedServiceSource = null;
      LAYER_Config usedLayer = null;

      final EAuthorizableAction action = EAuthorizableAction.SELECT_SPATIAL;
      // Only query layers that the current user may use for SELECT_SPATIAL are visited.
      for( final UserQueryLayer qLayer : SessionUserResolver.getCurrentUser().getAllowed( UserQueryLayer.class, action ) ) {
         // Exclude WMS layers
         if( qLayer instanceof WmsQueryLayer ) {
            continue;
         }
         // Resolve the map layer
         final MapLayer mapLayer = qLayer.getMapLayer();
         if( mapLayer == null ) {
            continue;
         }
         // Resolve the layer configuration
         final LAYER_Config layerConfig = qLayer.getLayerConfig();
         // Layers without a QUERY config, or whose external call id maps to no DOC layer, are
         // skipped.
         if( layerConfig.getQUERY() == null ) {
            continue;
         }
         // resolve DOC feature layer
         final EOeiFeatureLayer featLayer = resolveLayer( layerConfig.getQUERY().getExtcallid() );
         if( featLayer == null ) {
            continue;
         }

         // The query description
         final QueryDescQueryResults queryDesc = new QueryDescQueryResults( qLayer, Selection_Type_List.NEW, DisplayTarget.IDENTIFY );
         // The results are reset before the query, so rows from earlier runs on this description
         // do not mix in.
         queryDesc.resetResults();

         // Execute the query
         usedServiceSource = queryDesc.getGeometryGroup();
         usedLayer = layerConfig;
         // The dispatcher comes from the service of the layer's geometry group, so each layer may
         // query a different service.
         final ServiceQueries queryDispatcher = (ServiceQueries)ServiceDispatcher.INSTANCE.getService( usedServiceSource );

         // spatial query
         final SpatialQuery queryDescSpatial = QueryResultsQuery.ofSingle( queryDesc );
         // The buffered polygon is the selection shape; with envelopes off, point geometries are
         // matched as points.
         queryDescSpatial.setSelectionGeometry( baseFeatureGeom.getLeft().getPoints() );
         queryDescSpatial.setAddEnvelopeToPointGeoms( false );

         // The dispatcher returns results keyed by query description; this layer's cursor is
         // looked up with queryDesc.
         final Cursor results = (Cursor)queryDispatcher.queryFeatures( queryDescSpatial ).get( queryDesc );
         // The do-while reads the current row before advancing, so at least one row is required;
         // the non-empty check ensures this.
         if( results != null && !results.isEmpty2() ) {
            // Create the buffer features
            final Set<IBufferedDocFeature> bufferedFeaturesLayer = new HashSet<>();
            final List<String> featIds = new ArrayList<>();
            final DataSet featTable = results.getTable();
            results.reset();

            do {
               // Create the doc feature instance
               final DataRow row = results.getCurrent();
               // createBufferedFeature throws when the primary key is not a long or no centroid is
               // found, so one such row aborts the whole request.
               final IBufferedDocFeature bufferedFeature = createBufferedFeature( featTable, row, featLayer, getFeatureName( queryDesc.getResultFieldsQuery(), row ) );
               if( bufferedFeature != null ) {
                  bufferedFeaturesLayer.add( bufferedFeature );
                  // The primary key strings gathered here form the id list for the distance query.
                  featIds.add( row.getValue( featTable.getPrimaryColumn() ).toString() );
               }
            } while( results.next2() );

            // Set the distances of the buffered based feature to all found buffered
            // features on the base feature.
            if( CollectionUtils.isNotEmpty( featIds ) ) {
               final ResultFieldsQueryConfig distanceQueryConfig = new ResultFieldsQueryConfig( mapLayer, usedServiceSource, featIds );
               // Distances are measured to the unbuffered base geometry, and the returned map is
               // keyed by feature id string.
               final Map<String, Distance> distances = queryDispatcher.getDistances( distanceQueryConfig, baseFeatureGeom.getRight() );
               assignDistances( bufferedFeaturesLayer, distances );
            }
            // Collect the result
            bufferedFeatures.put( featLayer, bufferedFeaturesLayer );
         }
      }

      // Store the buffer record set
      if( usedServiceSource != null && usedLayer != null ) {
         // Holds only the selected key, which is stored with the record set as its selection.
         final Set<FeatureKey> bid = new HashSet<>( 1 );
         bid.add( key );
         // Registers the buffer as a record set, with the base records, the buffered description
         // and the request's show flag, using the service and layer of the last queried layer.
         recordSets.addRecordSet( usedServiceSource, baseFeatureL.getRecordset(), usedLayer, baseFeatureGeom.getLeft(), ppParam.isShow_Buffer(), baseFeatureL, bid );
      }

      return bufferedFeatures;
   }

   /**
    * Built a buffer feature description using the geometry of the base feature, loaded in the current
    * buffer set record. The geometry depends on current defined service for this layer.
    */
   private static Pair<FeatureDescription, IPointColl> buildBufferGeometry (final LayerSelection ppSelection, final double ppDistance) {

      // Create geoserver feature query
      final MapLayer mapLayer = (MapLayer)ppSelection.getRecordset().getDataContainer();
      final ServiceSource serviceSource = ppSelection.getService();
      final List<String> ids = AbstractRecordset.collectIds( ppSelection.iterateRecords() );
      final M_Values_Key fids = LayerSelection.buildKeyValues( ppSelection.iterateRecords() );
      final ResultFieldsQueryConfig queryProps = new ResultFieldsQueryConfig( mapLayer, serviceSource, ids, fids );
      final ServiceQueries queryDispatcher = (ServiceQueries)ServiceDispatcher.INSTANCE.getService( serviceSource );

      // Get buffer geometry from geoserver service
      final LengthUnit serviceUnits = queryDispatcher.getUnits();
      // The requested number is taken as it stands in the service's own units; no unit conversion
      // happens here.
      final Distance distance = new Distance( ppDistance, serviceUnits );
      final List<IPointColl> geometries = queryDispatcher.getBuffers( queryProps, distance );
      // Exactly one geometry must come back; none or several raise an AssertionError, an Error
      // rather than an Exception.
      if( CollectionUtils.isEmpty( geometries ) || geometries.size() > 1 ) {
         throw new AssertionError( "geometry" );
      }

      // Left is the buffered description built from the service geometry; Right is that geometry
      // unbuffered.
      return Pair.of( BufferOperation.bufferGeometries( geometries, distance ), geometries.get( 0 ) );
   }

   /**
    * Request all features within the given layer.
    * 
    * @return a {@link IRestResourceRoot resource}
    * @throws DocServiceModuleClientException
    */
   private static IRestResourceRoot requestFilteredFeatures (final String ppResource, final String ppClientId, final String ppUser, final String ppUserGroup, final EOeiFeatureLayer ppLayer,
               final Set<IBufferedDocFeature> ppFeatures, final String ppFilters) throws DocServiceModuleClientException {

      // Connection
      final IDocServiceModuleClient client = DocServiceModuleClientImpl
            .getInstance( DocServiceModuleConnectionImpl.newInstance( ppResource, ppClientId, ppUser, ppUserGroup ) );

      // Filters
      final String[] filters = StringUtils.isNotBlank( ppFilters ) ? ppFilters.split( "\\s*;\\s*" ) : null;

      // Ids
      final long[] base10Ids = new long[ ppFeatures.size() ];
      int counter = 0;
      for( final IBufferedDocFeature docFeature : ppFeatures ) {
         base10Ids[ counter++ ] = docFeature.getRestFeatureId();
      }

      final IRestResourceRoot resourceFiltered = client.filterFeatures( ppLayer, base10Ids, filters );
      return resourceFiltered;
   }

   /**
    * Get the buffered feature from the collected features by the specified restFeature.
    */
   private static IBufferedDocFeature findBufferedFeature (final Set<IBufferedDocFeature> ppFeatures, final RestResourceFeatureImpl ppRestFeature) {
      for( final IBufferedDocFeature bufferedFeature : ppFeatures ) {
         // Matches on the same layer constant and the same DOC id; this linear scan runs once for
         // every feature in the answer.
         if( bufferedFeature.getLayer() == ppRestFeature.getLayer() && bufferedFeature.getRestFeatureId() == ppRestFeature.getId() ) {
            return bufferedFeature;
         }
      }
      throw new RuntimeException( "REST Feature is not buffered" );
   }

   /**
    * Create the doc buffer feature.
    * 
    * @return a {@link IBufferedDocFeature}
    */
   private static IBufferedDocFeature createBufferedFeature (final DataSet ppTable, final DataRow ppRow, final EOeiFeatureLayer ppLayer, final String ppName) {

      // The primary key must parse as a long; other values throw NumberFormatException.
      final long fid = Long.parseLong( ppRow.getValue( ppTable.getPrimaryColumn() ).toString() );

      // Create the feature
      final IBufferedDocFeature feature = new BufferedDocFeature( ppLayer, fid );
      feature.setName( ppName );

      // Set the feature coordinate
      final ICoordinate<Double> coordinate = findCentroid( ppRow );
      if( coordinate != null ) {
         feature.setCoordX( coordinate.getX() );
         feature.setCoordY( coordinate.getY() );
      } else {
         throw new RuntimeException( String.format( "no centroid found for row %s", ppRow ) );
      }
      return feature;
   }

   /**
    * @return the centroid of the data row, or <code>null</code> if none is found.
    */
   private static ICoordinate<Double> findCentroid (final DataRow ppRow) {
      FeatureDescription feature = null;
      // Only rows that are MapServiceQuery instances can supply a center; any other row gives
      // null, and the caller then throws.
      if( ppRow instanceof MapServiceQuery ) {
         feature = ((MapServiceQuery)ppRow).getMapService();
      }

      if( feature != null && feature.getCenter() != null ) {
         return feature.getCenter();
      }
      return null;
   }

   /**
    * Sets the distances - from buffered base feature to all collected buffered features - to the found
    * collected features.
    */
   private static void assignDistances (final Set<IBufferedDocFeature> ppFeatures, final Map<String, Distance> ppDistances) {
      for( final IBufferedDocFeature feature : ppFeatures ) {
         // A feature whose id string is missing from the map gets a null distance.
         final Distance distance = ppDistances.get( String.valueOf( feature.getId() ) );
         feature.setDistance( distance );
      }
   }

   /**
    * Log all collected buffered features and their layers.
    */
   private static void logResults (final Map<EOeiFeatureLayer, Set<IBufferedDocFeature>> ppFeatures, final TimedAction ppTimed) {
      // An empty map only logs this message; the loop below then has nothing to do.
      if( MapUtils.isEmpty( ppFeatures ) ) {
         ppTimed.log( "No Features found." );
      }
      for( final Entry<EOeiFeatureLayer, Set<IBufferedDocFeature>> entry : ppFeatures.entrySet() ) {

         ppTimed.log( String.format( "Layer :: %s", entry.getKey() ) );
         int counter = 1;
         String padding = null;
         for( final IBufferedDocFeature bufferedFeature : entry.getValue() ) {
            // Features are numbered from 1 within each layer, and the counter restarts for every
            // layer.
            padding = TextUtil.padNumber( 3, counter++ );
            ppTimed.log( String.format( "Feature %s :: %s", padding, bufferedFeature.toStringSimple() ) );
         }
         ppTimed.log( "#######################################################################" );
      }
   }

   private static String getFeatureName (final AbstractQueryResult ppResult, final DataRow ppRow) {
      // The name comes from the field layout of the query result, applied to this row.
      return ppResult.getFieldLayout().getFieldName( ppRow );
   }
}
