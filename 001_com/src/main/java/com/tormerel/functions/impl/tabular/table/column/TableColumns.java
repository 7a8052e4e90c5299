package com.tormerel.functions.impl.tabular.table.column;

import java.util.ArrayList;
import java.util.List;

/**
 * The ordered columns of a table view; subclasses add their columns in table order.
 */
public class TableColumns {

  private final List<TableColumn> columns = new ArrayList<>();

  /**
   * @return the live list of columns, in table order
   */
  public List<TableColumn> getColumns() {
    // Callers add columns through this list, and views built on it see them.
    return columns;
  }

  /**
   * @return the column with this identifier, or null if there is none
   */
  public TableColumn findColumn(final String identifier) {
    for (final TableColumn column : columns) {
      // The first column with a matching identifier wins; a null identifier argument finds
      // nothing.
      if (column.getIdentifier().equals(identifier)) {
        return column;
      }
    }
    return null;
  }

  public int size() {
    return columns.size();
  }

}
