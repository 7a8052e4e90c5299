package com.tormerel.core.thread.scheduler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tracks the activity during a time period as a percentage.
 *
 */
final class ActivityTracker {

  /** The Constant MIN_SAMPLES. */
  private static final int MIN_SAMPLES = 3;

  /** The Constant PERCENT_SCALE. */
  private static final int PERCENT_SCALE = 100;

  private final long windowMillis;

  private final List<ActivityPeriod> periods;

  private final long startMillis;

  /**
   * The window is the span in milliseconds over which percentActive measures activity.
   */
  ActivityTracker(final long windowMillis) {
    this.windowMillis = windowMillis;
    this.periods = new ArrayList<>();
    this.startMillis = now();
  }

  /**
   * Marks the period as active or not.
   *
   * @param isActive states if activity should be marked as started, i.e. if we entered the period, or else if it should
   *          be closed, i.e. if we focus on another period.
   */
  synchronized void markActive(final boolean isActive) {
    // Closes the most recent period still owned by this thread. If none matches, the loop leaves
    // the earliest period selected and finishes that one instead.
    if (!isActive) {
      final Thread thread = Thread.currentThread();
      ActivityPeriod activity = null;
      for (int i = this.periods.size() - 1; i >= 0; i--) {
        activity = this.periods.get(i);
        if (activity.isOwnedBy(thread)) {
          break;
        }
      }
      if (null != activity) {
        activity.finish();
      }
      return;
    }
    // Each start opens a new period owned by the calling thread. Periods are pruned only in
    // percentActive.
    final ActivityPeriod newPeriod = new ActivityPeriod();
    this.periods.add(newPeriod);
  }

  private class ActivityPeriod {

    long startMillis;

    long endMillis;

    Thread owner;

    ActivityPeriod() {
      this.startMillis = now();
      this.endMillis = 0L;
      this.owner = Thread.currentThread();
    }

    void finish() {
      this.endMillis = now();
      // Clearing the owner keeps a finished period from matching the same thread again.
      this.owner = null;
    }

    boolean isOwnedBy(final Thread thread) {
      return thread == this.owner;
    }

    boolean hasEnded() {
      return this.endMillis > 0;
    }

    /**
     * Unfinished periods never count as ended, so they are never pruned.
     */
    boolean endedBefore(final long cutoffMillis) {
      return hasEnded() && this.endMillis < cutoffMillis;
    }

    /**
     * Counts only the part inside the window, clamped to zero. Open periods count up to now.
     */
    long activeTimeSince(final long sinceMillis) {
      long to = this.endMillis;
      if (!hasEnded()) {
        to = now();
      }
      long from = this.startMillis;
      if (from < sinceMillis) {
        from = sinceMillis;
      }
      long activeMillis = to - from;
      if (activeMillis < 0L) {
        activeMillis = 0;
      }
      return activeMillis;
    }
  }

  static long now() {
    return System.currentTimeMillis();
  }

  /**
   * Gets the percentage of active time during the period.
   *
   * @return the percent active
   */
  synchronized String percentActive() {
    long totalActiveMillis = 0;
    // Clamped to creation time. The divisor is still the full window, so early percentages are
    // low.
    long windowStart = now() - this.windowMillis;
    if (windowStart < this.startMillis) {
      windowStart = this.startMillis;
    }

    final Iterator<ActivityPeriod> iterator = this.periods.iterator();
    while (iterator.hasNext()) {
      final ActivityPeriod period = iterator.next();
      if (period.endedBefore(windowStart)) {
        iterator.remove();
        continue;
      }
      totalActiveMillis += period.activeTimeSince(windowStart);
    }

    // For example, 90000 ms active in a 180000 ms window gives 50.000. Overlapping periods from
    // several threads can exceed 100.
    return new BigDecimal(totalActiveMillis * PERCENT_SCALE).divide(new BigDecimal(this.windowMillis), 4)
        .setScale(3, BigDecimal.ROUND_HALF_UP).toString();
  }

}
