package com.tormerel.core.data.connect.mysql;

import com.tormerel.core.data.connect.DatabaseType;
import com.tormerel.core.data.connect.SqlExceptionTranslator;
import com.tormerel.core.util.LOG_ERROR_CODE;

/**
 * Maps MySQL server error numbers; any other number returns null so the caller can fall back.
 */
public class MySqlDriver extends SqlExceptionTranslator {
  @Override
  public LOG_ERROR_CODE mapErrorCode(final int errorCode) {
    switch (errorCode) {
    // Unknown columns and missing tables are reported as syntax errors, not as table-not-found.
    case 1054: // Unknown column '%s' in '%s'
    case 1064: // %s near '%s' at line %d
    case 1146: // Table '%s.%s' doesn't exist
      return LOG_ERROR_CODE.JDBC_INVALID_SQL_SYNTAX;
    case 1062: // Duplicate entry '%s' for key %d
      return LOG_ERROR_CODE.JDBC_INTEGRITY_CONSTRAINT_VIOLATED;
    }
    return null;
  }

  @Override
  protected DatabaseType getErrorSource() {
    return DatabaseType.MYSQL;
  }
}
