package com.tormerel.core.util.net.connector;

import com.tormerel.core.thread.AThread;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import java.util.concurrent.atomic.AtomicLong;

import org.apache.log4j.Logger;

/**
 * Thread class implementing the {@link UncaughtExceptionHandler} and catching Errors
 * 
 */
public class NamedThread extends AThread {
  
  /**
   * Static, so the count covers every NamedThread in the process.
   */
  static final AtomicLong uncaughtCount = new AtomicLong();
  static final Logger LOG = Logs.THREAD;
  
  private final Runnable task;

  /**
   * Default Constructor
   * @param task The task to be executed by this Thread
   * @param name The name to be assigned to the Thread
   */
  public NamedThread(Runnable task, String name) {
    super(name);
    this.task = task;
    // Throwables that escape the task are logged and counted here, and do not reach the default
    // handler.
    setUncaughtExceptionHandler(new UncaughtExceptionHandler() {
      @Override
      public void uncaughtException(final Thread t, final Throwable ex) {
        ThrowableUtil.logError(LOG, "Uncaught Error in Thread: " + t.getName(), ex);
        uncaughtCount.incrementAndGet();
      }
    });
  }

  @Override
  protected void execute() {
    this.task.run();
  }

  /**
   * Returns the number of uncaught Errors over all {@link NamedThread}s
   */
  public static long runInContext() {
    // Returns the uncaught count shared by all NamedThreads.
    return uncaughtCount.get();
  }


}
