/*
 * Holds a non-negative integer feature identifier, built from an int, from one number in text, or
 * from a semicolon-separated list split by IdentifierListCodec. Equality and hash use only the
 * integer, and toString gives back its decimal text.
 */
package com.tormerel.functions.geoserver.agsrest.layer.identifier;

import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.ids.BaseIdentifier;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public final class FeatureIdentifier implements BaseIdentifier {

  private final int value;

  /**
   * Every instance is built here, so a negative number from either of or parse throws
   * IllegalArgumentException.
   */
  private FeatureIdentifier(int value) {
    if (value < 0)
      throw new IllegalArgumentException("argument cannot be a negative number");
    this.value = value;
  }

  public static FeatureIdentifier of(int number) {
    return new FeatureIdentifier(number);
  }

  public static FeatureIdentifier parse(String s) {
    if (StringUtils.isBlank(s)) return null;
    try {
      // Spaces are trimmed first, so " 12 " gives 12. Text such as "12a" is logged and then
      // rethrown as IllegalArgumentException.
      return new FeatureIdentifier(Integer.parseInt(s.trim()));
    } catch (NumberFormatException e) {
      ErrorLogger.log(e);
      throw new IllegalArgumentException(
          "Not valid feature identifier: " + s + ". Integer number expected!");
    }
  }

  public static FeatureIdentifier parseFirst(String s) {
    if (StringUtils.isBlank(s)) return null;
    // Only the first element is read, so "3;4" gives 3. For "  ;4" the result is null, because the
    // blank first element goes to parse.
    return parse(IdentifierListCodec.split(s)[0]);
  }

  public static List<FeatureIdentifier> parseAll(String s) {
    if (StringUtils.isBlank(s)) return Collections.emptyList();
    // Each element is parsed on its own, so a blank element, as in "1; ;2", puts a null into the
    // list.
    return IdentifierListCodec.splitToStream(s)
        .map(FeatureIdentifier::parse)
        .collect(Collectors.toList());
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + value;
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null) return false;
    if (getClass() != obj.getClass()) return false;
    FeatureIdentifier other = (FeatureIdentifier) obj;
    if (value != other.value) return false;
    return true;
  }
}
