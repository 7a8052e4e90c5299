/*
 * Iterates over the selected rows of one record set, and exposes that record set as both its table
 * and its geometry source. getGroups returns geometry overlays only when the record set is a
 * RecordSource whose recordset is not WmsResultFields; otherwise it returns an empty list.
 */
package com.tormerel.functions.lookup;

import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.GeometryHolder;
import com.tormerel.core.data.cursor.AbstractRowIterator;
import com.tormerel.core.data.cursor.RowGroupIterator;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.symbology.GeometryOverlay;
import com.tormerel.functions.impl.wms.WmsResultFields;
import com.tormerel.functions.selection.AbstractRecordset;

import java.util.Collections;
import java.util.List;

/**
 *
 * Instances of this class collect a number of selected features from one layer.
 *
 */
public class LayerGroup<R extends ParameterColumn<?>, T extends RecordSetView<R>> extends AbstractRowIterator<T> implements RowGroupIterator<T>, GeometryHolder {

   /**
    * Source record set of the grouped rows; getTable and getPointCollection both answer from it.
    */
   private final AbstractRecordset<R, T> layer;

   public LayerGroup( final AbstractRecordset<R, T> layer, final List<T> group ) {
      super( group);

      this.layer = layer;
   }

   @Override
   public DataSet getTable() {
      return this.layer;
   }

   @Override
   public List<GeometryOverlay> getGroups() {
      // This check runs first, so a WMS-backed record set yields no overlays even if it is also a
      // RecordSource.
      if( this.layer.getRecordset() instanceof WmsResultFields) {
         // WMS results provide no groups
         return Collections.emptyList();
      }
            
      if( this.layer instanceof RecordSource) {
         return ((RecordSource) this.layer).getRecords();
      }
      
      // Other record sets carry no overlays; callers get an empty list rather than null.
      return Collections.emptyList();
   }

   @Override
   public IPointColl getPointCollection() {
      return this.layer.getPointCollection();
   }

}
