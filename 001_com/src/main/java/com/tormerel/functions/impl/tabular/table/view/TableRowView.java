package com.tormerel.functions.impl.tabular.table.view;

import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.impl.table.cell.TableCell;
import com.tormerel.functions.impl.table.grid.grouping.Grouping;

import java.util.Collections;
import java.util.List;

/**
 * One line of a {@link TableView}: it groups the cell of the line and gives the value of each
 * column.
 */
public abstract class TableRowView extends Grouping {

  protected TableRowView(final TableCell<?> parent) {
    super(parent);
  }

  /**
   * @return the value of the column in this line
   */
  public abstract Object getValue(DataColumn column);

  /**
   * Orders the lines of a view.
   */
  public abstract int compareWith(TableRowView another);

  @Override
  public List<TableCell<?>> getCells() {
    // The line holds only the cell it was created for.
    return Collections.<TableCell<?>>singletonList(getOwner());
  }

  @Override
  public int compareTo(final Object obj) {
    // Lines are ordered by compareWith, not by their owners as in Grouping. Only TableRowView
    // arguments are accepted.
    return compareWith((TableRowView) obj);
  }

}
