/*
 * Keeps the pool configuration passed by a subclass and reads the maximum pool size from its
 * connection-pool maximum setting.
 */
package com.tormerel.core.data.connect.pool;

import com.tormerel.core.config.project.DBCONNECT_Config;

public abstract class AbstractConnectionPool implements ConnectionPool {

	private DBCONNECT_Config config;

	protected AbstractConnectionPool(final DBCONNECT_Config config) {
		this.config = config;
	}

	@Override
	public int getMaxSize() {
		return config.getConnpool_Max_Size( ).intValue( );
	}
}
