/*
 * Translates SQL errors raised through the MS Access connection into the program's log error
 * codes. Its own vendor codes and SQL states are tried first. When neither matches, buildException
 * borrows the SQL Server and then the Oracle code tables. It records which of those dialects
 * matched, so the resulting DialectException carries it.
 */
package com.tormerel.core.data.connect.msaccess;

import com.tormerel.core.data.connect.DatabaseType;
import com.tormerel.core.data.connect.DialectException;
import com.tormerel.core.data.connect.SqlExceptionTranslator;
import com.tormerel.core.data.connect.oracle.OracleDriver;
import com.tormerel.core.data.connect.sqlserver.SqlServer2005ErrorMapper;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.LOG_ERROR_CODE;

import java.sql.SQLException;

public class MsAccessDriver extends SqlExceptionTranslator {
  @Override
  public LOG_ERROR_CODE mapErrorCode(final int errorCode) {
    switch (errorCode) {
    case -1305: // The Microsoft Jet database engine could not find the table
      return LOG_ERROR_CODE.JDBC_TABLE_NOT_FOUND;
    case -1811:
      return LOG_ERROR_CODE.JDBC_CONNECT_FAILED;
    }
    return null;
  }

  @Override
  protected LOG_ERROR_CODE mapSqlState(final String sqlState) {
    // Two connection-level SQL states are checked before the class test, and anything else goes to
    // the inherited mapping.
    if ("IM002".equals(sqlState) || "HY024".equals(sqlState)) return LOG_ERROR_CODE.JDBC_CONNECT_FAILED;
    if ("21".equals(sqlStateClass(sqlState))) return LOG_ERROR_CODE.JDBC_INVALID_SQL_VALUE;
    return super.mapSqlState(sqlState);
  }

  @Override
  protected DialectException buildException(final SQLException e, final String sqlState, final int errorCode, final String message) {
    SqlDialect dialect = null;
    // Example: an error code that only the SQL Server mapper knows leaves code null after the
    // first two steps, so dialect becomes SQLSERVER; if no table matches, dialect stays null.
    LOG_ERROR_CODE code = mapErrorCode(errorCode);
    if (code == null) {
      code = mapSqlState(sqlState);
      if (code == null) {
        code = new SqlServer2005ErrorMapper().mapErrorCode(errorCode);
        if (code == null) {
          code = new OracleDriver().mapErrorCode(errorCode);
          if (code != null) {
            dialect = SqlDialect.ORACLE;
          }
        }
        else {
          dialect = SqlDialect.SQLSERVER;
        }
      }
    }
    if (code == null) {
      code = mapSqlState(sqlState);
    }
    return new DialectException(dialect, message, e, code);
  }

  @Override
  protected DatabaseType getErrorSource() {
    return DatabaseType.MSACCESS;
  }
}
