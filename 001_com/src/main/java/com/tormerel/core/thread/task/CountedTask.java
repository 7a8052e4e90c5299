package com.tormerel.core.thread.task;

/**
 * Represents a task which execution depends on the number of available threads in the pool. A run should not run
 * with the number of maximum running threads for the TaskKind
 * 
 */
public interface CountedTask extends TaskKind {

  /**
   * Gets the thread count.
   *
   * @return the thread count
   */
  public Integer getThreadCount();

  /**
   * Two counted tasks of the same kind should produce the same hash code and be equal to each other.
   */
  @Override
  public int hashCode();

  /**
   * Checks if is equal to.
   *
   * @param obj the obj
   * @return true, if is equal to
   */
  @Override
  public boolean equals(Object obj);
}
