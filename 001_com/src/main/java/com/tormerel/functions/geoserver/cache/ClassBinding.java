/*
 * Pairs a cache descriptor class with an XmlSchema2 loaded from schemaLocation. The schema is
 * loaded once, in the constructor, and both are held in final fields.
 */
package com.tormerel.functions.geoserver.cache;

import com.tormerel.core.util.xml.XmlSchema2;

public class ClassBinding<C extends CacheBase> {
  private final Class<C> type;

  private final XmlSchema2 context;

  public ClassBinding(Class<C> type, String schemaLocation) {
    this.type = type;
    this.context = XmlSchema2.load(schemaLocation, true);
  }

  public Class<C> getType() {
    return type;
  }

  public XmlSchema2 getContext() {
    return context;
  }
}
