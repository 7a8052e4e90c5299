/*
 * Creates the table view for web session cells, pairing the given cells with a new
 * WebSessionColumns set on each call. createView is synchronized on the class, so concurrent calls
 * build their views one at a time.
 */
package com.tormerel.functions.impl.session.tracking.view;

import com.tormerel.functions.impl.session.tracking.columns.WebSessionColumns;
import com.tormerel.functions.impl.table.cell.TableCell;
import com.tormerel.functions.impl.tabular.table.column.TableColumns;
import com.tormerel.functions.impl.tabular.table.view.TableView;

import java.util.List;

public class WebSessionViewFactory extends TableView {

  protected WebSessionViewFactory(final List<TableCell<?>> cells, final TableColumns columns) {
    super(cells, columns);
  }

  public static synchronized TableView createView(final List<TableCell<?>> cells) {
    return new WebSessionViewFactory(cells, WebSessionColumns.create());
  }

}
