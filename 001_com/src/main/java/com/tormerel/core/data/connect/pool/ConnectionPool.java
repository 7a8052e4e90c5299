package com.tormerel.core.data.connect.pool;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Cache for {@code Connection} objects.
 */
public interface ConnectionPool {

	/**
	 * Returns the key by which this pool is indexed.
	 */
	String getPoolName();

	/**
	 * Returns the maximum number of connections set up for this pool.
	 */
	int getMaxSize();

	/**
	 * Returns an open connection from the pool. Be sure to close it, in order to return it to the pool for the next task.
	 */
	Connection connect(String user, String password) throws SQLException;

	/**
	 * Returns the pool description.
	 */
	String getDescription();

	/**
	 * Close this pool.
	 */
	void close();
}
