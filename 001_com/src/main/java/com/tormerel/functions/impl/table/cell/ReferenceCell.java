/*
 * Table cell placed on a line by an entity reference read from one column of a tracking row; it
 * has no column key, so it is placed by its reference alone.
 */
package com.tormerel.functions.impl.table.cell;

import com.tormerel.functions.impl.tracking.TrackingColumn;
import com.tormerel.functions.impl.tracking.TrackingRow;
import com.tormerel.functions.impl.lookup.EntityReference;

/**
 * {@link TableCell} whose line is given by an {@link EntityReference}.
 */
public class ReferenceCell extends TableCell<Integer> {
   private final EntityReference<?> reference;

   /**
    * Returns null instead of a cell when the row has no value in that column; a non-null value
    * that is not an EntityReference makes the cast throw.
    */
   public static ReferenceCell fromRow(TrackingRow row, TrackingColumn column) {
      Object object = row.getValue(column);
      if (object == null) {
         return null;
      } else {
         return new ReferenceCell((EntityReference<?>) object);
      }
   }

   private ReferenceCell(EntityReference<?> reference) {
      this.reference = reference;
   }

   public EntityReference<?> getReference() {
      return reference;
   }

   /**
    * A null column key makes compareCell skip the column check whenever this cell is the other
    * side.
    */
   @Override
   public Comparable<Object> getColumnKey() {
      return null;
   }

   @Override
   public Comparable getLineKey() {
      return getReference();
   }
}
