/*
 * Unchecked exception that carries a logged error code together with the SQL dialect it concerns;
 * the constructor's task argument is stored and returned by getRecord.
 */
package com.tormerel.core.data.connect;

import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

public class DialectException extends UncheckedException {

  private static final long serialVersionUID5 = 6689985988274213349L;
  private final SqlDialect dialect;

  public DialectException(SqlDialect task, String message, Throwable cause,
      LOG_ERROR_CODE code) {
    super(message, cause, code);

    this.dialect = task;
  }

  public SqlDialect getRecord() {
    return dialect;
  }
}
