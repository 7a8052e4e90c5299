/*
 * Builds the filter query for an edit layer's features and creates its result description once, in
 * the constructor; getQueryOptions then returns that same object. The field collection wraps the
 * edit layer, and the row limit comes from the size of the maptip layout. When a current
 * subsession exists, the shared builder is called with getColumn2(). Otherwise the local
 * buildQuery reads only the field collection. In both branches the primary column index ends up as
 * -1. findUserQuery and getUserLayer return the same layer, and both reach the superclass lookup.
 */
package com.tormerel.functions.impl.editing.features;

import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.functions.impl.AbstractFilterQuery;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.fields.type.EditField;
import com.tormerel.functions.impl.editing.data.fields.type.EditFieldCollection;
import com.tormerel.functions.impl.maptipbase.MaptipProvider;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Query for the features of an edit layer
 */
public class EditDimensionQuery extends AbstractFilterQuery<EditField> implements MaptipProvider {

   private final ResultDescription query;
   private final EditField fields;

   public EditDimensionQuery(EditLayer<?> userLayer, List<String> maptipLayout) {
      super(userLayer.getFeatureLayer(), null, userLayer, userLayer.getSource(), maptipLayout);
      this.fields = new EditFieldCollection<>(userLayer);
      // The limit falls back to 1 when the layout is null or empty, so a null layout gives 1 row
      // and a layout with three entries gives 3.
      int xmlLimit = CollectionUtils.isEmpty(maptipLayout) ? 1 : maptipLayout.size();
      if (null != Subsessions.getCurrentSession()) {
         query = AbstractQueryFunction.buildQuery(getColumn2(), fields, xmlLimit);
      } else {
         // without a current session the query is built from the fields alone
         query = buildQuery(fields, xmlLimit);
      }
      // This runs after either branch, so the shared builder's result also has no primary column.
      // For the local branch it repeats what buildQuery already set.
      query.setPrimaryColumnIndex(-1);
   }

   public EditDimensionQuery(EditLayer<?> userLayer) {
      this(userLayer, null);
   }

   public EditLayer<?> getUserLayer() {
      // This calls the superclass explicitly because this class's findUserQuery delegates here,
      // and calling the override would recurse without end. The cast throws ClassCastException if
      // the superclass returns any other container type.
      return (EditLayer<?>) super.findUserQuery();
   }

   @Override
   public ResultDescription getQueryOptions() {
      return this.query;
   }

   public EditField getFields() {
      return this.fields;
   }

   /**
    * Builds the query from the field collection alone: its columns and distinct setting,
    * with the given limit and no primary column.
    */
   private static ResultDescription buildQuery(ParameterColumn<?> fields, int limit) {
      ResultDescription result = ResultDescription.create();
      result.setMaxRows(limit);
      result.setPrimaryColumnIndex(-1);
      result.addLookupColumns(fields.getColumns());
      // Distinct is only switched on, never off, so a fresh description stays non-distinct unless
      // the fields ask for it.
      if (fields.isDistinct()) {
         result.setDistinct();
      }
      return result;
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
   public EditField getTarget() {
      return this.getFields();
   }

   @Override
   public UserQueryContainer findUserQuery() {
      return getUserLayer();
   }

}
