/*
 * JDBC provider for a Dbconnect configuration. It reads the URL, user and password straight from
 * the configuration, without trimming, and each connect call opens a fresh DriverManager
 * connection.
 */
package com.tormerel.core.data.connect.provider;

import com.tormerel.core.config.appli.Dbconnect;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;

/**
 * Creates dbconnect data base connection details
 */
public class DbconnectProvider extends AbstractJdbcProvider<Dbconnect> {

	/**
	 * Protected, so instances come from subclasses or from this package.
	 */
	protected DbconnectProvider(Dbconnect dbconnectConfig) {
		super(dbconnectConfig);
	}

	@Override
	public String getUrl() {
		return getConfig( ).getUrl( );
	}

	@Override
	public String getUser() {
		return getConfig( ).getUsrname( );
	}

	@Override
	public String getPassword() {
		return getConfig( ).getPwd( );
	}

	@Override
	public Connection connect() throws SQLException {
		return openConnection( );
	}

	@Override
	public Driver getDriver() {
		return super.getDriver( );
	}
}
