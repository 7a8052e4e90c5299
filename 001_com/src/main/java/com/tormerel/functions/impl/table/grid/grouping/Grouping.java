package com.tormerel.functions.impl.table.grid.grouping;

import com.tormerel.functions.impl.table.cell.TableCell;

import java.util.List;

/**
 * Group of {@link TableCell}s that are shown together, e.g. the cells of one line of a table. A
 * grouping is created for the cell that owns it (see {@link TableCell#initGrouping()}).
 */
public abstract class Grouping implements Comparable {

   private final TableCell<?> owner;

   protected Grouping(TableCell<?> owner) {
      this.owner = owner;
   }

   /**
    * @return the cell this grouping was created for
    */
   public TableCell<?> getOwner() {
      return owner;
   }

   /**
    * @return the cells of this grouping
    */
   public abstract List<TableCell<?>> getCells();

   /**
    * Groupings are ordered like the cells that own them.
    */
   @Override
   public int compareTo(Object obj) {
      // Ordering follows TableCell.compareTo of the owners. A non-Grouping argument throws
      // ClassCastException.
      return owner.compareTo(((Grouping) obj).getOwner());
   }
}
