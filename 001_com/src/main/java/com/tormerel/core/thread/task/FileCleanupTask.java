package com.tormerel.core.thread.task;

/**
 * The Enum FileCleanupTask.
 */
public enum FileCleanupTask implements TaskKind {

  /** The application file cleanup task. */
  APPLI_FILE_CLEANUP;
}
