/*
 * Spatial query over an edit layer that reads every field through an EditFieldCollection and sends
 * its output to the results display. The result description is built once in the constructor with
 * limit 0 and has its primary column cleared. getFields and getTarget return the same collection.
 */
package com.tormerel.functions.impl.editing.features;

import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.functions.impl.AbstractSpatialQuery;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.fields.type.EditField;
import com.tormerel.functions.impl.editing.data.fields.type.EditFieldCollection;
import com.tormerel.functions.impl.maptipbase.MaptipProvider;

/**
 * Spatial query for the features of an edit layer
 */
public class EditSnapQuery extends AbstractSpatialQuery implements MaptipProvider {

   private final ResultDescription query;
   private final EditField fields;

   public EditSnapQuery(EditLayer<?> userLayer) {
      super(userLayer, DisplayTarget.RESULTS);
      this.fields = new EditFieldCollection<>(userLayer);
      // fields is assigned first because it is passed to the builder here.
      this.query = buildQuery(getColumn2(), fields, 0);
      // This clears the primary column after building, so the description carries no primary
      // column index.
      this.query.setPrimaryColumnIndex(-1);
   }

   @Override
   public ResultDescription getQueryOptions() {
      return this.query;
   }

   public EditField getFields() {
      return this.fields;
   }

   @Override
   public boolean hasProcessing() {
      return true;
   }

   @Override
   public boolean isSelectable() {
      return true;
   }

   @Override
   public ParameterColumn getTarget() {
      return this.getFields();
   }
}
