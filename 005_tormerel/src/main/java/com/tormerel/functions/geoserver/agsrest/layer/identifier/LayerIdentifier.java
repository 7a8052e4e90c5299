/*
 * Wraps a non-negative layer number. The constructor is package-private, so outside code creates
 * instances through IdentifierFactory.
 */
package com.tormerel.functions.geoserver.agsrest.layer.identifier;

public class LayerIdentifier implements Identifier {

  private final int value;

  LayerIdentifier(int value) {
    // ofLayerNumber(-1) and parseLayer("-1") both end here and throw IllegalArgumentException.
    if (value < 0) throw new IllegalArgumentException("argument cannot be a negative number");
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // The hash is 31 plus the value, so layer 5 hashes to 36.
    result = prime * result + value;
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null) return false;
    if (getClass() != obj.getClass()) return false;
    LayerIdentifier other = (LayerIdentifier) obj;
    if (value != other.value) return false;
    return true;
  }
}
