/*
 * Runs a geolocation neighbour search for a client request and writes the found features into the
 * response. process casts the request and hands it to searchNeighbours, which turns the request
 * geometry into a point collection once and reuses it for every layer searched. Without the
 * multilayer flag, one layer named in the request is searched. With it, collectNeighbourQueries
 * builds one query per configured target layer that is enabled, is a feature layer and has a user
 * query. Each query's layer is then searched and the non-null results are gathered into one
 * collection.
 */
package com.tormerel.functions.controller.neighbour;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY_LATLON;
import com.tormerel.comm.beans.wocomm_cs.GET_NEIGHBOUR_RESULTS_GEO_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_GEO_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.NEIGHBOURS_GEO_Config;
import com.tormerel.core.config.project.TARGET_LAYER_GEO_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.neighbour.NeighbourSearch;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layermapping.LayerMappingFactory;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;
import com.tormerel.functions.distance.LabeledDistance;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.BooleanUtils;

/**
 * Controller for looking up neighbours to a specified geolocation query.
 * 
 */
public final class GeoNeighbourProcessor extends AbstractResultsController
{

   private static final long serialVersionUID = -6481687800503394400L;

   /**
    * Leaves results untouched when the request carries no geolocation selection. In single-layer
    * mode, nothing is set when the layer config is missing or disabled, or when the resolved layer
    * is not a feature layer.
    */
   public void searchNeighbours(final GET_NEIGHBOUR_RESULTS_GEO_Client request, final RES_Client results)
   {
      final SELECTION_GEO_Client selectionGeo = request.getSELECTION_GEO();
      
      if(selectionGeo != null)
      {
         // Distance, result limit and point collection are computed once and shared by every layer
         // searched below.
         final LabeledDistance distance = LabeledDistance.of(request.getMax_Distance());
         // Unboxes the requested result count, so a null count fails here with a
         // NullPointerException.
         final int maxResultCount = request.getResult_Count().intValue();
         // Lat/lon selections never reach parsing: resolveGeometry throws for them. The geometry
         // is read in the map service's primary spatial reference.
         final IPointColl pointColl = PointColl.parseCommGeometry(resolveGeometry(selectionGeo), MapServiceContext.getCurrent().getPrimarySpatialReference(), RestContext.getInstance());

         // BooleanUtils.isTrue treats a null flag as false, so requests without the flag take the
         // single-layer path.
         if (!BooleanUtils.isTrue(selectionGeo.isMultilayer_Select()))
         {
            // single layer support
            final TextIdentifier layerId = IdentifierFactory.ofText(selectionGeo.getLayerid());
            final LAYER_Config layerConfig = ProjectSession.getCurrent().getProject().findLayerConfig(layerId);
            if (layerConfig != null && !layerConfig.isDisabled())
            {
               final Layer2 featureLayer =  FeatureLayerResolver.resolveLayer(LayerMappingFactory.createMapping(layerConfig));
               if(featureLayer.isFeatureLayer())
               {
                  // The null second argument is passed through as is; the single-layer path does
                  // not check for a missing user query, unlike collectNeighbourQueries.
                  final UserQueryLayer neighbourQueryLayer = UserQueryContainer.findForLayer(featureLayer, null);
                  results.setRESULTS(
                     toResults(
                        NeighbourSearch.findNeighbour(
                           pointColl, 
                           new QueryDescQueryResults(neighbourQueryLayer, Selection_Type_List.NEW, DisplayTarget.RESULTS), 
                              neighbourQueryLayer, distance, maxResultCount)));
               }
            }
         } 
         else 
         {
            // multi layer support
            final NEIGHBOURS_GEO_Config neighboursConfig = ProjectSession.getCurrent().getProject().getNeighboursGeo();
            // The multilayer target list comes from project configuration, not from the request's
            // layer id. The request supplies only the selection type that each query is built
            // with.
            final List<QueryDescQueryResults> queryList = collectNeighbourQueries(neighboursConfig, selectionGeo.getSelection_Type());
            
            // Raw list, because each findNeighbour result is kept as a plain Object before
            // toCollectionResults converts the whole list.
            final List resultsList = new ArrayList<>();
            
            for (final QueryDescQueryResults queryDesc : queryList)
            {
               // Depends on each query parameter being a LAYER_Config; a query carrying another
               // type fails here with a ClassCastException.
               final LayerMapping mapping = LayerMappingFactory.createMapping((LAYER_Config) queryDesc.getParameter());
               
               final UserQueryLayer neighbourQueryLayer = UserQueryContainer.findForLayer(FeatureLayerResolver.resolveLayer(mapping), null);
               final Object result = NeighbourSearch.findNeighbour(pointColl, queryDesc, neighbourQueryLayer, distance, maxResultCount);
               // Null search results are dropped, so a layer that finds nothing adds no entry to
               // the response.
               CollectionUtils.addIgnoreNull(resultsList, result);
            }
            
            // and set results
            results.setRESULTS(toCollectionResults(resultsList));
         }
      }
   }
   
   /**
    * all these layers will be searched for neighbours using the identified geometry
    */
   private static List<QueryDescQueryResults> collectNeighbourQueries(final NEIGHBOURS_GEO_Config neighboursConfig, final Selection_Type_List type)
   {
      // Stays empty when the project has no neighbour config, which also triggers the user message
      // below.
      final List<QueryDescQueryResults> result = new ArrayList<>();
      if (neighboursConfig != null)
      {
         // Filled only while debug logging is on. It names layers that resolved but offered no
         // user query, and is reported in one debug entry after the loop.
         final List<LAYERID_MAPPING_Config> excluded4Logging = new ArrayList<>();
         for (final TARGET_LAYER_GEO_Config targetLayer : neighboursConfig.getTARGET_LAYER_GEOS())
         {
            final LayerMapping mapping = LayerMappingFactory.createMapping(targetLayer);
            // Targets without a project layer config, or with a disabled one, are skipped
            // silently.
            final LAYER_Config layerConfig = ProjectSession.getCurrent().getProject().findLayerConfig(mapping.getRestLayer());
            if (layerConfig != null && !layerConfig.isDisabled())
            {
               try
               {
                  Layer2 layer = FeatureLayerResolver.resolveLayer(LayerMappingFactory.createMapping(layerConfig));
                  // Non-feature layers are skipped before the user-query check, so they never
                  // appear in the debug report.
                  if(!layer.isFeatureLayer())
                  {
                     continue;
                  }
                  UserQueryLayer userQueryLayer = UserQueryContainer.findForLayer(layer, null);
                  if (userQueryLayer != null && userQueryLayer.getUserQuery() != null)
                  {
                     result.add(new QueryDescQueryResults(userQueryLayer, type, DisplayTarget.RESULTS));
                  } else if (Logs.CLIENT.isDebugEnabled()) {
                     // Assumes the target's referenced layer mapping is a LAYERID_MAPPING_Config.
                     excluded4Logging.add((LAYERID_MAPPING_Config) targetLayer.getRef_Layerid_Mapping());
                  }
                  
               } catch(UncheckedException ex) {
                  // A target whose layer cannot be resolved is disabled on its config, and the
                  // loop moves on to the remaining targets. Any later call of this method will see
                  // that change.
                  targetLayer.disable("Failed resolving the geolocation neighbour layer", ex, LOG_ERROR_CODE.INVALID_CONFIG);
               }
            }
         }
         if (Logs.CLIENT.isDebugEnabled() && CollectionUtils.isNotEmpty(excluded4Logging))
         {
            final StringBuilder logbuilder = new StringBuilder("Not allowed to search geolocation neighbours on the configured target layers:"); 
            for (final LAYERID_MAPPING_Config layerConfig : excluded4Logging)
            {
               // Each excluded layer becomes its own line, giving its identifier followed by the
               // config's string form in parentheses.
               logbuilder.append(FileUtil.LINE_SEPARATOR).append(" - ").append(layerConfig.getLayer_Identifier()).append(" (").append(layerConfig.toString()).append(")");
            }
            Logs.CLIENT.debug(logbuilder.toString());
         }
      }
      // Runs even when config is missing, so the client is told every layer was excluded whenever
      // no query could be built.
      if(result.isEmpty()) {
         StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.ALL_LAYERS_EXCLUDED);
      }
      return result;
   }

   private static GEOMETRY resolveGeometry(final SELECTION_GEO_Client selectionGeo)
   {
      // A plain GEOMETRY wins over lat/lon. When only lat/lon is present the call throws, so this
      // method returns only projected geometry.
      return selectionGeo.getGEOMETRY() != null ? selectionGeo.getGEOMETRY() : rejectLatLon(selectionGeo.getGEOMETRY_LATLON());
   }

   private static GEOMETRY rejectLatLon(GEOMETRY_LATLON geometryLatlon)
   {
      // Throws on every call, whatever coordinates are passed.
      throw UncheckedException.ni("only projected coordinates are supported right now.");
   }

   @Override
   public void process(Request request, RES_Client response)
   {
      // Requires the request to be a GET_NEIGHBOUR_RESULTS_GEO_Client; any other Request type
      // fails the cast.
      searchNeighbours((GET_NEIGHBOUR_RESULTS_GEO_Client) request, response);
   }

}
