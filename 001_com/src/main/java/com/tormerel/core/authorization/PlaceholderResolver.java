package com.tormerel.core.authorization;

import com.tormerel.core.authorization.session.ReloadGuard;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.data.query.condition.b.Condition2;
import com.tormerel.core.data.query.condition.b.RestrictionCondition;
import com.tormerel.core.data.query.sql.SqlWhereParser;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.util.StringUtil;

import java.util.Optional;
import java.util.Set;

/**
 * Replaces a placeholder string with a value from the current session's restrictions. The
 * placeholder is normalized by SqlWhereParser and parsed as a Condition2, and only a
 * RestrictionCondition produces a value; anything else resolves to an empty Optional. The value is
 * the first of the login's values for the condition's key, and a restriction with no values
 * throws.
 */
public class PlaceholderResolver {

  private PlaceholderResolver() {
  }

  /**
   * An empty result means the text is not a restriction placeholder; a restriction placeholder
   * without values throws instead of returning empty.
   */
  public static Optional<String> resolvePlaceholder(String placeholder) {
    RestrictionCondition condition = findCondition(placeholder);

    if (condition != null) {
      return Optional.of(pickValue(condition, placeholder));
    }

    return Optional.empty();
  }

  private static RestrictionCondition findCondition(final String placeholder) {
    // Normalization happens before the name test, so isConditionName and parse both see the
    // rewritten text, not the raw placeholder.
    String normalizedPlaceholder = SqlWhereParser.replaceRestrictions(placeholder);

    if (Condition2.isConditionName(normalizedPlaceholder)) {
      Condition2 condition = Condition2.parse(normalizedPlaceholder);
      if (condition instanceof RestrictionCondition) {
        return (RestrictionCondition) condition;
      }
    }

    return null;
  }

  private static String pickValue(RestrictionCondition condition, String placeholder) {
    // The authorization comes from ReloadGuard.current() rather than from a parameter, so the
    // result depends on the calling context.
    SessionAuthorization auth = ReloadGuard.current();

    Set<String> values = auth.getValues(condition.getKey());
    if (!values.isEmpty()) {
      // only the first value is used when several are available
      String value = values.iterator().next();
      // With two or more values, all of them are listed in a client-log warning along with the one
      // chosen. Which value comes first follows the set's iteration order.
      if (values.size() > 1) {
        String valuesString = StringUtil.concatCommaNoBrackets(values.toArray());
        String location = "um-editing or header-forwarding usage";
        String message =
            "mutiple values (" + valuesString + ") available to replace the given placeholder (placeholder: " + placeholder + ") for "
                + location + ", the first value provided with the current login (login: "
                + auth + ", value: " + value + ") is used, all other values will be ignored";

        ThrowableUtil.logWarning(Logs.CLIENT, message, null);

      }

      return value;
    }

    // The exception is created by ThrowableUtil and thrown here, so resolvePlaceholder's caller
    // receives it directly.
    throw ThrowableUtil.create("no value available to replace the given placeholder (placeholder: " + placeholder + ") for um-editing "
        + "usage, no restriction values where provided for the current login (login: " + auth
        + ")");
  }

}
