package com.tormerel.core.util.net.connector;

import org.apache.http.annotation.Immutable;

/**
 * Immutable collection of parameters to setup an initial connection config and run the {@link ConnectionCallable}
 * 
 *
 */
@Immutable
public class ConnectionConfig {

  private final int timeout;
  private final ConnectorType connector;

  public static ConnectionConfig of(ConnectorType connector, ConnectionTimeout timeout) {
    // The duration is evaluated once, so later changes to the query timeout do not affect this
    // config.
    return new ConnectionConfig(connector, timeout.getDurationMillis());
  }

  public static ConnectionConfig of(ConnectorType connector, int timeoutInMillisecondsAllReads) {
    return new ConnectionConfig(connector, timeoutInMillisecondsAllReads);
  }

  private ConnectionConfig(ConnectorType connector, int timeout) {
    this.connector = connector;

    // Zero is accepted. Only negative timeouts are rejected.
    if (timeout < 0) {
      throw new IllegalArgumentException("check connection parameters");
    }

    this.timeout = timeout;
  }

  /**
   * Returns the {@link ConnectorType} to base other parameters on
   */
  public ConnectorType getConnector() {
    return this.connector;
  }

  /**
   * Returns the Timeout to use for the specific operation
   */
  public int getTimeout() {
    return this.timeout;
  }
}
