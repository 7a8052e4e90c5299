package com.tormerel.functions.geoserver.agsrest.map.minvalue;

import com.tormerel.comm.beans.feat.Type_Request_Query_Features;
import com.tormerel.comm.beans.wocomm_cs.M_Values;
import com.tormerel.comm.beans.wocomm_cs.M_Values_Key;
import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.functions.geoserver.agsrest.AbstractMapService;
import com.tormerel.functions.geoserver.agsrest.MapServiceQuery;
import com.tormerel.functions.geoserver.agsrest.map.mclip.ClipBuilder;
import com.tormerel.functions.geoserver.agsrest.result.ResultSet2;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.maptipbase.MaptipProvider;

import java.util.function.Predicate;

/**
 * Queries features with M values. The key column of the M values is added to
 * the requested fields, and only results with a value are kept.
 *
 */
public class KeyedMinValueQuery extends FeaturesQuery
{

   /**
    * Constructor.
    * @param mapService the map service to query
    * @param feature describes the feature data to return for each M value
    * @param points the points to query with
    * @param spatialRel the bit filter which spatial relationship to use for querying
    * @param returnFeatures passed on to the features query
    */
   public KeyedMinValueQuery(final AbstractMapService mapService,
                             final AbstractQueryFunction<?> feature,
                             final IPointColl points,
                             final Spatial_Rel_List spatialRel,
                             final boolean returnFeatures)
   {
      // The M values are always requested because applyReturnM is overridden below.
      super(mapService, feature, points, spatialRel, returnFeatures);
   }


   @Override
   protected void applyReturnM(final Type_Request_Query_Features request)
   {
      request.setReturnM(true);
   }

   @Override
   protected ParameterColumn<?> getFields()
   {
      //the requested fields, extended by the key column of the M values
      final ParameterColumn target = processResponse().getTarget();

      // Mutates the column container returned by the query description, so the key column stays
      // added for later callers.
      addKeyColumn(target);

      return target;
   }

   /**
    * Adds a column with the internal definition name of the key field.
    * @param target column container
    */
   protected void addKeyColumn(final ParameterColumn<?> target)
   {
      // Only M values of the keyed kind carry a key name. Any other kind, or null, leaves the
      // target unchanged.
      final M_Values values = describeFeatures();

      if (values != null && values instanceof M_Values_Key)
      {
         final String keyname = ((M_Values_Key) values).getKeyname();

         // Skipped when the column is already requested, so it is never added twice.
         if (hasColumn(target, keyname))
         {
            return;
         }
         // Skipped as well when the user query already defines a column of that name.
         if (hasKeyValue(keyname))
         {
            return;
         }
         // The true flag is passed through to getOrCreateColumn as given.
         target.getOrCreateColumn(keyname, true);
      }
   }

   M_Values describeFeatures()
   {
      // Assumes the query description is a MaptipProvider, otherwise the cast throws
      // ClassCastException.
      return ((MaptipProvider) processResponse()).getValues();
   }

   private static boolean hasColumn(final ParameterColumn<?> target, final String keyname)
   {
      return target.getColumn(keyname) != null;
   }

   private boolean hasKeyValue(final String keyname)
   {
      return combineWithDefinition(keyname) != null;
   }

   DataColumn combineWithDefinition(final String keyname)
   {
      return processResponse().findUserQuery().getColumn(keyname);
   }

   @Override
   protected ResultSet2 createQueryResult(final boolean extraInfo, final ResultDescription description)
   {
      final ResultSet2 queryResult = super.createQueryResult(extraInfo, description);

      // The clip info is applied before filtering, so it sees every row, including rows without a
      // value.
      applyInfo(queryResult);

      // Drops every row whose geometry a clipper removed (outside the M range), so the result can be
      // shorter than the service response.
      return filterNonNull(queryResult);
   }


   /**
    * Applies layer data and data requested by the query
    * @param queryResult the result to complete
    */
   private void applyInfo(final ResultSet2 queryResult)
   {
      new ClipBuilder()

           .setResultFields(getFields())
           .setQueryDescription((MaptipProvider)processResponse())
           .setQueryGeometry(getPointCollection())
           .setLayer(getLayer())

           .execute(queryResult);
   }

   private static ResultSet2 filterNonNull(final ResultSet2 queryResult)
   {
      return queryResult.filter2(notNullFilter());
   }

   private static Predicate<MapServiceQuery> notNullFilter()
   {
      return x -> x.getFeatureGeometry() != null;
   }

}
