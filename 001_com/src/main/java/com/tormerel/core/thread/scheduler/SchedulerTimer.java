package com.tormerel.core.thread.scheduler;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.core.BuildInfo;
import com.tormerel.core.util.Jitter;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.ThresholdCounter;
import com.tormerel.core.util.date.DateFormatter;

import java.math.BigInteger;
import java.util.Timer;

/**
 * An adapted timer. It is used to track the tasks registered before cancellation. It also provides some delay
 * management.
 *
 */
public class SchedulerTimer extends Timer {

  /** The Constant START_CAPACITY. */
  private static final int START_CAPACITY = 200;

  /** The Constant RECORD_CAPACITY. */
  private static final int RECORD_CAPACITY = 100;

  /** The Constant LOG_BATCH. */
  private static final int LOG_BATCH = 25;

  /** The Constant LOG_INTERVAL_MILLIS. */
  private static final int LOG_INTERVAL_MILLIS = 1000 * 60;

  private final String name;

  /**
   * Counts the currently registered tasks, incremented on scheduling and decremented on
   * cancellation.
   */
  private final ThresholdCounter registrationLog;

  /**
   * Set only by cancel, and records the cancelling thread. A non-null value is what isCancelled
   * reports.
   */
  private Thread runningThread;

  private StackTraceElement[] cancelStack;

  private Jitter delayFactor;

  private ActivityTracker activity;

  private long lastDelayLogMillis;

  private static final long DELAY_THRESHOLD_MILLIS = 180000L;

  /**
   * Instantiates a new scheduler timer.
   *
   * @param name the name of the timer
   */
  public SchedulerTimer(final String name) {
    // run as a daemon
    super(name, true);
    this.name = name;
    // Source of the random multiplier used by scaledDelay.
    this.delayFactor = new Jitter(LOG_INTERVAL_MILLIS, LOG_BATCH);
    this.registrationLog = new ThresholdCounter(Logs.THREAD, "tasks registered to " + name, RECORD_CAPACITY, START_CAPACITY);
    // The activity window is three minutes.
    this.activity = new ActivityTracker(DELAY_THRESHOLD_MILLIS);
    this.lastDelayLogMillis = now();
    Logs.THREAD.debug(toString() + " created");
  }

  private static long now() {
    return System.currentTimeMillis();
  }

  @Override
  public void cancel() {
    Logs.THREAD.debug(toString() + " cancelled");
    super.cancel();
    // Captures who cancelled the timer, so that a later failed scheduling can report the cancel
    // location.
    this.runningThread = Thread.currentThread();
    this.cancelStack = Thread.getAllStackTraces().get(this.runningThread);
  }

  @Override
  public int purge() {
    Logs.THREAD.debug(toString() + " purged");
    return super.purge();

  }

  /**
   * Purges this timer, then cancels it.
   */
  public void purgeAndCancel() {
    purge();
    cancel();
  }

  void logDelay(final long delay) {
    final long now = now();
    // Logs only if no delay message was written during the span covered by this delay, which
    // limits the log rate.
    if (this.lastDelayLogMillis < (now - delay)) {
      Logs.THREAD.debug(toString() + " by " + DateFormatter.formatDuration(delay) + " delayed");
      this.lastDelayLogMillis = now;
    }
  }

  /**
   * Checks if is cancelled.
   *
   * @return true, if is cancelled
   */
  public final boolean isCancelled() {
    return this.runningThread != null;
  }

  /**
   * Registers the task and schedules it at a fixed delay.
   *
   * @param task the task
   * @param delay the delay before the first run
   * @param period the period between runs
   */
  public void scheduleTask(final AScheduledTask task, final long delay, final long period) {
    try {
      // Registration is counted before scheduling. If the timer was already cancelled, schedule
      // throws IllegalStateException but the count has already been incremented.
      handleEvent(TaskEvent.REGISTERING_TASK);
      super.schedule(task, delay, period);
    } catch (final IllegalStateException e) {
      if (this.runningThread != null) {
        final StringBuilder builder = new StringBuilder();
        builder.append("Timer '").append(getName()).append("' has been previously cancelled by ")
            .append(this.runningThread.toString()).append(". Stack:");
        builder.append(LogBuffer.printArray(this.cancelStack));
        Logs.THREAD.warn(builder.toString());
      }
      // Rethrown after logging, so the caller's constructor fails.
      throw e;
    }
  }

  /**
   * Scaled delays are used to dispatch the load in case of task scheduled on long periods.
   *
   * @param delay the delay value (a period if required)
   * @return a positive, randomized, long
   */
  public long scaledDelay(final long delay) {
    // The result is the jitter value times the delay. longValue keeps only the low 64 bits if the
    // product overflows.
    return BigInteger.valueOf(this.delayFactor.nextValue()).multiply(BigInteger.valueOf(delay)).longValue();
  }

  private String getName() {
    return this.name;
  }

  @Override
  public String toString() {
    return getName();
  }

  @Override
  public void finalize() throws Throwable {
    if (Logs.MEMORY.isDebugEnabled()) {
      Logs.MEMORY.debug(toString() + " finalized");
    }
    super.finalize();
  }

  /**
   * Gets the task statistics.
   *
   * @return the task statistics
   */
  public String describeStats() {
    String stats = this.registrationLog.getCount() + " registered tasks";
    // Activity is tracked only in development builds, so only those report it.
    if (BuildInfo.isDevelopmentBuild()) {
      final String percentActive = this.activity.percentActive();
      stats += ", activity: " + percentActive + " %";
    }
    return stats;
  }

  void handleEvent(final TaskEvent event) {
    switch (event) {
      case START_PROCESSING_TASK:
        if (BuildInfo.isDevelopmentBuild()) {
          this.activity.markActive(true);
        }
        break;
      case STOP_PROCESSING_TASK:
        if (BuildInfo.isDevelopmentBuild()) {
          this.activity.markActive(false);
        }
        break;
      case REGISTERING_TASK:
        this.registrationLog.increment();
        break;
      case UNREGISTERING_TASK:
        this.registrationLog.decrement();
        break;
      default:
        // No other events exist today. A new constant added without a case here fails at runtime.
        throw UncheckedException.ni(event.toString());
    }
  }
}
