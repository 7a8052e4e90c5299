package com.tormerel.core.data.connect.oracle;

import com.tormerel.core.data.connect.DatabaseType;
import com.tormerel.core.data.connect.SqlExceptionTranslator;
import com.tormerel.core.util.LOG_ERROR_CODE;

/**
 * Maps Oracle ORA error numbers and the driver's own 17xxx codes; unmapped numbers return null.
 */
public class OracleDriver extends SqlExceptionTranslator {
  @Override
  public LOG_ERROR_CODE mapErrorCode(final int errorCode) {
    switch (errorCode) {
    case 1: // unique constraint (string.constraint_name) violated
    case 1289:
    case 1400: // cannot insert NULL into (string) NOT NULL constraint violation
    case 1438: // value larger than specified precision allowed for this column
    // An invalid number is classed with constraint violations because it comes from a bad value,
    // not from bad syntax.
    case 1722: // invalid number
    case 2291: // integrity constraint (T_EXAMPLE_FK) violated - parent key not found
      return LOG_ERROR_CODE.JDBC_INTEGRITY_CONSTRAINT_VIOLATED;
    case 20: // Maximum number of processes (value) exceeded
    case 1005: // null password given; logon denied
    case 1017: // invalid username/password; log on denied
    case 12505: // TNS: Listener does not currently know of SID given in connect descriptor
      return LOG_ERROR_CODE.JDBC_CONNECT_FAILED;
    case 900: // SQL Parsing Error: invalid SQL statement
    case 903: // invalid table name
    case 904: // invalid column name
    case 917:
    case 923:
    case 936: // missing expression
      return LOG_ERROR_CODE.JDBC_INVALID_SQL_SYNTAX;
    case 942: // string: table or view does not exist
      return LOG_ERROR_CODE.JDBC_TABLE_NOT_FOUND;
    // 17006 is raised by the JDBC driver itself, not by the server, and is mapped to a missing
    // field.
    case 17006: // Invalid column name
      return LOG_ERROR_CODE.FIELD_DOES_NOT_EXIST;
    }
    return null;
  }

  @Override
  protected DatabaseType getErrorSource() {
    return DatabaseType.ORACLE;
  }
}
