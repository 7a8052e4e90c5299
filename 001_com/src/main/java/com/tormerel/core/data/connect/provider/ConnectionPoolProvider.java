package com.tormerel.core.data.connect.provider;

import com.tormerel.core.config.project.DBCONNECT_Config;
import com.tormerel.core.data.connect.ConnectionLogFormatter;
import com.tormerel.core.data.connect.pool.ConnectionPool;
import com.tormerel.core.data.connect.pool.ConnectionPoolFactory;
import com.tormerel.core.util.UncheckedException;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Used to manage connections to the {@link com.tormerel.core.config.project.DBCONNECT_Config database configuration}.<BR>
 * A connection provider encapsulates how a {@code JDBC Driver} is set up and reused repeatedly for every required connection.
 */
public class ConnectionPoolProvider extends DbConnectJdbcProvider {

	private ConnectionPool pool;
	private UncheckedException poolError;

	/**
	 * Creates a provider for the {@code configuration} specified.
	 *
	 * @param config must not be {@code null}.
	 */
	public ConnectionPoolProvider(DBCONNECT_Config config) {
		super(config);
	}

	@Override
	public boolean isPooled() {
		return true;
	}

	@Override
	public String getProtocol() {
		String prefix = getVendor( );
		final ConnectionPool connectionPool = getPool( );
		if (connectionPool != null) {
			// A null vendor drops the prefix, leaving only the pool description.
			prefix = prefix == null ? "" : prefix + ", Pool ";
			prefix += connectionPool.getDescription( );
		} else if (prefix == null) {
			// Reached only when both vendor and pool are null.
			prefix = ConnectionLogFormatter.describe("", connectionPool);
		}
		return prefix;
	}

	public ConnectionPool getPool() {
		// Creation is retried on each call while it keeps failing; the latest error is kept for
		// checkConfig.
		if (pool == null) {
			try {
				pool = ConnectionPoolFactory.create(getConfig( ));
			} catch (UncheckedException e) {
				e.log( );
				poolError = e;
			}
		}
		return pool;
	}

	@Override
	public UncheckedException checkConfig() {
		// Null until a pool creation has failed.
		return poolError;
	}

	public String getPoolKey() {
		if (pool != null) {
			return pool.getPoolName( );
		}
		return null;
	}

	@Override
	public void release() {
		// Closing is idempotent; a later getPool call creates a new pool.
		if (pool == null) {
			return;
		}
		pool.close( );
		pool = null;
	}

	@Override
	public Connection connect() throws SQLException {
		ConnectionPool connectionPool = getPool( );
		if (connectionPool == null) {
			// A null pool with no recorded error makes this throw a NullPointerException.
			throw checkConfig( );
		}
		Connection result = connectionPool.connect(getUser( ), getPassword( ));
		optimizeConnection(result);
		return result;
	}

	@Override
	public String getIdentifier() {
		return "Connection Pool to " + getUrl( );
	}

	@Override
	public String toString() {
		return "Connection Pool to " + getUrl( );
	}
}
