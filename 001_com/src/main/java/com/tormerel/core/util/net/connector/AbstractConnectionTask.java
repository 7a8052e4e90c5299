package com.tormerel.core.util.net.connector;

import java.net.HttpURLConnection;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A base implementation of a {@link ConnectionTask} that manages a HttpURLConnection
 * <p>
 * Sub-Classes will not need to know about the {@link Callable} and can set the Connection to this class for easy
 * disconnect and cancellation of {@link Future}s
 * 
 *
 * @param <T> Return type of the {@link Future}
 */
public abstract class AbstractConnectionTask<T> implements ConnectionTask<T> {

  /**
   * Package-private so ConnectionCallable can use it directly. Writes go through the synchronized
   * setter.
   */
  HttpURLConnection connection;

  /**
   * Method to set the HttpURLConnection
   * 
   * @param conn {@link HttpURLConnection} to set
   */
  synchronized void setConnection(HttpURLConnection conn) {
    this.connection = conn;
  }

  /**
   * Disconnects the {@link HttpURLConnection}
   */
  @Override
  public synchronized void disconnect() {
    // Synchronized with setConnection(), so the connection cannot be replaced during a disconnect.
    try {
      if (this.connection != null) {
        this.connection.disconnect();
      }
    }
    catch (Exception e) {
      // ignored, the connection is discarded anyway
    }
  }

  /**
   * Override to return the {@link Future} as a subclass that cancels the {@link HttpURLConnection} disconnect()
   */
  @Override
  public RunnableFuture<T> toFuture() {
    // Hands out a FutureTask whose cancel() first closes the connection, so a thread blocked in
    // connect() can return.
    RunnableFuture<T> connectionFuture = new FutureTask<T>(this) {
      @Override
      public boolean cancel(final boolean mayInterruptIfRunning) {
        try {
          AbstractConnectionTask.this.disconnect();
        }
        catch (final Throwable th) {
          // Cancellation goes ahead even when the disconnect fails.
          return super.cancel(mayInterruptIfRunning);
        }

        return super.cancel(mayInterruptIfRunning);
      }
    };

    return connectionFuture;
  }

  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this);
    builder.append("connection", this.connection);
    return builder.toString();
  }
  
}
