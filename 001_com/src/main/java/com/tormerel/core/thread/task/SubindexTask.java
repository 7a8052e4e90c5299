/*
 * Subindex-block task kind; its thread limit is read from FtsSettings each time getThreadCount is
 * called.
 */
package com.tormerel.core.thread.task;

import com.tormerel.functions.impl.fts.config.FtsSettings;

public enum SubindexTask implements CountedTask {

  /**
   * The subindex blocks task.
   */
  SUBINDEX_BLOCK_TASK;

  @Override
  public Integer getThreadCount() {
    return FtsSettings.getMaxConcurrentThreads();
  }
}
