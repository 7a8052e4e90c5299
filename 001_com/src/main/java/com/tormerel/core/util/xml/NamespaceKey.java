package com.tormerel.core.util.xml;

import java.util.Objects;

import javax.xml.namespace.QName;

/**
 * The namespace of a qualified XML name, as a key: two keys are equal when their namespace URIs
 * are, whatever the local names and prefixes of the names they were taken from.
 */
public final class NamespaceKey {

  private final String namespaceUri;
  private final String prefix;

  public NamespaceKey(final QName qualifiedName) {
    this.namespaceUri = qualifiedName.getNamespaceURI();
    this.prefix = qualifiedName.getPrefix();
  }

  /**
   * @return the namespace URI, empty for a name without namespace
   */
  public String getNamespaceUri() {
    return this.namespaceUri;
  }

  /**
   * @return the prefix of the name the key was taken from, empty if it had none
   */
  public String getPrefix() {
    return this.prefix;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof NamespaceKey)) {
      return false;
    }
    return Objects.equals(this.namespaceUri, ((NamespaceKey) obj).namespaceUri);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(this.namespaceUri);
  }

  @Override
  public String toString() {
    return this.prefix == null || this.prefix.isEmpty() ? this.namespaceUri : this.prefix + ":" + this.namespaceUri;
  }
}
