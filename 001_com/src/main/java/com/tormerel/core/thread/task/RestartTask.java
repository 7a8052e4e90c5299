/*
 * Application-restart task kind whose counted thread limit is always one.
 */
package com.tormerel.core.thread.task;

public enum RestartTask implements CountedTask {

  /**
   * The application restart task.
   */
  APPLI_RESTART;

  @Override
  public Integer getThreadCount() {
    return Integer.valueOf(1);
  }
}
