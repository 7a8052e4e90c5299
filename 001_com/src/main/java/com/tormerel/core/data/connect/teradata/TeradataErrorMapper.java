/*
 * Declares Teradata as the error source for the shared SqlExceptionTranslator while mapping no
 * vendor code to a category.
 */
package com.tormerel.core.data.connect.teradata;

import com.tormerel.core.data.connect.DatabaseType;
import com.tormerel.core.data.connect.SqlExceptionTranslator;
import com.tormerel.core.util.LOG_ERROR_CODE;

public class TeradataErrorMapper extends SqlExceptionTranslator {
  @Override
  protected DatabaseType getErrorSource() {
    return DatabaseType.TERADATA;
  }


  @Override
  public LOG_ERROR_CODE mapErrorCode(int errorCode) {
    // Every code yields null, so no Teradata error gets a specific category.
    return null;
  }
}
