/*
 * Builds connection pools from a DBCONNECT_Config; every call returns a new OracleConnectionPool
 * whatever the configuration contains.
 */
package com.tormerel.core.data.connect.pool;

import com.tormerel.core.config.project.DBCONNECT_Config;
import com.tormerel.core.data.connect.oracle.OracleConnectionPool;

public class ConnectionPoolFactory {

	public static final int TYPE_DEFAULT = 1;

	private ConnectionPoolFactory() {
	}

	public static ConnectionPool create(DBCONNECT_Config config) {
		return new OracleConnectionPool(config);
	}
}
