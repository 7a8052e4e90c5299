/*
 * Wraps non-blank text, trimmed on construction, and compares, hashes and prints by that trimmed
 * text.
 */
package com.tormerel.functions.geoserver.agsrest.layer.identifier;

import org.apache.commons.lang3.StringUtils;

public final class StringIdentifier implements Identifier {

  private final String text;

  StringIdentifier(String text) {
    // Blank or null text throws here. IdentifierFactory.ofString returns null for such text before
    // this point is reached.
    if (StringUtils.isBlank(text)) throw new IllegalArgumentException("argument cannot be blank");
    this.text = text.trim();
  }

  @Override
  public String toString() {
    return String.valueOf(text);
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((text == null) ? 0 : text.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null) return false;
    // The getClass check means a TextIdentifier with the same text is never equal to a
    // StringIdentifier.
    if (getClass() != obj.getClass()) return false;
    StringIdentifier other = (StringIdentifier) obj;
    if (text == null) {
      if (other.text != null) return false;
    } else if (!text.equals(other.text)) return false;
    return true;
  }
}
