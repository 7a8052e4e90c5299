/*
 * Joins identifier texts with ";" and splits them back into an array or a stream.
 */
package com.tormerel.functions.geoserver.agsrest.layer.identifier;

import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class IdentifierListCodec {

  private static final String SEPARATOR = ";";

  private IdentifierListCodec() {}

  public static String join(List<String> list) {
    if (list == null) return "";
    // Each element is trimmed before joining, so [" 1", "2 "] gives "1;2". A null list gives an
    // empty string.
    return list.stream().map(String::trim).collect(Collectors.joining(SEPARATOR));
  }

  public static String[] split(String s) {
    return s.split(SEPARATOR);
  }

  public static Stream<String> splitToStream(String s) {
    return Pattern.compile(SEPARATOR, Pattern.LITERAL).splitAsStream(s);
  }
}
