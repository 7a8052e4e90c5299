package com.tormerel.core.util.net.connector;

import java.net.HttpURLConnection;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.http.annotation.ThreadSafe;

/**
 * A {@link Callable} taking a {@link HttpURLConnection} and managing its lifecycle after the {@link HttpURLConnection}
 * has been returned
 * 
*
 */
@ThreadSafe
public final class ConnectionCallable extends AbstractConnectionTask<HttpURLConnection> {
  
  /**
   * Default Constructor
   * 
   * @param conn the {@link HttpURLConnection} to call connect() on when called
   */
  public ConnectionCallable(HttpURLConnection conn) {
    // Set before the task can be submitted, so connect() finds a connection.
    super.setConnection(conn);
  }

  public HttpURLConnection connect() throws Exception {
    // Blocks the pool thread until connected. A cancel through the Future disconnects and releases
    // it.
    this.connection.connect(); // lets the current thread block
    return this.connection;
  }

  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    builder.appendSuper(super.toString());
    return builder.toString();
  }

  @Override
  public HttpURLConnection call() throws Exception {
    // Lets the executor run connect() on one of its own threads.
    return connect();
  }

}
