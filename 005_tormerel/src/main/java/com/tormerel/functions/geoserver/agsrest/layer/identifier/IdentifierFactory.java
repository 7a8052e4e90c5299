package com.tormerel.functions.geoserver.agsrest.layer.identifier;

import com.tormerel.core.data.DataIdentifier;
import com.tormerel.core.util.ErrorLogger;

import org.apache.commons.lang3.StringUtils;

/**
 * Use this class to create the identifier types of this package
 *
 */
public class IdentifierFactory {

  private IdentifierFactory() {}

  /** Wrap text in a text identifier */
  public static TextIdentifier ofText(String s) {
    // Blank text gives null rather than throwing, so callers must check the result.
    if (StringUtils.isBlank(s)) return null;
    return new TextIdentifier(s);
  }

  /** Convert any object to a text identifier */
  public static TextIdentifier ofObject(Object o) {
    if (o == null) return null;
    String s = o.toString();
    if (StringUtils.isBlank(s)) return null;
    return new TextIdentifier(o);
  }

  /** Create a string (text) identifier */
  public static StringIdentifier ofString(String s) {
    if (StringUtils.isBlank(s)) return null;
    return new StringIdentifier(s);
  }

  /** Create a layer identifier */
  public static LayerIdentifier ofLayerNumber(int n) {
    return new LayerIdentifier(n);
  }

  /** Parse text to a layer identifier */
  public static LayerIdentifier parseLayer(String s) {
    if (StringUtils.isBlank(s)) return null;
    try {
      return new LayerIdentifier(Integer.parseInt(s.trim()));
    } catch (NumberFormatException e) {
      ErrorLogger.log(e);
      throw new IllegalArgumentException(
          String.format("Not a valid layer identifier %s. Integer number expected!", s));
    }
  }

  /**
   * Text identifier unwrapping
   *
   * @param m View identifier to unwrap
   * @return The identifier text
   */
  public static String viewIdentifierText(DataIdentifier m) {
    // Null throws instead of returning null, unlike the other factory methods.
    if (m == null)
      throw new IllegalArgumentException("View identifier argument cannot be null");
    else return m.toString();
  }
}
