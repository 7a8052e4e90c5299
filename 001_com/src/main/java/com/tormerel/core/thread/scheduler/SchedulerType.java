package com.tormerel.core.thread.scheduler;

/**
 * Possible types of schedulers.
 *
 */
public enum SchedulerType {

  /** The project init. */
  PROJECT_INIT("Project Init"),

  /** The object cache. */
  OBJECT_CACHE("Object Cache");

  private final String label;

  /**
   * Instantiates a new scheduler type.
   *
   * @param label the label
   */
  private SchedulerType(final String label) {
    this.label = label;
  }

  /**
   * Gets the scheduler name.
   *
   * @return the scheduler name
   */
  public String getSchedulerName() {
    // For example, PROJECT_INIT yields "Project Init Scheduler".
    return this.label + " Scheduler";
  }
}
