/*
 * Turns a condition value into an escaped SQL literal for the field of the condition it is bound
 * to. format first replaces the syn_username and syn_mandant placeholders from the current
 * session. It then checks the result against the field's maximum length, escapes the syntax quote
 * and lets the condition wrap the literal. The condition is mutable shared state set by
 * withCondition, which must be called before format because both the length check and the wrapping
 * read it.
 */
package com.tormerel.core.data.query.condition;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.identity.client.ClientIdentifier;
import com.tormerel.core.authorization.user.AuthorizedUser;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.data.query.sql.SqlSyntax;
import com.tormerel.core.data.query.sql.execution.jdbc.logging.SqlTraceLogger;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.UncheckedException;

import java.util.regex.Matcher;

import org.apache.commons.lang3.StringUtils;

public class SqlValueFormatter implements SqlValueConverter {

   private final SqlSyntax syntax;

   /**
    * Replaced on each withCondition call, so one formatter can serve several conditions one after
    * another.
    */
   private AbstractFieldCondition condition;

   public SqlValueFormatter(SqlSyntax syntax) {
      this.syntax = syntax;
   }

   public SqlValueFormatter withCondition(AbstractFieldCondition condition) {
      this.condition = condition;
      return this;
   }

   @Override
   public String format(Object value) {
      // Placeholders are resolved before the length check, so the limit applies to the substituted
      // text.
      String stringValue = resolveVariables(value.toString());
      boolean errorWhenExceedLimit = false;
      if (exceedsMaxLength(stringValue)) {
         // An over-long value in curly braces gets a second check without them. If lengthOf counts
         // characters and the limit is 5, {abcd} measures 6, is stripped to abcd and passes, and
         // the braces are then left out of the literal.
         if (isQuoted(stringValue)) {
            stringValue = stringValue.substring(1, stringValue.length() - 1);
            errorWhenExceedLimit = exceedsMaxLength(stringValue);
         } else {
            errorWhenExceedLimit = true;
         }
      }

      if (errorWhenExceedLimit) {
         throw new UncheckedException(
               String.format("%s %s is too long: %s. Max allowed is %d.",
                     AbstractFieldCondition.SQL_VALUE_PREFIX,
                     condition.getField().toString(),
                     stringValue,
                     condition.getField().getMaxLength()),
               null,
               CLIENT_ERROR_CODE.VALUE_TOO_LONG,
               condition.getField().getName(),
               String.valueOf(condition.getField().getMaxLength()));
      }

      // Each quote of the syntax is doubled, so with a quote of ' the value O'Brien becomes
      // O''Brien.
      String suffix = stringValue != null
            ? stringValue.replaceAll(syntax.getQuote(), syntax.getQuote() + syntax.getQuote())
            : "";

      // The literal is built from the syntax's prefix for this value, the escaped text and a
      // closing quote, and the condition then wraps it.
      CharSequence wrapped = condition.wrapField(new StringBuffer(syntax.getQuotePrefix(stringValue))
            .append(suffix)
            .append(syntax.getQuote()), syntax);

      String result = wrapped.toString();
      SqlTraceLogger.trace(result);

      return result;
   }

   private static boolean isQuoted(String stringValue) {
      return stringValue.startsWith("{") && stringValue.endsWith("}");
   }

   /**
    * Blank or null input comes back as is; otherwise the username placeholder is replaced before
    * the client one.
    */
   public static String resolveVariables(String value) {
      if (StringUtils.isBlank(value)) {
         return value;
      }

      value = resolveUsername(value);
      value = resolveMandant(value);

      return value;
   }

   private static String resolveUsername(String value) {
      try {
         if (!value.contains("syn_username")) {
            return value;
         }

         AuthorizedUser user = SessionUserResolver.getCurrentUser();
         if (user == null) {
            return value;
         } else {
            // quoteReplacement makes any dollar sign or backslash in the identifier plain text
            // rather than a group reference.
            return value.replaceAll("syn_username", Matcher.quoteReplacement(user.getIdentifier()));
         }
      } catch (UncheckedException e) {
         // A failing session lookup is logged, and the text is returned unchanged instead of
         // failing the query.
         ErrorLogger.log(e);
         return value;
      }
   }

   private static String resolveMandant(String value) {
      try {
         if (!value.contains("syn_mandant")) {
            return value;
         }

         AuthorizedProject requireGroupProject = GroupProjectSession.requireGroupProject();
         if (requireGroupProject == null) {
            return value;
         } else {
            return value.replaceAll("syn_mandant", Matcher.quoteReplacement(requireGroupProject.getClientIdentifier()
                  .map(ClientIdentifier::getValue)
                  .orElse("")));
         }
      } catch (UncheckedException e) {
         ErrorLogger.log(e);
         return value;
      }
   }

   /**
    * Checks if the given value exceeds the maximum length defined by the field of the referenced condition.
    *
    * @param value current filter value
    * @return {@code true} if the field defines a positive maximum length and the value is longer
    */
   protected boolean exceedsMaxLength(String value) {
      if (value == null) {
         return false;
      }

      // sample values are never checked
      if (SampleValue.isSampleValue(value)) {
         return false;
      }

      int maxLength = condition.getField().getMaxLength();
      if (maxLength <= 0) { // no positive limit defined
         return false;
      }

      // The condition measures the length, not String.length.
      int currentLength = condition.lengthOf(value);
      return currentLength > maxLength;
   }
}
