package com.tormerel.core.thread.task;

/**
 * The Enum MaintenanceTask.
 */
public enum MaintenanceTask implements TaskKind {

  /** The project parsing. */
  PROJECT_PARSING,
  /** The fts index recreation. */
  FTS_INDEX_RECREATION,
  /** The clearing attributes in session. */
  CLEARING_ATTRIBUTES_IN_SESSION;
}
