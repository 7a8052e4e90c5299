package com.tormerel.functions.impl.tabular.table.view;

import com.tormerel.functions.impl.table.cell.TableCell;
import com.tormerel.functions.impl.tabular.table.column.TableColumn;
import com.tormerel.functions.impl.tabular.table.column.TableColumns;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Table built from cells and columns: each cell's grouping (a {@link TableRowView}) is one line,
 * the columns give the values of the line.
 */
public class TableView {

  private final List<TableCell<?>> cells;
  private final TableColumns columns;

  protected TableView(final List<TableCell<?>> cells, final TableColumns columns) {
    // Copied, so later changes to the caller's list do not change the view.
    this.cells = new ArrayList<>(cells);
    this.columns = columns;
  }

  public List<TableCell<?>> getCells() {
    return Collections.unmodifiableList(cells);
  }

  public List<TableColumn> getColumns() {
    // Read-only, but live: columns added to TableColumns later show up here.
    return Collections.unmodifiableList(columns.getColumns());
  }

  /**
   * @return the lines of the table in their order; cells sharing a line give it once
   */
  public List<TableRowView> getRows() {
    // Several cells may share one line; the set keeps each line once, in first-seen order.
    final Set<TableRowView> rows = new LinkedHashSet<>();
    for (final TableCell<?> cell : cells) {
      // Groupings are created lazily, on the first getRows that reaches the cell.
      if (!cell.hasGrouping()) {
        cell.initGrouping();
      }
      // Cells whose grouping is not a line are left out of the table.
      if (cell.getGrouping() instanceof TableRowView) {
        rows.add((TableRowView) cell.getGrouping());
      }
    }
    final List<TableRowView> sorted = new ArrayList<>(rows);
    Collections.sort(sorted, TableRowView::compareWith);
    return sorted;
  }

  /**
   * @return the values of the lines, one array per line in column order
   */
  public List<Object[]> getValues() {
    final List<TableColumn> cols = columns.getColumns();
    final List<Object[]> values = new ArrayList<>();
    for (final TableRowView row : getRows()) {
      // One slot per column, in column order.
      final Object[] line = new Object[cols.size()];
      for (int i = 0; i < line.length; i++) {
        line[i] = row.getValue(cols.get(i));
      }
      values.add(line);
    }
    return values;
  }

}
