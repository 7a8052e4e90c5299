/*
 * Turns SQLExceptions into DialectExceptions whose message adds the SQL state and the vendor error
 * code, and picks a log error code for them. Subclasses map vendor error codes for their database,
 * and when that mapping gives null, the generic SQL state mapping here is used.
 */
package com.tormerel.core.data.connect;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.LOG_ERROR_CODE;

import java.sql.SQLException;

public abstract class SqlExceptionTranslator {
   public abstract LOG_ERROR_CODE mapErrorCode(int errorCode);

   protected abstract DatabaseType getErrorSource();

   /**
    * Example: info "Insert failed", state "23505" and code 1 give "Insert failed - SQL State:
    * 23505 - Error Code: 1". An empty info or state is left out, but the code always appears.
    */
   public DialectException translate(SQLException sqlEx, String info) {
      StringBuilder b = new StringBuilder();
      if(!Objects.isVoid(info)) {
         b.append(info);
      }

      String sqlState = sqlEx.getSQLState();
      if(!Objects.isVoid(sqlState)) {
         b.append(" - SQL State: ").append(sqlState);
      }

      int errorCode = sqlEx.getErrorCode();
      b.append(" - Error Code: ").append(errorCode);
      return this.buildException(sqlEx, sqlState, errorCode, b.toString());
   }

   protected DialectException buildException(SQLException ex, String sqlState, int errorCode, String message) {
      LOG_ERROR_CODE ec = this.mapErrorCode(errorCode);
      if(ec == null) {
         ec = this.mapSqlState(sqlState);
      }

      return new DialectException((SqlDialect)null, message, ex, ec);
   }

   /**
    * The exact state 42S02 is checked before its class 42. Otherwise the two-character class
    * decides: 08, 28 and 57 mean a failed connection, 23 an integrity violation, 42 bad syntax and
    * 22 a bad value. Any other class, or a missing state, gives null.
    */
   protected LOG_ERROR_CODE mapSqlState(String sqlState) {
      if("42S02".equals(sqlState)) {
         return LOG_ERROR_CODE.JDBC_TABLE_NOT_FOUND;
      } else {
         String classCode = sqlStateClass(sqlState);
         if(classCode != null) {
            if(!"08".equals(classCode) && !"28".equals(classCode) && !"57".equals(classCode)) {
               if("23".equals(classCode)) {
                  return LOG_ERROR_CODE.JDBC_INTEGRITY_CONSTRAINT_VIOLATED;
               }

               if("42".equals(classCode)) {
                  return LOG_ERROR_CODE.JDBC_INVALID_SQL_SYNTAX;
               }

               if("22".equals(classCode)) {
                  return LOG_ERROR_CODE.JDBC_INVALID_SQL_VALUE;
               }
            } else {
               return LOG_ERROR_CODE.JDBC_CONNECT_FAILED;
            }
         }

         return null;
      }
   }

   /**
    * A state that is null, empty or shorter than two characters gives null.
    */
   protected static String sqlStateClass(String sqlState) {
      return !Objects.isVoid(sqlState) && sqlState.length() >= 2?sqlState.substring(0, 2):null;
   }
}
