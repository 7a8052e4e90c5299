/*
 * Wraps an Oracle UCP pool for one connection configuration. The constructor parses the URL with
 * OracleUrl and picks a pool name not yet registered with the shared static pool manager. It then
 * configures a PoolDataSourceImpl from the config and registers and starts the pool; any failure
 * closes the pool and disables the config instead of throwing. connect borrows from that data
 * source and close stops and destroys the pool by name. Errors are built by newException from the
 * database type detected in the config URL.
 */
package com.tormerel.core.data.connect.oracle;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.DBCONNECT_Config;
import com.tormerel.core.data.connect.DatabaseType;
import com.tormerel.core.data.connect.pool.ConnectionPool;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.sql.Connection;
import java.util.Arrays;
import java.util.Properties;

import oracle.ucp.UniversalConnectionPoolException;
import oracle.ucp.UniversalConnectionPoolStatistics;
import oracle.ucp.admin.UniversalConnectionPoolManager;
import oracle.ucp.admin.UniversalConnectionPoolManagerImpl;
import oracle.ucp.jdbc.PoolDataSourceImpl;

public class OracleConnectionPool implements ConnectionPool {
  private static final String FALSE_VALUE = "false";
  protected static final String FACTORY_CLASS_NAME = "oracle.jdbc.pool.OracleDataSource";

  /**
   * Shared by every pool instance and filled on first use by getManager.
   */
  private static UniversalConnectionPoolManager manager;
  /**
   * Shared by all instances and only ever incremented, so each name this class generates is new.
   */
  private static int poolCounter = 1;
  private PoolDataSourceImpl dataSource;
  private String poolName;
  private OracleUrl connectionUrl;
  private DBCONNECT_Config config;

  public OracleConnectionPool(final DBCONNECT_Config config) {
    config.check();
    this.config = config;
    TimedAction timer = new TimedAction(toString() + " creation", Logs.UTIL);
    this.connectionUrl = new OracleUrl(this.config);
    try {
      UniversalConnectionPoolManager manager = getManager();
      timer.mark("get the connection pool manager");

      // poolName starts null, so the loop runs at least once and skips names already registered;
      // e.g. with the counter at 1 and WebOffice_CnxPool_1 taken, the pool gets
      // WebOffice_CnxPool_2 and the counter ends at 3.
      while (poolName == null || containsString(manager.getConnectionPoolNames(), poolName)) {
        poolName = "WebOffice_CnxPool_" + poolCounter++;
      }

      dataSource = new PoolDataSourceImpl();
      dataSource.setConnectionPoolName(poolName);
      timer.mark("set name: " + poolName);

      dataSource.setURL(connectionUrl.toString());
      String user = connectionUrl.getUser();
      String password = connectionUrl.getPassword();
      // Credentials embedded in the URL win; the config's user and password are used only when the
      // URL carries no user part.
      if (Objects.isVoid(user)) {
        user = config.getUsrname();
        password = config.getPwd();
      }
      dataSource.setUser(user);
      dataSource.setPassword(password);
      // With minimum and initial sizes of zero, no connections are created when the pool starts.
      dataSource.setMinPoolSize(0);
      dataSource.setMaxPoolSize(this.config.getConnpool_Max_Size());
      dataSource.setInitialPoolSize(0);
      // Example: an idle time of 90000 ms gives 90 s; integer division turns any value below 1000
      // ms into 0.
      dataSource.setInactiveConnectionTimeout(this.config.getConnpool_Idle_Time() / 1000); // from ms to s
      Properties properties = new Properties();
      properties.setProperty("fixedString", FALSE_VALUE);
      properties.setProperty("remarksReporting", FALSE_VALUE);
      properties.setProperty("remarksReporting", FALSE_VALUE);
      properties.setProperty("includeSynonyms", FALSE_VALUE);
      dataSource.setConnectionProperties(properties);
      // A borrow waits at most one second for a free connection before getConnection fails.
      dataSource.setConnectionWaitTimeout(1);
      dataSource.setMaxStatements(this.config.getConnpool_Max_Stmts().intValue());
      dataSource.setConnectionFactoryClassName(FACTORY_CLASS_NAME);
      timer.mark("set properties");

      manager.createConnectionPool(dataSource);
      timer.mark("registration");

      manager.startConnectionPool(poolName);
      timer.mark("start");
    }
    catch (final Exception e) {
      timer.mark("failed");
      final String message = "can not create a pool to " + getUrl();
      // A null code returns the database type's translation without extra wrapping; it is logged
      // explicitly on the next line.
      final UncheckedException failure = newException(message, e, null);
      failure.log();
      timer.mark("failed: " + failure.toString());
      // Called even when registration never happened; a close failure is only logged so the
      // disable call below still runs.
      try {
        close();
      }
      catch (final UncheckedException closeFailure) {
        closeFailure.log();
      }
      timer.mark("close");
      // The failure is recorded on the config with the pool-creation error code rather than thrown
      // to the caller.
      this.config.disable(message, failure, LOG_ERROR_CODE.JDBC_CAN_NOT_CREATE_POOL);
    }
    finally {
      timer.reportTo(Logs.JDBC);
    }
  }

  /**
   * Returns false for a void array; the caller's loop never passes a null target because of its
   * short-circuit test.
   */
  private static boolean containsString(final String[] values, final String target) {
    if (!Objects.isVoid(values)) {
      for (final String candidate : values) {
        if (target.equals(candidate)) return true;
      }
    }
    return false;
  }

  @Override
  public Connection connect(final String user, final String password) {
    // The config is checked before each borrow, and failures are wrapped by newException without a
    // code.
    this.config.check();
    try {
      return this.dataSource.getConnection();
    }
    catch (final Exception e) {
      throw newException("can not connect", e, null);
    }
  }

  private static UniversalConnectionPoolManager getManager() throws UniversalConnectionPoolException {
    if (manager == null) {
      manager = UniversalConnectionPoolManagerImpl.getUniversalConnectionPoolManager();
    }
    return manager;
  }

  @Override
  public void close() {
    // Declared outside the try so the catch can list the registered pools when stop or destroy
    // fails.
    UniversalConnectionPoolManager manager = null;
    try {
      manager = getManager();
      manager.stopConnectionPool(poolName);
      manager.destroyConnectionPool(poolName);
      if (Logs.JDBC.isDebugEnabled()) {
        Logs.JDBC.debug(toString() + " closed");
      }
    }
    catch (final Exception e) {
      final UncheckedException failure = newException("failed to close", e, LOG_ERROR_CODE.JDBC_CANT_NOT_CLOSE_POOL);
      if (manager != null) {
        try {
          Logs.JDBC.info("JDBC connection pools: " + Arrays.toString(manager.getConnectionPoolNames()));
        }
        catch (final Exception f) {
          // A failure while listing is only logged, so the original close failure is still thrown.
          ThrowableUtil.create("Failed to list the existing JDBC connection pools", f, LOG_ERROR_CODE.FAILOVER).log();
        }
      }
      throw failure;
    }
  }

  @Override
  public int getMaxSize() {
    return this.config.getConnpool_Max_Size().intValue();
  }

  public String getUrl() {
    return this.connectionUrl.toString();
  }

  /**
   * With a null code the translated exception is returned as is; with a code it is logged first
   * and then wrapped in a new exception whose message adds the pool URL, as close does.
   */
  private UncheckedException newException(final String message, final Throwable e, final LOG_ERROR_CODE code) {
    final String fullMessage = toString() + " (" + this.connectionUrl.toString() + "): " + message;
    UncheckedException exception = DatabaseType.fromUrl(this.config.getUrl()).toUncheckedException(toString() + ": " + message, e);
    if (code != null) {
      exception.log();
      exception = new UncheckedException(fullMessage, exception, code);
    }
    return exception;
  }

  @Override
  public String getDescription() {
    return this.config.getConnpool_Class().toString();
  }

  /**
   * Returns a usage summary such as "3 active, 7 free connection(s)" rather than the name, or null
   * after logging if the statistics cannot be read.
   */
  @Override
  public String getPoolName() {
    try {
      final UniversalConnectionPoolStatistics statistics = getManager().getConnectionPool(poolName).getStatistics();
      return statistics.getBorrowedConnectionsCount() + " active, " + statistics.getAvailableConnectionsCount() + " free connection(s)";
    }
    catch (final Exception e) {
      newException("failed to get the state", e, null).log();
      return null;
    }
  }

  @Override
  public String toString() {
    // Before a name is assigned, as in the constructor's timer label, the config URL identifies
    // the pool.
    if (Objects.isVoid(poolName)) return "JDBC connection pool to " + this.config.getUrl();
    return "JDBC connection pool " + poolName;
  }
}
