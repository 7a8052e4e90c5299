package com.tormerel.rest.api;

import com.tormerel.core.util.annotation.DefaultTimeout;

import java.util.concurrent.TimeUnit;

/**
 * A REST operation that runs its work as a task and waits for it at most a timeout. The timeout
 * starts as the {@link DefaultTimeout} of the class, 60 seconds without one.
 */
public abstract class ARestOperationWithTimeout implements IRestOperation {

  private static final long DEFAULT_TIMEOUT = 60L;

  protected long timeout;
  protected TimeUnit unit;

  protected ARestOperationWithTimeout() {
    // getClass() is the concrete subclass, so the annotation is looked up on the operation class
    // itself.
    final DefaultTimeout defaultTimeout = getClass().getAnnotation(DefaultTimeout.class);
    if (defaultTimeout != null) {
      timeout = defaultTimeout.timeout();
      unit = defaultTimeout.unit();
    } else {
      timeout = DEFAULT_TIMEOUT;
      unit = TimeUnit.SECONDS;
    }
  }

  /**
   * Sets the timeout; values of 0 or less keep the current one.
   */
  public ARestOperationWithTimeout timeout(final long timeout, final TimeUnit unit) {
    // A zero or negative timeout leaves both timeout and unit as they were, e.g. timeout(0,
    // MINUTES) keeps the 60 seconds.
    if (timeout > 0) {
      this.timeout = timeout;
      this.unit = unit;
    }
    return this;
  }

  public long getTimeout() {
    return timeout;
  }

  public TimeUnit getTimeUnit() {
    return unit;
  }
}
