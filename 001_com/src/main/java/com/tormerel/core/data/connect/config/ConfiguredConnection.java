package com.tormerel.core.data.connect.config;

import com.tormerel.core.config.project.DBCONNECT_Config;
import com.tormerel.core.data.connect.provider.PlainJdbcProvider;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Connection provider that opens a plain connection directly from the configured {@link DBCONNECT_Config}.
 */
public class ConfiguredConnection extends PlainJdbcProvider {

	/**
	 * The configuration is handed unchanged to the plain JDBC provider, which owns it from here
	 * on.
	 */
	public ConfiguredConnection(final DBCONNECT_Config dbConnectConfig) {
		super(dbConnectConfig);
	}

	@Override
	public Connection connect() throws SQLException {
		return openConnection();
	}

}
