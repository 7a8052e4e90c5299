/*
 * Names the decimal and grouping separators a number may use, each with its character and a regex
 * that matches it literally, plus shared regex fragments for spaces, quote marks and signs.
 */
package com.tormerel.core.util;

public enum NumberSeparator
{
  /**
   * The dot is escaped because a bare "." in a regex matches any character.
   */
  DOT('.', "\\."),
  COMMA(',',",");

  /**
   * All Unicode space characters.
   */
  public final static String SPACE_PATTERN = "\\p{javaSpaceChar}";

  public final static String QUOTE_PATTERN = "['`´]";

  public final static String SIGN_PATTERN = "[+-]";

  private final char separatorChar;
  private final String regex;

  /**
   * @param separatorChar
   */
  private NumberSeparator(final char separatorChar, final String regex)
  {
    this.separatorChar = separatorChar;
    this.regex = regex;
  }

  /**
   * @return the separatorChar
   */
  public char getSeparatorChar()
  {
    return this.separatorChar;
  }

  /**
   * @param separatorChar
   * @return NumberSeparator
   */
  static NumberSeparator fromChar(final char separatorChar)
  {
    // Returns null for any character other than '.' and ','.
    for (NumberSeparator separator : NumberSeparator.values())
    {
      if (separatorChar == separator.separatorChar)
      {
        return separator;
      }
    }
    return null;
  }

  /**
   * @return String
   */
  public String getRegex()
  {
    return this.regex;
  }

  @Override
  public String toString()
  {
    return String.valueOf(this.separatorChar);
  }
}
