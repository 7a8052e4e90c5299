/*
 * Builds a short log identifier from the creating thread's hash code, the clock and a shared
 * counter, and keeps the creation time alongside it.
 */
package com.tormerel.core.util;

import java.util.concurrent.atomic.AtomicInteger;

final class UniqueId
{
  private static volatile AtomicInteger counter = new AtomicInteger(0);

  private final String id;

  private final long creationTime;

  UniqueId()
  {
    creationTime = System.currentTimeMillis();

    final String uniqueCounters = String.valueOf(counter.incrementAndGet() % 10);
    final String uniqueTimeInDeciSeconds = String.valueOf((creationTime / 10) % 1000000);
    final String threadLocalCounter = String.valueOf(Thread.currentThread().hashCode());

    final String uniqueTime = uniqueTimeInDeciSeconds + uniqueCounters;

    // The format is "E", the thread hash, "T", then (millis / 10) % 1000000 and the counter's last
    // digit; at 1234567890123 ms with counter 7 the tail is "T7890127".
    this.id = new StringBuffer().append("E").append(threadLocalCounter).append("T").append(uniqueTime).toString();
  }

  /**
   * @return Returns the creationTime.
   */
  long getCreationTime()
  {
    return this.creationTime;
  }

  /**
   * @return Returns the id.
   */
  String getId()
  {
    return this.id;
  }

  @Override
  public String toString()
  {
    return this.getId();
  }
}
