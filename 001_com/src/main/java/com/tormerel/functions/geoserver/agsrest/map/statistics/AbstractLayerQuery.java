package com.tormerel.functions.geoserver.agsrest.map.statistics;

import com.tormerel.comm.ACommRESTService;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.core.data.query.condition.CompConstant;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;

/**
 * Base class for queries on a field of a layer with a condition.
 *
 * @param <C> type of the COMM service operation
 */
public abstract class AbstractLayerQuery<C extends ACommRESTService<?, ?, ?>> extends AuthRestOperation<C>
{


   /**
    * Condition for the selection.
    * Constant.
    */
   private final Condition condition;


   /**
    * the field the query is associated with.
    */
   private final AbstractRestField request;

   /**
    * The service configuration of the map service.
    * Used for setting query parameters.
    */
   private final ArcGisService<? extends AEndpointEsriService> service;

   /**
    * Create the data for a calculation request.
    *
    * @param mapService
    *           Map service associated with this query
    * @param field
    *           Field where to search
    * @param condition
    *           Condition for the selection. If not set, TRUE = 1 gets used instead
    */
   protected AbstractLayerQuery(final MapServiceRest mapService, final AbstractRestField field, final Condition condition)
   {
      // The stored condition below is never null, so getWhereClause can always render it.
      super(mapService);
      this.request = field;
      if (condition == null)
      {
         this.condition = CompConstant.alwaysTrue();
      }
      else
      {
         // Copied deeply, so later changes to the caller's condition do not alter this query.
         this.condition = condition.deepCopy();
      }

      // Reads the service config from mapService, so mapService must not be null.
      this.service = mapService.getServiceConfig();
   }


   /**
    *
    * @return the layer of the queried field.
    */
   protected MapLayer<?> findTokenAuthority()
   {
      // Despite its name, this returns the layer of the field. Subclasses use it for the query id,
      // the dynamic flag and the SQL syntax.
      return request.getLayer();
   }

   public ArcGisService<? extends AEndpointEsriService> getService()
   {
      return service;
   }


   protected AbstractRestField getRequest()
   {
      return request;
   }


   /**
    * Builds the where clause of the query from the condition.
    *
    * @return the where clause
    */
   protected String getWhereClause()
   {
      // Rendered on every call, so the clause always uses the current SQL syntax of the layer.
      final String where = condition.toString(findTokenAuthority().getSqlSyntax());
      return where;
   }

}
