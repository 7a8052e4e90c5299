package com.tormerel.core.util;

/**
 * This class is a special kind of {@link UncheckedException}, used for representing the
 * {@link OutOfMemoryError} within the application.
 * 
 */
public class MemoryLimitException extends UncheckedException {

  /** The Constant serialVersionUID. */
  private static final long serialVersionUID = -9186308109422444994L;

  private static final String DEFAULT_MESSAGE =
      "The server may need too much memory to process the current request. Cancel it. Another request could work in a few moment if the server is not busy.";

  private static final String HEAP_MESSAGE =
      "Not enough free memory. Please consider increasing the -Xmx settings of your application server.";

  private static final String PERMGEN_MESSAGE =
      "Not enough free memory. Please consider increasing the -XX:MaxPermSize settings of your application server.";

  /** The Constant PERMGEN_TEXT. */
  private static final String PERMGEN_TEXT = "PermGen space";

  /**
   * -1 means unset and falls back to the inherited timeout.
   */
  private long timeoutMillis = -1;

  /**
   * Instantiates a new memory limit exception.
   *
   * @param millisPerThread the millis per thread
   */
  MemoryLimitException(final long millisPerThread) {
    this(null);
    // The timeout scales with the live thread count. For example, 500 ms with 40 threads gives
    // 20000 ms.
    this.timeoutMillis = millisPerThread * Thread.activeCount();
  }

  /**
   * Instantiates a new memory limit exception.
   *
   * @param error the error
   */
  MemoryLimitException(final OutOfMemoryError error) {
    super(messageFor(error), error, CLIENT_ERROR_CODE.INSUFFICIENT_MEMORY);
    // Every instance is recorded, including those built through the per-thread constructor.
    GarbageCollector.getInstance().record(this);
  }

  private static String messageFor(final OutOfMemoryError error) {
    if (error == null) {
      return DEFAULT_MESSAGE;
    }
    final String msg = error.getMessage();
    // The message text decides which memory setting to advise.
    if ((msg != null) && msg.contains(PERMGEN_TEXT)) {
      return PERMGEN_MESSAGE;
    } else {
      return HEAP_MESSAGE;
    }
  }

  @Override
  protected long getTimeOutInMilliseconds() {
    if (this.timeoutMillis == -1) {
      return super.getTimeOutInMilliseconds();
    }
    return this.timeoutMillis;
  }

}
