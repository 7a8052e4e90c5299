/*
 * Turns a condition value into an SQL literal for the column given to setColumn. setColumn must be
 * called before format, because the length check and the error message both read that column.
 * format replaces the user and tenant placeholders and checks the result against the field's
 * maximum length. It then doubles quote characters, wraps the value through the dialect and the
 * column's quoteIfText, and runs SqlWhereParser.validateClause before returning the value.
 */
package com.tormerel.core.data.query.condition;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.data.query.sql.SqlWhereParser;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.L;
import com.tormerel.core.util.UncheckedException;

import java.util.regex.Matcher;

import org.apache.commons.lang3.StringUtils;

public class SqlValueFormatter implements ValueFormatter {

  private final SqlDialect quoter;

  /**
   * Replaced by each setColumn call, which returns this so the call can be chained before format.
   */
  private CompBase column;

  public SqlValueFormatter(final SqlDialect quoter) {
    this.quoter = quoter;
  }

  public SqlValueFormatter setColumn(final CompBase column) {
    this.column = column;
    return this;
  }

  @Override
  public String format(final Object obj) {
    String value = substituteVariables(obj.toString());

    final boolean tooLong;
    if (exceedsMaxLength(value)) {
      // A value over the limit that is wrapped in braces is rechecked without them; with a limit
      // of 3, "{abc}" is too long but "abc" passes and is used from here on.
      if (value.startsWith("{") && value.endsWith("}")) {
        value = value.substring(1, value.length() - 1);
        tooLong = exceedsMaxLength(value);
      } else {
        tooLong = true;
      }
    } else {
      tooLong = false;
    }
    if (tooLong) {
      throw new UncheckedException(
          String.format("%s %s is too long: %s. Max allowed is %d.", "The SQL value of ", column.getField().toString(), value, column.getField().getMaxLength()),
          null, CLIENT_ERROR_CODE.VALUE_TOO_LONG, column.getField().getName(), String.valueOf(column.getField().getMaxLength()));
    }

    // Each quote character is doubled, so with ' as the quote, O'Brien becomes O''Brien inside the
    // literal.
    final String quotedValue = value != null ? value.replaceAll(quoter.getQuote(), quoter.getQuote() + quoter.getQuote()) : "";
    final String escapedValue = column.quoteIfText(new StringBuffer(quoter.quoteLiteral(value)).append(quotedValue).append(quoter.getQuote()), quoter).toString();

    SqlWhereParser.validateClause(escapedValue);
    return escapedValue;
  }

  public static String substituteVariables(final String value) {
    if (StringUtils.isBlank(value)) {
      return value;
    }
    // The user placeholder is replaced first, then the tenant one; blank input comes back
    // unchanged.
    return substituteTenant(substituteUser(value));
  }

  private static String substituteUser(final String value) {
    try {
      // Without the placeholder or a current user the value is returned as is; quoteReplacement
      // keeps any $ or backslash in the identifier literal.
      if (!value.contains("syn_username")) {
        return value;
      }
      final User user = SessionUserResolver.getCurrentUser();
      if (user == null) {
        return value;
      }
      return value.replaceAll("syn_username", Matcher.quoteReplacement(user.getIdentifier()));
    } catch (final UncheckedException e) {
      L.handleThrowable(e);
      return value;
    }
  }

  private static String substituteTenant(final String value) {
    try {
      if (!value.contains("syn_mandant")) {
        return value;
      }
      final ProjectSession session = ProjectSession.getCurrent();
      if (session == null) {
        return value;
      }
      return value.replaceAll("syn_mandant", Matcher.quoteReplacement(session.getClientId()));
    } catch (final UncheckedException e) {
      L.handleThrowable(e);
      return value;
    }
  }

  /**
   * Checks whether the SQL value obj is longer than the length limit of the column's DB field.
   */
  protected boolean exceedsMaxLength(final String obj) {
    // Null and the test marker value never count as too long, and a max length of zero or less
    // means no limit.
    if (obj == null || "syn_test_value".equals(obj)) {
      return false;
    }
    final int maxLength = column.getField().getMaxLength();
    if (maxLength <= 0) {
      return false;
    }
    return column.safeLength(obj) > maxLength;
  }
}
