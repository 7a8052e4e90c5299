/*
 * Supplies the SQLite error source to the shared translator but recognises no vendor error codes,
 * since mapErrorCode always returns null.
 */
package com.tormerel.core.data.connect.sqlite;

import com.tormerel.core.data.connect.DatabaseType;
import com.tormerel.core.data.connect.SqlExceptionTranslator;
import com.tormerel.core.util.LOG_ERROR_CODE;

public class SqliteDriver extends SqlExceptionTranslator {
  @Override
  public LOG_ERROR_CODE mapErrorCode(final int errorCode) {
    return null;
  }

  @Override
  protected DatabaseType getErrorSource() {
    return DatabaseType.SQLITE;
  }
}
