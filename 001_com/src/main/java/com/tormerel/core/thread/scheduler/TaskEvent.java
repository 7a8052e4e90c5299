package com.tormerel.core.thread.scheduler;

/**
 * The scheduler life cycle phases encoded as event. These events are used to allow the {@link SchedulerTimer} to count
 * the task registrations.
 * 
 */
enum TaskEvent {

  /**
   * START and STOP must be sent in pairs from the same thread for the activity tracker.
   * REGISTERING and UNREGISTERING adjust the registration count.
   */
  REGISTERING_TASK, UNREGISTERING_TASK, START_PROCESSING_TASK, STOP_PROCESSING_TASK
}
