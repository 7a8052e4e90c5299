/*
 * Maps a JDBC URL to a supported database kind, and gives each kind its SQL dialect and a
 * translator for driver SQL errors. fromUrl picks the constant by URL pattern. That constant then
 * formats the reported product and driver versions, which only the SQL Server constants rewrite.
 * It also turns any throwable into an UncheckedException with a user message code, handing
 * SQLException to its translator.
 */
package com.tormerel.core.data.connect;

import com.tormerel.core.data.connect.mysql.MySqlDriver;
import com.tormerel.core.data.connect.msaccess.MsAccessDriver;
import com.tormerel.core.data.connect.oracle.OracleDriver;
import com.tormerel.core.data.connect.postgresql.PostgreSqlDriver;
import com.tormerel.core.data.connect.sqlite.SqliteDriver;
import com.tormerel.core.data.connect.sqlserver.SqlServer2005ErrorMapper;
import com.tormerel.core.data.connect.teradata.TeradataErrorMapper;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;

import java.io.IOException;
import java.sql.SQLException;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public enum DatabaseType {
  /**
   * Each pattern must match the whole URL, and constants are tried in this order, so an earlier
   * pattern wins when two could match.
   */
  ORACLE("jdbc:oracle:.*", SqlDialect.ORACLE, new OracleDriver()),

  SQLSERVER_2000("jdbc:microsoft:.*", SqlDialect.SQLSERVER, new SqlServer2005ErrorMapper()),

  SQLSERVER_2005("jdbc:sqlserver:.*", SqlDialect.SQLSERVER, new SqlServer2005ErrorMapper()),

  MYSQL("jdbc:mysql:.*", SqlDialect.MYSQL, new MySqlDriver()),

  POSTGRESQL("jdbc:postgresql:.*", SqlDialect.POSTGRESQL, new PostgreSqlDriver()),

  TERADATA("jdbc:teradata:.*", SqlDialect.SQL92, new TeradataErrorMapper()),

  MSACCESS("jdbc:ucanaccess:.*", SqlDialect.JET4_UCANACCESS, new MsAccessDriver()),

  SQLITE("jdbc:sqlite:.*", SqlDialect.SQLITE, new SqliteDriver());

  private final SqlDialect dialect;
  private final Pattern pattern;
  private final SqlExceptionTranslator translator;

  private DatabaseType(String patternString, SqlDialect dialect,
      SqlExceptionTranslator translator) {
    this.dialect = dialect;
    this.pattern = Pattern.compile(patternString);
    this.translator = translator;
  }

  SqlDialect getDialect() {
    return dialect;
  }

  private Pattern getPattern() {
    return pattern;
  }

  public static DatabaseType fromUrl(String url) {
    if (StringUtils.isBlank(url)) {
      throw new UncheckedException(
          "Database type is missing (URL is null or empty)", null,
          CLIENT_ERROR_CODE.JDBC_UNSUPPORTED_URL);
    }
    for (DatabaseType type : values()) {
      if (type.getPattern().matcher(url).matches()) {
        return type;
      }
    }
    throw new UncheckedException("Unknown database type. URL: " + url, null,
        CLIENT_ERROR_CODE.JDBC_UNSUPPORTED_URL);
  }

  public String formatProductVersion(String version) {
    if (StringUtils.isNotBlank(version)) {
      // Only SQL Server constants rename. The first listed substring found picks the release, and
      // the text from its first occurrence on is kept, e.g. "Microsoft SQL Server 9.00.1399"
      // becomes "2005 (9.00.1399)". Unmatched, blank or null versions come back unchanged.
      if (this == SQLSERVER_2000 || this == SQLSERVER_2005) {
        int start = 0;
        String name = null;
        if (version.contains("8.0")) {
          start = version.indexOf("8.0");
          name = "2000";
        } else if (version.contains("9.0")) {
          start = version.indexOf("9.0");
          name = "2005";
        } else if (version.contains("10.0")) {
          start = version.indexOf("10.0");
          name = "2008";
        } else if (version.contains("10.5")) {
          start = version.indexOf("10.5");
          name = "2008 R2";
        }
        if (name != null) {
          return name + " (" + version.substring(start) + ")";
        }
      }
    }
    return version;
  }

  public String formatDriverVersion(String version) {
    if (!StringUtils.isBlank(version)) {
      // Driver versions are matched by prefix, so "1.2.2828" becomes "2005 (1.2.2828)". Other
      // kinds and unknown prefixes return the input.
      if (this == SQLSERVER_2000 || this == SQLSERVER_2005) {
        String name = null;
        if (version.startsWith("2.2")) {
          name = "2000";
        } else if (version.startsWith("1.2")) {
          name = "2005";
        } else if (version.startsWith("2.0")) {
          name = "2008";
        } else if (version.startsWith("3.0")) {
          name = "2008 R2";
        }
        if (name != null) {
          return name + " (" + version + ")";
        }
      }
    }
    return version;
  }

  /**
   * Returns the first UncheckedException met while walking down the cause chain, and otherwise
   * converts the innermost cause. SQL errors take their code from this constant's translator, with
   * DEFAULT treated as no code. IO errors get JDBC_CONNECT_FAILED, anything left ends as
   * JDBC_FAILURE, and that code is set as the user message.
   */
  public UncheckedException toUncheckedException(String methodName, Throwable t) {
    // Already an UncheckedException?
    if (t instanceof UncheckedException) {
      return (UncheckedException) t;
    }
    // Unwrap a nested exception
    Throwable cause = t.getCause();
    // The self-reference check stops the recursion on a throwable that names itself as its cause.
    if (cause != null && cause != t) {
      return toUncheckedException(methodName, cause);
    }
    // Now extract the code
    ErrorCode code = null;
    if (t instanceof IOException) {
      code = LOG_ERROR_CODE.JDBC_CONNECT_FAILED;
    }

    UncheckedException ex;
    if (t instanceof SQLException) {
      ex = translator.translate((SQLException) t, methodName);
      code = ex.getCode();
      if (ex.isCode(CLIENT_ERROR_CODE.DEFAULT)) {
        code = null;
      }
    } else {
      ex = ThrowableUtil.create(methodName, t);
    }

    if (code == null) {
      code = LOG_ERROR_CODE.JDBC_FAILURE;
    }
    ex.setUserMessage(code);
    return ex;
  }

  boolean isAvailable() {
    return true;
  }
}
