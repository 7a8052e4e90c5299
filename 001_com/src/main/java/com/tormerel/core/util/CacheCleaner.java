package com.tormerel.core.util;

import com.tormerel.core.thread.ThreadActivity;
import com.tormerel.core.thread.scheduler.AScheduledTask;
import com.tormerel.core.thread.scheduler.SchedulerType;
import com.tormerel.core.util.logging.Logs;

import org.springframework.util.StringUtils;

/**
 * Scheduled task that regularly cleans a {@link Cache}.
 * 
 * @see Cache
 */
public class CacheCleaner extends AScheduledTask {

  /**
   * The delay (in minutes) before the cleaning of the cache.
   */
  private static final int DELAY_MINUTES = 1;

  /**
   * The period (in minutes) of the scheduled task.
   */
  private static final int PERIOD_MINUTES = 1;

  // Time of the last clean-up
  private long lastCleanupMillis;

  private Cached.CacheType retention;

  private Cache<?, ?> cache;

  /**
   * Creates a cleaner for the given cache.
   */
  CacheCleaner(final Cache<?, ?> cache) {
    // Runs on the object cache scheduler. The first run is after one minute and then roughly every
    // minute, scaled by jitter.
    super("Cache cleaner of " + StringUtils.quote(cache.toString()), SchedulerType.OBJECT_CACHE, DELAY_MINUTES, PERIOD_MINUTES);
    this.retention = cache.getRetention();
    this.cache = cache;
    this.lastCleanupMillis = System.currentTimeMillis();
    if (Logs.THREAD.isDebugEnabled()) {
      Logs.THREAD.debug(getName() + " - created.");
    }
  }

  @Override
  protected void execute() {
    try {
      if (this.cache == null) {
        Logs.THREAD.debug(getName() + " - already cancelled. Not processing anymore.");
        return;
      }
      // Collected soft entries are drained on every run, even when a rotation is not due.
      this.cache.runPendingCleanup();
      now();
    } catch (final Throwable t) {
      ThrowableUtil.create(
          "Error in " + getName() + " - " + Thread.currentThread().toString(),
          t,
          LOG_ERROR_CODE.BACKGROUND_THREAD_ERROR).log();
    }
  }

  /**
   * Cleans the cache if it is due.
   */
  private void now() {

    if (this.retention == null) {
      return;
    }

    final long nowMillis = System.currentTimeMillis();
    if (!isDue(nowMillis)) {
      return;
    }

    try (ThreadActivity clean = new ThreadActivity(getName())) {
      // Move the older cache entries to soft references
      int cleanedUpItemCount = this.cache.rotateGenerations();
      if (cleanedUpItemCount > 0 && Logs.MEMORY.isDebugEnabled()) {
        Logs.MEMORY.debug("Cache " + StringUtils.quote(this.cache.toString()) + " - cleaned up: " + cleanedUpItemCount + " objects");
      }

      this.lastCleanupMillis = nowMillis;
      clean.markProcessed();
    }
  }

  /**
   * Tests if the given time should trigger a new cache clean-up.
   *
   * @param nowMillis the current time system in milliseconds
   * @return true, if is due
   */
  private boolean isDue(final long nowMillis) {
    // Due when the last cleanup predates either the retention's last clean time or half its
    // timeout in minutes. For example, a 30-minute timeout rotates about every 15 minutes.
    return this.lastCleanupMillis < Math.max(this.retention.getLastCleanTime(), nowMillis - this.retention.getTimeout() * 60000L / 2);
  }

  @Override
  protected boolean shouldSkip() {
    // An empty cache is skipped, so it neither drains nor rotates, and its timing is not advanced.
    return this.cache == null || this.cache.isEmpty();
  }

  @Override
  public void beforeCancel() {
    // Dropping the reference makes later runs a no-op and releases the cache.
    this.cache = null;
  }

  @Override
  protected void finalize() throws Throwable {
    if (Logs.THREAD.isDebugEnabled()) {
      Logs.THREAD.debug(getName() + " - finalization");
    }
    // Cancels on finalization so the timer does not keep running a cleaner nobody holds.
    cancel();
    super.finalize();
  }

}
