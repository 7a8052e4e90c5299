/*
 * Recognises only vendor code 3000, as invalid SQL syntax, and returns null for every other code.
 * The error source is reported as POSTGRESQL.
 */
package com.tormerel.core.data.connect.postgresql;

import com.tormerel.core.data.connect.DatabaseType;
import com.tormerel.core.data.connect.SqlExceptionTranslator;
import com.tormerel.core.util.LOG_ERROR_CODE;

public class PostgreSqlDriver extends SqlExceptionTranslator {
  @Override
  public LOG_ERROR_CODE mapErrorCode(final int errorCode) {
    if (errorCode == 3000) return LOG_ERROR_CODE.JDBC_INVALID_SQL_SYNTAX;
    return null;
  }

  @Override
  protected DatabaseType getErrorSource() {
    return DatabaseType.POSTGRESQL;
  }
}
