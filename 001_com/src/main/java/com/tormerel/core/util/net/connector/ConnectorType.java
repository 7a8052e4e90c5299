/*
 * Each constant owns one thread pool, created in its constructor when the enum is initialised, so
 * each connector kind runs its ConnectionCallables on its own threads named after the constant.
 * submit hands tasks to that pool, whose task wrapper disconnects the connection on cancel. The
 * static methods purge, shut down or immediately shut down all pools at once.
 */
package com.tormerel.core.util.net.connector;

import java.net.HttpURLConnection;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.http.annotation.ThreadSafe;

import com.tormerel.functions.impl.batch.ExecutorShutdown;

/**
 * Factory to create a ThreadPoolExecutorService for the {@link ConnectionCallable}s
 * 
 *
 */
@ThreadSafe
public enum ConnectorType implements ConnectionFactory<ConnectionCallable> {

  /**
   * Every constant passes 0, so no pool has a thread limit.
   */
  CONNECTOR_GET(0), CONNECTOR_JSON(0), CONNECTOR_WMS(0), CONNECTOR_WFS(0),

  CONNECTOR_BING(0), CONNECTOR_OSM(0),

  CONNECTOR_SOAP(0),
  
  CONNECTOR_LOCATOR(0), 
  
  CONNECTOR_REDIRECT(0),
  
  CONNECTOR_SOP_PROXY(0);

  private final int maxThreads;
  private final TaskThreadPoolExecutor executor;

  ConnectorType(int maxThreads) {
    this.maxThreads = maxThreads;
    // maxThreads must be assigned before this call because createExecutor reads it.
    this.executor = createExecutor();
  }

  /**
   * Returns the current parameter for the maximum number of Threads
   */
  public int getMaxThreads() {
    return maxThreads;
  }

  /**
   * Shuts down each pool through ExecutorShutdown; shutdownAllNow instead calls shutdownNow on
   * each pool directly.
   */
  public static void disposeAll() {
    ConnectorType[] connectors = ConnectorType.values();
    for (ConnectorType connector : connectors) {
      connector.dispose();
    }
  }

  public static void shutdownAllNow() {
    ConnectorType[] connectors = ConnectorType.values();
    for (ConnectorType connector : connectors) {
      connector.executor.shutdownNow();
    }
  }

  @Override
  public Future<HttpURLConnection> submit(ConnectionCallable connFuture) {
    // The executor wraps ConnectionTasks in their own Future, so cancelling the returned Future
    // disconnects the connection before cancelling the task.
    return executor.submit(connFuture);
  }

  private TaskThreadPoolExecutor createExecutor() {
    NamedThreadFactory threadFactory = new NamedThreadFactory(name());
    // 0 stands for an unbounded number of threads
    int max = maxThreads == 0 ? Integer.MAX_VALUE : maxThreads;
    // With no core threads and a SynchronousQueue, each submitted task goes straight to an idle
    // thread or starts a new one, and idle threads end after 60 seconds.
    return new TaskThreadPoolExecutor(0, max, 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), threadFactory);
  }

  public static void purgeAll() {
    ConnectorType[] connectors = ConnectorType.values();
    for (ConnectorType connector : connectors) {
      connector.purge();
    }
  }

  private void purge() {
    executor.purge();
  }

  private void dispose() {
    ExecutorShutdown.shutdownPool(executor);
  }

  @Override
  public String getStatus() {
    // Reports the pool's active thread count under the label "alive".
    return String.format("thread pool: size %d | alive %d | largestsize: %d | maxsize %d | completed %d", executor.getPoolSize(),
        executor.getActiveCount(), executor.getLargestPoolSize(), executor.getMaximumPoolSize(), executor.getCompletedTaskCount());
  }

  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    builder.append("taskExecutionService", executor);
    return builder.toString();
  }
}
