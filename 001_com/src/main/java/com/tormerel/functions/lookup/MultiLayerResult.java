package com.tormerel.functions.lookup;

import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.ViewId;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.selection.MultiLayerRecordSet;

/**
 *
 * The result of a selection over more layers, built from a {@link DataRow}.
 *
 */
public class MultiLayerResult extends RecordSetView<AbstractQueryResult> {

   private static final long serialVersionUID = -7833440575209107334L;

   public MultiLayerResult( MultiLayerRecordSet layer, String identifier, String title, DataRow existingRow ) {
      // The record set view is built from an existing row instead of a geometry provider.
      super( layer, ViewId.of( identifier), title, existingRow);
   }


   /**
    * @return a specific {@link String}-representation
    * @see RecordSetView#toString()
    */
   @Override
   public String toString() {
      return "MULTI "+ super.toString();
   }
}
