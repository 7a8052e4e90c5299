package com.tormerel.functions.geoserver.agsrest.map.statistics;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommFeatureStatistics;
import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.esri.Array_Of_Feature;
import com.tormerel.comm.beans.esri.Enum_Statistic_Function;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Statistic_Description;
import com.tormerel.comm.beans.feat.Type_Request_Query_Statistics;
import com.tormerel.comm.beans.feat.Type_Response_Query_Statistics;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.json.JSONFieldKeyValue;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.json.ParameterizedRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * This class serves the request to find out statistic information from
 * the statistic operation.
 *
 */
public class StatisticsQuery extends AbstractLayerQuery<CommFeatureStatistics>
{

   /**
    * The response of the layer query containing the statistics.
    */
   private CommFeatureStatistics featureStatistics;

   /**
    * The prefix to use for statistics type fields.
    */
   private static final String STAT_FIELD_PREFIX = "syn_stat_field_";

   /**
    * Types of statistics to query for
    */
   private final List<Enum_Statistic_Function> functions;

   /**
    * Null until parseResponse runs, so processResponse returns null before then.
    */
   private EnumMap<Enum_Statistic_Function, Object> results;

   /**
    * Creates a new statistics object with one statistics type.
    *
    * @param mapService Map service associated with this query
    * @param field
    *           Layer where to search
    * @param condition
    *           The condition for the selection. If not set, TRUE = 1 gets used instead
    * @param function
    *           The type of the statistics data to fetch from the layer
    */
   public StatisticsQuery(final MapServiceRest mapService, final AbstractRestField field, final Condition condition, final Enum_Statistic_Function function)
   {
      // Wraps the single function in a one-element array and delegates to the array constructor.
      this(mapService, field, condition, new Enum_Statistic_Function[]
         {
            function
         });
   }

   /**
    * Creates a new statistics object.
    * @param mapService Map service associated with this query
    * @param field
    *           Layer where to search
    * @param condition
    *           The condition for the selection. If not set, TRUE = 1 gets used instead
    * @param statisticsTypes
    *           The types of statistics data to fetch from the layer
    * @throws UncheckedException if a field type does not allow the setting of a specific statistics type
    */
   public StatisticsQuery(final MapServiceRest mapService, final AbstractRestField field, final Condition condition, final Enum_Statistic_Function[] statisticsTypes)
   {
      super(mapService, field, condition);

      // A null array is rejected. An empty array passes this check and produces a request without
      // statistics.
      if (statisticsTypes == null)
      {
         throw UncheckedException.ni("At least one statisticsType must be set to use to use this operation, not null.");
      }
      // Copied into a new list, so later changes to the caller's array have no effect.
      this.functions = new ArrayList<>(Arrays.asList(statisticsTypes));
      // Validated in the constructor, so an unsupported combination fails before any request is
      // sent.
      validateFieldType();
   }

   private void validateFieldType()
   {
      final EGenericType type = getRequest().getGenericType();
      // Every generic type must be listed here. A new type falls through to default and throws.
      switch (type)
      {
         case DATE:
         case STRING:
         case BOOLEAN:
            //only a subset of statistics is available for this type:
            if (hasUnsupportedStatistic())
            {
               throw new UncheckedException(buildTypeError(), null, null);
            }
            break;
         case BINARY:
            //no statistics possible
            throw new UncheckedException(buildTypeError(), null, null);
         case NUMBER_FIXED:
         case NUMBER_FLOATING:
            //all statistics available, no checking necessary.
            break;
         default:
            throw UncheckedException.ni("invalid state, type '" + getRequest().getGenericType() + "' was not expected.");
      }

   }

   private String buildTypeError()
   {
      StringBuilder stats = new StringBuilder();
      StringUtil.appendToSb(stats, functions);
      return "At least one of the statistic types '" + stats + 
               "' is not possible on the field '" + getRequest().getName() + "' (which is of type '" + getRequest().getGenericType()
               + "') on the layer '" + findTokenAuthority().getName() + "' from the service '" + findTokenAuthority().getMapService().getIdentifier()
               + "'.";
   }

   /**
    * True when any of AVG, STDDEV, SUM or VAR is requested. Any one of them is enough.
    */
   private boolean hasUnsupportedStatistic()
   {
      if (functions.contains(Enum_Statistic_Function.AVG))
      {
         return true;
      }
      if (functions.contains(Enum_Statistic_Function.STDDEV))
      {
         return true;
      }
      if (functions.contains(Enum_Statistic_Function.SUM))
      {
         return true;
      }
      if (functions.contains(Enum_Statistic_Function.VAR))
      {
         return true;
      }
      return false;
   }

   @Override
   protected void resetCachedResult()
   {
      featureStatistics = null;
   }

   /**
    * Creates the statistics query once and caches it.
    * @return the COMM statistics query
    * @throws UncheckedException if the layer does not support statistics
    */
   protected CommFeatureStatistics getStatisticsQuery()
   {
      //create the COMM query only once!
      if (featureStatistics == null)
      {
         final MapLayer metaData = findTokenAuthority();
         getLogger().log("Layer " + metaData.toString() + ", id " + metaData.getIdentifier());

         //the layer must support the statistics operation
         if (!metaData.isSupportingStatistics())
         {
            getLogger().log("The layer does not support statistics");
            throw new UncheckedException("The layer " + metaData.getName() + " from the service " + metaData.getMapService().getIdentifier()
                     + " does not support statistics", null, LOG_ERROR_CODE.REST_LAYER_DOES_NOT_SUPPORT_STATISTICS);
         }

         final Type_Request_Query_Statistics request = new Type_Request_Query_Statistics();

         request.setWhere(getWhereClause());

         // Adds one out-statistic per function, all on the same field. If a function is listed
         // twice, the same output name is produced twice.
         for (final Enum_Statistic_Function t : functions)
         {
            Statistic_Description desc = new Statistic_Description();
            desc.setOnStatisticField(getRequest().getName());
            desc.setStatisticType(t);
            // The output name is the prefix plus the function name, for example
            // syn_stat_field_MIN. parseKeyValue relies on this suffix to map values back.
            desc.setOutStatisticFieldName(STAT_FIELD_PREFIX + t);
            request.getOutStatistics().add(desc);

         }
         getLogger().log("retrieving (using the query method with outStatistics) the statistics '"
                          + Arrays.toString(functions.toArray(new Enum_Statistic_Function[functions.size()])) + "' of the field " + getRequest().getName()
                          + " where '" + getWhereClause() + "'");

         featureStatistics = new CommFeatureStatistics(RestContext.getInstance(),
                                                       getService().getConnectionType(),
                                                       findTokenAuthority().getNativeQueryID(),
                                                       metaData.isDynamicLayer(),
                                                       getTokenParam(),
                                                       request);

      }
      return featureStatistics;
   }

   @Override
   protected void parseResponse()
   {
      final CommFeatureStatistics result = getStatisticsQuery();
      final Type_Response_Query_Statistics responseREST = result.getResponseREST();
      // Replaces any earlier results with a new map.
      results = collectResults(responseREST.getFeatures(), getRequest());
   }

   /**
    * Collects and returns the statistics values stored in <tt>response</tt>
    * @param queryResult Response of the REST service
    * @param field the queried field
    * @return All statistics values from <tt>response</tt>
    */
   protected static EnumMap<Enum_Statistic_Function, Object> collectResults(final Array_Of_Feature queryResult, final AbstractRestField field)
   {
      EnumMap<Enum_Statistic_Function, Object> newResults = new EnumMap<>(Enum_Statistic_Function.class);
      if (queryResult != null)
      {
         for (final Feature feature : queryResult.getFeatures())
         {
            // The raw cast treats the attribute list as key-value pairs. An element of another
            // type would fail here with ClassCastException.
            for (final Type_Kv kv : feature.getAttributes().getKvs())
            {
               parseKeyValue(newResults, kv, field);
            }
         }
      }
      return newResults;
   }

   private static void parseKeyValue(final EnumMap<Enum_Statistic_Function, Object> results, final Type_Kv kv, final AbstractRestField field)
   {
      // Lower-cased because the service may return the output field names in a different case.
      final String key = kv.getKey().toLowerCase();
      boolean found = false;
      statsloop:
      for (final Enum_Statistic_Function t : Enum_Statistic_Function.values())
      {
         //compare case-insensitively
         if (key.endsWith((STAT_FIELD_PREFIX + t.name()).toLowerCase()))
         {
            found = true;

            final String string = JSONFieldKeyValue.parseValueAsString(kv.getValue());
            results.put(t, convertValue(string, t, field));
            // Stops at the first matching function. If two rows map to the same function, the
            // later one overwrites the earlier in the map.
            break statsloop;
         }
      }
      if (!found)
      {
         // An attribute with an unknown name fails the whole parse, rather than being ignored.
         throw UncheckedException.ni("Unexpected REST Response. Key name '" + kv.getKey() + "' does not contain a '" + STAT_FIELD_PREFIX
                  + "' as it should.");
      }
   }

   /**
    * Converts a string value from the response to a value of the original type of
    * <tt>field</tt>
    * @param value String value to convert
    * @param type the statistics type of the value
    * @param field Type of the field associated with <tt>value</tt>
    * @return <tt>value</tt> converted to the original field type
    */
   private static Object convertValue(final String value, final Enum_Statistic_Function type, final AbstractRestField field)
   {
      // An empty or missing value maps to null, for example a min over zero rows.
      if (Objects.isVoid(value))
      {
         return null;
      }

      //COUNT is always an integer, AVG, STDDEV and VAR are always floating point,
      //all other statistics use the type of the field.
      EGenericType fieldType = field.getGenericType();
      switch (type){
         // Falls through to the break of MIN and MAX, so COUNT keeps the fixed type it sets here.
         case COUNT: fieldType = EGenericType.NUMBER_FIXED;
         case MIN:
         case MAX:
            //in here: use same field type as given by the method
            break;
         case AVG:
         case STDDEV:
         case VAR:
            //use a fixed type
            fieldType = EGenericType.NUMBER_FLOATING;
            break;
         // SUM is only allowed on numeric fields, so the field type already fits.
         case SUM:
            // keeps the field type
      }
      switch (fieldType)
      {
         case DATE:
            return DateUtil.parse(value);
         case STRING:
         case BOOLEAN:
         case BINARY:
            return value;
         case NUMBER_FIXED:
            // Parsed through BigDecimal, so a value such as "12.0" still converts, here to 12. Any
            // fraction is truncated.
            return new BigDecimal(value).longValue();
         case NUMBER_FLOATING:
            return Double.parseDouble(value);
         default:
            throw UncheckedException.ni("invalid state, type '" + fieldType + "' was not expected.");
      }

   }

   public Map<Enum_Statistic_Function, Object> processResponse()
   {
      return results;
   }

   @Override
   protected RestOperationKind getOperationType()
   {
      return RestOperationKind.DistinctValues;
   }


   @Override
   protected void handleUrlError(ParameterizedRequest request, final AUrlResponse result)
   {
      final String code = String.format("%s (%s)", result.getResponseCode().getCode(), result.getResponseCode().name());
      // Only HTTP 400 gets the statistics-specific hint. Every other code is left to the default
      // handling.
      if (code.startsWith("400"))
      {
         String url = request.getUrlWorker().getUrl();
         StringBuilder message = new StringBuilder();
         message.append(String.format("RESTOperation, got URLResponse, contains an ERROR :: code: %s :: message: %s :: URL: %s", code, result.getErrorMessage(), url));
         message.append(FileUtil.LINE_SEPARATOR);
         message.append(getErrorHint(findTokenAuthority()));
         getLogger().log(message.toString());
         throw new UncheckedException(message.toString(),
                                          null,
                                          LOG_ERROR_CODE.REST_LAYER_DOES_NOT_SUPPORT_STATISTICS,
                                          code, result.getErrorMessage(), url);
         
      }
      super.handleUrlError(request, result);
   }

   public static String getErrorHint(MapLayer<?> layerRest)
   {
      StringBuilder debugInfo = new StringBuilder();
      // When the layer cannot order by OBJECTID, the hidden-OBJECTID hint is given. Otherwise a
      // list of general causes is given.
      if (layerRest instanceof FeatureLayerRest && !((FeatureLayerRest) layerRest).isSupportingOrderByOid())
      {
         debugInfo.append("Possible reason: query statistics fails because the OBJECTID is hidden on the layer (in the MXD-file). Note: The REST API always describes the OBJECTID as visible).").append(FileUtil.LINE_SEPARATOR);
         debugInfo.append("Proposed solution: Opening the corrresponding MXD-file, setting the OBJECTID as visible and re-publishing the service.").append(FileUtil.LINE_SEPARATOR);
      }
      else
      {
         debugInfo.append("Possible reason: @see http://resources.arcgis.com/en/help/arcgis-rest-api/index.html#//02r3000000zr000000").append(FileUtil.LINE_SEPARATOR);
         debugInfo.append("query statistics fails in the following scenarios:").append(FileUtil.LINE_SEPARATOR);
         debugInfo.append(" *      The layer/table resides in a workspace other than an ArcSDE or File Geodatabase.").append(FileUtil.LINE_SEPARATOR);
         debugInfo.append(" *      The layer/table is a Query Layer - a layer/table that is defined by a SQL query, e.g. a layer from an enterprise database without ArcSDE (not a Geodatabase), a Geodatabase archived layer, etc.").append(FileUtil.LINE_SEPARATOR);
         debugInfo.append(" *      The layer/table has more than one join defined on it.").append(FileUtil.LINE_SEPARATOR);
         debugInfo.append(" *      The layer/table is joined with another layer/table from a different workspace.").append(FileUtil.LINE_SEPARATOR);
         debugInfo.append(" *      The layer/table has an 'outer' join and where the workspace is a pre-10.1 Geodatabase and application server connection is used.").append(FileUtil.LINE_SEPARATOR);
         debugInfo.append("Proposed solution: Migrating the data to a FGDB or a SDE102 (using ArcMap 10.2).").append(FileUtil.LINE_SEPARATOR);
      }
      return debugInfo.toString();
   }

   @Override
   protected CommFeatureStatistics createRest()
   {
      // Returns the same cached query that parseResponse reads.
      return getStatisticsQuery();
   }


}
