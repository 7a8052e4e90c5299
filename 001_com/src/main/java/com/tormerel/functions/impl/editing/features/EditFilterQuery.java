/*
 * Loads all fields of an edit layer into the results display, restricted by a filter. The
 * constructor merges the caller's filter with the layer's own filtering for the editing scope and
 * keeps only the resulting condition. Configuration and geometry group are read from the layer on
 * each call. The column source comes from the field collection rather than from a superclass. For
 * that reason the collection must exist before the result description is built.
 */
package com.tormerel.functions.impl.editing.features;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.fields.type.EditField;
import com.tormerel.functions.impl.editing.data.fields.type.EditFieldCollection;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;

/**
 * Loads the features of an edit layer that match a filter
 */
public class EditFilterQuery extends AbstractQueryFunction {

   private final EditLayer<?> userLayer;
   private final ResultDescription resultQuery;
   private final Condition condition;
   private final EditFieldCollection<?> fieldsData;

   public EditFilterQuery(EditLayer<?> userLayer, Filter2 filter) {
      super(DisplayTarget.RESULTS);
      this.userLayer = userLayer;
      // The combination uses FilterScope.FILTERING_WHEN_EDITING, so any layer filtering defined
      // for other scopes does not enter this condition.
      this.condition = userLayer.combineWith(filter, FilterScope.FILTERING_WHEN_EDITING).getCondition();

      this.fieldsData = new EditFieldCollection<>(userLayer);
      // getColumn2 reads fieldsData, so the assignment on the line above has to come first; with
      // the order swapped, getColumn2 would dereference a null field.
      this.resultQuery = buildQuery(getColumn2(), fieldsData, 0);
   }

   @Override
   public ApplicationLayer getColumn2() {
      return this.fieldsData.getDataContainer();
   }

   @Override
   public ResultDescription getQueryOptions() {
      return this.resultQuery;
   }

   @Override
   public Condition getCondition() {
      return this.condition;
   }

   @Override
   public ConfigParameter getParameter() {
      return this.userLayer.getEditLayerConfig();
   }

   @Override
   public ServiceSource<?> getGeometryGroup() {
      return this.userLayer.getSource();
   }

   @Override
   public UserQueryContainer findUserQuery() {
      // No user query container is attached to this query, so callers must handle a null result.
      return null;
   }

   /**
    * Fields to load
    * 
    * @return all fields of the edit layer
    */
   public EditField getLinkedLayer() {
      return this.fieldsData;
   }

   @Override
   public ParameterColumn getTarget() {
      return this.getLinkedLayer();
   }
}
