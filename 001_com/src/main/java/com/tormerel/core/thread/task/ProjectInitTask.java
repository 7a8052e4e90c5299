package com.tormerel.core.thread.task;

import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.config.appli.PROJECT_INITIALIZATION;

/**
 * Task kinds used during the project initialization and start.
 *
 */
public enum ProjectInitTask implements RetryableTask, CountedTask {

  /** The project initialization task. */
  PROJECT_INIT,
  /** The project start task. */
  PROJECT_START;

  /**
   * Read on every call rather than cached, so a change to the project initialization settings
   * takes effect on the next lookup.
   */
  private static PROJECT_INITIALIZATION initSettings() {
    return ApplicationLifecycle.getInstance().getProjectInitialization();
  }

  /**
   * Both PROJECT_INIT and PROJECT_START share the same thread count, trial count and interval from
   * one settings block.
   */
  @Override
  public Integer getThreadCount() {
    return initSettings().getInit_Thread_Count();
  }

  @Override
  public int getTrialsCount() {
    return initSettings().getInit_Trials_Count();
  }

  @Override
  public long getInterval() {
    return initSettings().getInit_Interval();
  }
}
