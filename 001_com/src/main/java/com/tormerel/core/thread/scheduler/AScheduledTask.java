package com.tormerel.core.thread.scheduler;

import com.tormerel.core.controller.LogKey;
import com.tormerel.core.thread.ThreadManager;
import com.tormerel.core.thread.StackTraces;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.date.DateFormatter;

import java.util.TimerTask;

import org.springframework.util.StringUtils;

/**
 * Base for periodic timer tasks. The constructor registers the task with its scheduler, so
 * creating an instance is enough to start it running.
 */
public abstract class AScheduledTask extends TimerTask {

  /**
   * Upper bound on the number of one-second sleeps while waiting for a scheduler to stop running,
   * which is about one minute.
   */
  private static final int MAX_WAIT_SECONDS = 60;

  private static final int SLEEP_MILLIS = 1000;

  protected static final int ONE_MINUTE_MILLIS = 60000;

  private final SchedulerTimer scheduler;

  private final String name;

  private final long periodMillis;

  /**
   * Zero means the task has not run yet, and no delay is logged for the first run.
   */
  private long lastRunMillis;

  /**
   * Instantiates a new a scheduled task.
   *
   * @param name the name of the task
   * @param schedulerType the scheduler type
   * @param delayMinutes the delay minutes
   * @param period the period
   */
  public AScheduledTask(final String name, final SchedulerType schedulerType, final int delayMinutes, final int period) {
    // Must come before the scheduler lookup. Throws after more than MAX_WAIT_SECONDS sleeps if the
    // scheduler is still reported as running.
    waitUntilReady(schedulerType);
    this.name = name;
    // A null scheduler for the given type fails fast rather than creating a task that would never
    // run.
    this.scheduler = ThreadManager.resolveUserMessage().getScheduler(schedulerType);
    if (null == this.scheduler) {
      throw ThrowableUtil.create(
          String.format("Can not create scheduled task %s. Scheduler %s does not exist!", name, schedulerType.getSchedulerName()));
    }
    // The period is scaled by the scheduler's jitter factor, so tasks with the same nominal period
    // do not all fire together.
    this.periodMillis = this.scheduler.scaledDelay(period);
    // The first-run delay is given in minutes. For example, 1 minute becomes 60000 ms; it is not
    // scaled.
    this.scheduler.scheduleTask(this, delayMinutes * ONE_MINUTE_MILLIS, this.periodMillis);
    this.lastRunMillis = 0L;
    if (Logs.THREAD.isDebugEnabled()) {
      Logs.THREAD
          .debug("Scheduled task: " + getName() + " - created. Delay before first execution: "
              + DateFormatter.formatMinutes(delayMinutes) + " ; run every " + DateFormatter.formatDuration(this.periodMillis));
    }
  }

  private static void waitUntilReady(final SchedulerType schedulerType) {
    int loopCount = 0;
    // On interrupt the flag is restored and the wait is abandoned, so task creation fails.
    while (ThreadManager.resolveUserMessage().isSchedulerRunning(schedulerType)) {
      try {
        Thread.sleep(SLEEP_MILLIS);
        loopCount++;

        // give up after MAX_WAIT_SECONDS completed sleeps
        if (loopCount > MAX_WAIT_SECONDS) {
          throw ThrowableUtil.create("Cannot cancel the scheduled task. Waiting more than " + MAX_WAIT_SECONDS
              + " seconds but the scheduler " + StringUtils.quote(schedulerType.getSchedulerName()) + " is not ready yet!");
        }
      } catch (final InterruptedException e) {
        Logs.THREAD.debug(String.format("Waiting of the scheduled task interrupted: %s", e.getMessage()));
        Thread.currentThread().interrupt();
        throw ThrowableUtil.create("Interrupted while waiting for the scheduler "
            + StringUtils.quote(schedulerType.getSchedulerName()) + " to be ready!");
      }
    }
  }

  /**
   * Final so that every run goes through the skip check, the event counting and the delay
   * bookkeeping. Subclasses customise only through execute and the hooks.
   */
  @Override
  public final void run() {
    if (shouldSkip()) {
      return;
    }
    // update the log context :
    LogKey.SESSION.replace(this.scheduler.toString());

    try {
      this.scheduler.handleEvent(TaskEvent.START_PROCESSING_TASK);

      // log the consecutive delay :
      if (0 < this.lastRunMillis) {
        // Lateness beyond the expected period. For example, period 60000, last run at 0 and now
        // 200000 gives a delay of 140000.
        final long delay = now() - this.lastRunMillis - this.periodMillis;
        // don't log a regular delay :
        if (delay > this.periodMillis) {
          this.scheduler.logDelay(delay);
        }
      }
      execute();
    } finally {
      this.scheduler.handleEvent(TaskEvent.STOP_PROCESSING_TASK);
      this.lastRunMillis = now();
    }
  }

  private static long now() {
    return System.currentTimeMillis();
  }

  /**
   * Gets the name of this Scheduled task.
   *
   * @return the name
   */
  public final String getName() {
    return this.name;
  }

  @Override
  public final String toString() {
    return getName();
  }

  /**
   * The unregistering event and the hook fire only when this call actually stopped future runs, so
   * the registration count is decremented at most once.
   */
  @Override
  public final boolean cancel() {
    final boolean result = super.cancel();
    if (result) {
      if (Logs.THREAD.isDebugEnabled()) {
        Logs.THREAD.debug(getName() + " - cancelled (call: " + StackTraces.getCallerLocation() + ")");
      }
      this.scheduler.handleEvent(TaskEvent.UNREGISTERING_TASK);
      beforeCancel();
    }
    return result;
  }

  /**
   * Method used to wrap the task content.
   */
  protected abstract void execute();

  /**
   * Hook method called when the task is to be cancelled.
   */
  protected abstract void beforeCancel();

  /**
   * Hook method called before the task should be executed.
   *
   * @return true to skip this run
   */
  protected abstract boolean shouldSkip();
}
