/*
 * Non-pooled DBCONNECT provider: each connect opens a new DriverManager connection and then tries
 * to make it read-only, logging a failure instead of throwing.
 */
package com.tormerel.core.data.connect.provider;

import com.tormerel.core.config.project.DBCONNECT_Config;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Creates JDBC connections.
 */
public class PlainJdbcProvider extends DbConnectJdbcProvider {

	public PlainJdbcProvider(DBCONNECT_Config configuration) {
		super(configuration);
	}

	@Override
	public Connection connect() throws SQLException {
		Connection result = openConnection( );
		optimizeConnection(result);
		return result;
	}
}
