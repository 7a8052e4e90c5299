/*
 * Translates SQL Server 2005 vendor error codes into the application's LOG_ERROR_CODE categories,
 * and names SQLSERVER_2005 as the error source for the inherited SqlExceptionTranslator logic.
 */
package com.tormerel.core.data.connect.sqlserver;

import com.tormerel.core.data.connect.DatabaseType;
import com.tormerel.core.data.connect.SqlExceptionTranslator;
import com.tormerel.core.util.LOG_ERROR_CODE;

public class SqlServer2005ErrorMapper extends SqlExceptionTranslator {
  @Override
  protected DatabaseType getErrorSource() {
    return DatabaseType.SQLSERVER_2005;
  }


  @Override
  public LOG_ERROR_CODE mapErrorCode(int errorCode) {
    // Most categories take two codes, and 1038 alone maps to JDBC_INVALID_NAME. Any code not
    // listed falls to the default and yields null, so callers must treat null as unmapped.
    switch (errorCode) {
      case 208:
      case 207:
        return LOG_ERROR_CODE.JDBC_INVALID_SQL_SYNTAX;
      case 2627:
      case 8115:
        return LOG_ERROR_CODE.JDBC_INTEGRITY_CONSTRAINT_VIOLATED;
      case 8114:
      case 8169:
        return LOG_ERROR_CODE.JDBC_INVALID_SQL_VALUE;
      case 18456:
      case 4060:
        return LOG_ERROR_CODE.JDBC_CONNECT_FAILED;
      case 1038:
        return LOG_ERROR_CODE.JDBC_INVALID_NAME;
      default:
        return null;
    }
  }
}
