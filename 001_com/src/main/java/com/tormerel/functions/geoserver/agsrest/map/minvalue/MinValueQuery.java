package com.tormerel.functions.geoserver.agsrest.map.minvalue;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommSingleLayerQueryFeatures;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.feat.Type_Request_Query_Features;
import com.tormerel.comm.beans.feat.Type_Response_Query_Features;
import com.tormerel.comm.util.CommBeansUtil;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.statistics.AbstractLayerQuery;

import java.util.List;

/**
 * This class serves the request to find the min value of a field in a layer.
 * As return value, this operation returns the min value.
 *
 */
public class MinValueQuery extends AbstractLayerQuery
{

   /**
    * the result of querying for features.
    * To provide cached access of the REST query result.
    */
   private CommSingleLayerQueryFeatures features;

   /**
    * Indicates which sort order to take.
    */
   private final SortOrder sortOrder;

   /**
    * The result.
    */
   private String minValue;


   /**
    * Constructor.
    * @param mapService map service associated with this query
    * @param field the field to query
    * @param condition condition to use
    * @param sortOrder Sort order of the query to use
    */
   public MinValueQuery(final MapServiceRest mapService, final AbstractRestField field, final Condition condition, final SortOrder sortOrder)
   {
      // A null condition is replaced by an always-true condition in the base class, so the where
      // clause is never empty.
      super(mapService, field, condition);
      // Appended verbatim after the field name in the order-by clause, so its string form must be
      // a sort keyword the service accepts.
      this.sortOrder = sortOrder;
   }

   @Override
   protected final void resetCachedResult()
   {
      // Drops the cached COMM query so the next getQueryFeatures call builds a fresh request.
      features = null;
   }

   /**
    * Builds the COMM query on first use and returns the same instance until resetCachedResult
    * clears it. This way createRest and parseResponse share one request and one response.
    */
   protected final CommSingleLayerQueryFeatures getQueryFeatures()
   {
      //create the COMM query only once.
      if (features == null)
      {
         final Type_Request_Query_Features request = new Type_Request_Query_Features();

         request.setWhere(getWhereClause());
         request.setOutFields(getRequest().getName());
         // Sorting on the queried field puts the wanted value first. For example, with an
         // ascending order the rows 7, 3, 9 come back as 3, 7, 9.
         request.setOrderByFields(getRequest().getName() + " " + sortOrder);
         // Only the attribute value is read, so no geometry is transferred.
         request.setReturnGeometry(false);
         // Only the first row of the sorted result is needed.
         request.setResultRecordCount(1);
         features = new CommSingleLayerQueryFeatures(RestContext.getInstance(),
                                                     getService().getConnectionType(),
                                                     findTokenAuthority().getNativeQueryID(),
                                                     findTokenAuthority().isDynamicLayer(),
                                                     getTokenParam(),
                                                     request);
      }
      return features;
   }

   @Override
   protected RestOperationKind getOperationType()
   {
      return RestOperationKind.FeaturesMinValue;
   }

   @Override
   protected void parseResponse()
   {
      //Evaluate result.
      minValue = null;
      final Type_Response_Query_Features responseREST = getQueryFeatures().getResponseREST();
      if (!Objects.isVoid(responseREST.getFeatures()))
      {
         final List<Feature> featureList = responseREST.getFeatures().getFeatures();
         if (!Objects.isVoid(featureList))
         {
            //The result is expected to be empty or to contain exactly one entry.
            if (featureList.size() > 1)
            {
               // Only reports the unexpected row count. The first feature is still taken below.
               UncheckedException.thisShouldNeverHappen("Error while retrieving the min value of a layer: more than one feature has been returned.");
            }

            // Index 0 is the only out field requested, the queried field.
            minValue = CommBeansUtil.getFeatureAttributeAsString(featureList.get(0), 0);
         }
      }
   }


   @Override
   protected ACommREST createRest()
   {
      return getQueryFeatures();
   }

   public String processResponse()
   {
      // Null until parseResponse has run, and also null when no feature matched.
      return minValue;
   }

}
