/*
 * Chooses the prefix JAXB writes for a namespace URI: a KnownNamespace entry wins first, then the
 * mappings given to setMappings, otherwise the marshaller's own suggestion is kept.
 */
package com.tormerel.core.util.xml;

import com.tormerel.comm.util.Objects;
import com.sun.xml.bind.marshaller.NamespacePrefixMapper;

import javax.xml.namespace.QName;

/**
 * Maps namespaces to preferred XML prefixes.
 */
public class ProjectPrefixMapper extends NamespacePrefixMapper {
  private QName[] mappings;

  /**
   * Sets additional mappings.
   * @param mappings Array of qualified names
   */
  void setMappings(QName[] mappings) {
    this.mappings = mappings;

    for (int i = 0; i < this.mappings.length; i++) {
      QName mapping = this.mappings[i];
      if (Objects.isVoid(mapping.getPrefix())) {
        // A void prefix is replaced by one built from the array position, e.g. index 2 gets syn_2;
        // this writes into the caller's array.
        this.mappings[i] = new QName(mapping.getNamespaceURI(), mapping.getLocalPart(), "syn_" + i);
      }
    }
  }

  @Override
  public String getPreferredPrefix(String namespaceURI, String suggestion, boolean requirePrefix) {
    for (KnownNamespace ns : KnownNamespace.values()) {
      if (namespaceURI.equals(ns.getUri())) {
        return ns.getPrefix();
      }
    }
    if (mappings != null) {
      // When a URI appears more than once, the first matching mapping decides the prefix.
      for (QName mapped : this.mappings) {
        if (namespaceURI.equals(mapped.getNamespaceURI())) {
          return mapped.getPrefix();
        }
      }
    }
    return suggestion;
  }
}
