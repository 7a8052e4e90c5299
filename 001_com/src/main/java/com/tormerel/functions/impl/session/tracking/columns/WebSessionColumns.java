/*
 * Builds the web session table's column set through create(), which returns a new set on each
 * call, in the fixed order id, user, project, session count, details.
 */
package com.tormerel.functions.impl.session.tracking.columns;

import com.tormerel.functions.impl.tabular.table.column.TableColumns;

public class WebSessionColumns extends TableColumns {

  public static TableColumns create() {
    return new WebSessionColumns();
  }

  private WebSessionColumns() {

    getColumns().add(WebSessionColumn.WEB_SESSION_ID);
    getColumns().add(WebSessionColumn.USER);
    getColumns().add(WebSessionColumn.PROJECT);
    getColumns().add(WebSessionColumn.SYNERGIS_SESSION_COUNT);
    getColumns().add(WebSessionColumn.WEB_SESSION_DETAILS);
  }

}
