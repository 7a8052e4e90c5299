package com.tormerel.functions.lookup;

import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.impl.QueryLayer;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;

/**
 *
 * Stores the current layer, dataset and result of a query.
 *
 */
public class QueryContext {

   /** The queried layer */
   private QueryLayer layer;

   /** The queried dataset */
   private Cursor       dataset;

   /** The query result */
   private AbstractQueryResult result;

   /**
    * @return <code>true</code> iff the current query dataset is non-null and not empty
    */
   public boolean hasOpenDataset() {
      // A dataset that is present but empty does not count as open.
      return this.dataset != null && !this.dataset.isEmpty2();
   }

   /**
    * @return the subtitle of the queried layer or <code>null</code> iff {@link #layer} is null
    * @see #layer
    */
   public String getLayerName() {
      // The result is null while no layer is set.
      if( this.layer != null) {
         return this.layer.getSubtitle();
      }

      return null;
   }

   public QueryLayer getLayer() {
      return this.layer;
   }

   public void setLayer( QueryLayer layer ) {
      this.layer = layer;
   }

   public Cursor getDataset() {
      return this.dataset;
   }

   public void setDataset( Cursor dataset ) {
      this.dataset = dataset;
   }

   public AbstractQueryResult getResult() {
      return this.result;
   }

   public void setResult( AbstractQueryResult result ) {
      this.result = result;
   }

}
