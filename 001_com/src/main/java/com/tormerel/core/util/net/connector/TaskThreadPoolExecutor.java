package com.tormerel.core.util.net.connector;

import com.tormerel.core.util.logging.Logs;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.annotation.ThreadSafe;
import org.apache.log4j.Logger;

/**
 * A specialized {@link ThreadPoolExecutor} implementation that supports {@link AbstractConnectionTask} custom Futures
 * to cancel / disconnect {@link HttpURLConnection}s
 * <p>
 * Additionally this implementation logs the execution time of each task and the number of processed tasks on
 * termination.
 * 
 *
 */
@ThreadSafe
public class TaskThreadPoolExecutor extends ThreadPoolExecutor {
  
  private static final Logger LOG = Logs.THREAD;
  
  /**
   * Per worker thread, so concurrent tasks do not overwrite each other's start time.
   */
  private final ThreadLocal<Long> startTime = new ThreadLocal<Long>();
  /**
   * Atomic because afterExecute() runs on many worker threads at once.
   */
  private final AtomicInteger completedCount = new AtomicInteger();

  /**
   * Default Constructor
   * 
   * @param corePoolSize the number of threads to keep in the pool, even if they are idle, unless allowCoreThreadTimeOut is set
   * @param maximumPoolSize the maximum number of threads to allow in the pool
   * @param keepAliveTime when the number of threads is greater than the core, this is the maximum time that excess idle threads will wait for new tasks before terminating.
   * @param unit the time unit for the keepAliveTime argument
   * @param workQueue the queue to use for holding tasks before they are executed. This queue will hold only the Runnable tasks submitted by the execute method.
   * @param threadFactory the factory to use when the executor creates a new thread
   */
  TaskThreadPoolExecutor(final int corePoolSize, final int maximumPoolSize, final long keepAliveTime, final TimeUnit unit,
      final BlockingQueue<Runnable> workQueue, final ThreadFactory threadFactory) {
    super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
  }

  /**
   * Override to create a custom Future taking care of disconnect / cancellation of running {@link ConnectionCallable}s
   */
  @Override
  protected <T> RunnableFuture<T> newTaskFor(final Callable<T> callable) {
    // connection tasks supply their own Future which disconnects on cancel
    return callable instanceof ConnectionTask ? ((ConnectionTask<T>) callable).toFuture() : super.newTaskFor(callable);
  }

  /**
   * Records the start time of the task for the executing Thread
   */
  @Override
  protected void beforeExecute(final Thread t, final Runnable r) {
    super.beforeExecute(t, r);
    // beforeExecute() and afterExecute() run on the same worker thread, so afterExecute() reads
    // this value.
    this.startTime.set(System.nanoTime());
  }
  
  /**
   * Counts the completed task and logs its execution time
   */
  @Override
  protected void afterExecute(final Runnable r, final Throwable t) {
    super.afterExecute(r, t);
    this.completedCount.incrementAndGet();
    // For example, 2,500,000 ns elapsed is logged as 2 ms.
    final long elapsed = System.nanoTime() - this.startTime.get();
    LOG.trace(String.format("end task - execution time: %d ms (%d ns)", elapsed / TimeUnit.MILLISECONDS.toNanos(1), elapsed));
  }

  /**
   * Logs the number of processed tasks on termination
   */
  @Override
  protected void terminated() {
    try {
      LOG.trace(String.format("Terminated %s - processed tasks %d", this.getClass().getSimpleName(), this.completedCount.get()));
    }
    finally {
      // Runs even if logging throws, so the superclass termination hook is never skipped.
      super.terminated();
    }
  }
}
