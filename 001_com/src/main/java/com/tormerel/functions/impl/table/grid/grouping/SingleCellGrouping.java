package com.tormerel.functions.impl.table.grid.grouping;

import com.tormerel.functions.impl.table.cell.TableCell;

import java.util.Collections;
import java.util.List;

/**
 * {@link Grouping} that holds only the cell it was created for.
 */
public class SingleCellGrouping extends Grouping {

   public SingleCellGrouping(TableCell<?> cell) {
      super(cell);
   }

   @Override
   public List<TableCell<?>> getCells() {
      // A new immutable one-element list on every call; it cannot be added to.
      return Collections.<TableCell<?>>singletonList(getOwner());
   }

   @Override
   public String toString() {
      return "SingleCellGrouping[" + getOwner() + "]";
   }
}
