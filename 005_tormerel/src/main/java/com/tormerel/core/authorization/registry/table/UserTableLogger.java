/*
 * Writes a column report of JDBC tables to both the JDBC and the USER log through a single
 * ProgressLog. The constructor prints the title, a separator and the header row. Each logTable or
 * logFailure call then adds one row, and finish prints the closing separator and flushes the log.
 * Failures are also logged as wrapped exceptions apart from the row.
 */
package com.tormerel.core.authorization.registry.table;

import at.co.synergis.usermgmt.itf.IGeoTable;

import com.tormerel.core.config.project.DBCONNECT_Config;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.DualLog;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.data.table.user.JdbcTable;
import com.tormerel.functions.impl.filter.FilterExpression;
import com.tormerel.functions.impl.filter.QueryFilterType;

import org.apache.commons.lang3.StringUtils;

class UserTableLogger {

  /* Constants: */

  private static final String MARK = "X";

  /* Instance Variables: */

  private final ProgressLog logger;

  /* Constructors: */

  UserTableLogger(String groupName) {
    // A blank group name gives the title "JDBC tables". A group G gives "JDBC tables for the group
    // G".
    logger = new ProgressLog("JDBC tables"+(StringUtils.isBlank(groupName) ? "" : " for the group "+groupName), new DualLog(Logs.JDBC, Logs.USER));
    logger.printSeparator();
    logger.logRow("DB", "TABLE", "UM", "DISPLAY", "QUERY", "FILTER");
  }

  /* Public Methods: */

  public void finish() {
    logger.printSeparator();
    logger.flush();
  }

  public void logTable(TABLE_Config table, IGeoTable userInfo, JdbcTable configTable) {
    String url = dbUrl(table);
    String key = technicalName(table);
    // The UM column is marked when user-management info exists for the table.
    String usermgmt = markIfPresent(userInfo != null);
    // The DISPLAY column is marked for every table logged here.
    String display = mark();
    String query = queryFlag(configTable);
    String filter = filterText(configTable);
    logger.logRow(url, key, usermgmt, display, query, filter);
  }

  /* Private Static Methods: */

  private static String dbUrl(TABLE_Config table) {
    return table != null && table.getRef_Dbconnect() != null ? ((DBCONNECT_Config)table.getRef_Dbconnect()).getUrl() : "";
  }

  private static String technicalName(TABLE_Config table) {
    return table == null ? "" : table.getTechnical_Name();
  }

  private static String markIfPresent(boolean present) {
    return present ? MARK : "";
  }

  private static String mark() {
    return MARK;
  }

  private static String queryFlag(JdbcTable table) {
    // Unlike the config table, this argument is not null-checked.
    return table.isQueryable() ? MARK : "";
  }

  private static String filterText(JdbcTable table) {
    FilterExpression filter = table.getFilter(QueryFilterType.FILTERING_ATTRIBUTIVE_QUERY_RESULT);
    return filter == null ? "" : filter.toString();
  }

  public void logFailure(TABLE_Config table, Exception e) {
    try {
      String url = dbUrl(table);
      // A failure row fills DB and TABLE, puts "?" in the UM and DISPLAY columns, and puts the
      // exception text in the fifth cell.
      logger.logRow(url, technicalName(table), "?", "?", e.toString());
    } catch (Exception f) {
      // Something went wrong logging the error for a failed table:
      ThrowableUtil.wrap("Failed to log the exception thrown when creating user table ", f).log();
    }

    // The original exception is logged whether or not writing the row succeeded. The inner catch
    // keeps a row-logging error from hiding it.
    ThrowableUtil.wrap("Failed to configure the table "+(table == null ? "" : table.toString()), e).log();
  }

}
