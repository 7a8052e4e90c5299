package com.tormerel.core.thread.task;

/**
 * Specifies the retry policy of a task that failed to execute.
 * 
 */
public interface RetryableTask extends TaskKind {

  /**
   * Gets the trials count.
   *
   * @return the trials count
   */
  public int getTrialsCount();

  /**
   * Gets the interval.
   *
   * @return the interval
   */
  public long getInterval();
}
