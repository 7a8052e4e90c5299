/*
 * Shares nodes by string id and remembers which log keys have already been emitted, so repeated
 * TOC-incomplete summaries are logged once.
 */
package com.tormerel.functions.impl.toc.project;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

public class TocNodeRegistry implements NodeRegistry {

  private final Map<String, SharedNode> nodes = new HashMap<>();
  private final Set<String> loggedKeys = ConcurrentHashMap.newKeySet();

  @Override
  public SharedNode getOrCreateNode(final String id, final Supplier<SharedNode> supplier) {
    // The supplier runs only for an id that is not present yet. Later calls with that id return
    // the stored node.
    return nodes.computeIfAbsent(id, (k) -> supplier.get());
  }

  @Override
  public boolean markLogged(final String key) {
    // Returns true only the first time a key is added. MapServiceNode.logIncomplete treats false
    // as already logged.
    return loggedKeys.add(key);
  }

}
