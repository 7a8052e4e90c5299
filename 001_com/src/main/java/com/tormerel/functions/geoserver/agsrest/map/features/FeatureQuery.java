/*
 * Builds an ArcGIS REST feature query from a query description for full-text indexing, sends it
 * through the authenticated operation base and turns the response into a cursor. The base calls
 * createRest, which runs buildRequest and stores the request in features. It then calls
 * parseResponse, which reads that stored response and fills featureResult, which fetchResults
 * hands back. So buildRequest must run before parseResponse, and fetchResults returns null until
 * parsing has succeeded. Geometry is neither requested nor built.
 */
package com.tormerel.functions.geoserver.agsrest.map.features;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommSingleLayerQueryFeatures;
import com.tormerel.comm.beans.feat.Type_Request_Query_Features;
import com.tormerel.comm.beans.feat.Type_Response_Query_Features;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.result.ResultSet2;
import com.tormerel.functions.geoserver.agsrest.result.ResultSetFactory;
import com.tormerel.functions.impl.QueryDescNamedFields;
import com.tormerel.functions.impl.fts.FtsResultSource;
import com.tormerel.functions.impl.querying.QueryGeometryMode;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;

/**
 * Finds features for reading them into full-text search fts workers.
 * Unless idOnly is set, the result is ordered by the primary column.
 */
public class FeatureQuery extends AuthRestOperation implements FtsResultSource<ResultSet2>
{

   /**
    * the result of querying for features.
    * To provide cached access of the REST query result.
    */
   protected CommSingleLayerQueryFeatures features;

   /**
    * Meta data about the query to perform, constant.
    */
   private final QueryDescNamedFields params;

   /**
    * contains the data of the featureResult.
    */
   private Cursor featureResult;

   /**
    * The service configuration of the map service.
    */
   private final ArcGisService<? extends AEndpointEsriService> service;

   /**
    * If true, the result is not ordered by the primary column.
    */
   private final boolean idOnly;

   /**
    * Constructor.
    *
    * @param mapService The corresponding map service
    * @param dataProvider describes the query to perform
    * @param idOnly if true, the result is not ordered
    */
   public FeatureQuery(final MapServiceRest mapService, final QueryDescNamedFields dataProvider, boolean idOnly)
   {
      super(mapService);
      this.params = dataProvider;
      // Stays null until parseResponse succeeds; fetchResults returns it as is.
      featureResult = null;
      this.service = mapService.getServiceConfig();
      this.idOnly  = idOnly;
   }


   /**
    * Only the stored request is cleared; a previously parsed cursor is kept.
    */
   @Override
   protected void resetCachedResult()
   {
      features = null;
   }

   @Override
   protected ConnectionConfig createConnectionConfig()
   {
      // JSON responses with the long timeout for external calls, since an indexing query may
      // return many rows.
      ConnectionConfig connectionConfig = ConnectionConfig.of(ConnectorType.CONNECTOR_JSON, ConnectionTimeout.EXTERNAL_LONG);
      return connectionConfig;
   }

   protected CommSingleLayerQueryFeatures buildRequest()
   {
      final FeatureLayerRest metaData = processResponse();
      final String queryID = metaData.getNativeQueryID();
      getLogger().log("Layer " + metaData.toString() + ", id " + metaData.getIdentifier());

      // query all features
      final Type_Request_Query_Features request = new Type_Request_Query_Features();
      final Condition condition = params.getCondition();
      // With a null condition no where clause is set on the request, and the REST default applies.
      if (condition != null)
      {
         // using the condition to build the where query
         final String where = condition.toString(metaData.getSqlSyntax());
         request.setWhere(where);
         getLogger().log("Search features where " + where);
      }
      else
      {
         getLogger().log("Search features where <condition is null>");
      }
      // The column names string is passed unchanged as the comma-separated out fields.
      final String attribute = params.getColumnNames();
      request.setOutFields(attribute);

      request.setReturnGeometry(Boolean.FALSE);

      // The sort field comes from the description's linked layer, which is the same layer
      // processResponse casts and queries.
      if(!idOnly)
      {
         // order by the primary column
         request.setOrderByFields(params.getLinkedLayer().getPrimaryColumn().getName());
      }

      getLogger().log("Searched fields: " + attribute);

      // Stored in features because parseResponse reads the response from this object, not from a
      // return value.
      features = new CommSingleLayerQueryFeatures(RestContext.getInstance(),
                                                  service.getConnectionType(),
                                                  queryID,
                                                  metaData.isDynamicLayer(),
                                                  getTokenParam(),
                                                  request);
      return features;
   }

   @Override
   protected void parseResponse()
   {
      try
      {
         final Type_Response_Query_Features responseREST = features.getResponseREST();
         // Boolean.TRUE.equals treats a missing flag (null) as false, so only an explicit true
         // fails.
         if (Boolean.TRUE.equals(responseREST.isExceededTransferLimit()))
         {
            throw ThrowableUtil.create("The REST response contained the flag \"exceededTransferLimit\": true.\n"
                     + "Under normal curcumstances this shall never happen, because the QueryDescSolr "
                     + "already takes the maxRecordCount of the service into account.\n"
                     + "Please check if the response contains an OBJECTID that exists multiple times due to an (outer) join on the queried layer.",
                                       null,
                                       CLIENT_ERROR_CODE.FTS_INDEXING_FAILED_INVALID_JOIN);
         }

         // The response is assumed to carry a features container; its list is read directly in
         // createFeatureResult.
         featureResult = createFeatureResult(responseREST);
      }
      catch (final Exception ex)
      {
         // The wrapper error is only logged, and the original exception, including the
         // transfer-limit error created above, is rethrown to the caller.
         ThrowableUtil.create("Error while retrieving features for creating a full-text search subindex. ", ex, CLIENT_ERROR_CODE.FTS_ERROR)
                  .log();
         throw ex;
      }
   }

   private Cursor createFeatureResult(final Type_Response_Query_Features responseREST)
   {
      // The false flag and NO_GEOMETRY match the request, which asked for no geometry, so the
      // cursor holds attribute values only.
      return ResultSetFactory.create(processResponse(),
                                      getOutputFields(),
                                      params.getQueryOptions(),
                                      responseREST.getFeatures().getFeatures(),
                                      false,
                                      QueryGeometryMode.NO_GEOMETRY);
   }

   private AbstractQueryResult getOutputFields() {
      return params.getResult();
   }

   /**
    * @return the queried layer.
    */
   protected FeatureLayerRest processResponse()
   {
      // The cast assumes the description is linked to a REST feature layer; any other layer type
      // fails here with a ClassCastException.
      return (FeatureLayerRest) params.getLinkedLayer();
   }

   protected ArcGisService<? extends AEndpointEsriService> findTokenAuthority()
   {
      // Supplies the connection type for the subclass that has no query description.
      return service;
   }

   @Override
   public Cursor fetchResults()
   {
      return featureResult;
   }

   @Override
   protected RestOperationKind getOperationType()
   {
      // Marks this operation as a data fetch for the search index.
      return RestOperationKind.SolrData;
   }

   @Override
   protected ACommREST createRest()
   {
      // Each call builds a new request and replaces features, so parseResponse reads the latest
      // one.
      return buildRequest();
   }

}
