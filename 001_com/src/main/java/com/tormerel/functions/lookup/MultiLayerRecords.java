package com.tormerel.functions.lookup;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.selection.MultiLayerRecordSet;

/**
 * Manages the multi-layer query results of the current session.
 *
 */
public class MultiLayerRecords extends QueryResultsCollection {

   /**
    * @return the multi-layer records in the current session. Will be constructed lazily
    * if the subsession has no such attribute.
    */
   public static MultiLayerRecords getLayerResultMap() {
      // Each subsession gets one lazily created instance, kept under its own attribute.
      if( !Subsessions.hasAttribute( SessionAttribute.ID.MULTILYR_RECORDS)) {
         Subsessions.setAttribute( SessionAttribute.ID.MULTILYR_RECORDS, new MultiLayerRecords());
      }

      return (MultiLayerRecords) Subsessions.getAttributeValue( SessionAttribute.ID.MULTILYR_RECORDS);
   }

   /**
    * Creates a multi-layer record set for the given result.
    */
   @Override
   protected MultiLayerRecordSet createResult( AbstractQueryFunction<AbstractQueryResult> function,
              ServiceSource<?> serviceSource, ViewId identifier, String title, AbstractQueryResult result,
              ConfigParameter layerConfig, Cursor single, RESOURCE_BUNDLE resource ) {

     // The function argument is not passed on; the set is tied to this collection.
     return new MultiLayerRecordSet( this, serviceSource, identifier, title, result, layerConfig, single, resource);
   }
}
