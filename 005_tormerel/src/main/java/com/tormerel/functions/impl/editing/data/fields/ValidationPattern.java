/*
 * Turns a field's configured validation type into a Java regular expression string through
 * toString. For FORMAT, the configured format is rewritten, and for EMAIL, FILENAME and URL a
 * fixed pattern is returned. A null result means there is no pattern to apply.
 */
package com.tormerel.functions.impl.editing.data.fields;

import com.tormerel.core.config.project.Validation_Type_List;
import com.tormerel.core.util.ThrowableUtil;

/**
 * Builds the Java regular expression for the validation type configured on a field.
 */
class ValidationPattern {

  /**
   * The text after the last dot must be 2 to 4 letters, and an optional path may follow the host.
   */
  private static final String URL_PATTERN = "(ht|f)tp(s?)://[a-zA-Z0-9-\\._]*\\.[a-zA-Z]{2,4}(\\/.*)?";

  /**
   * The characters backslash, slash, colon, asterisk, question mark, quote, angle brackets and
   * pipe are excluded from both the name and the 2-to-4-character extension.
   */
  private static final String FILENAME_PATTERN = "[^\\\\/:\\*\\?\"<>\\|]*\\.[^\\\\/:\\*\\?\"<>\\|]{2,4}";

  private static final String EMAIL_PATTERN = "([a-zA-Z0-9_~\\-\\.]+)@([a-zA-Z0-9.-]+)\\.[a-zA-Z0-9]{2,4}";

  private final EditableField<?> field;

  ValidationPattern(final EditableField<?> field) {
    this.field = field;
  }

  @Override
  public String toString() {
    // With no field or no config, the result is null instead of an exception.
    if (field != null && field.getConfig() != null) {
      if (field.getConfig().getValidation_Type() == Validation_Type_List.FORMAT) {
        if (field.getConfig().getFormat() == null) {
          return null;
        } else { // convert the configured format syntax into Java regular expression syntax
          // Regex metacharacters are escaped first so they match literally, then the two markers
          // are translated last so that their output is not escaped again: "\c" becomes any
          // character and "\n" becomes a digit. For example "\n\n.\n" becomes "\d\d\.\d".
          return field.getConfig().getFormat()
              .replaceAll("\\.", "\\\\.")
              .replaceAll("\\*", "\\\\*")
              .replaceAll("\\+", "\\\\+")
              .replaceAll("\\/", "\\\\/")
              .replaceAll("\\?", "\\\\?")
              .replaceAll("\\$", "[\\$]")
              .replaceAll("\\^", "[\\\\^]")
              .replaceAll("\\|", "\\\\|")
              .replaceAll("\\(", "\\\\(")
              .replaceAll("\\)", "\\\\)")
              .replaceAll("\\\\c", ".")
              .replaceAll("\\\\n", "\\\\d");
        }
      } else {
        // Any type other than FORMAT, EMAIL, FILENAME or URL makes ThrowableUtil build the
        // exception that is thrown.
        switch (field.getConfig().getValidation_Type()) {
          case EMAIL: return EMAIL_PATTERN;
          case FILENAME: return FILENAME_PATTERN;
          case URL: return URL_PATTERN;
          default: throw ThrowableUtil.create("unhandled validation type (" + field.getConfig().getValidation_Type() + ")", null);
        }
      }
    } else {
      return null;
    }
  }

}
