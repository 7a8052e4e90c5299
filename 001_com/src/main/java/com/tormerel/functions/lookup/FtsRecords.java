package com.tormerel.functions.lookup;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.selection.FtsRecordSet;
import com.tormerel.functions.selection.MultiLayerRecordSet;

/**
 * Manages the query results of FTS operations.
 *
 */
public class FtsRecords extends QueryResultsCollection {

   /**
    * @return the FTS result records in the current session. Will be constructed lazily
    * if the subsession has no such attribute.
    */
   public static FtsRecords getLayerResultMap() {
      // Result records and suggestion records are kept under separate attributes, so both
      // collections can coexist in one subsession.
      if( !Subsessions.hasAttribute( SessionAttribute.ID.FTS_RES_RECORDS)) {
         Subsessions.setAttribute( SessionAttribute.ID.FTS_RES_RECORDS, new FtsRecords());
      }

      return (FtsRecords) Subsessions.getAttributeValue( SessionAttribute.ID.FTS_RES_RECORDS);
   }

   /**
    * @return the FTS suggestion records in the current session. Will be constructed lazily
    * if the subsession has no such attribute.
    */
   public static FtsRecords getSuggestionRecords() {
      if( !Subsessions.hasAttribute( SessionAttribute.ID.FTS_SUGG_RECORDS)) {
         Subsessions.setAttribute( SessionAttribute.ID.FTS_SUGG_RECORDS, new FtsRecords());
      }

      return (FtsRecords) Subsessions.getAttributeValue( SessionAttribute.ID.FTS_SUGG_RECORDS);
   }


   /**
    * Creates an FTS record set for the given result.
    */
   @Override
   protected MultiLayerRecordSet createResult(
      AbstractQueryFunction<AbstractQueryResult> function, ServiceSource<?> serviceSource, ViewId identifier,
      String title, AbstractQueryResult result, ConfigParameter layerConfig, Cursor single, RESOURCE_BUNDLE resource ) {

      // The cast assumes that every result handled here carries a MapLayer; the query function is
      // passed on only for FTS sets.
      return new FtsRecordSet( this, serviceSource, identifier, title, result, layerConfig, single, resource, (MapLayer) result.getDataContainer(), function);
   }
}
