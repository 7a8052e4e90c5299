package com.tormerel.core.thread.task;

/**
 * The common task kind.
 */
public enum CommonTask implements TaskKind {

  /** The common task. */
  COMMON
}
