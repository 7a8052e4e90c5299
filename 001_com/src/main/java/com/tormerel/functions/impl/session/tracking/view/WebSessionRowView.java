/*
 * Presents a WebSessionTrackingRow as a table row view: column values are read from the row's
 * getters, and rows are ordered by session id.
 */
package com.tormerel.functions.impl.session.tracking.view;

import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.impl.session.tracking.columns.WebSessionColumn;
import com.tormerel.functions.impl.session.tracking.row.WebSessionTrackingRow;
import com.tormerel.functions.impl.tabular.table.view.TableRowView;

public class WebSessionRowView extends TableRowView {

  private final WebSessionTrackingRow row;

  public WebSessionRowView(final WebSessionTrackingRow parent) {
    super(parent);
    this.row = parent;
  }

  @Override
  public Object getValue(final DataColumn column) {
    // Columns from other tables have no value here and give null; the session count is returned
    // boxed as an Integer.
    if (!(column instanceof WebSessionColumn)) {
      return null;
    }
    final WebSessionColumn c = (WebSessionColumn) column;
    switch (c) {
    case WEB_SESSION_ID:
      return this.row.getSessionIdentifier();
    case USER:
      return this.row.getUser();
    case PROJECT:
      return this.row.getProject();
    case SYNERGIS_SESSION_COUNT:
      return this.row.getSessionCount();
    case WEB_SESSION_DETAILS:
      return this.row.getSessionDetails();
    default:
      return "";
    }
  }

  @Override
  public int compareWith(final TableRowView another) {
    if (!(another instanceof WebSessionRowView)) {
      return -1;
    }
    final WebSessionRowView other = (WebSessionRowView) another;
    // other.compareCell(this) compares this id with the other's, which gives ascending id order:
    // ids "a" then "b" yield a negative result.
    return other.row.compareCell(this.row);
  }

  @Override
  public int compareTo(final Object arg0) {
    // Any non-null argument that is not a TableRowView makes the cast throw ClassCastException.
    return this.compareWith((TableRowView) arg0);
  }

}
