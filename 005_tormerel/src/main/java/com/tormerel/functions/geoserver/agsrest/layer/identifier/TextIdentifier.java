/*
 * Wraps text as an identifier, either trimmed from a String or taken as-is from any object's
 * string form. Equality and hash use that text.
 */
package com.tormerel.functions.geoserver.agsrest.layer.identifier;

import org.apache.commons.lang3.StringUtils;

public final class TextIdentifier implements Identifier {

  private final String text;

  TextIdentifier(String text) {
    if (StringUtils.isBlank(text)) throw new IllegalArgumentException("argument cannot be blank");
    this.text = text.trim();
  }

  /**
   * Unlike the String constructor, this one does not trim. An object whose string form is " a "
   * keeps its spaces and is not equal to a TextIdentifier built from the String "a".
   */
  TextIdentifier(Object o) {
    if (o == null) throw new IllegalArgumentException("argument cannot be null!");
    text = String.valueOf(o);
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
    if (getClass() != obj.getClass()) return false;
    TextIdentifier other = (TextIdentifier) obj;
    if (text == null) {
      if (other.text != null) return false;
    } else if (!text.equals(other.text)) return false;
    return true;
  }

  public String getText() {
    return text;
  }

  @Override
  public String toString() {
    return String.valueOf(text);
  }
}
