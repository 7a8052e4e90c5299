/*
 * Fetches the primary-key values of every feature of one layer, sorted by that key and without
 * geometry. It reuses the request and authentication flow of its parent class but needs no query
 * description: it supplies the layer itself, builds an always-true query and skips parsing.
 */
package com.tormerel.functions.geoserver.agsrest.map.features;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommSingleLayerQueryFeatures;
import com.tormerel.comm.beans.feat.Type_Request_Query_Features;
import com.tormerel.core.data.query.condition.CompConstant;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;

public class AllFeaturesQuery extends FeatureQuery
{

   private final FeatureLayerRest layer;
   private CommSingleLayerQueryFeatures layerFeatures;

   public AllFeaturesQuery(FeatureLayerRest layer)
   {
      // No query description and ordered results are passed, so every parent path that reads the
      // description (request building, the queried layer, parsing) is overridden below.
      super(layer.getMapService(), null, false);
      this.layer = layer;
   }

   @Override
   protected void resetCachedResult()
   {
      layerFeatures = null;
   }


   @Override
   protected CommSingleLayerQueryFeatures buildRequest()
   {
      final FeatureLayerRest processResponse = processResponse();
      final String queryID = processResponse.getNativeQueryID();

      // query all object ids
      final Type_Request_Query_Features request = new Type_Request_Query_Features();
      // An always-true condition in the layer's SQL dialect makes the where clause match every
      // row.
      String where = CompConstant.alwaysTrue().toString(layer.getSqlSyntax());
      request.setWhere(where);
      // Only the primary column is requested and results are sorted by it, giving an ordered list
      // of keys.
      String pk = layer.getPrimaryColumn().getName();
      request.setOutFields(pk);
      request.setOrderByFields(pk);
      request.setReturnGeometry(Boolean.FALSE);
      layerFeatures =  new CommSingleLayerQueryFeatures(RestContext.getInstance(),
                                                  findTokenAuthority().getConnectionType(),
                                                  queryID,
                                                  layer.isDynamicLayer(),
                                                  getTokenParam(),
                                                  request);
      return layerFeatures;
   }

   @Override
   protected void parseResponse()
   {
      //nothing to parse
   }

   /**
    * @return the queried layer.
    */
   @Override
   protected FeatureLayerRest processResponse()
   {
      return layer;
   }

   @Override
   protected ACommREST createRest()
   {
      // Each call builds a fresh request and replaces the stored one.
      return buildRequest();
   }

}
