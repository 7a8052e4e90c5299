/*
 * Wraps one string as a map key whose equality and hash depend only on that string. The nested
 * Builder joins server, workspace, service and layer with "@@@" to form it, and
 * EditabilityRegistry.getKey uses it for every map lookup.
 */
package com.tormerel.functions.impl.editing.editability;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class LayerKey {

  private String key;
  
  public LayerKey(String k) {
    key = k;
  }

  @Override
  public int hashCode() {
    // The hash is built from the key alone to stay consistent with equals; a null key is allowed.
    return new HashCodeBuilder().append(key).hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Comparing getClass means an instance of a subclass never equals a LayerKey.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    LayerKey other = (LayerKey) obj;
    // Two null keys are equal, and a null key never equals a non-null one.
    if (key == null) {
      if (other.key != null) {
        return false;
      }
    } else if (!key.equals(other.key)) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).append(key).build();
  }

  static class Builder {

    private String server;
    private String workspace;
    private String service;
    private String layer;

    Builder withServer(String s) {
      server = s;
      return this;
    }

    Builder withWorkspace(String w) {
      workspace = w;
      return this;
    }

    Builder withService(String s) {
      service = s;
      return this;
    }

    Builder withLayer(String l) {
      layer = l;
      return this;
    }

    LayerKey build() {
      // Null parts are formatted as the text "null", so a missing service gives for example
      // "a@@@b@@@null@@@c".
      return new LayerKey(String.format("%s@@@%s@@@%s@@@%s", server, workspace, service, layer));
    }

  }
}
