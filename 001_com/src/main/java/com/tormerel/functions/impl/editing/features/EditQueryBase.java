package com.tormerel.functions.impl.editing.features;

import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.editing.data.editor.TypeCheckedRecord;

import java.util.List;

/**
 * Bundles a query and editable features
 */
public abstract class EditQueryBase<Q extends AbstractQueryFunction<?>, V extends TypeCheckedRecord> {

   private final Q query;
   private final List<V> editValues;

   /**
    * Both values are stored as given; the list is not copied.
    */
   public EditQueryBase(Q query, List<V> editValues) {
      this.query = query;
      this.editValues = editValues;
   }

   /**
    * A query for the attribute data of the editable features
    *
    * @return the query
    */
   public Q getQuery() {
      return query;
   }

   /**
    * The features valid for editing
    */
   public List<V> getEditValues() {
      return editValues;
   }
}
